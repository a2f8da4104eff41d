/*
 * Wraps a caller's parameter map in a shared HttpMethods request object and returns that object's
 * map field; the article variant uses a different request builder.
 */
package app.mall.api;

import common.app.base.model.http.config.HttpMethods;

import java.util.Map;

/**
 * Builds request parameter maps through HttpMethods.
 */
public class JsonHelper {

    public Map<String, Object> toArticleParams(Map<String, Object> params) {
        return HttpMethods.getInstance().getArticleRequest(params).map;
    }

    public Map<String, Object> toParams(Map<String, Object> params){
        return HttpMethods.getInstance().getRequest(params).map;
    }
}
