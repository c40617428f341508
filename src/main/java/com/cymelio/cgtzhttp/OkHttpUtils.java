/*
 * Sends every gateway call as one JSON POST through a single shared OkHttp client and hands the
 * outcome to a Callback on the main thread. postAsync goes through the lazily made singleton, and
 * init must have been given a BaseApiConfig before the first call, because post reads the URL,
 * headers and debug flag from it for each request. The body wraps apiName, version, method and
 * params. The reply goes back either as the raw String or parsed with the shared Gson into the
 * callback's type. A non-2xx status goes to onFailure, while JSON build errors, I/O failures and
 * parse errors go to onError.
 */
package com.cymelio.cgtzhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cymelio.cgtzhttp.callback.Callback;
import com.cymelio.cgtzhttp.config.BaseApiConfig;
import com.cymelio.cgtzhttp.utils.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The gateway client: every call is one JSON POST of {apiName, version, method, params} to the
 * configured URL, with the app's headers; the answer reaches the callback on the main thread.
 */
public class OkHttpUtils {

    private static final String TAG = "OkHttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;
    private BaseApiConfig config;

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper so that every callback hook runs on the UI thread rather than
        // on OkHttp's worker thread.
        handler = new Handler(Looper.getMainLooper());
        // Dates are read with this pattern, and Timestamp fields go through TimestampTypeAdapter,
        // which also accepts epoch milliseconds.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
                .create();
    }

    /**
     * synchronized so that two threads calling it first at the same moment cannot build two
     * clients.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * Replaces the config on the shared instance and returns it for chaining; it must run before
     * the first request, as post reads config on every call.
     */
    public OkHttpUtils init(BaseApiConfig config) {
        this.config = config;
        return this;
    }

    public Gson getGson() {
        return gson;
    }

    public static void postAsync(String apiName, String version, String method, JSONObject params,
                                 final Callback callback) {
        getInstance().post(apiName, version, method, params, callback);
    }

    private void post(String apiName, String version, String method, JSONObject params, final Callback callback) {
        final String body;
        try {
            // A null params is sent as an empty object, so the body always carries all four keys,
            // with "params" at least {}.
            body = new JSONObject()
                    .put("apiName", apiName)
                    .put("version", version)
                    .put("method", method)
                    .put("params", params == null ? new JSONObject() : params)
                    .toString();
        } catch (JSONException e) {
            // Even this synchronous failure is posted, so onError still arrives on the main thread
            // and only after post has returned; call is null because no Call exists yet.
            handler.post(() -> callback.onError(null, e));
            return;
        }
        // String.valueOf turns a null config value into the text "null", so header() gets a
        // non-null value.
        Request request = new Request.Builder()
                .url(config.getUrl())
                .header("x-auth-token", String.valueOf(config.getToken()))
                .header("x-app-key", String.valueOf(config.getAppKey()))
                .header("x-app-version", String.valueOf(config.getAppVersion()))
                .header("x-os-version", String.valueOf(config.getOsVersion()))
                .header("x-net-status", String.valueOf(config.getNetStatus()))
                .header("User-Agent", String.valueOf(config.getUserAgent()))
                .post(RequestBody.create(JSON, body))
                .build();
        if (config.isDebug()) {
            Log.d(TAG, "request " + body);
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed unread so the connection can be released; the status
                        // code is not passed on to onFailure.
                        response.body().close();
                        handler.post(callback::onFailure);
                        return;
                    }
                    String text = response.body().string();
                    if (config.isDebug()) {
                        Log.d(TAG, "response " + text);
                    }
                    // A callback with no type, or with String, gets the raw text; any other type
                    // is parsed by Gson, and a syntax error there falls into the catch below.
                    final Object result = callback.getType() == null || callback.getType() == String.class
                            ? text : gson.fromJson(text, callback.getType());
                    handler.post(() -> callback.onSuccess(result));
                } catch (final Exception e) {
                    // Both an IOException while reading the body and a Gson parse failure end here
                    // and reach onError on the main thread.
                    handler.post(() -> callback.onError(call, e));
                }
            }
        });
    }
}
