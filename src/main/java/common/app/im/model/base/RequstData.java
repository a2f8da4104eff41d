/*
 * Turns Observable streams of JsonObject responses into typed objects using one shared Gson.
 * getImResponseBody builds the parameter map through HttpMethods and posts it to the given path
 * through the Retrofit ApiService. It then checks status before parsing data. praseData parses the
 * whole response with no status check. Errors thrown in the map step reach subscribers through
 * onError.
 */
package common.app.im.model.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import common.app.base.model.http.config.HttpMethods;
import common.app.im.exception.RemoteServerException;

import io.reactivex.Observable;

/**
 * 直接按路径请求并把回答解析成给定类型
 */
public class RequstData {

    /**
     * A single static, public Gson is used by every call, so replacing it changes parsing
     * everywhere.
     */
    public static Gson mGson = new Gson();

    /**
     * 整个回答解析为 type
     */
    public static <T> Observable<T> praseData(Observable<JsonObject> source, Map<String, Object> params, String url, Type type) {
        // Each emitted JsonObject is parsed whole into type, so a failure reply is parsed too
        // rather than turned into an error.
        return source.map(json -> mGson.fromJson(json, type));
    }

    /**
     * status 1 时取 data 解析为 clazz，否则以 RemoteServerException 结束
     */
    public static <T> Observable<T> getImResponseBody(String path, String[] keys, String[] values, Class<T> clazz) {
        // HttpMethods.getRequest pairs keys with values; only the resulting map is sent.
        Map<String, Object> params = HttpMethods.getInstance().getRequest(keys, values).map;
        return HttpMethods.getInstance().getRetrofit().create(ApiService.class).executePost(path, params)
                .map(json -> {
                    // info is read before the status check so its text can go into the exception;
                    // a missing or JSON-null info gives a null message.
                    JsonElement info = json.get("info");
                    if (json.get("status").getAsInt() != 1) {
                        // Throwing inside map ends the stream with onError. For example,
                        // {"status":0,"info":"x","data":{}} yields message "x", with mData set to
                        // the data object.
                        throw new RemoteServerException(info == null || info.isJsonNull() ? null : info.getAsString(), json.get("data"));
                    }
                    return mGson.fromJson(json.get("data"), clazz);
                });
    }
}
