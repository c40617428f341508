/*
 * Shows a full-screen advertisement before the home screen. initData reads the BannerBean passed
 * in the intent and loads its picture. onSetupDone starts a five-second countdown that updates the
 * skip label each second and opens HomeAty when it ends. Tapping the picture opens ComWebActivity
 * with the banner's detail title and URL, while tapping the label skips straight to HomeAty; both
 * cancel the timer and finish this activity. onDestroy cancels the timer so it cannot fire after
 * the activity is gone.
 */
package com.rennoria.enzo.presenter.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.web.ComWebActivity;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.image.ImageLoader;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 广告页
 */
public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_advertisement)
    ImageView mIvAdvertisement;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    /**
     * Created in onSetupDone and read by onClick and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in initData and read by onClick for the detail page's title and URL.
     */
    private BannerBean banner;

    public AdvertisementActivity() {
        super(R.layout.activity_advertisement);
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must put a BannerBean under this key, because getPictureUrl is called on it
        // right away.
        banner = (BannerBean) getIntent().getSerializableExtra("ADVERTISEMENT_DATA");
        Glide.with(MyApplication.getContext())
                .load(banner.getPictureUrl())
                .dontAnimate()
                .into(mIvAdvertisement);
    }

    @Override
    protected void onSetupDone() {
        super.onSetupDone();
        // Runs for 5000 ms with a tick every 1000 ms, and each tick divides millisUntilFinished by
        // 1000 in integer math, so 4999 ms shows 4s.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSkip.setText("跳过" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvSkip.setText("跳过");
                // When the countdown runs out it ends the same way as tapping skip, by opening
                // HomeAty and finishing.
                cancel();
                startActivity(new Intent(context, HomeAty.class));
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from starting HomeAty after the activity was
        // closed some other way, for example by the back key.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts an empty JSON body to the advertisement-detail endpoint. On success code 1 with a
     * non-empty list whose first entry is not null, it loads that first banner's picture. Other
     * success codes show the server's error message, while a null response, a failure or an error
     * shows a network toast.
     */
    private void requestAdvertisement() {
        JSONObject params = new JSONObject();
        HttpClient.post(ApiEndpoint.ADVERSEMENT_DETAIL.getUrl(),
                "2",
                ApiEndpoint.ADVERSEMENT_DETAIL.getTag(),
                params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleBanner((BannerGsonBean) o);
                    }

                    public void handleBanner(BannerGsonBean bannerGsonBean) {
                        if (bannerGsonBean != null) {
                            if (bannerGsonBean.success == 1) {
                                List<BannerBean> bannerBeanList = bannerGsonBean.data;
                                if (bannerBeanList != null && bannerBeanList.size() > 0 && bannerBeanList.get(0) != null) {
                                    ImageLoader.load(mIvAdvertisement, bannerBeanList.get(0).getPictureUrl(), -1, -1);
                                }

                            } else {
                                ToastUtil.show(bannerGsonBean.errorMessage);
                            }
                        } else {
                            ToastUtil.show("网络不给力");
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show("网络不给力");
                    }

                    @Override
                    public void onError(Call call, Exception exception) {
                        ToastUtil.show("网络不给力");
                    }
                }
        );
    }

    @OnClick({R.id.iv_advertisement, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_advertisement:
                // The timer is cancelled first so onFinish cannot later open the home screen over
                // the web page. This needs onSetupDone to have run, since countDownTimer is
                // null until then.
                countDownTimer.cancel();
                startActivity(new Intent(this, ComWebActivity.class)
                        .putExtra("INTENT_KEY_HTML_TITLE", banner.getDetailTitle())
                        .putExtra("INTENT_KEY_HTML_URL", banner.getDetailUrl())
                        .putExtra("WEB_FROM", "WEB_FROM_ADVERTISEMENT"));
                finish();
                break;
            case R.id.tv_skip:
                countDownTimer.cancel();
                startActivity(new Intent(this, HomeAty.class));
                finish();
                break;
        }
    }

}
