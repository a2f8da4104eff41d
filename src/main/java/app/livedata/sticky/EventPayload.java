/*
 * Carries one event: a tag naming its source, plus either a code with data or a message, and an
 * optional extra number.
 */
package app.livedata.sticky;

public class EventPayload<T> {
    public String tag;
    public int code;
    public String message;
    public int extra;
    public T data;

    /**
     * Each constructor sets only its own fields. The rest keep Java defaults, so code and extra
     * read 0 and message or data read null.
     */
    public EventPayload(String tag,int code, T data) {
        this.code = code;
        this.data = data;
        this.tag = tag;
    }
    public EventPayload(String tag,String message) {
        this.message = message;
        this.tag = tag;
    }


    public EventPayload(String tag, String message, int extra) {
        this.message = message;
        this.tag = tag;
        this.extra = extra;
    }
    public EventPayload(String tag,int code, T data,int extra) {
        this.code = code;
        this.data = data;
        this.tag = tag;
        this.extra = extra;
    }
}
