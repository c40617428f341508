/*
 * Shows the evaluation screen for one appointment and sends the user's star rating and text to the
 * server. initViews reads the item summary and appointment id from the intent, and onSetupDone
 * reads both when it fills the store, picture, car text and price and restores any saved draft.
 * Drafts live in SharedPrefs under keys built from the appointment id: onBackPressed and the back
 * button write them, and a successful submit removes them. Publishing validates input in
 * buildEvaluateJson, posts it in submitEvaluate, and on success notifies EventBus subscribers and
 * closes the screen.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.utils.NetUtils;
import com.network.http.HttpClient;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.FeedBackGsonBean;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.event.EventMessage;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.details.ThirdCarDetailsAty;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.view.RoundImageView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约评价
 */
public class AppointEvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.iv_car)
    RoundImageView mIvCar;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.tv_car_price)
    TextView mTvCarPrice;
    @BindView(R.id.rb_evaluate)
    RatingBar mRbEvaluate;
    @BindView(R.id.et_evaluate)
    EditText mEtEvaluate;
    @BindView(R.id.tv_text_number)
    TextView mTvTextNumber;
    @BindView(R.id.text_toolbar_center)
    TextView mTvTtitle;
    @BindView(R.id.btn_publish)
    TextView mBtnPublish;

    /**
     * Null when the intent has no APPOINT_ITEM_INFO; every use below checks it before reading from
     * it.
     */
    private ItemSummaryVO itemSummary;
    /**
     * Stays 0 when the item extra is absent and becomes -1 when the item is present but the id
     * extra is not. Whatever the value, it forms the draft keys: id 42 gives "42text" and
     * "42ratingBar".
     */
    private long appointmentId;
    /**
     * Brand, series, year and model names appended in that order, each only when its object is
     * non-null.
     */
    private String carInfoText = "";
    /**
     * Price in units of ten thousand, shown with the 万 suffix.
     */
    private double priceInWan = 0.0;

    public AppointEvaluateActivity() {
        super(R.layout.activity_appoint_evaluate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTvTtitle.setText("评价");
        mBtnPublish.setVisibility(View.VISIBLE);
        // The appointment id is read only inside this branch, so without item info it keeps its
        // default of 0.
        if (getIntent().getSerializableExtra("APPOINT_ITEM_INFO") != null) {
            itemSummary = (ItemSummaryVO) getIntent().getSerializableExtra("APPOINT_ITEM_INFO");
            appointmentId = getIntent().getLongExtra("APPOINTMENT_ID", -1);
        }
        mRbEvaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
    }

    @Override
    protected void onSetupDone() {
        // Restores the draft written under the same keys by onBackPressed and the user_back tap;
        // without a draft it shows empty text and no stars.
        mEtEvaluate.setText(SharedPrefs.getInstance().getString(appointmentId + "text", ""));
        mRbEvaluate.setRating(SharedPrefs.getInstance().getFloat(appointmentId + "ratingBar", 0));

        if (itemSummary != null) {
            if (itemSummary.getAgency() != null) {
                mTvStore.setText(itemSummary.getAgency().getAgencyName());
            }
            if (itemSummary.getSummaryPicture() != null) {
                // error() shows the empty-image placeholder if loading fails; a missing picture
                // object sets that placeholder directly below.
                Glide.with(context).load(itemSummary.getSummaryPicture().getPictureUrl())
                        .centerCrop()
                        .error(R.mipmap.image_empty)
                        .into(mIvCar);
            } else {
                mIvCar.setImageResource(R.mipmap.image_empty);
            }
            if (itemSummary.getBrand() != null) {
                // Every part but the model adds a trailing space, so brand "A" and series "B" with
                // no year or model give "A B ".
                carInfoText += itemSummary.getBrand().getBrandCategoryName() + " ";
            }
            if (itemSummary.getSeries() != null) {
                carInfoText += itemSummary.getSeries().getBrandCategoryName() + " ";
            }
            if (itemSummary.getYear() != null) {
                carInfoText += itemSummary.getYear().getBrandCategoryName() + " ";
            }
            if (itemSummary.getModel() != null) {
                carInfoText += itemSummary.getModel().getBrandCategoryName();
            }
            mTvCarInfo.setText(carInfoText);
            // intValue() drops any fraction of the price, and dividing by the double 10000.0 keeps
            // decimals: 156800 gives 15.68.
            priceInWan = itemSummary.getPrice().intValue() / 10000.0;
        } else {
            priceInWan = 0;
        }
        // Formatted to two decimals in the device locale, e.g. "15.68万"; with no item it shows
        // "0.00万".
        mTvCarPrice.setText(String.format(Locale.getDefault(), "%.2f", priceInWan) + "万");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 点击物理返回键时保存未提交的评价内容和评分
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The draft is saved after super.onBackPressed() starts finishing the screen; the views
        // are still readable at that point.
        SharedPrefs.getInstance().putString(appointmentId + "text", mEtEvaluate.getText().toString());
        SharedPrefs.getInstance().putFloat(appointmentId + "ratingBar", mRbEvaluate.getRating());
    }

    @OnClick({R.id.ll_store, R.id.ll_car_detail, R.id.user_back, R.id.btn_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store://跳转到商家
                // Without item data there is no store to open, so a generic error toast is shown
                // instead.
                if (itemSummary != null) {
                    TCAgent.onEvent(context, "从评价页面进入店铺详情", "从评价页面进入店铺详情");
                    Intent mStoreIntent = new Intent(AppointEvaluateActivity.this, StoreDetailActivity.class);
                    if (itemSummary.getAgency() != null) {
                        mStoreIntent.putExtra("branchId", itemSummary.getAgency().getAgencyId());
                    }
                    startActivity(mStoreIntent);
                } else {
                    ToastUtil.show("系统异常");
                }
                break;
            case R.id.ll_car_detail://跳转到车辆详情
                if (itemSummary != null) {
                    TCAgent.onEvent(context, "从评价页面进入车辆详情", "从评价页面进入车辆详情");
                    // A carSource equal to "chedaoshanqian" opens CarDetailsAty; any other value,
                    // including null, opens ThirdCarDetailsAty.
                    Intent mSourceIntent = new Intent(AppointEvaluateActivity.this, TextUtils.equals(itemSummary.getCarSource(), "chedaoshanqian") ? CarDetailsAty.class : ThirdCarDetailsAty.class);
                    mSourceIntent.putExtra("ITEM_ID", itemSummary.getItemId());
                    startActivity(mSourceIntent);
                } else {
                    ToastUtil.show("系统异常");
                }
                break;
            case R.id.user_back://退出评价
                onBack();
                hideKeyboard();
                // Writes the same keys as onBackPressed, so leaving by either route keeps the
                // unsent text and rating.
                SharedPrefs.getInstance().putString(appointmentId + "text", mEtEvaluate.getText().toString());
                SharedPrefs.getInstance().putFloat(appointmentId + "ratingBar", mRbEvaluate.getRating());
                break;
            case R.id.btn_publish://评价发布到服务器
                // buildEvaluateJson shows its own toast and returns null when input is missing, so
                // nothing is sent in that case.
                JSONObject appointEvaluateJson = buildEvaluateJson();
                if (appointEvaluateJson != null) {
                    submitEvaluate(appointEvaluateJson);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评价内容发生改变事件
     *
     * @param s      当前文本
     * @param start  开始位置
     * @param before 被替换的长度
     * @param count  新增的长度
     */
    @OnTextChanged(R.id.et_evaluate)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 150, e.g. 12 characters gives "12/150"; this method
        // only displays the count and does not cut the text.
        mTvTextNumber.setText(s.toString().length() + "/150");
    }


    private JSONObject buildEvaluateJson() {
        JSONObject pramsJson = new JSONObject();
        try {
            pramsJson.put("appointmentId", appointmentId);
            // A rating of 0 means no star chosen. The object built so far is dropped on return, so
            // putting the id first has no effect on a rejected submit.
            if (mRbEvaluate.getRating() == 0) {
                ToastUtil.show("请先评分");
                return null;
            }
            // The cast drops half stars, so 3.5 is sent as 3.
            pramsJson.put("starLevel", (int) mRbEvaluate.getRating());
            // Rating is checked before text, so the user sees one toast at a time.
            if (TextUtils.isEmpty(mEtEvaluate.getText().toString())) {
                ToastUtil.show("请输入评价内容");
                return null;
            }
            pramsJson.put("evaluate", mEtEvaluate.getText().toString());
            // itemId and branchId are added only when the summary and its agency exist; the
            // request can go out without them.
            if (itemSummary != null) {
                pramsJson.put("itemId", itemSummary.getItemId());
                if (itemSummary.getAgency() != null)
                    pramsJson.put("branchId", itemSummary.getAgency().getAgencyId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return pramsJson;
    }

    private void submitEvaluate(JSONObject appointEvaluateJson) {
        // Without a network the post is skipped and the user is asked to check the connection.
        if (NetUtils.getNetworkState(MyApplication.getContext()) == NetUtils.NETWORK_NONE) {
            Toast.makeText(MyApplication.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // The callback casts the parsed result to FeedBackGsonBean, so this endpoint's response
        // must be parsed into that type.
        HttpClient.post(ApiEndpoint.APPOINT_EVALUATE.getUrl(), "2", ApiEndpoint.APPOINT_EVALUATE.getTag(), appointEvaluateJson, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((FeedBackGsonBean) data);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                ToastUtil.show("评价发布失败，请稍后重试");
            }

            public void handleResult(FeedBackGsonBean resultBean) {
                Logger.debug(resultBean.toString());
                // Only success == 1 clears the draft and closes the screen; any other value leaves
                // both in place and shows no message.
                if (resultBean.getSuccess() == 1) {
                    SharedPrefs.getInstance().remove(appointmentId + "text");
                    SharedPrefs.getInstance().remove(appointmentId + "ratingBar");
                    // Code 2001 goes to the default EventBus so subscribers elsewhere learn the
                    // evaluation was accepted.
                    EventBus.getDefault().post(new EventMessage(2001, null, true));
                    ToastUtil.show("评价成功");
                    hideKeyboard();
                    AppointEvaluateActivity.this.finish();
                }
            }

            @Override
            public void onFailure() {
                Logger.debug("onFailure");
                ToastUtil.show("评价发布失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
