/*
 * Event that carries the MTOP response passed to a finish listener, along with a message sequence
 * number. The constructor does not set seqNo, so it stays null until assigned.
 */
package app.mtop.event;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 结束消息事件
 */
public class FinishEvent extends MtopEvent {

    /**
     * mtop 消息id
     */
    public String       seqNo;

    /**
     * mtop response
     */
    public MtopResponse mtopResponse;

    public FinishEvent(MtopResponse response) {
        mtopResponse = response;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("MtopFinishEvent [seqNo=").append(seqNo)
          .append(", mtopResponse").append(mtopResponse)
          .append("]");
        return sb.toString();
    }

}
