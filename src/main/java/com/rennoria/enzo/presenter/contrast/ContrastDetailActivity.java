/*
 * Shows two cars side by side. It reads an id string from the launching intent, posts it to the
 * contrast-detail endpoint, and fills two car headers and a RecyclerView of comparison rows from
 * the reply. carInfoList and contrastInfoList are shared between the response callbacks and the UI
 * handlers. The adapter is built on contrastInfoList, so that list is cleared and refilled in
 * place before notifyDataSetChanged. An appointment can be started from either appoint button or
 * from an EventBus message; both go through one AppointDialog, whose confirm action posts that
 * car's itemId to the appointments endpoint and restyles the matching button from the reply.
 */
package com.rennoria.enzo.presenter.contrast;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.event.EventMessage;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.data.bean.AppointGsonBean;
import com.rennoria.enzo.data.bean.CarInfoBean;
import com.rennoria.enzo.data.bean.ContrastDetailBean;
import com.rennoria.enzo.data.bean.ContrastDetailGsonBean;
import com.rennoria.enzo.data.bean.ContrastInfoBean;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.contrast.adapter.ContrastDetailAdapter;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.view.AppointDialog;
import com.rennoria.enzo.view.image.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ContrastDetailActivity extends BaseActivity {
    /**
     * Passed to showAppointDialog to choose which car's request and which button the confirm
     * action updates; they are compared only with each other.
     */
    public static final int FIRST_APPOINT_CODE = 10;
    public static final int SECOND_APPOINT_CODE = 20;
    @BindView(R.id.iv_first_picture)
    ImageView mIvFirstPicture;
    @BindView(R.id.tv_first_title)
    TextView mTvFirstTitle;
    @BindView(R.id.iv_second_picture)
    ImageView mIvSecondPicture;
    @BindView(R.id.tv_second_title)
    TextView mTvSecondTitle;
    @BindView(R.id.recycler_contrast_detail)
    RecyclerView mRecyclerContrastDetail;
    @BindView(R.id.btn_first_appoint)
    TextView mBtnFirstAppoint;
    @BindView(R.id.btn_second_appoint)
    TextView mBtnSecondAppoint;
    @BindView(R.id.no_network_view)
    LinearLayout mNoNetworkView;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.iv_first_auth)
    ImageView mIvFirstAuth;
    @BindView(R.id.iv_second_auth)
    ImageView mIvSecondAuth;
    private ContrastDetailAdapter contrastAdapter;
    private AppointDialog appointDialog;
    /**
     * Centered custom toast shown when an appointment succeeds or the server answers 50310; it is
     * built once in initAppointToast and reused.
     */
    private Toast appointToast;
    /**
     * Raw value of the TWO_CONTRAST_DATA extra, sent unchanged as itemIds; it is null when the
     * extra is absent.
     */
    private String contrastItemIds;
    /**
     * Rows for the comparison list. The adapter is constructed with this exact instance, so the
     * list must be refilled in place and never reassigned.
     */
    private List<ContrastInfoBean> contrastInfoList = new ArrayList<ContrastInfoBean>();
    /**
     * Cars from the last load that carried a car list: index 0 feeds the first column and button,
     * index 1 the second. It is empty until such a load, which is why every appoint path checks
     * its size before indexing.
     */
    private List<CarInfoBean> carInfoList = new ArrayList<CarInfoBean>();

    public ContrastDetailActivity() {
        // Supplies the activity's layout id to BaseActivity.
        super(R.layout.activity_contrast_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // Stored here because loadContrastDetail reads this field when it builds the request body.
        contrastItemIds = getIntent().getStringExtra("TWO_CONTRAST_DATA");
        initAppointToast();
        // Registration is undone in onDestroy, which limits onMessage deliveries to this
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        appointDialog = new AppointDialog(this);

        // The adapter starts with an empty list; only the success path of loadContrastDetail fills
        // it.
        contrastAdapter = new ContrastDetailAdapter(this, contrastInfoList);
        mRecyclerContrastDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContrastDetail.setAdapter(contrastAdapter);

        loadContrastDetail();
    }

    @OnClick({R.id.btn_first_appoint,
            R.id.btn_second_appoint,
            R.id.user_back,
            R.id.btn_refresh})
    public void onClick(View view) {
        // Both appoint branches guard the index. For example, with one car loaded the second
        // button is still clickable, but size 1 fails the > 1 check, so an error toast appears
        // instead of an out-of-range get(1).
        switch (view.getId()) {
            case R.id.btn_first_appoint:
                if (carInfoList.size() > 0) {
                    showAppointDialog(FIRST_APPOINT_CODE, carInfoList.get(0).getItemId());
                } else {
                    ToastUtil.show("数据加载出错啦");
                }
                break;
            case R.id.btn_second_appoint:
                if (carInfoList.size() > 1) {
                    showAppointDialog(SECOND_APPOINT_CODE, carInfoList.get(1).getItemId());
                } else {
                    ToastUtil.show("数据加载出错啦");
                }
                break;
            case R.id.user_back:
                finish();
                break;
            case R.id.btn_refresh:
                // Re-running the load hides both the content and the no-network view until the new
                // reply arrives.
                loadContrastDetail();
                break;
        }
    }

    /**
     * Every call sets fresh confirm and close listeners on the single shared dialog, bound to the
     * itemId given here. itemId is final so the anonymous listeners can capture it.
     */
    private void showAppointDialog(int appointCode, final long itemId) {
        TCAgent.onEvent(getApplicationContext(), "点击预约看车按钮", "点击预约看车按钮");
        appointDialog.setCancelable(true);
        // The back key may cancel the dialog, but a tap outside it does not.
        appointDialog.setCanceledOnTouchOutside(false);
        if (appointCode == FIRST_APPOINT_CODE) {
            appointDialog.setConfirmListener(new AppointDialog.OnDialogClickListener() {
                @Override
                public void onClick(AppointDialog dialog) {
                    TCAgent.onEvent(getApplicationContext(), "点击预约弹出框的确定按钮", "点击预约弹出框的确定按钮");
                    // The request is asynchronous; the dialog is dismissed at once, and the button
                    // changes only later, in handleAppointResult.
                    appointFirstCar(itemId);
                    appointDialog.dismiss();
                }
            });
        } else if (appointCode == SECOND_APPOINT_CODE) {
            appointDialog.setConfirmListener(new AppointDialog.OnDialogClickListener() {
                @Override
                public void onClick(AppointDialog dialog) {
                    TCAgent.onEvent(getApplicationContext(), "点击预约弹出框的确定按钮", "点击预约弹出框的确定按钮");
                    appointSecondCar(itemId);
                    appointDialog.dismiss();
                }
            });
        }
        appointDialog.setCloseListener(new AppointDialog.OnDialogClickListener() {
            @Override
            public void onClick(AppointDialog dialog) {
                TCAgent.onEvent(getApplicationContext(), "点击预约弹出框的关闭按钮", "点击预约弹出框的关闭按钮 ");
                appointDialog.dismiss();
            }
        });
        appointDialog.show();
    }

    /**
     * Builds the appointment toast from layout_appoint_toast with a short duration, centered on
     * screen.
     */
    private void initAppointToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_appoint_toast, (ViewGroup) findViewById(R.id.layout_appoint_toast_root));
        appointToast = new Toast(getApplicationContext());
        appointToast.setDuration(Toast.LENGTH_SHORT);
        appointToast.setGravity(Gravity.CENTER, 0, 0);
        appointToast.setView(layout);
    }

    /**
     * Posts the car's itemId to the appointments endpoint and updates only the first button from
     * the reply. intent is final so the callback can fill and start it if a login redirect is
     * needed.
     */
    private void appointFirstCar(long itemId) {
        final Intent intent = new Intent();
        JSONObject jo = new JSONObject();
        try {
            // Concatenation turns the long into text, so 1234 is sent as "1234".
            jo.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.APPOINTMENTS.getUrl(),
                "2",
                ApiEndpoint.APPOINTMENTS.getTag(),
                jo,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleAppointResult((AppointGsonBean) o);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show("预约失败");
                    }

                    // Picks the outcome by the reply's success and errorCode strings. "1" and
                    // errorCode 50310 both end with the button grey, not clickable and relabelled.
                    // 1005 opens the login screen. Any other code shows the server's errorMessage.
                    public void handleAppointResult(AppointGsonBean appointGsonBean) {
                        String success = appointGsonBean.success;
                        String errorCode = appointGsonBean.errorCode;
                        if (success.equals("1")) {
                            appointToast.show();
                            mBtnFirstAppoint.setBackgroundColor(getResources().getColor(R.color.grey));
                            mBtnFirstAppoint.setClickable(false);
                            mBtnFirstAppoint.setText("已预约");
                        } else if (errorCode.equals("50310")) {
                            ToastUtil.show("\n 您已预约该车 \n");
                            appointToast.setGravity(Gravity.CENTER, 0, 0);
                            appointToast.show();
                            mBtnFirstAppoint.setBackgroundColor(getResources().getColor(R.color.grey));
                            mBtnFirstAppoint.setClickable(false);
                            mBtnFirstAppoint.setText("已预约");
                        } else if (errorCode.equals("1005")) {
                            // Opens UserLoginAty with a fade-in transition and a WEB_FROM value
                            // specific to the first button. The appointment is not resent from
                            // here.
                            TCAgent.onEvent(mContext.getApplicationContext(), "从预约弹出框进入登录页", "从预约弹出框进入登录页");
                            intent.setClass(mContext, UserLoginAty.class);
                            intent.putExtra("WEB_FROM", "FROM_CONTRAST_DETAIL_FIRST_APPOINT");
                            ContrastDetailActivity.this.startActivity(intent);
                            ContrastDetailActivity.this.overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                        } else {
                            ToastUtil.show(appointGsonBean.errorMessage);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show("预约失败");
                    }
                });

    }

    /**
     * Same flow as appointFirstCar, but it restyles mBtnSecondAppoint and sends a second-button
     * WEB_FROM value on the login redirect.
     */
    private void appointSecondCar(long itemId) {
        final Intent intent = new Intent();
        JSONObject jo = new JSONObject();
        try {
            jo.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.APPOINTMENTS.getUrl(),
                "2",
                ApiEndpoint.APPOINTMENTS.getTag(),
                jo,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleAppointResult((AppointGsonBean) o);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show("预约失败");
                    }

                    public void handleAppointResult(AppointGsonBean appointGsonBean) {
                        String success = appointGsonBean.success;
                        String errorCode = appointGsonBean.errorCode;
                        if (success.equals("1")) {
                            appointToast.show();
                            mBtnSecondAppoint.setBackgroundColor(getResources().getColor(R.color.grey));
                            mBtnSecondAppoint.setClickable(false);
                            mBtnSecondAppoint.setText("已预约");
                        } else if (errorCode.equals("50310")) {
                            ToastUtil.show("\n 您已预约该车 \n");
                            appointToast.setGravity(Gravity.CENTER, 0, 0);
                            appointToast.show();
                            mBtnSecondAppoint.setBackgroundColor(getResources().getColor(R.color.grey));
                            mBtnSecondAppoint.setClickable(false);
                            mBtnSecondAppoint.setText("已预约");
                        } else if (errorCode.equals("1005")) {
                            TCAgent.onEvent(mContext.getApplicationContext(), "从预约弹出框进入登录页", "从预约弹出框进入登录页");
                            intent.setClass(mContext, UserLoginAty.class);
                            intent.putExtra("WEB_FROM", "FROM_CONTRAST_DETAIL_SECOND_APPOINT");
                            ContrastDetailActivity.this.startActivity(intent);
                            ContrastDetailActivity.this.overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                        } else {
                            ToastUtil.show(appointGsonBean.errorMessage);
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show("预约失败");
                    }
                });

    }

    /**
     * Hides both the content and the no-network view while the request is in flight. The callback
     * then shows the content only when success is 1 and data is non-null; a server error, null
     * data, failure or error shows the no-network view instead.
     */
    public void loadContrastDetail() {
        setContentState(false, false);
        JSONObject jo = new JSONObject();
        try {
            // The ids go out exactly as received. If contrastItemIds is null, JSONObject.put
            // removes the key, so the body carries no itemIds.
            jo.put("itemIds", contrastItemIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.CONTRAST_DETAIL.getUrl(),
                "2",
                ApiEndpoint.CONTRAST_DETAIL.getTag(),
                jo,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleDetailResult((ContrastDetailGsonBean) o);
                    }

                    public void handleDetailResult(ContrastDetailGsonBean bean) {
                        // Here success is an int, unlike the string flag in the appointment reply.
                        if (bean.success == 1) {
                            ContrastDetailBean data = bean.data;
                            if (data != null) {
                                // The cars are replaced only when the reply includes a car list; a
                                // null list keeps the cars from an earlier load.
                                if (data.getCarInfo() != null) {
                                    carInfoList.clear();
                                    carInfoList.addAll(data.getCarInfo());
                                }
                                List<ContrastInfoBean> cib = data.getContrastInfo();

                                // The field is never null, so the size decides. Two or more cars
                                // fill both columns; one car fills the first column and resets the
                                // second to placeholders; zero shows placeholder titles and images
                                // in both columns.
                                if (carInfoList != null && carInfoList.size() > 0) {
                                    mTvFirstTitle.setText(carInfoList.get(0).getCarName());
                                    ImageLoader.load(mIvFirstPicture, carInfoList.get(0).getPictureUrl());
                                    boolean ifInUserFavorites = carInfoList.get(0).isIfInUserFavorites();
                                    // ifInUserFavorites drives the button. If true, the button is
                                    // grey, not clickable and shows the booked label. If false, it
                                    // uses the base color, is clickable and shows the booking
                                    // label.
                                    mBtnFirstAppoint.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), ifInUserFavorites ? R.color.grey : R.color.base));
                                    mBtnFirstAppoint.setClickable(!ifInUserFavorites);
                                    mBtnFirstAppoint.setText(ifInUserFavorites ? "已预约" : "立即预约");
                                    // A car type of 10 shows icon_high_quality, 20 shows
                                    // icon_auth, and any other value hides the badge.
                                    if (carInfoList.get(0).getCarType() == 10) {
                                        mIvFirstAuth.setVisibility(View.VISIBLE);
                                        mIvFirstAuth.setImageResource(R.mipmap.icon_high_quality);
                                    } else if (carInfoList.get(0).getCarType() == 20) {
                                        mIvFirstAuth.setVisibility(View.VISIBLE);
                                        mIvFirstAuth.setImageResource(R.mipmap.icon_auth);
                                    } else {
                                        mIvFirstAuth.setVisibility(View.GONE);
                                    }
                                    if (carInfoList.size() > 1 && carInfoList.get(1) != null) {
                                        mTvSecondTitle.setText(carInfoList.get(1) != null ? carInfoList.get(1).getCarName() : "-");
                                        ImageLoader.load(mIvSecondPicture, carInfoList.get(1) != null ? carInfoList.get(1).getPictureUrl() : "");
                                        boolean ifInUserFavorites2 = carInfoList.get(1).isIfInUserFavorites();
                                        mBtnSecondAppoint.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), ifInUserFavorites2 ? R.color.grey : R.color.base));
                                        mBtnSecondAppoint.setClickable(!ifInUserFavorites2);
                                        mBtnSecondAppoint.setText(ifInUserFavorites2 ? "已预约" : "立即预约");
                                        if (carInfoList.get(1).getCarType() == 10) {
                                            mIvSecondAuth.setVisibility(View.VISIBLE);
                                            mIvSecondAuth.setImageResource(R.mipmap.icon_high_quality);
                                        } else if (carInfoList.get(1).getCarType() == 20) {
                                            mIvSecondAuth.setVisibility(View.VISIBLE);
                                            mIvSecondAuth.setImageResource(R.mipmap.icon_auth);
                                        } else {
                                            mIvSecondAuth.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // With fewer than two cars the second column shows
                                        // placeholders and an enabled button. Tapping it hits the
                                        // size check in onClick, which shows an error toast.
                                        mTvSecondTitle.setText("-");
                                        mIvSecondPicture.setImageResource(R.mipmap.default_big);
                                        mIvSecondAuth.setVisibility(View.GONE);
                                        mBtnSecondAppoint.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                                        mBtnSecondAppoint.setClickable(true);
                                        mBtnSecondAppoint.setText("立即预约");
                                    }
                                } else {
                                    mTvFirstTitle.setText("-");
                                    mTvSecondTitle.setText("-");
                                    mIvFirstPicture.setImageResource(R.mipmap.default_big);
                                    mIvSecondPicture.setImageResource(R.mipmap.default_big);
                                    mIvFirstAuth.setVisibility(View.GONE);
                                    mIvSecondAuth.setVisibility(View.GONE);
                                }
                                // The rows are refreshed only when contrastInfo is present; a null
                                // list leaves the previous rows on screen.
                                if (cib != null) {
                                    contrastInfoList.clear();
                                    contrastInfoList.addAll(cib);
                                    contrastAdapter.notifyDataSetChanged();
                                }
                                setContentState(true, false);
                            } else {
                                setContentState(false, true);
                            }
                        } else {
                            // A non-1 success shows the server's message and the no-network view.
                            ToastUtil.show(bean.getErrorMessage());
                            setContentState(false, true);
                        }

                    }

                    @Override
                    public void onFailure() {
                        setContentState(false, true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        setContentState(false, true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * The two flags set the two views independently: (false, false) hides both while loading,
     * (true, false) shows the content, and (false, true) shows the no-network view.
     */
    private void setContentState(boolean isLoadSuccess, boolean isNetWorkError) {
        mLlMain.setVisibility(isLoadSuccess ? View.VISIBLE : View.GONE);
        mNoNetworkView.setVisibility(isNetWorkError ? View.VISIBLE : View.GONE);
    }

    // Event codes 2017 and 2018 request an appointment for the first and the second car
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage msg) {
        // ThreadMode.MAIN delivers on the main thread, so the dialog can be shown directly. The
        // same size guards as onClick keep get(0) and get(1) in range.
        if (msg.getCode() == 2017) {
            if (carInfoList.size() > 0) {
                showAppointDialog(FIRST_APPOINT_CODE, carInfoList.get(0).getItemId());
            } else {
                ToastUtil.show("数据加载出错啦");
            }
        } else if (msg.getCode() == 2018) {
            if (carInfoList.size() > 1) {
                showAppointDialog(SECOND_APPOINT_CODE, carInfoList.get(1).getItemId());
            } else {
                ToastUtil.show("数据加载出错啦");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
