/*
 * Builds one asynchronous OkHttp call from a URL, a JsonCallback and an optional request bean,
 * then routes the response to that callback. RequestBuilder collects the fields, clamps the
 * timeout and gets a fresh client in build; the constructor copies them through the builder's
 * static accessors. execute turns the bean into a parameter map, encodes it as a GET query or a
 * POST form, and enqueues the call with a RequestCallback that later reaches the JsonCallback
 * through getCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.chinapnr.android.adapay.bean.requestbean.BaseRequestBean;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One-shot asynchronous request; RequestBuilder.build supplies the client.
 */
public class HttpRequest {

    public OkHttpClient client;

    public JsonCallback callback;

    public String url;
    public BaseRequestBean requestBean;

    public HttpRequest(HttpRequest.RequestBuilder builder) {
        this.url = RequestBuilder.getUrl(builder);
        this.callback = RequestBuilder.getCallback(builder);
        this.client = RequestBuilder.getClient(builder);
        this.requestBean = RequestBuilder.getRequestBean(builder);
    }

    public static JsonCallback getCallback(HttpRequest request) {
        return request.callback;
    }


    public Call get() {
        return execute("GET");
    }

    /**
     * Returns null without sending anything when the callback is missing or the URL is empty;
     * otherwise it returns the enqueued call so the caller can cancel it. Any method name other
     * than "GET" is sent as POST.
     */
    public final Call execute(String method) {
        if (callback == null) {
            Log.w("adapay_log", "networkCallback can't be null!");
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            Log.w("adapay_log", "url can not be empty!");
            return null;
        }
        // With no bean supplied, a default BaseRequestBean supplies the parameter map, and the
        // field keeps it for later calls.
        if (requestBean == null) {
            requestBean = new BaseRequestBean();
        }
        Map<String, String> params = requestBean.buildParamsMap();
        Request request;
        switch (method) {
            case "GET":
                request = buildGetRequest(params);
                break;
            case "POST":
                request = buildPostRequest(params);
                break;
            default:
                request = buildPostRequest(params);
                break;
        }
        Call call = client.newCall(request);
        call.enqueue(new RequestCallback(this));
        return call;
    }

    /**
     * Always appends "?" and a trailing "&" after each pair, and encodes values as UTF-8 but not
     * keys. For url "q" and {a: "1 2"} the result is "q?a=1+2&", and an empty map gives "q?".
     */
    public final Request buildGetRequest(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = "";
            try {
                value = URLEncoder.encode(entry.getValue(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(entry.getKey() + "=" + value + "&");
        }

        return new Request.Builder().url(sb.toString())
                .addHeader("charset", "UTF-8").get().build();
    }

    public final Request buildPostRequest(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            builder.add(item.getKey(), item.getValue());
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url)
                .addHeader("charset", "UTF-8").post(body)
                .build();
    }


    public static class RequestBuilder {

        public JsonCallback callback;
        public OkHttpClient client;
        public BaseRequestBean requestBean;
        public String url;
        /**
         * Seconds; build replaces anything outside 1..60, including the default 0, with 30.
         */
        public int timeout;

        public static String getUrl(HttpRequest.RequestBuilder builder) {
            return builder.url;
        }

        public static OkHttpClient getClient(HttpRequest.RequestBuilder builder) {
            return builder.client;
        }

        public static JsonCallback getCallback(HttpRequest.RequestBuilder builder) {
            return builder.callback;
        }

        public static BaseRequestBean getRequestBean(HttpRequest.RequestBuilder builder) {
            return builder.requestBean;
        }

        public RequestBuilder setCallback(JsonCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }


        /**
         * Each build makes a new OkHttpClient through the holder, so requests never share a
         * client.
         */
        public HttpRequest build() {
            if (timeout <= 0 || timeout > 60) {
                timeout = 30;
            }
            client = HttpClientHolder.getInstance().createClient(timeout);
            return new HttpRequest(this);
        }
    }
}
