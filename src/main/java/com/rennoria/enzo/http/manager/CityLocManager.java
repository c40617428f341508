/*
 * Lazily creates one shared manager whose getCity sends a city-list request with an empty JSON
 * body through the shared OkHttpUtils client.
 */
package com.rennoria.enzo.http.manager;

import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import okhttp3.Call;

import org.json.JSONObject;

public class CityLocManager {

    private static CityLocManager mInstance;

    private CityLocManager() {
    }

    public static CityLocManager getmInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // waiting threads from both creating one.
        if (mInstance == null) {
            synchronized (CityLocManager.class) {
                if (mInstance == null) {
                    mInstance = new CityLocManager();
                }
            }
        }
        return mInstance;
    }

    public void getCity() {
        JSONObject jsonObject = new JSONObject();
        // The gateway name is fixed here and "GET" is passed as the method, while the raw
        // ModelCallBack types the result as Object.
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.regions.cities.firstLetter", "2", "GET",
                jsonObject, new ModelCallBack() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }
}
