/*
 * Contract for storing OkHttp cookies per HttpUrl: add, look up by URL, list all, remove one or
 * all.
 */
package com.cymelio.cgtzhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 描述：cookie存储
 */
public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
