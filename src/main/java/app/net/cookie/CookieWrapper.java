/*
 * Wraps OkHttp cookies so they can be compared by identity rather than by value. equals and
 * hashCode both look only at name, domain, path, secure and hostOnly, so two cookies that differ
 * only in value or expiry count as the same entry. wrap converts a whole collection in iteration
 * order.
 */
package app.net.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * cookie包装类
 */
public class CookieWrapper {

    public Cookie cookie;


    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns a new list sized to the input, holding one wrapper per cookie; an empty collection
     * gives an empty list.
     */
    public static List<CookieWrapper> wrap(Collection<Cookie> cookies) {
        List<CookieWrapper> cookieWrappers = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            cookieWrappers.add(new CookieWrapper(cookie));
        }
        return cookieWrappers;
    }

    public Cookie getCookie() {
        return cookie;
    }


    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CookieWrapper)) {
            return false;
        }
        CookieWrapper that = (CookieWrapper) object;
        return that.cookie.name().equals(this.cookie.name())
                && that.cookie.domain().equals(this.cookie.domain())
                && that.cookie.path().equals(this.cookie.path())
                && that.cookie.secure() == this.cookie.secure()
                && that.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // A true flag adds 0 and a false one adds 1, so hashCode tracks the same five fields that
        // equals compares.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }

}
