/*
 * Holder for a lock entry with three parts: a string key, the time locking began and the lock
 * interval. All three are set once through the constructor but remain public and mutable
 * afterwards.
 */
package app.mtop.lock;

/***
 * 用于各种锁场景的实体
 */
public final class LockedEntity {
    /**
     * 锁键值.
     */
    public String key;

    /**
     * 开始锁的时间
     */
    public long   lockStartTime;

    /**
     * 锁的间隔时间
     */
    public long   lockInterval;

    public LockedEntity(String key, long lockStartTime, long lockInterval) {
        this.key = key;
        this.lockStartTime = lockStartTime;
        this.lockInterval = lockInterval;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(64);
        // Prints all three fields, for example LockedEntity [key=k, lockStartTime=1000,
        // lockInterval=500].
        sb.append("LockedEntity [key=").append(key)
          .append(", lockStartTime=").append(lockStartTime)
          .append(", lockInterval=").append(lockInterval)
          .append("]");
        return sb.toString();
    }
}
