/*
 * Holds a reply's status, info message and data. isSuccess treats only status 1 as success, so 0
 * and any other code count as failure, including the 0 that DataRepositoryBase sets on network
 * errors.
 */
package common.app.base.model.http.bean;

/**
 * 接口返回：status 1 为成功
 */
public class Result<T> {

    public int status;
    public String info;
    public T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
