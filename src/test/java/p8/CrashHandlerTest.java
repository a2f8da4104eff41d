package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.crash.CrashHandler;

/** Job 15: a crash on a worker thread goes to the listener instead of ending the app; uninstall puts the old handler back. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void workerCrashReachesListener() throws Exception {
        // screens' tests mark the handler installed so that MainActivity leaves the test's main looper alone
        boolean wasInstalled = CrashHandler.installed;
        CrashHandler.installed = false;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        CrashHandler.install((t, e) -> crashes.add(e));
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();
        CrashHandler.uninstall();
        CrashHandler.installed = wasInstalled;
        assertEquals(1, crashes.size());
        assertEquals("boom", crashes.get(0).getMessage());
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }
}
