package com.cymelio.cgtzhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Result hooks of a gateway call, run on the main thread. The body is parsed into the type
 * argument the subclass gives; a subclass without one gets the type that {@link #getType()} is
 * told through the constructor, or the body as a String.
 */
public abstract class Callback<T> {

    private Type type;

    public Callback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /** HTTP 2xx with the body parsed. */
    public abstract void onSuccess(T t);

    /** A status other than 2xx. */
    public abstract void onFailure();

    /** An I/O error or a body that does not parse. */
    public abstract void onError(Call call, Exception e);
}
