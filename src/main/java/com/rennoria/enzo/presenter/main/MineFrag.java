package com.rennoria.enzo.presenter.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.bean.MsgGsonBean;
import com.rennoria.enzo.data.bean.SubscribeBean;
import com.rennoria.enzo.data.bean.SubscribeListGsonBean;
import com.rennoria.enzo.data.entity.MsgVO;
import com.rennoria.enzo.presenter.collect.UserCollectAty;
import com.rennoria.enzo.presenter.message.MsgCenterAty;
import com.rennoria.enzo.presenter.my.BrowHisAty;
import com.rennoria.enzo.presenter.my.UserAppointAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.my.UserSetAty;
import com.rennoria.enzo.presenter.personal.PersonalInfoAty;
import com.rennoria.enzo.presenter.store.MyCollectStoreActivity;
import com.rennoria.enzo.presenter.subscribe.MySubscribeActivity;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的（个人中心）页面: the third tab of HomeAty. It shows the login state saved in the
 * preferences (phone and avatar when logged in, a login prompt otherwise), refreshed in onResume,
 * and each row opens its screen. Rows that need an account open the login screen while logged out.
 * While logged in, a mark beside 消息中心 shows unread notices and a point beside 我的订阅 shows
 * subscriptions with new cars.
 */
public class MineFrag extends Fragment implements View.OnClickListener {
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    @BindView(R.id.image_user_pic)
    CircleImageView userImage;
    @BindView(R.id.btn_login)
    TextView toLogin;
    @BindView(R.id.text_user_phone)
    TextView userPhone;
    @BindView(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    @BindView(R.id.layout_appoint)
    LinearLayout userAppoint;
    @BindView(R.id.layout_browhis)
    LinearLayout browHis;
    @BindView(R.id.layout_collect)
    LinearLayout myCollect;
    @BindView(R.id.layout_message_center)
    LinearLayout msgCenter;
    @BindView(R.id.unread_label)
    ImageView unreadLabel;
    @BindView(R.id.layout_collect_store)
    LinearLayout mCollectStore;
    @BindView(R.id.layout_my_subscribe)
    LinearLayout mMySubscribe;
    @BindView(R.id.btn_close)
    TextView mBtnClose;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.fl_download)
    FrameLayout mFlDownload;
    @BindView(R.id.ll_red_point)
    LinearLayout mLlRedPoint;

    private boolean isLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        initHead();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoginState();
        showMarks();
    }

    /**
     * Pads the toolbar down by the status bar height from KitKat up, as the other tabs do.
     */
    private void initHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolBarContainer.setPadding(0, WindowsConroller.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    private void initListener() {
        layoutUserInfo.setOnClickListener(this);
        toLogin.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
        userAppoint.setOnClickListener(this);
        browHis.setOnClickListener(this);
        myCollect.setOnClickListener(this);
        msgCenter.setOnClickListener(this);
        mCollectStore.setOnClickListener(this);
        mMySubscribe.setOnClickListener(this);
    }

    /**
     * Logged in: the saved phone and, unless it is "0" (no avatar), the saved avatar URL.
     * Logged out: the "登录/注册" prompt and the default avatar.
     */
    private void showLoginState() {
        isLogin = (boolean) SharedPreferencesUtil.getData(getActivity(), BaseConfig.IS_LOGIN, false);
        String headPic = SharedPreferencesUtil.getString(getActivity(), BaseConfig.HEAD_PIC, "0");
        if (isLogin) {
            userPhone.setText(SharedPreferencesUtil.getString(getActivity(), BaseConfig.USER_PHONE, ""));
            userPhone.setVisibility(View.VISIBLE);
            toLogin.setVisibility(View.GONE);
        } else {
            userPhone.setVisibility(View.GONE);
            toLogin.setVisibility(View.VISIBLE);
        }
        if (isLogin && headPic != null && !headPic.equals("0")) {
            // CircleImageView cannot draw Glide's cross-fade, so the image is set without it.
            Glide.with(this).load(headPic).dontAnimate().error(R.mipmap.login_yes).into(userImage);
        } else {
            userImage.setImageResource(R.mipmap.login_yes);
        }
    }

    /**
     * Hides both marks, then, while logged in, asks for the latest notices as MsgCenterAty does and
     * for the subscriptions as MySubscribeActivity does, and shows each mark while any group has
     * unread notices or any subscription has new cars. Any other answer leaves them hidden.
     */
    private void showMarks() {
        unreadLabel.setVisibility(View.GONE);
        mLlRedPoint.setVisibility(View.GONE);
        if (!isLogin) {
            return;
        }
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.notices.latest", "2", "GET", new JSONObject(), new ModelCallBack<MsgGsonBean>() {
            @Override
            public void onSuccess(MsgGsonBean msgGsonBean) {
                if (msgGsonBean.success == 1 && msgGsonBean.data != null) {
                    for (MsgVO msgVO : msgGsonBean.data) {
                        if (msgVO.getUnreadCount() > 0) {
                            unreadLabel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
        HttpClient.post(ApiEndpoint.SUBSCRIBE_LIST.getUrl(), "2", ApiEndpoint.SUBSCRIBE_LIST.getTag(), new JSONObject(), new HttpCallback<SubscribeListGsonBean>() {
            @Override
            public void onSuccess(SubscribeListGsonBean gsonBean) {
                if (gsonBean.success == 1 && gsonBean.data != null) {
                    for (SubscribeBean subscribe : gsonBean.data) {
                        if (subscribe.getNewOnShelvesItemCount() > 0) {
                            mLlRedPoint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_user_info://个人信息
                if (!isLogin) {
                    toLogin(null);
                    return;
                }
                mIntent.setClass(getActivity(), PersonalInfoAty.class);
                break;
            case R.id.btn_login://登录
                toLogin(null);
                return;
            case R.id.layout_setting://设置
                mIntent.setClass(getActivity(), UserSetAty.class);
                break;
            case R.id.layout_browhis://浏览记录
                mIntent.setClass(getActivity(), BrowHisAty.class);
                break;
            case R.id.layout_appoint://我的预约
                if (!isLogin) {
                    toLogin("fromAppoint");
                    return;
                }
                mIntent.setClass(getActivity(), UserAppointAty.class);
                break;
            case R.id.layout_collect://我的收藏
                if (!isLogin) {
                    toLogin("fromCollect");
                    return;
                }
                mIntent.setClass(getActivity(), UserCollectAty.class);
                break;
            case R.id.layout_message_center://消息中心
                if (!isLogin) {
                    toLogin("fromMsg");
                    return;
                }
                mIntent.setClass(getActivity(), MsgCenterAty.class);
                break;
            case R.id.layout_collect_store://关注的商家
                if (!isLogin) {
                    toLogin("fromCollectStore");
                    return;
                }
                mIntent.setClass(getActivity(), MyCollectStoreActivity.class);
                break;
            case R.id.layout_my_subscribe://我的订阅
                if (!isLogin) {
                    toLogin(null);
                    return;
                }
                mIntent.setClass(getActivity(), MySubscribeActivity.class);
                break;
            default:
                return;
        }
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.in_from_right_layout, R.anim.no_move);
    }

    /**
     * Opens the login screen. fromKey, when given, is the boolean extra telling the login screen
     * which row sent the user there.
     */
    private void toLogin(String fromKey) {
        Intent mIntent = new Intent(getActivity(), UserLoginAty.class);
        if (fromKey != null) {
            mIntent.putExtra(fromKey, true);
        }
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
    }
}
