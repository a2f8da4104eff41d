/*
 * Turns a failed request's exception into at most one toast, choosing the message by testing the
 * exception and its cause in a fixed order. JSON parse errors come first, then lost connectivity,
 * then timeout and connect failures, then silent database and low-level socket causes, then server
 * messages, then the exception's own message. Parse errors are also reported as an event.
 * showToast is the single output path and can be called from any thread.
 */
package app.net.error;

import app.bus.ApplicationHolder;
import app.bus.AppUtils;
import app.bus.StringRes;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.NetworkUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import common.app.base.model.OtherDeviceLoginCheck;
import common.app.im.exception.DbException;
import common.app.im.exception.RemoteServerException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 请求异常的统一提示
 */

public class ErrorHandler {
    /**
     * 根据异常类型统一提示错误信息
     *
     * @param context 当前的activity(界面)
     * @param e       抛出的异常
     */
    public static void handle(Context context, Throwable e) {
        // The cause may be null; instanceof on null is false, so the cause-based branches are then
        // skipped.
        Throwable throwable = e.getCause();
        // 根据异常类型进行操作
        Logger.logMessage("xsy", "执行报错");
        // This is checked before connectivity, so a parse failure shows the parse message even
        // when offline.
        if (e instanceof JsonSyntaxException) {
            String errorMsg = "";
            String soureData = "";
            String errorDetail = "";
            String data = e.getMessage();
            if (!TextUtils.isEmpty(data)) {
                // Only a message that splits into exactly three parts fills the message, source
                // data and detail; otherwise they stay empty, but the event is still reported with
                // the stack trace.
                String[] strings = data.split("=-=-=-=-=-=");
                if (strings.length == 3) {
                    errorMsg = strings[0];
                    soureData = strings[1];
                    errorDetail = strings[2];
                }
                AppUtils.reportEvent(ApplicationHolder.getContext().getApplicationContext(),
                        1, "ApiErrorHelper",
                        "JsonSyntaxException", "100", "200", soureData, errorMsg, Log.getStackTraceString(e));
            }

            showToast(ApplicationHolder.getContext().getString(StringRes.ex_parse_error));
        } else if (!NetworkUtils.isNetworkConnected(ApplicationHolder.getContext())) {
            showToast(ApplicationHolder.getContext().getString(StringRes.net_work_unconnected));
        } else if (e instanceof SocketTimeoutException) {
            showToast(ApplicationHolder.getContext().getString(StringRes.error_net_timeout));
        } else if (e instanceof ConnectException) {
            showToast(ApplicationHolder.getContext().getString(StringRes.error_net_connect_ex));
        } else if (e instanceof DbException || throwable instanceof DbException) {
            // 数据库异常不提示
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            // 底层网络异常不提示
        } else if (throwable instanceof RemoteServerException) {
            if (TextUtils.isEmpty(throwable.getMessage())) {
                return;
            } else {
                if (context != null) {
                    showToast(throwable.getMessage());
                }
            }
        } else {
            if (context != null) {
                // Messages recognised by OtherDeviceLoginCheck end handling with no toast, and the
                // literal text "null" is also suppressed.
                if (!TextUtils.isEmpty(e.getMessage()) && OtherDeviceLoginCheck.check(e.getMessage())) {
                    return;
                }
                if (!"null".equals(e.getMessage()) && !TextUtils.isEmpty(e.getMessage())) {
                    showToast(e.getMessage());
                }
            }
        }
    }


    public static void showToast(String msg) {
        // A new thread posts to the main looper, so the toast itself always runs on the main
        // thread, whatever thread calls this.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(msg);
                    }
                });
            }
        });
        thread.start();
    }
}
