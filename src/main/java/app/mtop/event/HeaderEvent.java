/*
 * Event that holds a response code and the full header map, where each header name maps to its
 * list of values. The constructor does not set seqNo, so it remains null until assigned.
 */
package app.mtop.event;

import java.util.List;
import java.util.Map;

/**
 * header信息
 */
public class HeaderEvent extends MtopEvent {
    /**
     * 构造消息Id seqNo
     */
    public String seqNo;

    /**
     * 错误码
     */
    public int code;

    /**
     * 整个消息头
     */
    public Map<String, List<String>> headers;

    /**
     * 构造函数
     */
    public HeaderEvent(int code, Map<String, List<String>> headers) {
        // The header map is stored by reference, so later changes the caller makes to it show
        // through here.
        this.code = code;
        this.headers = headers;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("MtopHeaderEvent [seqNo=").append(seqNo)
          .append(", code=").append(code)
          .append(", headers=").append(headers)
          .append("]");
        return sb.toString();
    }
}
