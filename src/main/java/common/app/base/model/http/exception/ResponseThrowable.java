/*
 * Checked exception that wraps the original cause and carries a numeric code, a display message
 * and a flag for whether to show that message.
 */
package common.app.base.model.http.exception;

/**
 * 请求出错：code 为错误类别，message 为给用户看的文字
 */
public class ResponseThrowable extends Exception {

    public int code;
    public String message;
    public boolean showMessage;

    public ResponseThrowable(Throwable throwable, String message, int code, boolean showMessage) {
        super(message, throwable);
        // The public message field starts with the same value as the Throwable detail message, but
        // writing to the field later does not change what getMessage() returns.
        this.message = message;
        this.code = code;
        this.showMessage = showMessage;
    }
}
