/*
 * Fetches version info: params pass through JsonHelper.toParams into a VersionApi proxy built from
 * HttpMethods' primary Retrofit instance, and the call runs on the io scheduler once subscribed.
 */
package app.mall.api;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

public class VersionRepository {
    public JsonHelper mapper = new JsonHelper();
    public VersionApi api = HttpMethods.getInstance().getRetrofit().create(VersionApi.class);
    public Observable<BaseEntity> getVersion(Map<String, Object> params) {
        return api.getVersion(mapper.toParams(params)).subscribeOn(Schedulers.io());
    }
}
