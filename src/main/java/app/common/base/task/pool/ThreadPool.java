/*
 * Thin wrapper over ThreadPoolExecutor. A ThreadPoolBuilder collects the pool sizes, keep-alive
 * time, queue and thread factory, and build passes them to the constructor. submit wraps the
 * returned Future in a Cancellable. The defaults give a fixed-size pool with an unbounded queue.
 */
package app.common.base.task.pool;

import app.task.api.Cancellable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool whose submit answers a Cancellable.
 */
public class ThreadPool {

    public ThreadPoolExecutor executor;

    public ThreadPool(int core, int max, long keepAliveSeconds, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        // Keep-alive is taken in seconds. The executor throws IllegalArgumentException if core is
        // negative, max is not positive, or max is below core.
        executor = new ThreadPoolExecutor(core, max, keepAliveSeconds, TimeUnit.SECONDS, queue, factory);
    }

    public static ThreadPoolBuilder newBuilder(int corePoolSize) {
        return new ThreadPoolBuilder(corePoolSize);
    }

    public Cancellable submit(Runnable task) {
        final Future<?> future = executor.submit(task);
        // Cancelling interrupts the task if it is already running; a task still in the queue never
        // starts.
        return () -> future.cancel(true);
    }

    public static class ThreadPoolBuilder {
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;
        /**
         * With an unbounded queue the executor never grows beyond the core size, so maxPoolSize
         * matters only with a bounded queue.
         */
        public BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        public ThreadFactory threadFactory = Executors.defaultThreadFactory();

        public ThreadPoolBuilder(int corePoolSize) {
            this.corePoolSize = corePoolSize;
            // Max defaults to core, which keeps the pool fixed-size until setMaxPoolSize changes
            // it.
            this.maxPoolSize = corePoolSize;
        }

        public void setMaxPoolSize(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
        }

        /**
         * Defaults to 0 seconds, so threads beyond the core end as soon as they are idle.
         */
        public void setKeepAliveTime(long keepAliveTime) {
            this.keepAliveTime = keepAliveTime;
        }

        public void setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
        }

        public void setThreadFactory(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
        }

        /**
         * The setters return void, so configure the builder in separate statements before calling
         * build.
         */
        public ThreadPool build() {
            return new ThreadPool(corePoolSize, maxPoolSize, keepAliveTime, workQueue, threadFactory);
        }
    }
}
