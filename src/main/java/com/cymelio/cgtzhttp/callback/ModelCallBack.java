package com.cymelio.cgtzhttp.callback;

/**
 * A callback whose body is parsed into the model class given as its type argument.
 */
public abstract class ModelCallBack<T> extends Callback<T> {
}
