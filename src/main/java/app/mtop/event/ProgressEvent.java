/*
 * Deprecated event that holds a sequence number, a description and progress counts. For example,
 * size 30 with total 120 means a quarter of the work is done.
 */
package app.mtop.event;

/**
 * 进度条事件
 */
@Deprecated
public class ProgressEvent extends MtopEvent {

    /**
     * mtop seqno
     */
    public String seqNo;

    /**
     * desc
     */
    public String desc;

    /**
     * current size
     */
    public int    size;

    /**
     * total
     */
    public int    total;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(32);
        sb.append("MtopProgressEvent [seqNo=").append(seqNo)
          .append(", desc=").append(desc)
          .append(", size=").append(size)
          .append(", total=").append(total)
          .append("]");
        return sb.toString();
    }

}
