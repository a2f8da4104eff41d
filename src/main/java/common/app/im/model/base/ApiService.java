/*
 * Retrofit sends a form-encoded POST to a full URL given per call, with each map entry as a form
 * field, and parses the reply as a Gson JsonObject.
 */
package common.app.im.model.base;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * @desc 网络请求接口
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<JsonObject> executePost(@Url String url, @FieldMap Map<String, Object> parameters);
}
