/*
 * Sends form POST or query GET requests through a Retrofit service and turns the JSON reply into
 * calls on an ApiNetResponse. toRequestApi and toGetApi drop null parameters through getRequest,
 * build the call and pass it to request. request calls onStart, then onFinish when a reply or
 * error arrives, then exactly one of onSuccess, onFaile or onError on the main thread. The data
 * field is parsed into the type the callback reports through getType.
 */
package common.app.base.model.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 回调式请求：表单 POST 到接口路径，按 status 交给 onSuccess / onFaile，网络错误交给 onError
 */
public class HttpDataRepositoryBase {

    /**
     * Holds the instance current at construction time. The methods below call getInstance() anew,
     * so they follow a changed host while this field does not.
     */
    public HttpMethods mHttpMethods = HttpMethods.getInstance();

    public interface ApiService {
        @FormUrlEncoded
        @POST
        Observable<JsonObject> post(@Url String url, @FieldMap Map<String, Object> params);

        @GET
        Observable<JsonObject> get(@Url String url, @QueryMap Map<String, Object> params);
    }

    public Retrofit useRetrofit() {
        return HttpMethods.getInstance().getRetrofit();
    }

    public <T> void toRequestApi(String path, Map params, ApiNetResponse<T> callback) {
        Map<String, Object> map = HttpMethods.getInstance().getRequest(params).map;
        // Retrofit resolves path against the current base url; an absolute url in path replaces
        // the base url.
        request(useRetrofit().create(ApiService.class).post(path, map), callback);
    }

    /**
     * Only pairs up to the shorter array are sent, and pairs with a null value are dropped. For
     * example, keys {a,b} with values {"1",null} send only a=1.
     */
    public <T> void toRequestApi(String path, String[] keys, String[] values, ApiNetResponse<T> callback) {
        toRequestApi(path, HttpMethods.getInstance().convertToMap(keys, values), callback);
    }

    public <T> void toGetApi(String url, Map params, ApiNetResponse<T> callback) {
        Map<String, Object> map = HttpMethods.getInstance().getRequest(params).map;
        request(useRetrofit().create(ApiService.class).get(url, map), callback);
    }

    public <T> void request(Observable<JsonObject> observable, ApiNetResponse<T> callback) {
        // onStart runs on the caller's thread before subscribing; the other callbacks run on the
        // main thread.
        callback.onStart();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    callback.onFinish();
                    JsonElement status = json.get("status");
                    // info is null when the field is absent or JSON null.
                    String info = json.has("info") && !json.get("info").isJsonNull() ? json.get("info").getAsString() : null;
                    T data;
                    try {
                        // Parsing is tried before status is checked, so a failure reply can still
                        // pass whatever data it carries to onFaile.
                        data = parse(json.get("data"), callback.getType());
                    } catch (RuntimeException e) {
                        // Data that fails to parse on a successful status is reported through
                        // onError, not onSuccess. On any other status the data just becomes null
                        // and onFaile still runs.
                        if (status != null && status.getAsInt() == 1) {
                            callback.onError(e);
                            return;
                        }
                        data = null;
                    }
                    // A reply with no status field counts as a failure. For example,
                    // {"status":0,"info":"x"} gives onFaile("x", null, null). The Throwable
                    // argument of onFaile is always null here.
                    if (status != null && status.getAsInt() == 1) callback.onSuccess(data);
                    else callback.onFaile(info, data, null);
                }, e -> {
                    Log.w("HttpDataRepositoryBase", e);
                    callback.onFinish();
                    callback.onError(e);
                });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(JsonElement data, Type type) {
        // Missing or JSON-null data gives null without calling Gson.
        if (data == null || data.isJsonNull()) return null;
        // For String the raw data is handed over: a primitive as its text (5 becomes "5"),
        // anything else as JSON text, so callers can parse it themselves.
        if (type == String.class) return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        Gson gson = HttpMethods.getInstance().getGson();
        return gson.fromJson(data, type);
    }
}
