/*
 * Lets a type expose the CookieStore it holds to callers.
 */
package com.cymelio.cgtzhttp.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
