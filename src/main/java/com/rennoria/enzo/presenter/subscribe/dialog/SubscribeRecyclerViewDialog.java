/*
 * Runs the same subscription flow as SubscribeDialog, but shows a ready-made list of label strings
 * in a three-column RecyclerView grid instead of building labels from a parameter map. onCreate
 * binds the views, sizes the window and creates the adapter over labels. submitSubscribe builds
 * the request body from carCondition and the application's city id. On success the dialog closes.
 * Error code 1005 opens the login screen, without the extra that SubscribeDialog adds. Other
 * errors show the server's message.
 */
package com.rennoria.enzo.presenter.subscribe.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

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
import com.rennoria.enzo.presenter.subscribe.adapter.SubscribeDialogAdapter;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeRecyclerViewDialog extends AppCompatDialog {

    @BindView(R.id.recycler_subscibe)
    RecyclerView mRecyclerSubscribe;
    /**
     * The adapter receives this list once, in initRecyclerView. A later setLabels changes only
     * this field, and the adapter keeps the list it was built with.
     */
    private List<String> labels;
    private CarConditionBean carCondition;

    private Context context;
    /**
     * Null until onCreate runs.
     */
    private SubscribeDialogAdapter adapter;


    public SubscribeRecyclerViewDialog(Context context, List<String> labels, CarConditionBean carCondition) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.carCondition = carCondition;
    }

    public SubscribeRecyclerViewDialog(Context context, int themeResId, List<String> labels, CarConditionBean carCondition) {
        super(context, themeResId);
        this.context = context;
        this.labels = labels;
        this.carCondition = carCondition;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setCarCondition(CarConditionBean carCondition) {
        this.carCondition = carCondition;
    }

    /**
     * Redraws only the data the adapter already holds. It does nothing before onCreate.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Three columns, so for example seven labels fill three rows.
        mRecyclerSubscribe.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SubscribeDialogAdapter(context, labels);
        mRecyclerSubscribe.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscibe);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.bottom_anim_style);  //添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取对话框当前的参数值
            lp.width = DensityUtil.dip2px(MyApplication.getApplicationInstance(), 300f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        // The adapter is built only after ButterKnife.bind, because it is attached to
        // mRecyclerSubscribe.
        initRecyclerView();
    }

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
     * Assumes carCondition is non-null. A value is sent only when it is zero or more, so gearbox 0
     * is sent and -1 is omitted.
     */
    public void submitSubscribe() {
        JSONObject postParams = new JSONObject();
        String cityId = MyApplication.getApplicationInstance().getCityId();
        try {
            // A null or "0" city id leaves cityId out of the body.
            if (cityId != null && !TextUtils.equals(cityId, "0")) {
                postParams.put("cityId", cityId);
            }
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
            // Only logged. The request is still sent with the keys put so far.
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
                        handleResponse((CommonGsonBean) response);
                    }

                    @Override
                    public void onError(Call call, Exception error) {
                        // Network errors show a toast and leave the dialog open.
                        ToastUtil.show("网络不给力");
                    }

                    public void handleResponse(CommonGsonBean response) {
                        // Success needs both success 1 and data "true". Anything else with success
                        // 1 shows the failure toast.
                        if (response.getSuccess() == 1) {
                            if (TextUtils.equals(response.getData(), "true")) {
                                ToastUtil.show("订阅成功，有车源会通知您");
                                // The dialog closes only on a confirmed subscription.
                                SubscribeRecyclerViewDialog.this.dismiss();
                            } else {
                                ToastUtil.show("订阅失败");
                            }
                        } else if (TextUtils.equals("1005", response.getErrorCode())) {
                            // error 1005: send the user to the login screen
                            SubscribeRecyclerViewDialog.this.context.startActivity(new Intent((HomeAty) SubscribeRecyclerViewDialog.this.context, UserLoginAty.class));
                        } else {
                            // For any other error code, the server's own message is shown.
                            ToastUtil.show(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Same toast as onError, and the dialog stays open for a retry.
                        ToastUtil.show("网络不给力");
                    }
                }
        );


    }

}
