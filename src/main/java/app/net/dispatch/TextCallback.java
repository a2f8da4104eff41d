package app.net.dispatch;

/**
 * Callback receiving either a result string or an error string.
 */
public interface TextCallback {
    void onSuccess(String result);

    /**
     * The error arrives only as text; no exception object is passed.
     */
    void onFailure(String error);
}
