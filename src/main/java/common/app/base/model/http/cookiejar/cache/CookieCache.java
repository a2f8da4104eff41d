/*
 * An OkHttp cookie collection that callers walk with for-each, fill in bulk and empty.
 */
package common.app.base.model.http.cookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * 内存中的 cookie 集合
 */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
