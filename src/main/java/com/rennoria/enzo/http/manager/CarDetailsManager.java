/*
 * Lazily creates one shared manager that sends a car-details request built from an item id. The
 * request goes out asynchronously through the shared OkHttpUtils client, using the API name and
 * method of the CAR_DETAILS entry with "2" as a fixed argument, and its callback handlers have
 * empty bodies.
 */
package com.rennoria.enzo.http.manager;

import com.rennoria.enzo.data.bean.ItemInfoGsonBean;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailsManager {

    private static CarDetailsManager instance;

    private CarDetailsManager() {

    }

    public static CarDetailsManager getInstance() {
        // The lock is taken on every call, so at most one instance is created even across threads.
        synchronized (CarDetailsManager.class) {
            if (instance == null) {
                instance = new CarDetailsManager();
            }
        }
        return instance;
    }


    public ItemInfoVO getCarDetails(int itemId) throws JSONException {

        final ItemInfoVO itemInfoVO = new ItemInfoVO();

        JSONObject jsonObject = new JSONObject();
        // The id is sent as a string, so 42 becomes "42".
        jsonObject.put("itemId", itemId+"");
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CAR_DETAILS.getApiName(), "2", HTTP_REQUEST.CAR_DETAILS.getApiMethod(),
                jsonObject, new ModelCallBack<ItemInfoGsonBean>() {
                    @Override
                    public void onSuccess(ItemInfoGsonBean itemInfoGsonBean) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
        // The caller gets the object created above while the request is still in flight.
        return itemInfoVO;
    }

}
