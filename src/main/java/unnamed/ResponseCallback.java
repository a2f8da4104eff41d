package unnamed;

/**
 * onFailure gets a parsed body from a non-200 response; onError gets only a message.
 */
public interface ResponseCallback<T> {

    /**
     * 请求成功
     */
    void onSuccess(T t);

    /**
     * 新请求失败
     */
    void onFailure(T t);

    /**
     * 网络请求或者解析错误
     *
     * @param error 错误信息
     */
    void onError(String error);
}
