package com.network.http;

import com.cymelio.cgtzhttp.OkHttpUtils;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.api.ApiEndpoint;

import org.json.JSONObject;

/**
 * Gateway calls of the new-family screens. Each call hands on to {@link OkHttpUtils#postAsync};
 * a callback without a type argument of its own is first told the bean class that the
 * {@link ApiEndpoint} of the api name declares.
 */
public class HttpClient {

    public static void post(String apiName, String version, String method, JSONObject params,
                            HttpCallback callback) {
        request(apiName, version, method, params, callback);
    }

    public static void request(String apiName, String version, String method, JSONObject params,
                               HttpCallback callback) {
        if (callback.getType() == null) {
            for (ApiEndpoint endpoint : ApiEndpoint.values()) {
                if (endpoint.getUrl().equals(apiName)) {
                    callback.setType(endpoint.getBeanClass());
                    break;
                }
            }
        }
        OkHttpUtils.postAsync(apiName, version, method, params, callback);
    }
}
