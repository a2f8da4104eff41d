package app.pay;

/**
 * Receives a payment's outcome, with a message for each result.
 */
public interface PayCallback {
    /**
     * 支付成功时调用
     * @param msg 支付成功时的提示信息
     */
    void onSuccess(String msg);

    /**
     * 支付失败时调用
     * @param msg 支付失败时的提示信息
     */
    void onFail(String msg);
}
