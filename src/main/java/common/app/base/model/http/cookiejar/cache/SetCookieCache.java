/*
 * Keeps cookies in a hash set of CookieWrapper, so a new cookie replaces a stored one that the
 * wrapper counts as equal. The cookies are handed back as plain okhttp3 Cookie objects through an
 * iterator that unwraps each entry. Removing through that iterator deletes from the set itself.
 */
package common.app.base.model.http.cookiejar.cache;

import app.net.cookie.CookieWrapper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    /**
     * Holds wrappers rather than raw cookies, so identity for replacement comes from
     * CookieWrapper's equals and hashCode.
     */
    public Set<CookieWrapper> cookies;

    public SetCookieCache() {
        cookies = new HashSet<>();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        // Remove comes before add because HashSet.add keeps an existing equal element and returns
        // false. Without the remove, the old cookie would survive and the new value would be
        // dropped.
        for (CookieWrapper wrapper : CookieWrapper.wrap(newCookies)) {
            //去掉旧的 cookie
            cookies.remove(wrapper);
            //添加新的 cookie
            cookies.add(wrapper);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    /********************************************************************  迭代器 ********************************************************************/

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    /**
     * The backing iterator is taken when this object is built. Changes made to the set after that,
     * other than through remove here, make the HashSet iterator fail on its next call.
     */
    public class CookieIterator implements Iterator<Cookie> {

        /**
         * 原 set 迭代器
         */
        public Iterator<CookieWrapper> setIterator = cookies.iterator();

        /**
         * 获取下一个 cookie
         */
        @Override
        public Cookie next() {
            return setIterator.next().getCookie();
        }

        /**
         * 是否存在下一个 cookie
         */
        @Override
        public boolean hasNext() {
            return setIterator.hasNext();
        }

        /**
         * 删除 cookie
         */
        @Override
        public void remove() {
            setIterator.remove();
        }
    }
}
