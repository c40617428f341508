/*
 * Shows a dialog that lists the current car search filters as labels and, when confirmed, posts
 * them as a subscription request. The constructors or setters store a map of display strings
 * (params) and a numeric filter bean (carCondition). onCreate binds the views, sizes the window
 * and calls showConditionLabels, which builds the labels from params. submitSubscribe reads only
 * carCondition and the application's city id, so the two inputs must describe the same search for
 * the labels to match what is sent. The HTTP callback closes the dialog on success, opens the
 * login screen on error code 1005, and otherwise shows a toast.
 */
package com.rennoria.enzo.presenter.subscribe.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.CarConditionBean;
import com.rennoria.enzo.data.bean.CommonGsonBean;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.FlowLayout;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeDialog extends AppCompatDialog {

    /**
     * Set by ButterKnife.bind in onCreate and null before that, so showConditionLabels and
     * addLabel only work once the dialog has been created.
     */
    @BindView(R.id.flow_subscribe)
    FlowLayout mFlowSubscribe;
    /**
     * Display strings keyed by filter name, such as "brand" or "price". They are used only for
     * labels and never for the request body.
     */
    private Map<String, String> params;
    /**
     * Numeric filters sent by submitSubscribe. A negative value in any field leaves that filter
     * out of the request.
     */
    private CarConditionBean carCondition;

    /**
     * Used to inflate label views and to start the login activity.
     */
    private Context context;


    public SubscribeDialog(Context context, Map<String, String> params, CarConditionBean carCondition) {
        super(context);
        this.context = context;
        this.carCondition = carCondition;
        this.params = params;
    }

    public SubscribeDialog(Context context, int themeResId, Map<String, String> params, CarConditionBean carCondition) {
        super(context, themeResId);
        this.context = context;
        this.params = params;
        this.carCondition = carCondition;
    }

    /**
     * Only stores the map. The labels are not redrawn until updateConditions or onCreate runs.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setCarCondition(CarConditionBean carCondition) {
        this.carCondition = carCondition;
    }

    /**
     * Replaces both inputs and redraws at once. Calling it before onCreate reaches a null
     * mFlowSubscribe.
     */
    public void updateConditions(Map<String, String> params, CarConditionBean carCondition) {
        this.params = params;
        this.carCondition = carCondition;
        showConditionLabels();
    }

    private void showConditionLabels() {
        // Clears the old labels so that repeated calls do not stack duplicates.
        mFlowSubscribe.removeAllViews();
        MyApplication.getApplicationInstance().getCityId();
        // The first label is always the saved CHOOSE_CITY name, or a fixed nationwide label when
        // that value is empty or missing.
        String cityStr = TextUtils.isEmpty(SharedPrefs.getInstance().getString("CHOOSE_CITY")) ? "全国" : SharedPrefs.getInstance().getString("CHOOSE_CITY");
        addLabel(cityStr);

        // A filter adds a label only when its string is non-empty, in a fixed order: brand, price,
        // age, mileage, gearBox, displacement, emissionStandard, seat. For example, brand "X" with
        // price "" gives two labels, the city and then "X".
        if (!TextUtils.isEmpty(params.get("brand"))) {
            addLabel(params.get("brand"));
        }

        if (!TextUtils.isEmpty(params.get("price"))) {
            addLabel(params.get("price"));
        }

        if (!TextUtils.isEmpty(params.get("age"))) {
            addLabel(params.get("age"));
        }

        if (!TextUtils.isEmpty(params.get("mileage"))) {
            addLabel(params.get("mileage"));
        }

        if (!TextUtils.isEmpty(params.get("gearBox"))) {
            addLabel(params.get("gearBox"));
        }

        if (!TextUtils.isEmpty(params.get("displacement"))) {
            addLabel(params.get("displacement"));
        }

        if (!TextUtils.isEmpty(params.get("emissionStandard"))) {
            addLabel(params.get("emissionStandard"));
        }

        if (!TextUtils.isEmpty(params.get("seat"))) {
            addLabel(params.get("seat"));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscibe);
        ButterKnife.bind(this);

        // getWindow can return null, so the window sizing is guarded.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.bottom_anim_style);  //添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取对话框当前的参数值
            // Fixes the width at 300dp, converted to pixels, and lets the height wrap the labels.
            lp.width = DensityUtil.dip2px(MyApplication.getApplicationInstance(), 300f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        // First render of the labels. It must come after ButterKnife.bind so that mFlowSubscribe
        // is set.
        showConditionLabels();

    }

    /**
     * Both views are wired to this method by SubscribeDialog_ViewBinding, which also filters rapid
     * repeat clicks.
     */
    @OnClick({R.id.iv_close, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_confirm:
                submitSubscribe();
                break;
        }
    }

    /**
     * Assumes carCondition is non-null. Each filter is put into the body only when its value is
     * zero or more.
     */
    public void submitSubscribe() {
        JSONObject postParams = new JSONObject();
        String cityId = MyApplication.getApplicationInstance().getCityId();
        try {
            // A null or "0" city id leaves cityId out of the body.
            if (cityId != null && !TextUtils.equals(cityId, "0")) {
                postParams.put("cityId", cityId);
            }
            // For example, priceStart 5 with priceEnd -1 sends only "priceStart":5. A value of 0
            // is still sent.
            if (carCondition.getPriceStart() >= 0) {
                postParams.put("priceStart", carCondition.getPriceStart());
            }
            if (carCondition.getPriceEnd() >= 0) {
                postParams.put("priceEnd", carCondition.getPriceEnd());
            }
            if (carCondition.getAgeStart() >= 0) {
                postParams.put("ageStart", carCondition.getAgeStart());
            }
            if (carCondition.getAgeEnd() >= 0) {
                postParams.put("ageEnd", carCondition.getAgeEnd());
            }
            if (carCondition.getSeries() >= 0) {
                postParams.put("series", carCondition.getSeries());
            }
            if (carCondition.getMileageStart() >= 0) {
                postParams.put("mileageStart", carCondition.getMileageStart());
            }
            if (carCondition.getMileageEnd() >= 0) {
                postParams.put("mileageEnd", carCondition.getMileageEnd());
            }
            if (carCondition.getEmissionStart() >= 0) {
                postParams.put("emissionStart", carCondition.getEmissionStart());
            }
            if (carCondition.getEmissionEnd() >= 0) {
                postParams.put("emissionEnd", carCondition.getEmissionEnd());
            }
            if (carCondition.getSeatNumberStart() >= 0) {
                postParams.put("seatNumberStart", carCondition.getSeatNumberStart());
            }
            if (carCondition.getSeatNumberEnd() >= 0) {
                postParams.put("seatNumberEnd", carCondition.getSeatNumberEnd());
            }
            if (carCondition.getEmissionStandard() >= 0) {
                postParams.put("emissionStandard", carCondition.getEmissionStandard());
            }
            if (carCondition.getGearbox() >= 0) {
                postParams.put("gearbox", carCondition.getGearbox());
            }
            if (carCondition.getBrandId() >= 0) {
                postParams.put("brandId", carCondition.getBrandId());
            }

        } catch (JSONException e) {
            // A JSONException is only logged. The request still goes out with the keys put before
            // the failure.
            e.printStackTrace();
        }
        // The URL and HTTP method both come from the ADD_SUBSCRIBE endpoint.
        HttpClient.request(ApiEndpoint.ADD_SUBSCRIBE.getUrl(),
                "2",
                ApiEndpoint.ADD_SUBSCRIBE.getMethod(),
                postParams,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Casts the response to CommonGsonBean before handling it.
                        handleResponse((CommonGsonBean) response);
                    }

                    @Override
                    public void onError(Call call, Exception error) {
                        // Network errors show a toast and leave the dialog open so the user can
                        // retry.
                        ToastUtil.show("网络不给力");
                    }

                    public void handleResponse(CommonGsonBean response) {
                        // The subscription counts as done only when success is 1 and data is the
                        // string "true". If success is 1 but data is anything else, the failure
                        // toast is shown and the dialog stays open.
                        if (response.getSuccess() == 1) {
                            if (TextUtils.equals(response.getData(), "true")) {
                                ToastUtil.show("订阅成功，有车源会通知您");
                                // The dialog closes only on a confirmed subscription.
                                SubscribeDialog.this.dismiss();
                            } else {
                                ToastUtil.show("订阅失败");
                            }
                        } else if (TextUtils.equals("1005", response.getErrorCode())) {
                            // error 1005: send the user to the login screen
                            SubscribeDialog.this.context.startActivity(new Intent((HomeAty) SubscribeDialog.this.context, UserLoginAty.class).putExtra("WEB_FROM", "FROM_BUCAR_SUBSCRIBE"));
                        } else {
                            // For any other error code, the server's own message is shown.
                            ToastUtil.show(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show("网络不给力");
                    }
                }
        );


    }

    /**
     * Inflates one bordered label per call and appends it to the flow layout. The view is inflated
     * with no parent, so its wrap_content size is passed explicitly to addView.
     */
    public void addLabel(String title) {
        LinearLayout labelLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_label_item_border_text, null);
        TextView tvTitle = (TextView) labelLayout.findViewById(R.id.text_label_item_title);
        tvTitle.setText(title);
        mFlowSubscribe.addView(labelLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

}
