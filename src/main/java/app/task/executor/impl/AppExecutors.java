/*
 * Routes Runnable tasks either to the main thread or to one of four ThreadPool instances. submit,
 * submitEmergent and submitBackground pass a thread priority to selectExecutor to pick a pool,
 * while submitIo goes straight to the I/O pool. Every path ends in submitTo, whose handle is
 * returned to the caller. Each pool is built on first use and then reused.
 */
package app.task.executor.impl;

import app.common.base.task.pool.NamedThreadFactory;
import app.common.base.task.pool.ThreadPool;
import app.common.base.task.util.MainThreadCheck;
import app.task.api.Cancellable;
import app.task.executor.TaskExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;

public class AppExecutors implements TaskExecutor {

    /**
     * Read once when the class loads; the normal pool size and the I/O size below are derived from
     * it.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Example: with 4 processors this is 4*2+1 = 9, the I/O pool's core size.
     */
    public static final int IO_MAX_CORE_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Stays null until its create method first runs, then that same pool is returned on every
     * later call.
     */
    public ThreadPool emergentExecutor;
    public ThreadPool normalExecutor;
    public ThreadPool backgroundExecutor;
    public ThreadPool ioExecutor;

    /**
     * Bound to the main Looper, so posted tasks run on the main thread's event loop.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // 计算结果未被使用
        Math.max(2, Math.min(CPU_COUNT - 1, 4));
    }

    public AppExecutors() {
        new ConcurrentHashMap<>();
    }

    /**
     * Only exactly MAX_PRIORITY picks the emergent pool and only exactly NORM_PRIORITY the normal
     * pool; any other value, e.g. 3, gets the background pool.
     */
    public final ThreadPool selectExecutor(int priority) {
        if (priority == Thread.MAX_PRIORITY) {
            return createEmergentExecutor();
        }
        else if(priority == Thread.NORM_PRIORITY){
            return createNormalExecutor();
        }
        else {
            return createBackgroundExecutor(priority);
        }
    }

    @Override
    public boolean postOrRun(Runnable task) {
        // On the main thread the task runs inline and true is returned; elsewhere the result of
        // Handler.post is returned.
        if (MainThreadCheck.isMainThread()) {
            task.run();
            return true;
        }
        return mainHandler.post(task);
    }

    @Override
    public Cancellable submitEmergent(Runnable task) {
        return submitTo(selectExecutor(Thread.MAX_PRIORITY), task);
    }

    @Override
    public Cancellable submitBackground(Runnable task) {
        return submitTo(selectExecutor(Thread.MIN_PRIORITY), task);
    }

    @Override
    public Cancellable submitIo(Runnable task) {
        return submitTo(createIoExecutor(), task);
    }


    /**
     * SynchronousQueue has no capacity and hands each task directly to a thread; the max size is
     * set to Integer.MAX_VALUE.
     */
    public final ThreadPool createEmergentExecutor() {
        if (emergentExecutor == null) {
            ThreadPool.ThreadPoolBuilder builder = ThreadPool.newBuilder(2);
            builder.setMaxPoolSize(Integer.MAX_VALUE);
            builder.setKeepAliveTime(60L);
            builder.setWorkQueue(new SynchronousQueue<>());
            builder.setThreadFactory(NamedThreadFactory.create("Emergent", Thread.MAX_PRIORITY));
            emergentExecutor = builder.build();
        }
        return emergentExecutor;
    }


    /**
     * The priority only affects the thread factory when the pool is first built; later calls with
     * another priority get the existing pool.
     */
    public final ThreadPool createBackgroundExecutor(int priority) {
        if (backgroundExecutor == null) {
            ThreadPool.ThreadPoolBuilder threadPoolBuilder = ThreadPool.newBuilder(2);
            threadPoolBuilder.setKeepAliveTime(0L);
            threadPoolBuilder.setThreadFactory(NamedThreadFactory.create("Background", priority));
            backgroundExecutor = threadPoolBuilder.build();
        }
        return backgroundExecutor;
    }


    public final ThreadPool createIoExecutor() {
        if (ioExecutor == null) {
            ThreadPool.ThreadPoolBuilder threadPoolBuilder = ThreadPool.newBuilder(IO_MAX_CORE_POOL_SIZE);
            threadPoolBuilder.setThreadFactory(NamedThreadFactory.create("Io", Thread.NORM_PRIORITY));
            ioExecutor = threadPoolBuilder.build();
        }
        return ioExecutor;
    }

    public final ThreadPool createNormalExecutor() {
        if (normalExecutor == null) {
            ThreadPool.ThreadPoolBuilder threadPoolBuilder = ThreadPool.newBuilder(CPU_COUNT);
            threadPoolBuilder.setKeepAliveTime(0L);
            threadPoolBuilder.setThreadFactory(NamedThreadFactory.create("Normal", Thread.NORM_PRIORITY));
            normalExecutor = threadPoolBuilder.build();
        }
        return normalExecutor;
    }

    /**
     * The returned handle comes straight from ThreadPool.submit, and callers cancel through it.
     */
    public final Cancellable submitTo(ThreadPool executor, Runnable task) {
        return executor.submit(task);
    }

    @Override
    public Cancellable submit(Runnable task) {
        return submitTo(selectExecutor(Thread.NORM_PRIORITY), task);
    }
}
