/*
 * Base for API requests: subclasses supply name, version and method, which doRequest forwards with
 * the JSON body to OkHttpUtils.postAsync.
 */
package com.cymelio.cgtzhttp.request;

import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.Callback;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {

    /**
     * Each call re-reads the three abstract getters, so subclasses may compute them per request.
     */
    public void doRequest(JSONObject jsonObject, Callback callback) {
        OkHttpUtils.postAsync(getApiName(), getApiVersion(), getApiMethod(), jsonObject, callback);
    }

    protected abstract String getApiName();

    protected abstract String getApiVersion();

    protected abstract String getApiMethod();

    protected abstract String getAppKey();

    protected abstract Map<String, String> getParams();

}
