/*
 * Sends POST requests with either a URL-encoded form or a multipart body, adds the signed-in
 * account's token as a header, and delivers the results on the main thread. Every request goes
 * through send, which can show a shared loading dialog, enqueues the call on one static client and
 * parses the reply envelope of status, info and data. deliver then dismisses the dialog, shows a
 * toast on failure, and calls every registered BusinessResponse with the request's what number and
 * the data text, or null. A listener has to be added before the reply arrives in order to receive
 * it.
 */
package common.app.model.net.okhttps;

import app.bus.AppContext;
import app.ui.widget.LoadingDialog;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单请求：结果在主线程交给 BusinessResponse（成功给 data 的 JSON，失败提示 info 并给 null）
 */
public class OkHttps {

    /**
     * One client is shared by every instance, so all requests use the same connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    public Context context;
    /**
     * Duplicates are refused on add, so each listener is called once per reply.
     */
    public List<BusinessResponse> listeners = new ArrayList<>();
    public String progressTitle = "数据加载中...";
    public LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so results posted through it run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OkHttps(Context context) {
        this.context = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeResponseListener(BusinessResponse listener) {
        listeners.remove(listener);
    }

    public void setProgressDialogTitle(String title) {
        this.progressTitle = title;
    }

    public Gson getGson() {
        return HttpMethods.getInstance().getGson();
    }

    public String getCanshuPaixu() {
        return "";
    }

    /**
     * 按参数名排序拼成表单
     */
    public String getCanshuPaixu(String[] keys, String[] values) {
        // TreeMap orders the pairs by key, so keys {"b", "a"} with values {"2", "1"} give
        // "a=1&b=2".
        Map<String, String> sorted = new TreeMap<>();
        // Stops at the end of the shorter array; null values are dropped, and a repeated key keeps
        // its last value.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            if (values[i] != null) sorted.put(keys[i], values[i]);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // Keys and values are percent-encoded, so a space in a value is sent as %20.
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    public void httppost(String url, String params, boolean showLoading, int what) {
        // A null params string posts an empty form.
        send(url, RequestBody.create(FORM, params == null ? "" : params), showLoading, what);
    }

    /**
     * 上传文件：参数 formname 为文件的表单名，其余参数一并提交
     */
    public void postAsynFile(String url, String params, File file, boolean showLoading, int what) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String formName = "file";
        // Reuses the query-string parser on params: "uid=5&formname=video" sends uid=5 as a text
        // field and the file under the field "video". Without formname the file goes under "file".
        // A name that appears twice is sent once, with its first value.
        Uri query = Uri.parse("?" + params);
        for (String name : query.getQueryParameterNames()) {
            // formname only selects the file's field name and is never sent as a field itself.
            if ("formname".equals(name)) formName = query.getQueryParameter(name);
            else body.addFormDataPart(name, query.getQueryParameter(name));
        }
        body.addFormDataPart(formName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(url, body.build(), showLoading, what);
    }

    private void send(String url, RequestBody body, boolean showLoading, int what) {
        if (showLoading) {
            // The dialog is created once per instance and then reused; its message is refreshed
            // from progressTitle on every call.
            if (loadingDialog == null) loadingDialog = new LoadingDialog(context, progressTitle);
            loadingDialog.setMessage(progressTitle);
            loadingDialog.show();
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        Account account = AppContext.getInstance().getAccount();
        // The token header is added only when both an account and its token exist; otherwise the
        // request is sent without it.
        if (account != null && account.getAccessToken() != null) request.header("token", account.getAccessToken());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so delivery is posted to the main handler,
                // and the exception message becomes the toast text.
                handler.post(() -> deliver(what, null, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread before switching to the main
                // thread; the HTTP status code is never checked, only the JSON.
                String text = response.body().string();
                handler.post(() -> {
                    try {
                        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                        JsonElement info = json.get("info");
                        // Status 1 means success. A missing or null data gives "", string data
                        // gives its text without quotes, and an object or array gives its JSON
                        // text, such as {"a":1}.
                        if (json.get("status").getAsInt() == 1) {
                            JsonElement data = json.get("data");
                            deliver(what, data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString(), null);
                        } else {
                            // Any other status passes null, with info as the error text.
                            deliver(what, null, info == null || info.isJsonNull() ? null : info.getAsString());
                        }
                    } catch (RuntimeException e) {
                        deliver(what, null, e.getMessage());
                    }
                });
            }
        });
    }

    private void deliver(int what, String json, String error) {
        // The dialog is dismissed on every reply, whether it succeeded or failed.
        if (loadingDialog != null) loadingDialog.dismiss();
        // A toast appears only for failures that carry a message, and only while context is set.
        if (json == null && error != null && context != null) Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        // Iterates over a copy so that a listener may remove itself inside the callback; listeners
        // tell success from failure by json being non-null.
        for (BusinessResponse listener : new ArrayList<>(listeners)) listener.OnMessageResponse(what, json);
    }
}
