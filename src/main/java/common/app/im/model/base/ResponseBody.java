/*
 * Generic response wrapper. isOk treats only status 1 as success, so the unset default of 0 counts
 * as failure.
 */
package common.app.im.model.base;

/**
 * 接口返回：status 1 为成功
 */
public class ResponseBody<T> {

    public int status;
    public String info;
    public T data;

    public boolean isOk() {
        return status == 1;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
