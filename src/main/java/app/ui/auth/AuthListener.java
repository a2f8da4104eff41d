/*
 * Callbacks for the three ways a third-party sign-in can end.
 */
package app.ui.auth;

/**
 * Result of a third-party sign-in: the auth code, an error message, or a cancel.
 */
public interface AuthListener {
    void onSuccess(String code);

    void onError(String message);

    void onCancel();
}
