/*
 * Builds thread factories that give each new thread a numbered name and a fixed priority; the
 * result can be handed to ThreadPoolBuilder.setThreadFactory.
 */
package app.common.base.task.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory {

    /**
     * Threads are named "name-1", "name-2" ... and get the given priority.
     */
    public static ThreadFactory create(final String name, final int priority) {
        // Each factory has its own counter, so two factories with the same name both start at
        // "name-1"; the atomic increment keeps the numbers unique when threads are created
        // concurrently.
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setPriority(priority);
            return thread;
        };
    }
}
