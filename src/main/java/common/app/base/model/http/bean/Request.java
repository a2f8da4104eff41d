/*
 * Wraps the parameter map built by HttpMethods.getRequest; the map reference is stored as given.
 */
package common.app.base.model.http.bean;

import java.util.Map;

/**
 * 请求参数，map 交给 @FieldMap
 */
public class Request {

    public Map<String, Object> map;

    public Request(Map<String, Object> map) {
        this.map = map;
    }
}
