/*
 * Shows one store branch, whose id comes from the launching intent, as a header above four tab
 * pages in a ViewPager. After setup it asks the server for the branch detail, fills the header
 * from the answer and posts the same bean on EventBus for the tab fragments. Tab taps and page
 * swipes both go through highlightTab, so the tab strip follows the pager. The collect button
 * sends status 10 or 20 to one endpoint, and isCollected records the result. Sharing first needs
 * storage permissions; once they are granted a fallback icon is written and the share dialog is
 * wired, and each pick fetches share data before passing it to the chosen platform.
 */
package com.rennoria.enzo.presenter.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.common.KeyboardHelper;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.PermissionActivity;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.data.bean.BranchDetailGsonBean;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.data.bean.CarShareGsonBean;
import com.rennoria.enzo.data.bean.CollectGsonBean;
import com.rennoria.enzo.data.entity.ShareItemSummaryVO;
import com.rennoria.enzo.presenter.details.ShareDialog;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.util.BitmapSaver;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.StickyNavLayout;
import com.rennoria.enzo.view.image.ImageLoader;
import com.rennoria.utils.ClipboardUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the initViews, onSetupDone and permission hooks of PermissionActivity; the layout id
 * goes to the base class through the constructor.
 */
public class StoreDetailActivity extends PermissionActivity {
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.rb_evaluate)
    RatingBar mRbEvaluate;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.iv_store_type)
    ImageView mIvStoreType;
    @BindView(R.id.iv_store_avatar)
    ImageView mIvStoreAvatar;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.scroll_detail)
    StickyNavLayout mDetailScroll;
    @BindView(R.id.no_network_view)
    LinearLayout noNetWorkView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_store_home)
    TextView mTvStoreHome;
    @BindView(R.id.iv_store_home)
    ImageView mIvStoreHome;
    @BindView(R.id.btn_store_home)
    LinearLayout mBtnStoreHome;
    @BindView(R.id.tv_all_car)
    TextView mTvAllCar;
    @BindView(R.id.iv_all_car)
    ImageView mIvAllCar;
    @BindView(R.id.btn_all_car)
    LinearLayout mBtnAllCar;
    @BindView(R.id.tv_new_car)
    TextView mTvNewCar;
    @BindView(R.id.iv_new_car)
    ImageView mIvNewCar;
    @BindView(R.id.btn_new_car)
    LinearLayout mBtnNewCar;
    @BindView(R.id.tv_store_info)
    TextView mTvStoreInfo;
    @BindView(R.id.iv_store_info)
    ImageView mIvStoreInfo;
    @BindView(R.id.btn_store_info)
    LinearLayout mBtnStoreInfo;
    @BindView(R.id.viewPager_store)
    ViewPager mViewPagerStore;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * shareStore switches on these values, and the dialog's click index is passed straight through
     * to it. An index outside 0 to 5 matches no case, so the dialog is only dismissed once the
     * share data arrives.
     */
    public static final int SHARE_WECHAT = 0;//微信好友
    public static final int SHARE_WECHAT_MOMENTS = 1;//微信朋友圈
    public static final int SHARE_WEIBO = 2;//微博
    public static final int SHARE_QQ = 3;//QQ好友
    public static final int SHARE_QZONE = 4;//QQ空间
    public static final int SHARE_COPY_LINK = 5;//复制链接
    /**
     * Null until onPermissionsGranted builds it; handleShare dismisses it, and that path is
     * reached only through this dialog's own listener.
     */
    private ShareDialog sharePopup;
    /**
     * Request code for the login screen opened when collecting needs a login; onActivityResult
     * does not compare it, so any RESULT_OK retries the collect.
     */
    private final int REQUEST_LOGIN = 100;
    private FragmentManager fragmentManager;
    /**
     * Page order here is the tab index order used by selectTab, by the tab clicks and by the
     * adapter: 0 home, 1 all cars, 2 new cars, 3 info.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Sent with every request on this screen; it is -1 when the intent has no "branchId" extra.
     */
    private long branchId;
    /**
     * Decides whether a tap on the collect button adds or removes the favourite. It stays false
     * until the detail arrives, so an early tap always tries to add.
     */
    private boolean isCollected = false;
    /**
     * Bottom edge of the top info frame in pixels, relative to its parent; it is refreshed each
     * time the window gains focus and stays 0 before that.
     */
    public int topInfoBottom;
    @BindView(R.id.fl_top_info)
    FrameLayout mFlTopInfo;
    @BindView(R.id.btn_refresh)
    TextView mBtnRefresh;

    /**
     * The base class receives the layout resource id here instead of from an explicit
     * setContentView call.
     */
    public StoreDetailActivity() {
        super(R.layout.activity_store_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before shareStore looks up any platform with ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        // getBranchId also writes the field itself, so this assignment repeats the same value.
        branchId = getBranchId();
        fragmentManager = getSupportFragmentManager();
        // Clearing first means a second initViews call rebuilds the list instead of growing it to
        // eight pages.
        fragments.clear();
        fragments.add(new StoreHomeFragment());
        fragments.add(new StoreAllCarFragment());
        fragments.add(new StoreNewCarFragment());
        fragments.add(new StoreInfoFragment());
        // A limit of 3 with four pages keeps every page created, so switching tabs never tears one
        // down and rebuilds it.
        mViewPagerStore.setOffscreenPageLimit(3);
        mViewPagerStore.setCurrentItem(0);
        // Swipes reach selectTab here. Tab taps already highlight the tab and then change the
        // page, which can lead here and repeat the same highlight.
        mViewPagerStore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set after the fragments are added, so getCount reports 4 from the first
        // layout on.
        mViewPagerStore.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }

    /**
     * The detail is asked for once the pager is attached, after its first layout has created the
     * tab fragments, so they are registered for the EventBus post of the answer.
     */
    @Override
    protected void onSetupDone() {
        super.onSetupDone();
        mViewPagerStore.post(new Runnable() {
            @Override
            public void run() {
                requestStoreDetail();
            }
        });
    }

    /**
     * By the time the window gains focus the views have been laid out, so getBottom returns a
     * measured value here rather than 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            topInfoBottom = mFlTopInfo.getBottom();
        }
    }

    /**
     * One handler serves every bound button, branching on the view id.
     */
    @OnClick({R.id.ll_collect, R.id.btn_store_home, R.id.btn_all_car, R.id.btn_store_info, R.id.btn_new_car, R.id.user_back, R.id.iv_share, R.id.home_search, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // The tap direction comes from isCollected, and each branch logs its own analytics
            // event before the request is sent.
            case R.id.ll_collect:
                if (!isCollected) {
                    TCAgent.onEvent(context, "店铺页添加收藏", "店铺页添加收藏");
                    collectStore();
                } else {
                    TCAgent.onEvent(context, "店铺页取消收藏", "店铺页取消收藏");
                    cancelCollect();
                }
                break;
            // Each tab button highlights itself directly and then moves the pager to the index of
            // its fragment in the list.
            case R.id.btn_store_home:
                highlightTab(mBtnStoreHome, mIvStoreHome, mTvStoreHome, R.mipmap.icon_store_home);
                mViewPagerStore.setCurrentItem(0);
                break;
            case R.id.btn_all_car:
                highlightTab(mBtnAllCar, mIvAllCar, mTvAllCar, R.mipmap.icon_all_car);
                mViewPagerStore.setCurrentItem(1);
                break;
            case R.id.btn_new_car:
                highlightTab(mBtnNewCar, mIvNewCar, mTvNewCar, R.mipmap.icon_new);
                mViewPagerStore.setCurrentItem(2);
                break;
            case R.id.btn_store_info:
                highlightTab(mBtnStoreInfo, mIvStoreInfo, mTvStoreInfo, R.mipmap.icon_store_info);
                mViewPagerStore.setCurrentItem(3);
                break;
            case R.id.user_back:
                finish();
                break;
            // Request code 1010 asks for the storage permissions; the share dialog is only built
            // in onPermissionsGranted.
            case R.id.iv_share:
                requestPermission(1010);
                break;
            case R.id.home_search:
                // The search screen receives the same branch id so that it can search within this
                // store.
                startActivity(new Intent(this, StoreSearchActivity.class).putExtra("branchId", branchId));
                break;
            // Shown on the no-network view; it repeats the same request that onSetupDone posted.
            case R.id.btn_refresh:
                requestStoreDetail();
                break;
        }
    }

    /**
     * Outcomes: success 1 with data shows the content and fills it. Success 1 with null data
     * changes nothing on screen. Any other success value shows the empty view and the server
     * message. A transport error or failure shows the no-network view.
     */
    private void requestStoreDetail() {
        JSONObject params = new JSONObject();
        try {
            // Sent as a number here, while the share and collect requests send branchId as a
            // string.
            params.put("branchId", branchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_DETAIL.getUrl(),
                "2",
                ApiEndpoint.STORE_DETAIL.getTag(),
                params,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object gsonBean) {
                        // The cast relies on the client parsing this endpoint's answer into
                        // BranchDetailGsonBean; any other type would throw a ClassCastException
                        // here.
                        handleDetail((BranchDetailGsonBean) gsonBean);
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        setStatusViews(false, false, true);
                        ToastUtil.show("网络不给力");
                    }

                    @Override
                    public void onFailure() {
                        setStatusViews(false, false, true);
                        ToastUtil.show("网络不给力");
                    }

                    public void handleDetail(BranchDetailGsonBean gsonBean) {
                        if (gsonBean.getSuccess() == 1) {
                            BranchDetailBean branchDetailBean = gsonBean.getData();
                            // With null data the status views keep whatever visibility they had
                            // before, so a refresh after an error leaves the no-network view up.
                            if (branchDetailBean != null) {
                                setStatusViews(true, false, false);
                                showBranchDetail(branchDetailBean);
                            }
                        } else {
                            setStatusViews(false, true, false);
                            ToastUtil.show(gsonBean.getErrorMessage());
                        }
                    }
                }
        );
    }

    /**
     * Fills the header, aligns isCollected with the server and finally posts the bean on EventBus
     * so that the tab fragments get the same data. Every image falls back to a local placeholder
     * when its URL is empty, and the placeholder is also used for loading and error.
     */
    private void showBranchDetail(BranchDetailBean branchDetailBean) {
        if (TextUtils.isEmpty(branchDetailBean.getBranchSign())) {
            mIvSign.setImageResource(R.mipmap.bg_default_store);
        } else {
            ImageLoader.load(mIvSign,
                    branchDetailBean.getBranchSign(), //图片链接
                    R.mipmap.bg_default_store,
                    R.mipmap.bg_default_store);
        }
        if (TextUtils.isEmpty(branchDetailBean.getBranchLogoUrl())) {
            mIvStoreAvatar.setImageResource(R.mipmap.icon_default_store);
        } else {
            ImageLoader.load(mIvStoreAvatar,
                    branchDetailBean.getBranchLogoUrl(),
                    R.mipmap.icon_default_store,
                    R.mipmap.icon_default_store);
        }
        mTvStoreName.setText(branchDetailBean.getBranchName());
        // Evaluation arrives as text: "4.5" gives a 4.5 rating, and an empty string gives 0.
        float evaluation = TextUtils.isEmpty(branchDetailBean.getEvaluation()) ? 0f : Float.parseFloat(branchDetailBean.getEvaluation());
        mRbEvaluate.setRating(evaluation);
        // The label shows the raw text, so an empty evaluation leaves the label blank while the
        // bar shows 0 stars.
        mTvRate.setText(String.valueOf(branchDetailBean.getEvaluation()));
        // Types 2 and 1 each show the divider and their own badge; any other type hides both
        // views.
        if (branchDetailBean.getBranchType() == 2) {//高品质商户
            mLine.setVisibility(View.VISIBLE);
            mIvStoreType.setVisibility(View.VISIBLE);
            mIvStoreType.setImageResource(R.mipmap.icon_high_quality_merchant);
        } else if (branchDetailBean.getBranchType() == 1) {//认证商户
            mLine.setVisibility(View.VISIBLE);
            mIvStoreType.setVisibility(View.VISIBLE);
            mIvStoreType.setImageResource(R.mipmap.icon_auth_merchant);
        } else {
            mLine.setVisibility(View.GONE);
            mIvStoreType.setVisibility(View.GONE);
        }
        // The server's favourite flag replaces the local one, so the button always matches the
        // latest detail answer.
        isCollected = branchDetailBean.getIsFavorites();
        updateCollectState(isCollected);
        // Posted last so that subscribers see the header already filled; the tabs are already
        // created because the request was posted after the pager attached.
        EventBus.getDefault().post(branchDetailBean);
    }

    /**
     * Reads the "branchId" long extra with -1 as the default. The method also stores the value in
     * the field, so calling it has a side effect.
     */
    public long getBranchId() {
        Intent intent = getIntent();
        branchId = intent.getLongExtra("branchId", -1);
        return branchId;
    }

    /**
     * Maps a pager index to its tab button; an index other than 0 to 3 leaves the strip unchanged.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                highlightTab(mBtnStoreHome, mIvStoreHome, mTvStoreHome, R.mipmap.icon_store_home);
                break;
            case 1:
                highlightTab(mBtnAllCar, mIvAllCar, mTvAllCar, R.mipmap.icon_all_car);
                break;
            case 2:
                highlightTab(mBtnNewCar, mIvNewCar, mTvNewCar, R.mipmap.icon_new);
                break;
            case 3:
                highlightTab(mBtnStoreInfo, mIvStoreInfo, mTvStoreInfo, R.mipmap.icon_store_info);
                break;
        }
    }

    /**
     * First fetches the share summary for this branch, then passes it to the platform picked in
     * the dialog. The type is final so the callback can switch on it once the answer arrives.
     */
    private void shareStore(final int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branchId", "" + branchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_SHARE.getUrl(),
                "2",
                ApiEndpoint.STORE_SHARE.getTag(),
                jsonObject,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object gsonBean) {
                        // The cast assumes this endpoint is parsed into CarShareGsonBean.
                        handleShare((CarShareGsonBean) gsonBean);
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    public void handleShare(CarShareGsonBean gsonBean) {
                        // Without share data nothing can be sent, so the dialog is closed after a
                        // failure toast; a network error shows a toast but leaves the dialog open.
                        final ShareItemSummaryVO vo = gsonBean.getData();
                        if (vo == null) {
                            showToast("分享失败", Toast.LENGTH_SHORT);
                            sharePopup.dismiss();
                            return;
                        }
                        // Each platform branch logs an event and fills the platform's params. It
                        // uses the server image URL when there is one, or else the icon.png
                        // written in onPermissionsGranted, and it shares only if the platform
                        // reports a valid client, or else shows a not-installed toast.
                        switch (type) {
                            case SHARE_WECHAT:
                                TCAgent.onEvent(context, "分享到微信好友", "分享到微信好友");
                                Wechat.ShareParams params1 = new Wechat.ShareParams();
                                // WeChat receives a web page share: title, text, thumbnail and the
                                // redirect URL as the link target.
                                params1.setShareType(Platform.SHARE_WEBPAGE);
                                params1.setTitle(vo.getShareTitle());
                                params1.setText(vo.getShareContent());
                                if (!TextUtils.isEmpty(vo.getShareSummaryPictureUrl())) {
                                    params1.setImageUrl(vo.getShareSummaryPictureUrl());
                                } else {
                                    // This path matches the directory and file name that
                                    // onPermissionsGranted writes the app icon to.
                                    params1.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                                }
                                params1.setUrl(vo.getShareRedirectUrl());
                                Platform wechat = ShareSDK.getPlatform(StoreDetailActivity.this, Wechat.NAME);
                                if (wechat.isClientValid()) {
                                    wechat.setPlatformActionListener(new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(context, "分享成功", "分享成功");
                                            Toast.makeText(StoreDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            Toast.makeText(StoreDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            Toast.makeText(StoreDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // The result arrives later through the listener set just
                                    // above, after the dialog has already been dismissed below.
                                    wechat.share(params1);
                                } else {
                                    Toast.makeText(StoreDetailActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SHARE_WECHAT_MOMENTS:
                                TCAgent.onEvent(context, "分享到微信朋友圈", "分享到微信朋友圈");
                                WechatMoments.ShareParams params2 = new WechatMoments.ShareParams();
                                params2.setShareType(Platform.SHARE_WEBPAGE);
                                params2.setTitle(vo.getShareTitle());
                                params2.setText(vo.getShareContent());
                                if (!TextUtils.isEmpty(vo.getShareSummaryPictureUrl())) {
                                    params2.setImageUrl(vo.getShareSummaryPictureUrl());
                                } else {
                                    params2.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                                }
                                params2.setUrl(vo.getShareRedirectUrl());
                                Platform wechatMoment = ShareSDK.getPlatform(StoreDetailActivity.this, WechatMoments.NAME);
                                if (wechatMoment.isClientValid()) {
                                    wechatMoment.setPlatformActionListener(new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(context, "分享成功", "分享成功");
                                            Toast.makeText(StoreDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            Toast.makeText(StoreDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            Toast.makeText(StoreDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    wechatMoment.share(params2);
                                } else {
                                    Toast.makeText(StoreDetailActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SHARE_WEIBO:
                                TCAgent.onEvent(context, "分享到微博", "分享到微博");
                                SinaWeibo.ShareParams params3 = new SinaWeibo.ShareParams();
                                // Weibo takes a single text holding everything: a title "A",
                                // content "B" and link "u" give "[A]Bu".
                                params3.setText("[" + vo.getShareTitle() + "]" + vo.getShareContent() + vo.getShareRedirectUrl());
                                if (!TextUtils.isEmpty(vo.getShareSummaryPictureUrl())) {
                                    params3.setImageUrl(vo.getShareSummaryPictureUrl());
                                } else {
                                    params3.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                                }
                                Platform sina = ShareSDK.getPlatform(StoreDetailActivity.this, SinaWeibo.NAME);
                                if (sina.isClientValid()) {
                                    sina.setPlatformActionListener(new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(context, "分享成功", "分享成功");
                                            Toast.makeText(StoreDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            // Unlike the WeChat and QZone branches, the Weibo and
                                            // QQ error handlers show the throwable text itself.
                                            Logger.error(throwable.toString());
                                            Toast.makeText(StoreDetailActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            Toast.makeText(StoreDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    sina.share(params3);
                                } else {
                                    Toast.makeText(StoreDetailActivity.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SHARE_QQ:
                                TCAgent.onEvent(context, "分享到QQ好友", "分享到QQ好友");
                                QQ.ShareParams params4 = new QQ.ShareParams();
                                params4.setTitle(vo.getShareTitle());
                                params4.setText(vo.getShareContent());
                                if (!TextUtils.isEmpty(vo.getShareSummaryPictureUrl())) {
                                    params4.setImageUrl(vo.getShareSummaryPictureUrl());
                                } else {
                                    params4.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                                }
                                // QQ and QZone carry the link as the title URL instead of setUrl.
                                params4.setTitleUrl(vo.getShareRedirectUrl());
                                Platform qq = ShareSDK.getPlatform(StoreDetailActivity.this, QQ.NAME);
                                if (qq.isClientValid()) {
                                    qq.setPlatformActionListener(new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(context, "分享成功", "分享成功");
                                            Toast.makeText(StoreDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            Toast.makeText(StoreDetailActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            Toast.makeText(StoreDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    qq.share(params4);
                                } else {
                                    Toast.makeText(StoreDetailActivity.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SHARE_QZONE:
                                TCAgent.onEvent(context, "分享到QQ空间", "分享到QQ空间");
                                QZone.ShareParams params5 = new QZone.ShareParams();
                                params5.setTitle(vo.getShareTitle());
                                params5.setText(vo.getShareContent());
                                if (!TextUtils.isEmpty(vo.getShareSummaryPictureUrl())) {
                                    params5.setImageUrl(vo.getShareSummaryPictureUrl());
                                } else {
                                    params5.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                                }
                                params5.setTitleUrl(vo.getShareRedirectUrl());
                                Platform qzone = ShareSDK.getPlatform(StoreDetailActivity.this, QZone.NAME);
                                if (qzone.isClientValid()) {
                                    qzone.setPlatformActionListener(new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(context, "分享成功", "分享成功");
                                            Toast.makeText(StoreDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {
                                            Toast.makeText(StoreDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            Toast.makeText(StoreDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    qzone.share(params5);
                                } else {
                                    Toast.makeText(StoreDetailActivity.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case SHARE_COPY_LINK:
                                TCAgent.onEvent(context, "复制链接", "复制链接");
                                // Copying the link needs no platform client, so this branch never
                                // shows a not-installed toast.
                                ClipboardUtil.copy(vo.getShareRedirectUrl(), StoreDetailActivity.this);
                                Toast.makeText(StoreDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // Reached for every type, including an unknown one, once the share data
                        // has arrived.
                        sharePopup.dismiss();
                    }
                }
        );


    }

    /**
     * Status 10 asks the collect endpoint to add this branch to the favourites. The method is
     * called from the collect tap and again after a successful login.
     */
    public void collectStore() {
        JSONObject params = new JSONObject();
        try {
            params.put("branchId", "" + branchId);
            params.put("status", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_COLLECT.getUrl(),
                "2",
                ApiEndpoint.STORE_COLLECT.getTag(),
                params,
                new HttpCallback<CollectGsonBean>() {
                    @Override
                    public void onSuccess(CollectGsonBean gsonBean) {
                        handleCollect((CollectGsonBean) gsonBean);
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    // Outcomes: success 1 marks the branch collected. Error code 1005 opens the
                    // login screen. Code 50000 is also treated as collected, and code 50500 marks
                    // it collected with an already-collected message. Any other code is ignored,
                    // with no toast and no state change.
                    public void handleCollect(CollectGsonBean gsonBean) {
                        int success = gsonBean.getSuccess();
                        int code = gsonBean.getErrorCode();
                        if (success == 1) {
                            updateCollectState(true);
                            showToast("收藏成功", Toast.LENGTH_SHORT);
                        } else {
                            if (code == 1005) {
                                Intent intent = new Intent();
                                intent.setClass(StoreDetailActivity.this, UserLoginAty.class);
                                intent.putExtra("fromStoreDeatils", true);
                                // Started for a result: when login returns RESULT_OK,
                                // onActivityResult calls collectStore again, so the user's tap
                                // completes without a second tap.
                                startActivityForResult(intent, REQUEST_LOGIN);
                                overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                            } else {
                                if (code == 50000) {
                                    updateCollectState(true);
                                    showToast("收藏成功", Toast.LENGTH_SHORT);
                                } else if (code == 50500) {
                                    updateCollectState(true);
                                    showToast("您已收藏该车", Toast.LENGTH_SHORT);
                                }
                            }

                        }
                    }
                }
        );

    }

    /**
     * Same endpoint as collectStore, with status 20 to remove the favourite.
     */
    private void cancelCollect() {
        JSONObject params = new JSONObject();
        try {
            params.put("branchId", "" + branchId);
            params.put("status", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_COLLECT.getUrl(),
                "2",
                ApiEndpoint.STORE_COLLECT.getTag(),
                params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object gsonBean) {
                        handleCancel((CancelGsonBean) gsonBean);
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    // Only success 1 together with a true data flag clears the state. Success 1
                    // with false data, and error codes 50000 and 50501, show a failure toast and
                    // keep the branch collected, while other error codes are ignored silently.
                    public void handleCancel(CancelGsonBean gsonBean) {
                        int success = gsonBean.getSuccess();
                        int errorCode = gsonBean.getErrorCode();
                        boolean data = gsonBean.isData();
                        if (success == 1) {
                            if (data) {
                                // Marks this screen's result as OK, so an activity that started it
                                // for a result can tell that a favourite was removed.
                                setResult(RESULT_OK);
                                updateCollectState(false);
                                showToast("取消收藏成功", Toast.LENGTH_SHORT);
                            } else {
                                showToast("取消收藏失败", Toast.LENGTH_SHORT);
                            }
                        } else {
                            if (errorCode == 50000) {
                                showToast("取消收藏失败", Toast.LENGTH_SHORT);
                            } else if (errorCode == 50501) {
                                showToast("取消收藏失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Keeps the field and the button look in step: a collected branch has a white background with
     * base-coloured text, and an uncollected one has the reverse, each with its own icon and
     * label.
     */
    private void updateCollectState(boolean isCollected) {
        this.isCollected = isCollected;
        mIvCollect.setImageResource(isCollected ? R.mipmap.icon_already_collect : R.mipmap.icon_collect_store);
        mLlCollect.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), isCollected ? R.color.white : R.color.base));
        mTvCollect.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), isCollected ? R.color.base : R.color.white));
        mTvCollect.setText(isCollected ? "已收藏" : "收藏");
    }

    /**
     * Every tab is reset first, so exactly one tab is highlighted after each call whatever was
     * highlighted before.
     */
    private void highlightTab(LinearLayout btn, ImageView icon, TextView text, int iconRes) {
        resetTabs();
        btn.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.base));
        icon.setImageResource(iconRes);
        text.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.base));
    }

    /**
     * Returns all four tabs to the idle look: transparent background, grey icon and grey text.
     */
    private void resetTabs() {
        mBtnStoreHome.setBackgroundColor(Color.TRANSPARENT);
        mBtnAllCar.setBackgroundColor(Color.TRANSPARENT);
        mBtnNewCar.setBackgroundColor(Color.TRANSPARENT);
        mBtnStoreInfo.setBackgroundColor(Color.TRANSPARENT);
        mIvStoreHome.setImageResource(R.mipmap.icon_store_home_gray);
        mIvAllCar.setImageResource(R.mipmap.icon_all_car_gray);
        mIvNewCar.setImageResource(R.mipmap.icon_new_gray);
        mIvStoreInfo.setImageResource(R.mipmap.icon_store_info_gray);
        mTvStoreHome.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mTvAllCar.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mTvNewCar.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mTvStoreInfo.setTextColor(android.support.v4.content.ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
    }

    /**
     * Sets each of the three views from its own flag; the callers in this class pass exactly one
     * true.
     */
    private void setStatusViews(boolean showContent, boolean showEmpty, boolean showNoNetwork) {
        mDetailScroll.setVisibility(showContent ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        noNetWorkView.setVisibility(showNoNetwork ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the content, empty and no-network views together.
     */
    private void hideStatusViews() {
        mDetailScroll.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetWorkView.setVisibility(View.GONE);
    }

    /**
     * Any RESULT_OK retries the collect whatever the request code; the login screen is the only
     * activity this class starts for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            collectStore();
        }

    }

    /**
     * The same two storage permissions are asked for every request code, since the share flow
     * writes and reads a file in the storage directory.
     */
    @Override
    protected String[] getRequiredPermissions(int requestCode) {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Writes the app icon as icon.png in the storage directory, where the share branches look for
     * a fallback image. It then builds a new dialog with a cancel button that dismisses it and a
     * share listener that starts shareStore with the picked index.
     */
    @Override
    protected void onPermissionsGranted(int requestCode) {
        BitmapSaver.save(
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon),
                KeyboardHelper.getStorageDir(),
                "icon.png");
        sharePopup = new ShareDialog(this);
        sharePopup.setCancleLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });
        sharePopup.setOnShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void click(Integer index) {
                // The boxed index from the dialog is unboxed and used as the share type constant.
                shareStore(index.intValue());
            }
        });
    }

    /**
     * Denial leaves sharePopup as it was and shows nothing, so the share tap has no visible
     * effect.
     */
    @Override
    protected void onPermissionsDenied(int requestCode) {

    }
}
