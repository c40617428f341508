package com.network.http.callback;

import com.cymelio.cgtzhttp.callback.Callback;

/**
 * Result hooks of an {@link com.network.http.HttpClient} call: the cgtzhttp {@link Callback}, so the
 * body is parsed the same way and the hooks run on the main thread. A callback written without a
 * type argument is given the bean its endpoint declares by HttpClient.
 */
public abstract class HttpCallback<T> extends Callback<T> {
}
