/*
 * Routes uncaught throwables to one registered listener instead of letting them end the process.
 * install wraps the main thread's message loop in a nested Looper.loop that catches anything
 * thrown, and replaces the default handler for every other thread. uninstall restores that saved
 * handler and posts an ExitException to leave the nested loop. The installed flag makes repeat
 * calls do nothing, and synchronized keeps the two from interleaving.
 */
package app.crash;

import android.os.Handler;
import android.os.Looper;

import common.app.crash.ExitException;

public class CrashHandler {
  public static Thread.UncaughtExceptionHandler defaultHandler;
  public static boolean installed;
  public static CrashListener listener;

  public static CrashListener getListener() {
    return listener;
  }

  public static synchronized void install(final CrashListener crashListener) {
    if (installed) return;
    installed = true;
    listener = crashListener;

    // Main
    final Handler handler = new Handler(Looper.getMainLooper());
    // Runs on the main thread. Each throwable ends the inner loop and is reported, then the outer
    // while re-enters Looper.loop, so the main thread keeps handling messages. With no listener
    // the throwable is simply dropped.
    handler.post(new Runnable() {
      @Override
      public void run() {
        while (true) {
          try {
            for (;;) {
              Looper.loop();
            }
          } catch (Throwable e) {
            if (e instanceof ExitException) return;
            if (CrashHandler.getListener() != null)
              CrashHandler.getListener().onCrash(Looper.getMainLooper().getThread(), e);
          }
        }
      }
    });

    // Other
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable ex) {
        if (CrashHandler.getListener() != null) CrashHandler.getListener().onCrash(thread, ex);
      }
    });
  }

  public static synchronized void uninstall() {
    if (!installed) return;
    installed = false;
    listener = null;
    Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Breaks the guarded main loop started in install()
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        throw new ExitException("Exit");
      }
    });
  }

  public interface CrashListener {
    void onCrash(Thread t, Throwable e);
  }
}
