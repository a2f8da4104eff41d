/*
 * Finish event used for cache results. Its protected constructor passes null to the parent, so
 * mtopResponse starts out null and must be assigned afterwards.
 */
package app.mtop.event;

/**
 * Cache返回事件
 */
public class MtopCacheEvent extends FinishEvent {

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("MtopCacheEvent [seqNo=").append(seqNo)
          .append(", mtopResponse=").append(mtopResponse)
          .append("]");
        return sb.toString();
    }

    protected MtopCacheEvent() {
        super(null);
    }

}
