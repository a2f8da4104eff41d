/*
 * Declares one form-encoded POST that sends a parameter map as fields to the version endpoint and
 * returns an Observable of BaseEntity.
 */
package app.mall.api;

import io.reactivex.Observable;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VersionApi {

    @FormUrlEncoded
    @POST("basic/version/GetVersion")
    Observable<BaseEntity> getVersion(@FieldMap Map<String, Object> mSimpleParams);

}
