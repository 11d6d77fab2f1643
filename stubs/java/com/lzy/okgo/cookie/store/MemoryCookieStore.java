/* Stand-in for OkGo's MemoryCookieStore (OkGo 3 is not served here): cookies per host, in memory, expired ones
 * dropped. */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        List<Cookie> kept = cookies.get(url.host());
        if (kept == null) {
            kept = new ArrayList<>();
            cookies.put(url.host(), kept);
        }
        for (Cookie c : list) {
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) it.remove();
            }
            kept.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> kept = cookies.get(url.host());
        if (kept == null) return result;
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) it.remove();
            else if (c.matches(url)) result.add(c);
        }
        return result;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        return cookies.remove(url.host()) != null;
    }
}
