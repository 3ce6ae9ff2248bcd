/*
 * Holds the cookies from OkHttp responses in one in-memory list and hands back the unexpired ones
 * that match each request URL. All three methods lock the same instance, so saving and reading
 * never interleave.
 */
package com.zalvemex.distribution.wx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the web-WeChat session cookies in memory. A new cookie replaces the one with the same
 * name, domain and path; expired cookies are not sent.
 */
public class WxCookieJar implements CookieJar {
    /**
     * Lives only as long as this jar, so a new jar starts with no session cookies.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    // Every stored match is removed, not just the first, before the new cookie is
                    // appended, so the list never holds two cookies with the same name, domain and
                    // path.
                    iterator.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Value of the first stored cookie with this name (e.g. "webwx_data_ticket"), or null.
     */
    public synchronized String getCookie(String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                // Matching is by name only. If one name is stored under two domains or paths, the
                // one saved earliest still in the list is returned.
                return cookie.value();
            }
        }
        return null;
    }
}
