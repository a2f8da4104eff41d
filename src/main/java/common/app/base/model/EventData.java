/*
 * Carries a tagged result. The first constructor fills status and data; the second fills only
 * info, leaving status 0 and data null, so receivers must check status before reading data.
 */
package common.app.base.model;

/**
 * 按 tag 分发的结果：成功时 status 1 与 data，失败时 info
 */
public class EventData<T> {

    public String tag;
    public int status;
    public String info;
    public T data;

    public EventData(String tag, int status, T data) {
        this.tag = tag;
        this.status = status;
        this.data = data;
    }

    public EventData(String tag, String info) {
        this.tag = tag;
        this.info = info;
    }

    public T getData() {
        return data;
    }
}
