/*
 * Keeps two static bounded pools, one meant for I/O and one for computation. Each wraps a
 * ThreadPoolExecutor that is built on the first execute() and rebuilt if it has been shut down.
 */
package app.util2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 各种自定义线程池
 */

public class ThreadPools {

    /**
     * Core 1, max 3, queue 3. The second to fourth pending tasks wait in the queue, and extra
     * threads start only when the queue is full. So at most 6 tasks are held, and a seventh is
     * dropped.
     */
    public static BoundedExecutor ioPool = new BoundedExecutor(1, 3, 5000);

    /**
     * Core equals max, so no thread beyond three ever starts and the 5000 ms keep-alive never
     * retires a thread. Again, 3 tasks run and 3 wait in the queue.
     */
    public static BoundedExecutor computePool
            = new BoundedExecutor(3, 3, 5000);


    public static BoundedExecutor getComputePool() {
        return computePool;
    }

    public static BoundedExecutor getIoPool() {
        return ioPool;
    }

    public static class BoundedExecutor {
        public final int corePoolSize;
        public final int maxPoolSize;
        public final long keepAliveTime;
        public ThreadPoolExecutor executor;

        public BoundedExecutor(int corePoolSize, int maxPoolSize,
                               long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(Runnable r) {
            ensureExecutor();
            executor.execute(r);
        }

        // Lazily (re)creates the pool; tasks beyond the bounded queue are silently dropped
        public final void ensureExecutor() {
            if (executor == null || executor.isShutdown()) {
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                executor = new ThreadPoolExecutor(
                        this.corePoolSize,
                        this.maxPoolSize,
                        this.keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new ArrayBlockingQueue<Runnable>(3),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardPolicy());
            }
        }

    }


}
