/*
 * Base for API implementations. Each instance takes the shared Retrofit object when it is
 * constructed. Request building is forwarded to the HttpMethods singleton, so subclasses can build
 * a Request from key/value arrays, a map or a bean.
 */
package common.app.base.model.impl;

import java.util.Map;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.config.HttpMethods;

import retrofit2.Retrofit;

/**
 * 接口实现的基类：Retrofit 与请求参数
 */
public class BaseImpl {

    public Retrofit mRetrofit = HttpMethods.getInstance().getRetrofit();

    public Request getRequest(String[] keys, String[] values) {
        return HttpMethods.getInstance().getRequest(keys, values);
    }

    public Request getRequest(Map map) {
        return HttpMethods.getInstance().getRequest(map);
    }

    public Request getRequest(Object bean) {
        // The bean is first turned into a map by convertToMap, then goes through the same path as
        // the map overload.
        return HttpMethods.getInstance().getRequest(HttpMethods.getInstance().convertToMap(bean));
    }
}
