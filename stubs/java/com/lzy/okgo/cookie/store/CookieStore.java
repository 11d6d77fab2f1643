/* Stand-in for OkGo's CookieStore interface (OkGo 3 is not served here): cookies kept per host. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookie(HttpUrl url);

    /** Drops every cookie of the url's host; true if there were any. */
    boolean removeCookie(HttpUrl url);
}
