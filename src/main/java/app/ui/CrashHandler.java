/*
 * Catches uncaught exceptions for the whole process. init stores the context, remembers the
 * previous default handler and installs this singleton in its place. On a crash, uncaughtException
 * calls handleException, which starts a thread that prepares and runs its own Looper and then
 * passes the throwable to reportCrash. reportCrash logs the exception text and stack trace through
 * AppUtils.logMessage, using the stored context. The crash is then handed back to the previous
 * handler after a three-second pause. init must run before any crash, because reportCrash reads
 * the context that init sets.
 */
package app.ui;

import app.bus.AppUtils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.jinxiufeiyi.app.R;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /* 系统默认的UncaughtException处理类 */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /* CrashHandler实例 */
    public static CrashHandler instance;
    /* 程序的Context对象 */
    public Context context;

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 初始化,注册Context对象,
     * 获取系统默认的UncaughtException处理器,
     * 设置该CrashHandler为程序的默认处理器
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the direct hand-off runs
        // only in that case. A non-null throwable takes the else branch, which waits three seconds
        // after reporting before delegating.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
                defaultHandler.uncaughtException(thread, ex);
            } catch (Exception e) {
                Log.e("CrashHandler", "error : ", e);
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null)
            return false;
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        reportCrash(ex);
        return true;
    }

    public final void reportCrash(Throwable exception) {
        if (exception != null) {
            String tag = exception.toString()
                    + context.getString(R.string.app_string_40)
                    + Log.getStackTraceString(exception);
            AppUtils.logMessage(context, tag);
        }
    }
}
