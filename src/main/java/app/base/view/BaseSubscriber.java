/*
 * Base RxJava observer for request results that drives a loading indicator and turns failures into
 * logs, reports and toasts. Construction records the top activity from ActivityStack and can set a
 * title on the loading view. onStart shows the indicator, and onComplete or onError hides it.
 * onNext hands each item to the subclass's onSuccess and then calls onComplete, catching and
 * reporting anything onSuccess throws. onError first recovers the request URL and body where it
 * can, reports the failure, and then calls showError, which picks a user-facing message from the
 * exception type and its cause.
 */
package app.base.view;

import io.reactivex.observers.DisposableObserver;

import okio.Buffer;

import app.bus.AppUtils;
import app.bus.ApplicationHolder;
import app.bus.StringRes;
import app.ui.base.MvpView;
import app.util2.ActivityStack;
import app.util2.Logger;
import app.util2.NetworkUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;

import common.app.base.model.OtherDeviceLoginCheck;
import common.app.im.exception.DbException;
import common.app.im.exception.RemoteServerException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * description: 请求结果订阅者的父类
 */

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {


    /**
     * Top activity at construction time. It stays null when the stack is empty, and showError then
     * falls back to the application context or shows nothing.
     */
    public Activity activity;
    /**
     * Optional. Every use is null-checked, so passing null just disables the loading indicator.
     */
    public MvpView loadingView;

    public BaseSubscriber(MvpView loadingView, String title) {
        super();
        this.loadingView = loadingView;
        if (loadingView != null) {
            loadingView.setTitle(title);
        }
        fetchCurrentActivity();
    }

    public BaseSubscriber() {
        super();
        fetchCurrentActivity();
    }

    /**
     * Takes the last entry of the activity stack list as the current activity. Both constructors
     * call this, so the value is fixed when the subscriber is built, not when results arrive.
     */
    public final void fetchCurrentActivity() {
        if (ActivityStack.getInstance().getActivities() != null && ActivityStack.getInstance().getActivities().size() != 0) {
            ArrayList<Activity> mActivityList = ActivityStack.getInstance().getActivities();
            activity = mActivityList.get(mActivityList.size() - 1);
        }
    }

    /**
     * DisposableObserver calls onStart once on subscription, before any item arrives, so the
     * indicator appears as soon as the request is subscribed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * onNext also calls this after each item, so for a one-item stream hindeLoading runs twice:
     * once after onSuccess and once when the stream completes.
     */
    @Override
    public void onComplete() {
        if (loadingView != null) {
            loadingView.hindeLoading();
        }
    }


    @Override
    public void onError(Throwable e) {
        if (loadingView != null) {
            loadingView.hindeLoading();
        }

        // Both stay empty unless filled below, and empty strings are what get reported when
        // nothing could be recovered.
        String requestUrl = "";
        String requestBodyString = "";
        // A parse failure may carry the body and URL in its message, joined by the separator
        // below. Only a message that splits into exactly three parts is used, taking part 0 as the
        // body and part 1 as the URL.
        if (e instanceof JsonSyntaxException) {
            try {
                String ts = e.getMessage();
                if (!TextUtils.isEmpty(ts)) {
                    String[] array = ts.split("=-=-=-=-=-=");
                    if (array.length == 3) {
                        requestBodyString = array[0];
                        requestUrl = array[1];
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Throwable cause = e.getCause();

        // For HTTP errors, the status code and the original request are read from the raw OkHttp
        // response, with each step null-checked.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            Response response = exception.response();
            if (response != null) {
                okhttp3.Response raw = response.raw();
                if (raw != null) {
                    Request request = raw.request();
                    if (request != null) {
                        String method = request.method();
                        HttpUrl httpUrl = request.url();
                        if (httpUrl != null) {
                            requestUrl = httpUrl.toString();
                        }

                        // This reduces to a POST check, so only POST bodies are read; GET and
                        // other methods report the URL alone.
                        if (!"GET".equalsIgnoreCase(method) && "POST".equalsIgnoreCase(method)) {
                            RequestBody requestBody = request.body();
                            if (requestBody != null) {
                                try {
                                    // Writing the body into an okio Buffer gives its bytes as a
                                    // string source. The charset comes from the content type and
                                    // defaults to UTF-8 when none is declared.
                                    Buffer buffer = new Buffer();
                                    requestBody.writeTo(buffer);
                                    Charset charset = UTF_8;
                                    MediaType contentType = requestBody.contentType();
                                    if (contentType != null) {
                                        charset = contentType.charset(UTF_8);
                                    }


                                    // Only bodies whose leading code points look like text are
                                    // decoded, so binary uploads leave requestBodyString empty.
                                    if (isTextBody(buffer)) {
                                        requestBodyString = buffer.readString(charset);
                                    }
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        Logger.logEvent("NextSubscriber", code + "==========" + requestUrl + "==============" + requestBodyString);
                        AppUtils.reportEvent(ApplicationHolder.getContext().getApplicationContext(), 1, "IM", "im", "100", String.valueOf(code), requestUrl, requestBodyString, "" + Log.getStackTraceString(e));
                    }
                }
            }
        } else if (e instanceof RemoteServerException || cause instanceof RemoteServerException) {
            // Server errors, whether thrown directly or wrapped as the cause, are only written to
            // the log and are not reported.
            Log.i("NextSubscriber", (e instanceof RemoteServerException) + "======");
            Log.i("NextSubscriber", (cause instanceof RemoteServerException) + "======");
        } else {
            // Every other error is reported with the fixed code string "200" in place of an HTTP
            // status, along with any URL and body recovered from a parse failure.
            AppUtils.reportEvent(ApplicationHolder.getContext().getApplicationContext(), 1, "IM", "im", "100", "200", requestUrl, requestBodyString, "" + Log.getStackTraceString(e));
        }

        // Runs for every error type, after the logging and reporting above.
        showError(e);
    }

    /**
     * Subclass hook called for each emitted item. Exceptions it throws are caught in onNext and
     * never reach onError.
     */
    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        // If onSuccess throws, onComplete is skipped here and the exception is reported and logged
        // but swallowed. The loading view then stays until the stream itself completes or fails.
        try {
            onSuccess(t);
            onComplete();
        } catch (Exception e) {
            AppUtils.reportEvent(ApplicationHolder.getContext().getApplicationContext(), 1, "IM", "im", "100", "200", "", "", "" + AppUtils.getStackTraceString(e));
            Logger.logEvent("NextSubscriber", Log.getStackTraceString(e));
        }

    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    public static boolean isTextBody(Buffer body) {
        try {
            Buffer prefix = new Buffer();
            // The sample is copied, so the original buffer keeps its contents for readString. For
            // example, a body starting with a NUL byte returns false at once, while tabs and
            // newlines pass because they count as whitespace.
            long byteCount = body.size() < 64 ? body.size() : 64;
            body.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Default charset for decoding request bodies whose content type names none.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The checks run in order: no connectivity, then a direct timeout, then a direct connect
     * failure, each showing a fixed string. Database errors, and socket errors found in the cause,
     * show nothing.
     */
    public void showError(Throwable exception) {
        Throwable cause = exception.getCause();
        if (!NetworkUtils.isNetworkConnected(ApplicationHolder.getContext())) {
            Toast.makeText(activity != null ? activity : ApplicationHolder.getContext(), ApplicationHolder.getContext().getString(StringRes.net_work_unconnected), Toast.LENGTH_SHORT).show();
        } else if (exception instanceof SocketTimeoutException) {//请求超时
            Toast.makeText(activity != null ? activity : ApplicationHolder.getContext(), ApplicationHolder.getContext().getString(StringRes.error_net_timeout), Toast.LENGTH_SHORT).show();
        } else if (exception instanceof ConnectException) {//网络中断
            Toast.makeText(activity != null ? activity : ApplicationHolder.getContext(), ApplicationHolder.getContext().getString(StringRes.error_net_connect_ex), Toast.LENGTH_SHORT).show();
        } else if (!(exception instanceof DbException) && !(cause instanceof DbException)
                && !(cause instanceof SocketTimeoutException) && !(cause instanceof SocketException)) {
            // Among the remaining errors, parse failures get a fixed message. A server error in
            // the cause shows its own message only when that message is non-empty and an activity
            // was captured. Any other error needs an activity to show anything.
            if (exception instanceof JsonSyntaxException) {
                Toast.makeText(activity != null ? activity : ApplicationHolder.getContext(), ApplicationHolder.getContext().getString(StringRes.ex_parse_error), Toast.LENGTH_SHORT).show();
            } else if (cause instanceof RemoteServerException) {
                if (TextUtils.isEmpty(cause.getMessage())) {
                    return;
                }
                if (activity != null) {
                    Toast.makeText(activity, cause.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (activity != null) {
                // Messages that OtherDeviceLoginCheck accepts end here without a toast.
                if (!TextUtils.isEmpty(exception.getMessage()) && OtherDeviceLoginCheck.check(exception.getMessage())) {
                    return;
                }


                // Shows the cause's message, posted to the UI thread. This happens only when a
                // cause exists and the exception's own message is non-empty and is not the literal
                // text "null".
                if (!"null".equals(exception.getMessage()) && exception.getCause() != null
                        && !TextUtils.isEmpty(exception.getMessage())) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, exception.getCause().getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        }
    }
}
