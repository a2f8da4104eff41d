package app.mall.api;

import OooOo0O.OooO00o.OooOo;

import OooOo0O.OooO00o.o00000.OooO00o_2;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

public class VersionRepository {
    public JsonHelper mapper = new JsonHelper();
    public VersionApi api = HttpMethods.getInstance().getRetrofit().create(VersionApi.class);
    /**
     * Uses the same getRetrofit() instance as MallRepository.api. Subscription runs on that
     * scheduler.
     */
    public OooOo<BaseEntity> getVersion(Map<String, Object> params) {
        return api.getVersion(mapper.toParams(params)).subscribeOn(OooO00o_2.OooO0O0());
    }
}
