/*
 * Turns any Throwable from a network call into a ResponseThrowable with a message from string
 * resources and a numeric code. Retrofit HTTP errors are split by status. Parse, connect, SSL,
 * timeout, unknown-host and missing-file failures each get their own message. Existing
 * ResponseThrowables pass through unchanged, and anything else becomes a generic error.
 */
package common.app.base.model.http.exception;

import app.bus.AppContext;
import app.bus.StringRes;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一异常处理
 */

public class ExceptionHandle {
    /**
     * 对应HTTP的状态码
     */
    public static final int UNAUTHORIZED = 401;
    /**
     * Only these statuses have their own message. Any other status, such as 502, falls to the
     * default branch.
     */
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * Always returns a non-null ResponseThrowable. Every branch except the pass-through builds a
     * new one with the original as its cause and the last flag set to true.
     */
    public static ResponseThrowable handleException(final Throwable e) {
        String error;
        ResponseThrowable ex;
        // The context is fetched before the type checks because nearly every branch needs it to
        // resolve its message.
        Context context = AppContext.getContext();
        if (e instanceof HttpException) {
            //HTTP错误
            HttpException httpException = (HttpException) e;
            // This message never reaches the result, because every switch branch, including
            // default, overwrites it.
            error = httpException.getMessage();
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    error = context.getString(StringRes.common_3_7_string_5);
                    break;
                case FORBIDDEN:
                    error = context.getString(StringRes.common_3_7_string_6);
                    break;
                case NOT_FOUND:
                    error = context.getString(StringRes.common_3_7_string_7);
                    break;
                case REQUEST_TIMEOUT:
                    error = context.getString(StringRes.common_3_7_string_8);
                    break;
                case INTERNAL_SERVER_ERROR:
                    error = context.getString(StringRes.common_3_7_string_9);
                    break;
                case SERVICE_UNAVAILABLE:
                    error = context.getString(StringRes.common_3_7_string_10);
                    break;
                default:
                    error = context.getString(StringRes.common_3_7_string_11);
                    break;
            }
            // All HTTP statuses share code 1003, so callers can only tell 404 from 500 by message
            // text. For example, a 404 gives the common_3_7_string_7 text with code 1003.
            ex = new ResponseThrowable(e, error, 1003, true);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            //解析错误
            Log.e("jsonerror",""+e.getMessage());
            // All four parse exception types map to one message and code 1001. The raw detail goes
            // only to the log.
            error = context.getString(StringRes.common_3_7_string_12);
            ex = new ResponseThrowable(e, error, 1001, true);
            return ex;
        } else if (e instanceof ConnectException) {
            //连接失败
            error = context.getString(StringRes.common_3_7_string_13);
            ex = new ResponseThrowable(e, error, 1002, true);
            return ex;
        } else if (e instanceof SSLException) {
            //SSL 错误
            error = context.getString(StringRes.common_3_7_string_14);
            ex = new ResponseThrowable(e, error, 1005, true);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            //连接超时
            error = context.getString(StringRes.common_3_7_string_15);
            ex = new ResponseThrowable(e, error, 1006, true);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            //连接超时
            error = context.getString(StringRes.common_3_7_string_16);
            // Connect timeouts, socket timeouts, unknown hosts and missing files all share code
            // 1006. Each still has its own message resource.
            ex = new ResponseThrowable(e, error, 1006, true);
            return ex;
        } else if (e instanceof UnknownHostException) {
            //未知主机
            error = context.getString(StringRes.common_3_7_string_17);
            ex = new ResponseThrowable(e, error, 1006, true);
            return ex;
        } else if (e instanceof FileNotFoundException){
            //请求的资源不可用
            error = context.getString(StringRes.common_3_7_string_18);
            ex = new ResponseThrowable(e, error, 1006, true);
            return ex;
        } else if (e instanceof ResponseThrowable) {
            // Already-converted errors are returned as they are. Passing a result through this
            // method again does not wrap it a second time.
            return (ResponseThrowable) e;
        } else {
            // This fallback text is a fixed English string, unlike the resource strings in every
            // other branch.
            error = "Unknown Error";
            ex = new ResponseThrowable(e, error, 1000, true);
            return ex;
        }
    }

}
