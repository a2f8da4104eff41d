/*
 * Unchecked exception that keeps the server payload next to the message, so a handler can inspect
 * it after a failed call.
 */
package common.app.im.exception;

/**
 * 服务器回答失败（status 不为 1）：message 为 info，mData 为回答中的 data
 */
public class RemoteServerException extends RuntimeException {

    /**
     * In getImResponseBody this holds the raw JsonElement under the response's data key, which may
     * be null.
     */
    public Object mData;

    public RemoteServerException(String message, Object data) {
        super(message);
        this.mData = data;
    }
}
