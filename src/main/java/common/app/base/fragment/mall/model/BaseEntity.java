/*
 * Holds a response envelope: an int status, two text fields and an unparsed Gson JsonElement
 * payload.
 */
package common.app.base.fragment.mall.model;

import com.google.gson.JsonElement;

public class BaseEntity {

    public String info;
    public String message;
    public JsonElement data;
    public int status;


    public JsonElement getData() {
        return data;
    }

    /**
     * Falls back to message only when info is null or empty and message has text; otherwise
     * returns info, which may still be null or empty.
     */
    public String getInfo() {
        if (info == null || info.length() < 1) {
            if (message != null && message.length() > 0) {
                return message;
            }
        }
        return info;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
