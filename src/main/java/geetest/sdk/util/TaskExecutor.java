/*
 * Runs submitted tasks on one shared, lazily created pool of two threads with a queue of up to 12
 * waiting tasks. When both threads are busy and the queue is full, the task runs on the submitting
 * thread instead of being rejected. getInstance uses double-checked locking on the class.
 */
package geetest.sdk.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public static TaskExecutor instance;
    public ThreadPoolExecutor executor;
    public static int corePoolSize = 2;
    public static int maxPoolSize = 2;
    public static long keepAliveSeconds = 1;
    public TaskExecutor() {
            // Core and max are both 2, so the pool does not grow. With 2 tasks running and 12
            // queued, a 15th submission runs synchronously inside execute on the caller's thread.
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(12), new ThreadPoolExecutor.CallerRunsPolicy());

}

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null)
                    instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (null == runnable)
            return;
        try {
            // Under CallerRunsPolicy, an exception thrown by a task run on the caller's thread
            // surfaces here as well; it is printed and not rethrown.
            executor.execute(runnable);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
