/*
 * Builds one OkHttp and Retrofit setup for the server named by the host setting and hands it out
 * through getInstance. getInstance rebuilds it, with a fresh cookie jar and Gson, whenever the
 * setting changes. Every request passes an interceptor that adds the current account's access
 * token as a token header. The token is read at call time, so logging in or out takes effect
 * without a rebuild. Helper methods turn beans or key/value arrays into parameter maps and strip
 * null entries. Cookies live only in memory in AppCookieJar.
 */
package common.app.base.model.http.config;

import app.bus.AppContext;
import app.util2.AppSettings;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.cookiejar.cache.SetCookieCache;
import common.app.lg4e.entity.Account;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求配置：服务器地址取自设置项 host（AppSettings），登录后每个请求带 token 头
 */
public class HttpMethods {

    /**
     * Read once when the class loads; getInstance keeps the three values in step with the setting
     * afterwards.
     */
    public static String BASE_SITE = site();
    public static String BASE_URL = BASE_SITE;
    public static String BASE_URL2 = BASE_SITE;
    public static boolean DEBUG = false;

    private static HttpMethods instance;

    private final String host;
    private final Gson gson = new Gson();
    private final AppCookieJar cookieJar = new AppCookieJar();
    private final Retrofit retrofit;

    /**
     * Adds a trailing slash because Retrofit rejects a base url that does not end in one; a host
     * ending in "/api" becomes one ending in "/api/".
     */
    private static String site() {
        String host = AppSettings.getHost();
        return host.endsWith("/") ? host : host + "/";
    }

    private HttpMethods(String host) {
        this.host = host;
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(chain -> {
                    Account account = AppContext.getInstance().getAccount();
                    // Without an account or token the request goes out unchanged. header()
                    // replaces any token header already set on the request.
                    if (account == null || account.getAccessToken() == null) {
                        return chain.proceed(chain.request());
                    }
                    return chain.proceed(chain.request().newBuilder()
                            .header("token", account.getAccessToken()).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 设置项中的服务器地址变化后重建
     */
    public static synchronized HttpMethods getInstance() {
        // The setting is read and compared on every call. A change replaces the client, Retrofit,
        // Gson and cookie jar, dropping all cookies held so far. Callers still holding the old
        // instance keep using the old host.
        String host = site();
        if (instance == null || !instance.host.equals(host)) {
            BASE_SITE = BASE_URL = BASE_URL2 = host;
            instance = new HttpMethods(host);
        }
        return instance;
    }

    public static String getNowSettingLanguage() {
        // Falls back to "auto" when no language has been saved.
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getString("app_language", "auto");
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * All these accessors return the same Retrofit, so every service shares one base url and
     * client.
     */
    public Retrofit getRetrofit2() {
        return retrofit;
    }

    public Retrofit getRetrofit3() {
        return retrofit;
    }

    public Retrofit getBaiduRetrofit() {
        return retrofit;
    }

    public Retrofit getArticleRetrofit() {
        return retrofit;
    }

    public Gson getGson() {
        return gson;
    }

    public AppCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * 对象的字段转为参数表（非字符串的值转为 JSON 文本）
     */
    public Map<String, Object> convertToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) return map;
        // Fails with IllegalStateException when the bean does not serialize to a JSON object, such
        // as a String or a list.
        JsonObject json = gson.toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) continue;
            // Primitives become their text and nested values become JSON text. For example, a bean
            // with id 3 and tags a, b gives id "3" and tags as the text ["a","b"]. Null fields are
            // left out.
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    public Map<String, String> convertToMap(String[] keys, String[] values) {
        Map<String, String> map = new LinkedHashMap<>();
        if (keys == null || values == null) return map;
        // Stops at the shorter array and skips null values; a repeated key keeps its last value.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            if (values[i] != null) map.put(keys[i], values[i]);
        }
        return map;
    }

    /**
     * 空值不能放进 @FieldMap，去掉
     */
    public Request getRequest(Map<String, Object> params) {
        // Copies into a new LinkedHashMap, so parameter order is kept and the caller's map is left
        // untouched; null params give an empty map.
        Map<String, Object> map = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) map.put(entry.getKey(), entry.getValue());
            }
        }
        return new Request(map);
    }

    public Request getRequest(String[] keys, String[] values) {
        // The copy widens Map<String,String> to the Map<String,Object> that getRequest takes.
        return getRequest(new LinkedHashMap<String, Object>(convertToMap(keys, values)));
    }

    public Request getArticleRequest(Map<String, Object> params) {
        return getRequest(params);
    }

    public static class ResponseConvertFactory {
        public static Converter.Factory create() {
            // Goes through getInstance, so it uses the Gson of the instance current at that moment
            // and may trigger a rebuild.
            return GsonConverterFactory.create(getInstance().getGson());
        }
    }

    /**
     * 内存中的 cookie
     */
    public static class AppCookieJar implements CookieJar {

        private final SetCookieCache cache = new SetCookieCache();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            cache.addAll(cookies);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> valid = new ArrayList<>();
            for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                // Expired cookies are removed while loading, and only the remaining cookies that
                // match the url's host, path and scheme are sent.
                if (cookie.expiresAt() < System.currentTimeMillis()) it.remove();
                else if (cookie.matches(url)) valid.add(cookie);
            }
            return valid;
        }

        public synchronized void clear() {
            cache.clear();
        }

        /**
         * 去掉会话 cookie
         */
        public synchronized void clearSession() {
            for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
                // Cookies without an expiry, which OkHttp marks as not persistent, are removed;
                // cookies with an expiry stay until they expire.
                if (!it.next().persistent()) it.remove();
            }
        }
    }
}
