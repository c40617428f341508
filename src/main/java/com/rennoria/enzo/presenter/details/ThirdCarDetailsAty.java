/*
 * Shows the detail screen for one car listing, identified by the ITEM_ID extra. Setup and
 * onNewIntent send three requests. The detail response is posted to the handler as message 3,
 * where handleMessage fills the banner, prices, parameters, store and service tags. The same-price
 * and same-series responses fill two lists that refreshRecommend copies into the list behind the
 * recommendation adapter. A comparison list is kept in prefs under PREF_CONTRAST_DATA. Favourite
 * and appointment requests that need a login open the login screen for a result and are retried in
 * onActivityResult, while sharing and calling first pass through permission requests 1010 and
 * 1011.
 */
package com.rennoria.enzo.presenter.details;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.common.KeyboardHelper;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.PermissionActivity;
import com.rennoria.enzo.data.bean.AppointGsonBean;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.data.bean.CarDetailPropertiesBean;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.bean.CarShareGsonBean;
import com.rennoria.enzo.data.bean.CollectGsonBean;
import com.rennoria.enzo.data.bean.ItemInfoGsonBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.data.entity.ServiceInfoVO;
import com.rennoria.enzo.data.entity.ShareItemSummaryVO;
import com.rennoria.enzo.data.enums.ItemDetection;
import com.rennoria.enzo.presenter.contrast.ContrastListActivity;
import com.rennoria.enzo.presenter.details.adapter.CarDetailPictureAdapter;
import com.rennoria.enzo.presenter.details.adapter.CarDetailPropertiesRecyclerAdapter;
import com.rennoria.enzo.presenter.details.adapter.CarDetailRecommendAdapter;
import com.rennoria.enzo.presenter.details.adapter.CarDetailServiceAdapter;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.util.BitmapSaver;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.AppointDialog;
import com.rennoria.enzo.view.AutoMeasureGridLayoutManager;
import com.rennoria.enzo.view.BusinessQualificationDialog;
import com.rennoria.enzo.view.CarPropertiesDialog;
import com.rennoria.enzo.view.DetailsRefreshFooterView;
import com.rennoria.enzo.view.MarqueeTextView;
import com.rennoria.enzo.view.MyLinearLayoutManager;
import com.rennoria.enzo.view.MyNestedScrollView;
import com.rennoria.enzo.view.MyStaggeredGridLayoutManager;
import com.rennoria.enzo.view.RoundImageView;
import com.rennoria.utils.ClipboardUtil;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.PayCalculateUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详情
 */
public class ThirdCarDetailsAty extends PermissionActivity
        implements ViewPager.OnPageChangeListener, com.bigkoo.convenientbanner.listener.OnItemClickListener {
    /**
     * Share type codes arrive as an Integer from the ShareDialog click callback and are passed to
     * share(int), where each value picks one branch of the switch in the summary response handler.
     * A value outside 0 to 5 matches no branch and only dismisses the dialog.
     */
    public static final int SHARE_WECHAT = 0;
    public static final int SHARE_WECHAT_MOMENTS = 1;
    public static final int SHARE_WEIBO = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QZONE = 4;
    public static final int SHARE_COPY_LINK = 5;

    /**
     * Request codes for the login screen. onActivityResult retries appoint() for
     * REQUEST_APPOINT_LOGIN and addFavorite() for REQUEST_COLLECT_LOGIN, each only when the result
     * is RESULT_OK, so backing out of login leaves the action undone.
     */
    private static final int REQUEST_APPOINT_LOGIN = 0x01;
    private static final int REQUEST_CODE_TWO = 0x02;
    private static final int REQUEST_CODE_THREE = 0x03;
    private static final int REQUEST_COLLECT_LOGIN = 0x04;
    private AppointPop appointPop;// 预约成功弹窗
    /**
     * Created in onPermissionsGranted for request 1010. It is dismissed either by its cancel
     * layout or once a share summary response has been handled, whatever the share type.
     */
    private ShareDialog sharePopup;
    /**
     * Wraps mToolBar; the scroll listener calls setOpaque once the scroll distance passes
     * scrollThreshold.
     */
    private ToolbarStyle toolbarStyle;
    /**
     * Null until a detail response succeeds. It then holds gsonBean.data, which can itself be
     * null, and handleMessage branches on that. The store button, the phone call and the picture
     * viewer all read it.
     */
    private ItemInfoVO itemInfo;// 车源信息
    /**
     * Read from the ITEM_ID extra with default 0, in initData and again in onNewIntent. The
     * detail, favourite, appointment and share requests send it as a string, while the
     * recommendation requests put the Long itself.
     */
    private Long itemId;// 车辆ID
    /**
     * Counted after null and empty URLs are dropped, so it can be lower than the number of URLs
     * the server returned.
     */
    private int pictureCount;// 轮播图数量
    private Toast appointToast;
    /**
     * Banner height minus toolbar height, measured in a post() runnable after layout. The scroll
     * listener treats it as the distance at which the toolbar becomes fully opaque, and it stays 0
     * until that runnable runs.
     */
    private int scrollThreshold;// 界面滚动阈值
    /**
     * Kept from the latest appointment response and compared with "50310" and "1005" to choose the
     * follow-up, so it must be non-null whenever success is not "1".
     */
    private String appointErrorCode;// 预约失败code
    private AppointDialog appointDialog;// 预约弹出框
    /**
     * These adapters are built in initViews over picturePaths, serviceNames and baseInfoSix by
     * reference. handleMessage updates them by refilling those lists and calling
     * notifyDataSetChanged.
     */
    private CarDetailPictureAdapter pictureAdapter;
    private CarDetailServiceAdapter serviceAdapter;
    private CarDetailPropertiesRecyclerAdapter propertiesAdapter;
    /**
     * Banner URL list, rebuilt as a new list on each detail response. onPageSelected and
     * onItemClick read it, so both assume a detail response has arrived.
     */
    private List<String> pictureUrls;// 车源图片
    /**
     * Its span count is fixed at construction from twoColumnLayout.
     */
    private MyStaggeredGridLayoutManager sameLayoutManager;
    private CarDetailRecommendAdapter recommendAdapter;
    /**
     * Both default counts come from the server's defaultShowNum. refreshRecommend shows the "more"
     * button only when the matching list holds exactly that many items.
     */
    private int samePriceDefaultNum;// 同价默认展示数量
    private int sameSeriesDefaultNum;// 同系列默认展示数量

    @BindView(R.id.swipe_load_more_footer)
    DetailsRefreshFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyNestedScrollView mScrollDetail;
    @BindView(R.id.layout_details_bottom_appoint)
    RelativeLayout appointLayout;
    @BindView(R.id.text_appoint)
    TextView appointText;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.devide_line)
    View devideLine;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.layout_details_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.text_car_info)
    MarqueeTextView carInfo;
    /**
     * Toggled together with mLlBuycarDetailasGo and mNoNetworkView through setContentVisible.
     */
    @BindView(R.id.main_view)
    RelativeLayout mMainView;
    @BindView(R.id.no_network_view)
    LinearLayout mNoNetworkView;

    @BindView(R.id.ll_toolbar)
    LinearLayout mToolBar;// 模拟标题栏，用于自动控制透明度
    @BindView(R.id.layout_toolbar_customview)
    RelativeLayout mRlToolbarCustomview;// 自定义标题栏
    @BindView(R.id.iv_back)
    ImageView mIvBack;// 标题栏返回按钮
    @BindView(R.id.iv_share)
    ImageView mIvShare;// 标题栏分享按钮
    @BindView(R.id.iv_go_top)
    ImageView mIvGoTop;// 回到顶部

    @BindView(R.id.recycler_picture)
    RecyclerView mRecyclerPicture;// 轮播图下面车源图片列表
    @BindView(R.id.viewpager_details_car)
    ConvenientBanner mViewPagerDetailsCar;// 轮播图
    @BindView(R.id.viewpager_details_car_pic)
    FrameLayout mViewPagerDetailsCarPic;
    @BindView(R.id.tv_picture_count)
    TextView mTvPictureCount;// 轮播图当前页数/总数
    /**
     * handleMessage sets it from the listing status: the sale_no stamp for status 12, the sale_yes
     * stamp for 50, and hidden for 40.
     */
    @BindView(R.id.img_sale_status)
    ImageView mIvSaleStatus;// 出售状态印章（已售、售出）
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;// 车辆类型
    @BindView(R.id.layout_details_car_title)
    FrameLayout mFlDetailsCarTitle;
    @BindView(R.id.text_details_car_title)
    TextView mTvDetailsCarTitle;// 车辆车型标题
    @BindView(R.id.text_details_car_title1)
    TextView mTvDetailsCarTitle1;// 车辆首付标题
    @BindView(R.id.text_details_car_title2)
    TextView mTvDetailsCarTitle2;// 车辆月供标题
    @BindView(R.id.text_details_car_price)
    TextView mTvDetailsCarPrice;// 车辆价格
    @BindView(R.id.text_details_car_monthpay)
    TextView mTvDetailsCarMonthpay;// 车辆月供
    @BindView(R.id.text_details_car_tax)
    TextView mTvDetailsCarTax;// 新车价格
    @BindView(R.id.tv_has_tax)
    TextView mTvHasTax;// 新车价格是否含税
    @BindView(R.id.img_details_car_grant)
    ImageView mIvDetailsCarGrant;
    @BindView(R.id.tv_desc_label)
    TextView mTvDescLabel;// 车源描述TextView
    @BindView(R.id.desc_line)
    View mDescLine;
    @BindView(R.id.fl_desc)
    FrameLayout mFlDesc;// 车源描述
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_contrast)
    ImageView mIvContrast;
    /**
     * Text and visibility are set by refreshContrastView, while the alpha of its background and
     * text also follows the scroll fade.
     */
    @BindView(R.id.tv_contrast_count)
    TextView mTvContrastCount;
    /**
     * Its image switches between the add and the cancel icon, depending on whether itemId is in
     * the stored comparison list.
     */
    @BindView(R.id.iv_add_contrast)
    ImageView mIvAddContrast;
    @BindView(R.id.text_details_text_payment)
    TextView mTvDetailsTextPayment;// 首付
    @BindView(R.id.tv_car_source_name)
    TextView mTvCarSourceName;// 车源来源
    @BindView(R.id.recycler_detail)
    RecyclerView mRecyclerDetail;// 车辆参数列表

    @BindView(R.id.img_shop_pic)
    RoundImageView mIvShopPic;// 门店图标
    @BindView(R.id.shop_name)
    TextView mShopName;// 门店名称
    @BindView(R.id.layout_shop)
    RelativeLayout mRlShop;// 门店信息布局
    @BindView(R.id.shop_car_num)
    TextView mTvshopCarNum;// 门店车源在售数量
    @BindView(R.id.tv_go_shop)
    TextView mTvGoShop;// 进入门店首页
    @BindView(R.id.tv_merchant_type)
    TextView mTvMerchantType;// 门店认证类型
    @BindView(R.id.iv_auth)
    ImageView mIvAuth;// 门店认证标签
    @BindView(R.id.tv_follow_number)
    TextView mTvFollowNumber;// 门店关注人数

    @BindView(R.id.tv_car_detail)
    TextView mTvCarDetail;// 查看车辆完整档案
    @BindView(R.id.recycler_same)
    RecyclerView mRecyclerSame;// 同车系/同价位推荐列表

    @BindView(R.id.layout_buycar_detailas_go)
    LinearLayout mLlBuycarDetailasGo;// 车辆详情底部按钮
    @BindView(R.id.fl_detail_recommend)
    FrameLayout mFlDetailRecommend;
    @BindView(R.id.btn_more_car)
    TextView mBtnMoreCar;// 查看更多车源
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;// 没有推荐车源的提示
    @BindView(R.id.ll_same_price)
    LinearLayout mLlSamePrice;// 同价位
    @BindView(R.id.tv_same_price)
    TextView mTvSamePrice;
    @BindView(R.id.ll_same_series)
    LinearLayout mLlSameSeries;// 同系列
    @BindView(R.id.tv_same_series)
    TextView mTvSameSeries;

    /**
     * Starts true but is replaced by the server flag in handleMessage before it is read. When
     * true, the appointment button is greyed out and disabled.
     */
    private boolean hasAppointed = true;//是否预约
    /**
     * Seeded by the server's favourite flag after a detail response and changed only in the
     * favourite response callbacks. The collect button reads it to choose between adding and
     * cancelling.
     */
    private boolean isCollected = false;

    /**
     * The same list object is given to pictureAdapter and passed to ViewPicAty, so it is cleared
     * and refilled in place rather than replaced.
     */
    private ArrayList<String> picturePaths = new ArrayList<String>();// 图片列表

    /**
     * baseInfoSix backs the three-column parameter grid; baseInfoAll is only handed to
     * CarPropertiesDialog when the full parameter list is opened.
     */
    private List<CarDetailPropertiesBean> baseInfoSix = new ArrayList<CarDetailPropertiesBean>();
    private List<CarDetailPropertiesBean> baseInfoAll = new ArrayList<CarDetailPropertiesBean>();

    /**
     * Backs serviceAdapter. handleMessage rebuilds it from ServiceInfoVO only when service info is
     * present.
     */
    private List<String> serviceNames = new ArrayList<String>();

    /**
     * Set from the detail response only when a price is present, and passed to ViewPicAty as
     * carInfo.
     */
    private String carName = "";

    /**
     * Adds up scrollY minus oldScrollY instead of reading scrollY, so it matches the real offset
     * only while every scroll change passes through the listener. The setScrollY(0) in onNewIntent
     * reports a negative delta that brings it back.
     */
    private int scrollDistance = 0;

    private List<ItemInfoVO> samePriceItems = new ArrayList<ItemInfoVO>();// 同价推荐列表

    private List<ItemInfoVO> sameSeriesItems = new ArrayList<ItemInfoVO>();// 同系列推荐列表

    /**
     * The list recommendAdapter reads. refreshRecommend replaces its contents with a copy of the
     * selected source list, so samePriceItems and sameSeriesItems themselves are never changed by
     * it.
     */
    private List<ItemInfoVO> recommendItems = new ArrayList<ItemInfoVO>();// 推荐数据展示的列表

    /**
     * Read only in initViews, to pick the span count and the adapter mode. Changing it later does
     * not affect the layout manager already built.
     */
    private boolean twoColumnLayout = false;//推荐列表是否是双列

    /**
     * Also forwarded as isSamePrice to DetailRecommendMoreActivity, so the "more" screen lists the
     * same category as the selected tab.
     */
    private boolean samePriceSelected = true;//是否点击了同价位

    /**
     * The content layout id is handed to PermissionActivity's constructor.
     */
    public ThirdCarDetailsAty() {
        super(R.layout.activity_third_details_car);
    }

    @Override
    protected void initData() {
        // Shows the loading state that handleMessage or a failure callback later hides, and
        // initializes ShareSDK for later sharing. A missing ITEM_ID extra yields 0.
        super.initData();
        showLoading();
        ShareSDK.initSDK(this);
        itemId = getIntent().getLongExtra("ITEM_ID", 0);
    }

    @Override
    protected void initToolbar() {
        // The window is made translucent so the banner draws under the status bar. Top padding
        // equal to the status bar height keeps the toolbar content below it, and background 0
        // makes the toolbar start fully transparent.
        WindowsConroller.setTranslucentWindows(this);
        mToolBar.setBackgroundColor(0);
        mToolBar.setPadding(0, WindowsConroller.getStatusBarHeight(this), 0, 0);
        toolbarStyle = new ToolbarStyle(mToolBar);
    }

    /**
     * 从外部重新进入此页面，要重新初始化数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this screen is reused, the new ITEM_ID replaces the old one, every data list is
        // cleared and the scroll resets before the three requests go out. The requests are
        // asynchronous, so the refreshRecommend call at the end runs on empty lists and hides the
        // recommendation block until the responses refill it.
        itemId = intent.getLongExtra("ITEM_ID", 0);
        showLoading();
        // Scrolling to 0 fires the scroll listener with a negative delta. That returns
        // scrollDistance to 0 and restores the transparent toolbar styling.
        mScrollDetail.setScrollY(0);
        carName = "";
        picturePaths.clear();
        baseInfoSix.clear();
        baseInfoAll.clear();
        serviceNames.clear();
        //每次进来，先清掉数据，从网络请求最新数据
        samePriceItems.clear();
        sameSeriesItems.clear();
        recommendItems.clear();
        loadItemDetail();
        loadSamePriceRecommend();
        loadSameSeriesRecommend();

        //调整显隐状态，全部显示同价位
        mTvSamePrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
        mLlSamePrice.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
        mLlSameSeries.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
        mTvSameSeries.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.color_com_b_1));
        samePriceSelected = true;
        refreshRecommend();
        refreshContrastView(itemId);// 刷新车源对比视图
    }

    @Override
    protected void initViews() {
        // Each adapter is given a field list by reference. That is why later code refills those
        // lists and notifies, rather than building new adapters.
        appointPop = new AppointPop(this);
        appointDialog = new AppointDialog(this);
        pictureAdapter = new CarDetailPictureAdapter(this, picturePaths,carName);
        serviceAdapter = new CarDetailServiceAdapter(this, serviceNames);
        propertiesAdapter = new CarDetailPropertiesRecyclerAdapter(this, baseInfoSix);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerPicture.setLayoutManager(linearLayoutManager);
        mRecyclerPicture.setAdapter(pictureAdapter);
        // Three columns for the short parameter grid backed by baseInfoSix.
        mRecyclerDetail.setLayoutManager(new AutoMeasureGridLayoutManager(this, 3));
        mRecyclerDetail.setAdapter(propertiesAdapter);

        recommendAdapter = new CarDetailRecommendAdapter(this, recommendItems, twoColumnLayout);
        // With twoColumnLayout false this is a single-column staggered grid. GAP_HANDLING_NONE
        // stops the manager from moving items around to fill gaps.
        sameLayoutManager = new MyStaggeredGridLayoutManager(twoColumnLayout ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
        sameLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Nested scrolling is turned off so that drags over the recommendation list scroll the
        // outer NestedScrollView instead of the list.
        mRecyclerSame.setNestedScrollingEnabled(false);
        mRecyclerSame.setLayoutManager(sameLayoutManager);
        mRecyclerSame.setAdapter(recommendAdapter);
        mViewPagerDetailsCar.post(new Runnable() {
            @Override
            public void run() {
                // post() defers the measurement until after layout, when both heights are known.
                // Example: a 750 px banner and a 150 px toolbar give a threshold of 600. The
                // toolbar then turns fully opaque once the page has scrolled 600 px, which is when
                // the banner's bottom reaches the toolbar's bottom.
                scrollThreshold = mViewPagerDetailsCar.getMeasuredHeight() - mToolBar.getMeasuredHeight();
            }
        });
        mScrollDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background is reset to opaque white on every event and then faded through
                // its drawable's alpha below, so the alpha, not the color, carries the fade.
                mToolBar.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
                // The back-to-top button appears after more than 5 px of scroll.
                mIvGoTop.setVisibility(scrollY > 5 ? View.VISIBLE : View.INVISIBLE);
                // 滑动改变标题栏颜色
                scrollDistance += (scrollY - oldScrollY);
                LogUtil.d("-----scroll距离-----" + scrollDistance);
                // b is true while the distance is at or within the threshold. Past it,
                // toolbarStyle makes the toolbar opaque and swaps the back and share icons, but it
                // leaves the contrast icon and count as the last fade step set them.
                boolean b = scrollDistance <= scrollThreshold;
                LogUtil.d("距离 = " + ((float) scrollDistance / (float) scrollThreshold));
                if (!b) { // 完全显示
                    toolbarStyle.setOpaque();
                } else if (scrollDistance / scrollThreshold < 1) {
                    // Example with a threshold of 600: at 150 px the ratio is 0.25, so the toolbar
                    // background alpha and the title text alpha are both 63.
                    mToolBar.getBackground().setAlpha((int) (((float) scrollDistance / (float) scrollThreshold) * 255));
                    carInfo.setTextColor(Color.argb((int) (((float) scrollDistance / (float) scrollThreshold) * 255), 0x33, 0x33, 0x33));
                    // The fade runs in two halves. Up to a ratio of 0.5 the gray icons fade out:
                    // at 150 of 600, 150 times 2 over 600 times 255 is 127.5, truncated to 127,
                    // giving alpha 128. Above 0.5 the large icons fade in: at 450 of 600, (1 minus
                    // 0.75) times 2 times 255 is again 127.5, so alpha 128, rising to 255 at the
                    // threshold.
                    if (((float) scrollDistance / (float) scrollThreshold) <= 0.5) {
                        mIvBack.setImageResource(R.mipmap.icon_back_gray);
                        mIvShare.setImageResource(R.mipmap.icon_share_gray);
                        mIvContrast.setImageResource(R.mipmap.icon_contrast);
                        mIvBack.setImageAlpha(255 - (int) (scrollDistance * 2.0f / (float) scrollThreshold * 255));
                        mIvShare.setImageAlpha(255 - (int) (scrollDistance * 2.0f / (float) scrollThreshold * 255));
                        mIvContrast.setImageAlpha(255 - (int) (scrollDistance * 2.0f / (float) scrollThreshold * 255));
                        mTvContrastCount.getBackground().setAlpha(255-(int)(scrollDistance* 2.0f / (float) scrollThreshold * 255));
                        mTvContrastCount.setTextColor(Color.argb(255-(int)(scrollDistance* 2.0f / (float) scrollThreshold * 255), 255, 255, 255));
                    } else {
                        mIvBack.setImageResource(R.mipmap.icon_big_back);
                        mIvShare.setImageResource(R.mipmap.icon_big_share);
                        mIvContrast.setImageResource(R.mipmap.icon_big_contrast);
                        mIvBack.setImageAlpha(255 - (int) ((1.0f - (float) scrollDistance / (float) scrollThreshold) * 2 * 255));
                        mIvShare.setImageAlpha(255 - (int) ((1.0f - (float) scrollDistance / (float) scrollThreshold) * 2 * 255));
                        mIvContrast.setImageAlpha(255 - (int) ((1.0f - (float) scrollDistance / (float) scrollThreshold) * 2 * 255));
                        mTvContrastCount.getBackground().setAlpha(255-(int)((1.0f - (float) scrollDistance / (float) scrollThreshold) * 2 * 255));
                        mTvContrastCount.setTextColor(Color.argb(255-(int)((1.0f - (float) scrollDistance / (float) scrollThreshold) * 2 * 255), 255, 255, 255));
                    }
                }
            }
        });
        // Builds the custom toast that appoint() shows on success, so it has to exist before any
        // appointment response arrives.
        initToast();

        // Reads the comparison list from prefs, so the add icon and count badge are right before
        // any request returns.
        refreshContrastView(itemId);// 刷新车源对比视图

        // Without a network no request is sent. The no-network view stays until btn_refresh
        // triggers the three loads.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            hideLoading();
            setContentVisible(false, true);
        } else {
            loadItemDetail();
            loadSamePriceRecommend();
            loadSameSeriesRecommend();
        }

    }

    @OnClick({R.id.tv_car_detail, R.id.tv_go_shop, R.id.ll_click_same_price, R.id.ll_click_same_series,
            R.id.btn_more_car, R.id.btn_refresh, R.id.iv_go_top, R.id.iv_add_contrast, R.id.layout_collect,
            R.id.layout_consult, R.id.layout_details_bottom_appoint, R.id.iv_share, R.id.iv_back, R.id.iv_contrast,
            R.id.iv_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            // 查看更多参数
            case R.id.tv_car_detail:
                // Shows every parameter in baseInfoAll, which stays empty until a detail response
                // fills it.
                new CarPropertiesDialog(this, R.style.style_dialog, baseInfoAll).show();
                break;
            // 查看认证信息
            case R.id.iv_auth:
                new BusinessQualificationDialog(this, R.style.style_dialog).show();
                break;
            // 进入门店首页
            case R.id.tv_go_shop:
                TCAgent.onEvent(context, "从车辆详情进入店铺页", "从车辆详情进入店铺页");
                Intent intent = new Intent();
                // Reads itemInfo, so it relies on a detail response having set it. The branchId
                // extra is added only when branch info exists, and the cast stores the extra as a
                // long whatever type getBranchId returns.
                if (itemInfo.getBranchInfoVO() != null) {
                    intent.putExtra("branchId", (long) itemInfo.getBranchInfoVO().getBranchId());
                }
                intent.setClass(this, StoreDetailActivity.class);
                startActivity(intent);
                break;
            // 点击同价位
            case R.id.ll_click_same_price:
                // The selected tab gets the base color for its text and background, and the other
                // tab a white background with gray text. refreshRecommend then swaps the shown
                // list without a new request.
                mTvSamePrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                mLlSamePrice.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                mLlSameSeries.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
                mTvSameSeries.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.color_com_b_1));
                samePriceSelected = true;
                refreshRecommend();
                break;
            // 点击同系列
            case R.id.ll_click_same_series:
                mTvSameSeries.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                mLlSameSeries.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                mLlSamePrice.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
                mTvSamePrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.color_com_b_1));
                samePriceSelected = false;
                refreshRecommend();
                break;
            // 查看更多相似车源
            case R.id.btn_more_car:
                // itemId goes as a Long extra, and samePriceSelected tells the next screen which
                // list to load.
                startActivity(new Intent(this, DetailRecommendMoreActivity.class)
                        .putExtra("itemId", itemId)
                        .putExtra("isSamePrice", samePriceSelected));
                break;
            // 一键回到顶部
            case R.id.iv_go_top:
                // 33 is the value of View.FOCUS_UP, so fullScroll jumps to the top of the scroll
                // view.
                mScrollDetail.fullScroll(33);
                break;
            // 添加到车辆对比
            case R.id.iv_add_contrast:
                toggleContrast(itemId);
                break;
            // 车源收藏
            case R.id.layout_collect:
                // The choice between adding and cancelling follows isCollected. That flag was
                // seeded by the detail response and is updated only in the response callbacks.
                if (!isCollected) {
                    TCAgent.onEvent(context, "详情页添加收藏", "详情页添加收藏");
                    addFavorite();
                } else {
                    TCAgent.onEvent(context, "详情页取消收藏", "详情页取消收藏");
                    // cancelFavorite takes the id as a string.
                    cancelFavorite(String.valueOf(itemId));
                }
                break;
            // 立即拨打经销商电话
            case R.id.layout_consult:
                // Request 1011 asks for CALL_PHONE. Once it is granted, onPermissionsGranted dials
                // the consult phone checked here.
                if (itemInfo != null && !TextUtils.isEmpty(itemInfo.getConsultPhone())) {
                    requestPermission(1011);
                } else {
                    ToastUtil.show("暂无联系方式");
                }
                break;
            // 预约
            case R.id.layout_details_bottom_appoint:
                TCAgent.onEvent(getApplicationContext(), "点击预约看车按钮", "点击预约看车按钮");
                // Both listeners are set again on each tap, replacing the earlier ones. Confirming
                // sends the appointment request and closes the dialog, while closing only
                // dismisses it. Touches outside do not close the dialog, but the back key does.
                appointDialog.setCancelable(true);
                appointDialog.setCanceledOnTouchOutside(false);
                appointDialog.setConfirmListener(new AppointDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(AppointDialog dialog) {
                        TCAgent.onEvent(getApplicationContext(), "点击预约弹出框的确定按钮", "点击预约弹出框的确定按钮");
                        appoint();
                        appointDialog.dismiss();
                    }
                });
                appointDialog.setCloseListener(new AppointDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(AppointDialog dialog) {
                        TCAgent.onEvent(getApplicationContext(), "点击预约弹出框的关闭按钮", "点击预约弹出框的关闭按钮 ");
                        appointDialog.dismiss();
                    }
                });
                appointDialog.show();
                break;
            // 分享
            case R.id.iv_share:
                // Request 1010 asks for storage access, because onPermissionsGranted saves a
                // fallback share image to storage before building the share dialog.
                requestPermission(1010);
                break;
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 车源对比列表
            case R.id.iv_contrast:
                startActivity(new Intent(this, ContrastListActivity.class));
                break;
            // 重新加载
            case R.id.btn_refresh:
                // Retries all three requests; the detail callback then decides again which view is
                // shown.
                loadItemDetail();
                loadSamePriceRecommend();
                loadSameSeriesRecommend();
                break;
        }
    }

    /**
     * 添加/删除对比
     *
     * @param id 车源ID
     */
    private void toggleContrast(long id) {
        // Membership decides the action, and the view is refreshed either way. An add refused at
        // the limit therefore leaves the icon and badge unchanged.
        if (isInContrast(id)) {
            removeContrast(id);
        } else {
            addContrast(id);
        }
        refreshContrastView(id);
    }

    /**
     * 加入对比
     *
     * @param id 车源id
     */
    private void addContrast(long id) {
        // Entries are prepended, each followed by a slash. Adding 42 to an empty list stores
        // "42/", then adding 17 stores "17/42/". Once getContrastCount reaches 10, the id is not
        // stored and a toast is shown instead.
        int count = getContrastCount();
        if (count >= 10) {
            ToastUtil.show("车源数量不能超过10");
        } else {
            prefs.putString("PREF_CONTRAST_DATA", id + "/" + prefs.getString("PREF_CONTRAST_DATA", ""));
        }
    }

    /**
     * 去除对比
     *
     * @param id 车源id
     */
    private void removeContrast(long id) {
        // Prepending a slash lets the first entry match the same "/id/" pattern as the others, and
        // substring(1) drops that slash again. An empty stored list becomes "/" and then "", and
        // an id not in the list leaves the list unchanged.
        String idList = prefs.getString("PREF_CONTRAST_DATA", "");
        // Whole entries only: removing 7 from "17/7/" leaves "17/".
        String newList = ("/" + idList).replace("/" + id + "/", "/").substring(1);
        prefs.putString("PREF_CONTRAST_DATA", newList);
    }

    /**
     * 获取对比数量
     *
     * @return 数量
     */
    private int getContrastCount() {
        String idList = prefs.getString("PREF_CONTRAST_DATA", "");
        // String.split drops trailing empty strings, so "17/42/" gives two parts and a count of 2.
        // The empty check is needed because splitting "" yields one empty part, which would count
        // as 1.
        return TextUtils.isEmpty(idList) ? 0 : idList.split("/").length;
    }

    /**
     * 根据车源id刷新对比视图
     *
     * @param id 车源id
     */
    private void refreshContrastView(long id) {
        // The add button shows the cancel image when the id is stored, and the badge is hidden
        // rather than showing 0.
        mIvAddContrast.setImageResource(isInContrast(id) ? R.mipmap.icon_canel_contrast : R.mipmap.icon_add_contrast);
        int count = getContrastCount();
        mTvContrastCount.setText(String.valueOf(count));
        mTvContrastCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 车源是否已经在对比列表中
     *
     * @param id 车源ID
     * @return true 在；false 不在
     */
    private boolean isInContrast(long id) {
        // An empty or missing list means the item is not in comparison. Because the whole entry is
        // matched, checking 4 against "17/42/" looks for "/4/" in "/17/42/" and finds nothing.
        String idList = prefs.getString("PREF_CONTRAST_DATA");
        // Membership is a test on the whole entry "id/" of the format addContrast writes.
        return TextUtils.isEmpty(idList) ? false : ("/" + idList).contains("/" + id + "/");
    }

    /**
     * 同价格推荐
     */
    private void loadSamePriceRecommend() {
        // Parameters are the item id, showFlag "1", and cityId only when the stored city id is
        // neither empty nor "0". Without a chosen city, the request goes out with no city filter.
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId);
            params.put("showFlag", "1");
            if (!TextUtils.isEmpty(prefs.getString("CITY_ID")) && !TextUtils.equals(prefs.getString("CITY_ID"), "0")) {
                params.put("cityId", prefs.getString("CITY_ID"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback casts the result to CarListGsonBean, so the response type set up for this
        // endpoint must match. Network errors and failures only show a toast and leave the current
        // lists in place.
        HttpClient.request(ApiEndpoint.RECOMMEND_SAME_PRICE.getUrl(), "2", ApiEndpoint.RECOMMEND_SAME_PRICE.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((CarListGsonBean) obj);
            }
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show("网络不给力");
            }

            public void onResult(CarListGsonBean gsonBean) {
                // Nothing changes unless success is 1 and data is non-null. Any other success
                // value shows the server's error message.
                if (gsonBean.getSuccess() == 1) {
                    CarListVO data = gsonBean.getData();
                    if (data != null) {
                        // A non-empty list replaces samePriceItems, while an empty or missing list
                        // keeps what was there, which after onNewIntent is nothing. The default
                        // display count is updated in both cases before the view refresh.
                        if (data.getData() != null && data.getData().size() > 0) {
                            samePriceItems.clear();
                            samePriceItems.addAll(data.getData());
                        }
                        samePriceDefaultNum = data.getDefaultShowNum();
                        refreshRecommend();
                    }
                } else {
                    ToastUtil.show(gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show("网络不给力");
            }
        });
    }

    /**
     * 同系列推荐
     */
    private void loadSameSeriesRecommend() {
        // Mirrors loadSamePriceRecommend with the same parameters, but calls the same-series
        // endpoint and fills sameSeriesItems and sameSeriesDefaultNum.
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId);
            params.put("showFlag", "1");
            if (!TextUtils.isEmpty(prefs.getString("CITY_ID")) && !TextUtils.equals(prefs.getString("CITY_ID"), "0")) {
                params.put("cityId", prefs.getString("CITY_ID"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.RECOMMEND_SAME_SERIES.getUrl(), "2", ApiEndpoint.RECOMMEND_SAME_SERIES.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((CarListGsonBean) obj);
            }
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show("网络不给力");
            }

            public void onResult(CarListGsonBean gsonBean) {
                if (gsonBean.getSuccess() == 1) {
                    CarListVO data = gsonBean.getData();
                    if (data != null) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            sameSeriesItems.clear();
                            sameSeriesItems.addAll(data.getData());
                        }
                        sameSeriesDefaultNum = data.getDefaultShowNum();
                        refreshRecommend();
                    }
                } else {
                    ToastUtil.show(gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show("网络不给力");
            }
        });

    }

    /**
     * 根据选中的同价位或者同系列，刷新展示的数据，这个方法要注意调用的时机，防止重复调用
     */
    private void refreshRecommend() {
        // When both lists are empty, the whole block is hidden and the adapter is not notified.
        // Otherwise the selected list decides. With a default count of 6, 0 items show the empty
        // hint, 4 items show the list without the "more" button, and exactly 6 show both. A count
        // above the default matches no branch and keeps the visibility from the previous call.
        if (samePriceItems.size() == 0 && sameSeriesItems.size() == 0) {
            mFlDetailRecommend.setVisibility(View.GONE);
            mBtnMoreCar.setVisibility(View.GONE);
            mRecyclerSame.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.GONE);
        } else {
            mFlDetailRecommend.setVisibility(View.VISIBLE);
            if (samePriceSelected) {
                recommendItems.clear();
                recommendItems.addAll(samePriceItems);
                // 没有推荐的车源
                if (samePriceItems.size() == 0) {
                    mBtnMoreCar.setVisibility(View.GONE);
                    mRecyclerSame.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                // 推荐的车源数量满足>0，且<默认展示数量
                else if (samePriceItems.size() > 0 && samePriceItems.size() < samePriceDefaultNum) {
                    mBtnMoreCar.setVisibility(View.GONE);
                    mRecyclerSame.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                }
                // 推荐的车源数量=默认展示数量
                else if (samePriceItems.size() == samePriceDefaultNum) {
                    mBtnMoreCar.setVisibility(View.VISIBLE);
                    mRecyclerSame.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                }
            } else {
                recommendItems.clear();
                recommendItems.addAll(sameSeriesItems);
                // 没有推荐的车源
                if (sameSeriesItems.size() == 0) {
                    mBtnMoreCar.setVisibility(View.GONE);
                    mRecyclerSame.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                // 推荐的车源数量满足>0，且<默认展示数量
                else if (sameSeriesItems.size() > 0 && sameSeriesItems.size() < sameSeriesDefaultNum) {
                    mBtnMoreCar.setVisibility(View.GONE);
                    mRecyclerSame.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                }
                // 推荐的车源数量=默认展示数量
                else if (sameSeriesItems.size() == sameSeriesDefaultNum) {
                    mBtnMoreCar.setVisibility(View.VISIBLE);
                    mRecyclerSame.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                }
            }
            // The adapter reads recommendItems, so it is notified only after the copy.
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 车辆详情
     */
    public void loadItemDetail() {
        // Sends the id as a string. The result reaches the view through the handler message on
        // success, or directly in the failure callbacks below.
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.request(ApiEndpoint.CAR_DETAILS.getUrl(), "2", ApiEndpoint.CAR_DETAILS.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((ItemInfoGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A request error hides the swipe layout and the bottom bar and disables the
                // appointment and collect buttons. Only a later successful detail response,
                // handled in handleMessage, makes them visible and clickable again.
                hideLoading();
                setContentVisible(false, true);
                swipeToLoadLayout.setVisibility(View.GONE);
                Toast.makeText(ThirdCarDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                appointLayout.setClickable(false);
                layoutCollect.setClickable(false);
                layoutBottom.setVisibility(View.INVISIBLE);
                devideLine.setVisibility(View.INVISIBLE);
            }

            public void onResult(ItemInfoGsonBean gsonBean) {

                String success = gsonBean.success;
                String errorCode = gsonBean.errorCode;

                // "1".equals keeps a null success value on the failure path instead of throwing.
                if ("1".equals(success)) {
                    itemInfo = new ItemInfoVO();
                    // The fresh ItemInfoVO is replaced at once by gsonBean.data. itemInfo
                    // therefore holds whatever the server sent, possibly null, and handleMessage
                    // checks for that.
                    itemInfo = gsonBean.data;
                    // The load-more listener ends loading at once, so pulling past the bottom only
                    // shows the footer and springs back without loading anything.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setDragRatio(0.7f);
                    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });

                    // The item goes to the handler as message what 3. handleMessage reads the
                    // itemInfo field, and does not read the bundle copy.
                    Message msg = new Message();
                    Bundle b = new Bundle();
                    b.putSerializable("CarDetailInfo", itemInfo);
                    msg.setData(b);
                    msg.what = 3;
                    handler.sendMessage(msg);
                } else {
                    // Only error code "50000" gets the not-found view. Other codes get the
                    // no-network view.
                    if ("50000".equals(errorCode)) {
                        // The not-found path also hides the swipe layout, the bottom bar and the
                        // divider. The other path shows the no-network view and leaves those views
                        // as they were.
                        hideLoading();
                        setContentVisible(false, true);
                        swipeToLoadLayout.setVisibility(View.GONE);
                        layoutBottom.setVisibility(View.INVISIBLE);
                        devideLine.setVisibility(View.INVISIBLE);
                        showToast("车辆不存在", Toast.LENGTH_SHORT);
                    } else {
                        hideLoading();
                        setContentVisible(false, true);
                        ToastUtil.show("网络不给力");
                    }
                }

            }

            @Override
            public void onFailure() {
                // Does the same as the generic failure path: loading is hidden and the no-network
                // view is shown.
                hideLoading();
                setContentVisible(false, true);
                ToastUtil.show("网络不给力");
            }
        });
    }

    /**
     * Posts the item id to the favourite-add method. Success 1 and error codes 50000 and 50500 all
     * end with the item marked as collected. Code 1005 opens the login screen for
     * REQUEST_COLLECT_LOGIN so that onActivityResult can retry, and any other code does nothing.
     * The failure callback is silent.
     */
    public void addFavorite() {
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The method name and the "POST" tag are literals here rather than ApiEndpoint entries,
        // and the callback expects a CollectGsonBean.
        HttpClient.request("com.caogen.infinit.gateway.favorites.add", "2", "POST", params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((CollectGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {

            }

            public void onResult(CollectGsonBean gsonBean) {
                int success = gsonBean.getSuccess();
                int errorCode = gsonBean.getErrorCode();
                if (success == 1) {
                    collectImg.setImageResource(R.mipmap.details_collect_yes);
                    isCollected = true;
                    showToast("收藏成功", Toast.LENGTH_SHORT);
                } else if (errorCode == 1005) {
                    TCAgent.onEvent(context.getApplicationContext(), "从预约弹出框进入登录页", "从预约弹出框进入登录页");
                    Intent intent = new Intent();
                    intent.setClass(ThirdCarDetailsAty.this, UserLoginAty.class);
                    // The login screen opens with a fade-in while this screen stays in place.
                    intent.putExtra("fromCarDeatils", true);
                    startActivityForResult(intent, REQUEST_COLLECT_LOGIN);
                    overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                } else if (errorCode == 50000) {
                    isCollected = true;
                    collectImg.setImageResource(R.mipmap.details_collect_yes);
                    showToast("收藏成功", Toast.LENGTH_SHORT);
                } else if (errorCode == 50500) {
                    isCollected = true;
                    collectImg.setImageResource(R.mipmap.details_collect_yes);
                    showToast("您已收藏该车", Toast.LENGTH_SHORT);
                }

            }

        });
    }

    /**
     * Takes the id as a string. Only success 1 with data true removes the favourite. Success 1
     * with data false, and error codes 50000 and 50501, show a failure toast; other codes do
     * nothing.
     */
    private void cancelFavorite(String itemId) {
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("com.caogen.infinit.gateway.favorites.cancel", "2", "POST", params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((CancelGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {

            }

            public void onResult(CancelGsonBean gsonBean) {
                int success = gsonBean.getSuccess();
                int errorCode = gsonBean.getErrorCode();
                boolean data = gsonBean.isData();
                if (success == 1) {
                    if (data) {
                        // setResult(RESULT_OK) reports the removal to whichever screen started
                        // this one for a result.
                        setResult(RESULT_OK);
                        collectImg.setImageResource(R.mipmap.details_collect_no);
                        isCollected = false;
                        showToast("取消收藏成功", Toast.LENGTH_SHORT);
                    } else {
                        showToast("取消收藏失败", Toast.LENGTH_SHORT);
                    }
                } else if (errorCode == 50000) {
                    showToast("取消收藏失败", Toast.LENGTH_SHORT);
                } else if (errorCode == 50501) {
                    showToast("取消收藏失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the comparison list on each resume, so the badge and add icon follow any change
        // to the stored list made while another screen was in front.
        refreshContrastView(itemId);// 刷新车源对比视图
        // Paired with onPageEnd in onPause.
        TCAgent.onPageStart(getApplicationContext(), "进入车辆详情页");
    }

    @Override
    protected String[] getRequiredPermissions(int requestCode) {
        // Sharing (1010) needs read and write storage, calling (1011) needs CALL_PHONE, and any
        // other code asks for nothing.
        if (requestCode == 1010) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (requestCode == 1011) {
            return new String[]{Manifest.permission.CALL_PHONE};
        }
        return new String[0];
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        if (requestCode == 1010) {
            // The app icon is written to storage as icon.png on every share tap. Each share branch
            // uses that file when the summary has no picture URL.
            BitmapSaver.save(BitmapFactory.decodeResource(getResources(), R.mipmap.icon), KeyboardHelper.getStorageDir(), "icon.png");
            TCAgent.onEvent(context, "点击分享按钮", "点击分享按钮");
            // A new dialog is built on each grant, and its type callback passes the chosen share
            // type to share().
            sharePopup = new ShareDialog(ThirdCarDetailsAty.this);
            sharePopup.setCancleLayoutOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                }
            });
            sharePopup.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                @Override
                public void click(Integer shareType) {
                    share(shareType.intValue());
                }

            });
        } else if (requestCode == 1011) {
            // The phone number was checked to be non-empty before the permission request, so
            // itemInfo is set by this point.
            callPhone(itemInfo.getConsultPhone());
        }
    }

    /**
     * Denial is ignored and no message is shown.
     */
    @Override
    protected void onPermissionsDenied(int requestCode) {

    }

    /**
     * ACTION_CALL places the call straight away instead of opening the dialer, which is why
     * CALL_PHONE is requested first.
     */
    public void callPhone(String consultPhone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + consultPhone));
        startActivity(intent);
    }

    private void appoint() {
        // Final because the response handler uses it for the login redirect.
        final Intent intent = new Intent();
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.APPOINTMENTS.getUrl(), "2", ApiEndpoint.APPOINTMENTS.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((AppointGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ThirdCarDetailsAty.this, "预约失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                Toast.makeText(ThirdCarDetailsAty.this, "预约失败", Toast.LENGTH_SHORT).show();
            }

            // Called from onSuccess after the cast, and success.equals needs a non-null success
            // value. Success shows the custom toast and locks the button as appointed. Code 50310
            // locks it too, with a centered toast. Code 1005 opens login for
            // REQUEST_APPOINT_LOGIN, after which onActivityResult sends the request again.
            // Anything else shows the server's message.
            public void onResult(AppointGsonBean gsonBean) {
                String success = gsonBean.success;
                appointErrorCode = gsonBean.errorCode;
                LogUtil.d("失败code" + appointErrorCode);
                if (success.equals("1")) {
                    appointToast.show();
                    appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                    appointLayout.setClickable(false);
                    appointText.setText("已预约");
                } else if (appointErrorCode.equals("50310")) {
                    Toast toast = Toast.makeText(ThirdCarDetailsAty.this, "\n 您已预约该车 \n", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                    appointLayout.setClickable(false);
                    appointText.setText("已预约");
                } else if (appointErrorCode.equals("1005")) {
                    TCAgent.onEvent(getApplicationContext(), "从预约弹出框进入登录页", "从预约弹出框进入登录页");
                    intent.setClass(ThirdCarDetailsAty.this, UserLoginAty.class);
                    intent.putExtra("fromCarDeatils", true);
                    startActivityForResult(intent, REQUEST_APPOINT_LOGIN);
                    overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                } else {
                    Toast.makeText(ThirdCarDetailsAty.this, gsonBean.errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two login results are checked independently; any other request code, or a cancelled
        // login, does nothing.
        if (requestCode == REQUEST_APPOINT_LOGIN && resultCode == Activity.RESULT_OK) {
            TCAgent.onEvent(getApplicationContext(), "从预约弹出框进入登录页并登录成功", "从预约弹出框进入登录页并登录成功");
            appoint();
        }
        if (requestCode == REQUEST_COLLECT_LOGIN && resultCode == Activity.RESULT_OK) {
            addFavorite();
        }

    }

    /**
     * A centered toast with an inflated custom layout, built once and reused for each successful
     * appointment.
     */
    private void initToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_appoint_toast,
                (ViewGroup) findViewById(R.id.layout_appoint_toast_root));
        appointToast = new Toast(getApplicationContext());
        appointToast.setDuration(Toast.LENGTH_SHORT);
        appointToast.setGravity(Gravity.CENTER, 0, 0);
        appointToast.setView(layout);
    }

    /**
     * A fresh share summary is requested for each share, so the title, text, picture and link come
     * from the server at that moment. Errors show a toast and leave the share dialog open.
     */
    private void share(final int shareType) {
        JSONObject params = new JSONObject();
        try {
            params.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.SHARE_ITEM_SUMMARY.getUrl(), "2", ApiEndpoint.SHARE_ITEM_SUMMARY.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onResult((CarShareGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            public void onResult(CarShareGsonBean gsonBean) {
                ShareItemSummaryVO shareItemSummaryVO = gsonBean.getData();
                // The WeChat friends and Moments branches share a web page with title, text, image
                // and link. Weibo puts the title and link together in the text, QQ and QZone carry
                // the link as the title URL, and copy link only puts the link on the clipboard.
                // Each platform branch checks isClientValid first and otherwise shows a
                // not-installed toast.
                switch (shareType) {
                    case SHARE_WECHAT:
                        TCAgent.onEvent(context, "分享到微信好友", "分享到微信好友");
                        Wechat.ShareParams wechatParams = new Wechat.ShareParams();
                        wechatParams.setShareType(Platform.SHARE_WEBPAGE);
                        wechatParams.setTitle(shareItemSummaryVO.getShareTitle());
                        wechatParams.setText(shareItemSummaryVO.getShareContent());
                        // When the summary has no picture URL, the image falls back to the
                        // icon.png saved in onPermissionsGranted.
                        if (!TextUtils.isEmpty(shareItemSummaryVO.getShareSummaryPictureUrl())) {
                            wechatParams.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                        } else {
                            wechatParams.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        wechatParams.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform wechatPlatform = ShareSDK.getPlatform(MyApplication.getContext(), Wechat.NAME);

                        // The share runs only when isClientValid reports the platform's client as
                        // available. The listener only shows toasts and sends the success
                        // analytics event.
                        if (wechatPlatform.isClientValid()) {
                            wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                            wechatPlatform.share(wechatParams);
                        } else {
                            Toast.makeText(ThirdCarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SHARE_WECHAT_MOMENTS:
                        TCAgent.onEvent(context, "分享到微信朋友圈", "分享到微信朋友圈");
                        WechatMoments.ShareParams moment = new WechatMoments.ShareParams();
                        moment.setShareType(Platform.SHARE_WEBPAGE);
                        moment.setTitle(shareItemSummaryVO.getShareTitle());
                        moment.setText(shareItemSummaryVO.getShareContent());
                        if (!TextUtils.isEmpty(shareItemSummaryVO.getShareSummaryPictureUrl())) {
                            moment.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                        } else {
                            moment.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        moment.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform momentPlatform = ShareSDK.getPlatform(MyApplication.getContext(), WechatMoments.NAME);

                        if (momentPlatform.isClientValid()) {
                            momentPlatform.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                            momentPlatform.share(moment);
                        } else {
                            Toast.makeText(ThirdCarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SHARE_WEIBO:
                        TCAgent.onEvent(context, "分享到微博", "分享到微博");
                        SinaWeibo.ShareParams sinaParams = new SinaWeibo.ShareParams();
                        // The link is appended straight after the title with no separator, since
                        // no separate URL field is set for this platform.
                        sinaParams.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());
                        if (!TextUtils.isEmpty(shareItemSummaryVO.getShareSummaryPictureUrl())) {
                            sinaParams.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                        } else {
                            sinaParams.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }

                        Platform sina = ShareSDK.getPlatform(MyApplication.getContext(), SinaWeibo.NAME);

                        if (sina.isClientValid()) {
                            sina.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                    // Here the error toast shows the throwable's text rather than
                                    // a fixed message, as in the QQ branch.
                                    Toast.makeText(ThirdCarDetailsAty.this, arg2.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            sina.share(sinaParams);
                        } else {
                            Toast.makeText(ThirdCarDetailsAty.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SHARE_QQ:
                        TCAgent.onEvent(context, "分享到QQ好友", "分享到QQ好友");
                        QQ.ShareParams qq = new QQ.ShareParams();
                        qq.setTitle(shareItemSummaryVO.getShareTitle());
                        qq.setText(shareItemSummaryVO.getShareContent());
                        if (!TextUtils.isEmpty(shareItemSummaryVO.getShareSummaryPictureUrl())) {
                            qq.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                        } else {
                            qq.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        qq.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform qqShare = ShareSDK.getPlatform(MyApplication.getContext(), QQ.NAME);
                        if (qqShare.isClientValid()) {
                            qqShare.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                    Toast.makeText(ThirdCarDetailsAty.this, arg2.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            qqShare.share(qq);
                        } else {
                            Toast.makeText(ThirdCarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SHARE_QZONE:
                        TCAgent.onEvent(context, "分享到QQ空间", "分享到QQ空间");
                        QZone.ShareParams qZone = new QZone.ShareParams();
                        qZone.setTitle(shareItemSummaryVO.getShareTitle());
                        qZone.setText(shareItemSummaryVO.getShareContent());
                        if (!TextUtils.isEmpty(shareItemSummaryVO.getShareSummaryPictureUrl())) {
                            qZone.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                        } else {
                            qZone.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        qZone.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                        Platform qZoneShare = ShareSDK.getPlatform(MyApplication.getContext(), QZone.NAME);
                        if (qZoneShare.isClientValid()) {
                            qZoneShare.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform arg0, int arg1) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Platform arg0, int arg1, Throwable arg2) {
                                    Toast.makeText(ThirdCarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                            qZoneShare.share(qZone);
                        } else {
                            Toast.makeText(ThirdCarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SHARE_COPY_LINK:
                        TCAgent.onEvent(context, "复制链接", "复制链接");
                        // Copies only the redirect URL, with no platform call and no install
                        // check.
                        ClipboardUtil.copy(shareItemSummaryVO.getShareRedirectUrl(), MyApplication.getContext());
                        Toast.makeText(ThirdCarDetailsAty.this, "复制成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Runs after every branch, including an unknown type, so the dialog closes once
                // the summary response is handled.
                sharePopup.dismiss();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 3, posted by loadItemDetail on success, is handled here. Every message is
        // still passed to the base class afterwards.
        switch (msg.what) {
            case 3:
                hideLoading();
                // A null itemInfo shows the content with a white toolbar and a hidden bottom bar,
                // without filling any view.
                if (itemInfo != null) {
                    setContentVisible(true, false);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    appointLayout.setClickable(true);
                    layoutCollect.setClickable(true);
                    layoutBottom.setVisibility(View.VISIBLE);
                    devideLine.setVisibility(View.VISIBLE);
                    // Every listing shown successfully is saved to the browsing history cache.
                    CommCache.saveBrowSingHis(context.getApplicationContext(), itemInfo);
                    LogUtil.d("车辆详情" + itemInfo.toString());
                    hasAppointed = itemInfo.isIfUserHaveUnfinishedAppointment();
                    LogUtil.d("是否预约" + hasAppointed);
                    isCollected = itemInfo.isIfInUserFavorites();
                    collectImg.setImageResource(
                            isCollected ? R.mipmap.details_collect_yes : R.mipmap.details_collect_no);

                    // The appointment lock is applied before the status checks. Those checks can
                    // disable the button further, but re-enable it only for status 40 with no open
                    // appointment.
                    if (hasAppointed) {
                        appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                        appointLayout.setClickable(false);
                        appointText.setText("已预约");
                    }
                    if (itemInfo.getPictureUrls() != null) {
                        // picturePaths skips only null URLs, while the banner list below also
                        // skips empty ones.
                        picturePaths.clear();
                        for (int i = 0; i < itemInfo.getPictureUrls().size(); i++) {
                            if (itemInfo.getPictureUrls().get(i) != null) {
                                picturePaths.add(itemInfo.getPictureUrls().get(i));
                            }
                        }
                        pictureAdapter.notifyDataSetChanged();
                    }
                    if (itemInfo.getStatus() != null) {
                        // Status 12 shows the sale_no stamp and disables the button. Status 50
                        // shows the sale_yes stamp, resets the label and disables the button.
                        // Status 40 hides the stamp and enables the button only when there is no
                        // open appointment. Any other status leaves the stamp and the button as
                        // set above. The Integer is unboxed for each comparison.
                        Integer statusCode = itemInfo.getStatus();
                        LogUtil.d("------status----" + statusCode);
                        if (statusCode == 12) {
                            mIvSaleStatus.setVisibility(View.VISIBLE);
                            mIvSaleStatus.setImageResource(R.mipmap.sale_no);
                            appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                            appointLayout.setClickable(false);
                        } else if (statusCode == 50) {
                            mIvSaleStatus.setVisibility(View.VISIBLE);
                            mIvSaleStatus.setImageResource(R.mipmap.sale_yes);
                            appointText.setText("预约看车");
                            appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                            appointLayout.setClickable(false);
                        } else if (statusCode == 40) {
                            if (!hasAppointed) {
                                mIvSaleStatus.setVisibility(View.GONE);
                                appointLayout.setBackgroundColor(getResources().getColor(R.color.base));
                                appointLayout.setClickable(true);
                            } else {
                                mIvSaleStatus.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(itemInfo.getDescription())) {
                        mFlDesc.setVisibility(View.GONE);
                        mTvDescLabel.setVisibility(View.GONE);
                        mDescLine.setVisibility(View.GONE);
                    } else {
                        mTvDescLabel.setVisibility(View.VISIBLE);
                        mFlDesc.setVisibility(View.VISIBLE);
                        mDescLine.setVisibility(View.VISIBLE);
                        // Six tab characters pad the description on each side.
                        mTvDesc.setText("\t\t\t\t\t\t" + itemInfo.getDescription() + "\t\t\t\t\t\t");
                    }

                    // Car type 30 hides the label. The label's shape background gets the base
                    // color for type 10, bg_business_auth for type 20, and base otherwise. The
                    // cast requires that background to be a GradientDrawable.
                    mTvCarType.setVisibility(itemInfo.getCarType() == 30 ? View.GONE : View.VISIBLE);
                    ((GradientDrawable) mTvCarType.getBackground()).setColor(ContextCompat.getColor(MyApplication.getContext(), itemInfo.getCarType() == 10 ? R.color.base :
                            (itemInfo.getCarType() == 20 ? R.color.bg_business_auth : R.color.base)));
                    // "######0.00" keeps at least one integer digit and exactly two decimals, so
                    // 3.456 becomes "3.46".
                    DecimalFormat fnum = new DecimalFormat("######0.00");
                    if (itemInfo.getPrice() != null) {
                        // The price is shown divided by 10000 with two decimals, so 125800 becomes
                        // "12.58". The car name is set only in this branch.
                        double price = itemInfo.getPrice() / 10000.0;
                        LogUtil.d("车辆价格" + price);
                        carName = itemInfo.getCarName();
                        mTvDetailsCarTitle.setText(carName);
                        mTvDetailsCarPrice.setText(String.format("%.2f", price));
                    }

                    // The new-car price is drawn with strike-through.
                    mTvDetailsCarTax.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (itemInfo.getPriceInfo() != null) {
                        // Tax is added only when it is non-zero, and the label follows. A
                        // brand-new price of 150000 with tax 12000 shows "16.20" labelled 新车含税,
                        // while 150000 with no tax shows "15.00" labelled 新车.
                        double carTax = itemInfo.getPriceInfo().getPurchaseTax() != 0
                                ? ((double) itemInfo.getPriceInfo().getBrandNewPrice()
                                + itemInfo.getPriceInfo().getPurchaseTax()) / 10000.0
                                : itemInfo.getPriceInfo().getBrandNewPrice() / 10000.0;
                        mTvHasTax.setText(
                                itemInfo.getPriceInfo().getPurchaseTax() != 0 ? "新车含税" : "新车");
                        mTvDetailsCarTax.setText(String.format("%.2f", carTax));
                    }
                    if (itemInfo.getPrice() != null) {
                        // The down payment and monthly payment come from PayCalculateUtil on the
                        // raw price. They are formatted with fnum and get the suffixes 万 and 元.
                        mTvDetailsTextPayment
                                .setText(fnum.format(PayCalculateUtil.getFirst(itemInfo.getPrice())) + "万");
                        mTvDetailsCarMonthpay
                                .setText(fnum.format(PayCalculateUtil.getMonth(itemInfo.getPrice())) + "元");
                    }
                    // 更新车辆参数
                    baseInfoSix.clear();
                    // addAll needs non-null lists from getItemBaseInfoSix and getItemBaseInfoAll.
                    // Only the six-item list has an adapter to notify; baseInfoAll is read when
                    // the full-parameter dialog opens.
                    baseInfoSix.addAll(itemInfo.getItemBaseInfoSix());
                    propertiesAdapter.notifyDataSetChanged();
                    baseInfoAll.clear();
                    baseInfoAll.addAll(itemInfo.getItemBaseInfoAll());

                    mTvCarSourceName.setText(itemInfo.getCarSourceName());

                    if (itemInfo.getBranchInfoVO() != null) {
                        // A missing logo URL shows the default store icon directly, and a failed
                        // load falls back to the same icon.
                        if (!TextUtils.isEmpty(itemInfo.getBranchInfoVO().getBranchLogoUrl())) {
                            com.bumptech.glide.Glide.with(context).load(itemInfo.getBranchInfoVO().getBranchLogoUrl())
                                    .error(R.mipmap.icon_default_store).into(mIvShopPic);
                        } else {
                            mIvShopPic.setImageResource(R.mipmap.icon_default_store);
                        }
                        if (itemInfo.getBranchInfoVO().getBranchName() != null) {
                            mShopName.setText(itemInfo.getBranchInfoVO().getBranchName());
                        }
                        if (itemInfo.getBranchInfoVO() != null) {
                            mTvshopCarNum.setText(
                                    String.valueOf(itemInfo.getBranchInfoVO().getBranchItemOnlineCnt()));
                        }
                        // Branch types 0, 1 and 2 set the merchant label and the auth badge; any
                        // other value leaves both as they were.
                        if (itemInfo.getBranchInfoVO().getBranchType() == 0) {
                            mTvMerchantType.setText("普通商家");
                            mIvAuth.setVisibility(View.GONE);
                        } else if (itemInfo.getBranchInfoVO().getBranchType() == 1) {
                            mTvMerchantType.setText("认证商家");
                            mIvAuth.setImageResource(R.mipmap.icon_auth_merchant);
                            mIvAuth.setVisibility(View.VISIBLE);
                        } else if (itemInfo.getBranchInfoVO().getBranchType() == 2) {
                            mTvMerchantType.setText("优质商家");
                            mIvAuth.setVisibility(View.VISIBLE);
                            mIvAuth.setImageResource(R.mipmap.icon_high_quality_merchant);
                        }
                        mTvFollowNumber.setText(!TextUtils.isEmpty(String.valueOf(itemInfo.getBranchInfoVO().getAttentionNum())) ? String.valueOf(itemInfo.getBranchInfoVO().getAttentionNum()) : "0");
                    }

                    // 轮播图图片数量
                    ArrayList<String> list = new ArrayList<String>();
                    // Drops null and empty URLs; the resulting count drives the banner counter.
                    if (itemInfo.getPictureUrls() != null) {
                        for (int i = 0; i < itemInfo.getPictureUrls().size(); i++) {
                            if (!TextUtils.isEmpty(itemInfo.getPictureUrls().get(i))) {
                                list.add(itemInfo.getPictureUrls().get(i));
                            }
                        }
                    }
                    pictureCount = list.size();
                    LogUtil.d("------轮播图数量----" + pictureCount);
                    // 刷新轮播图数数量
                    pictureUrls = new ArrayList<String>();
                    // pictureUrls is a new list each time, copying entries that are already
                    // filtered, so its size equals pictureCount. The counter reads "1/N", or "0/0"
                    // when there are no pictures.
                    for (int i = 0; i < pictureCount; i++) {
                        if (!TextUtils.isEmpty(list.get(i))) {
                            pictureUrls.add(list.get(i));
                        }
                    }
                    mTvPictureCount.setText(pictureUrls.size() == 0 ? "0/0" : "1/" + pictureUrls.size());
                    // 轮播图
                    mViewPagerDetailsCar.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {

                        // Each page gets its own ImageHolder. The banner reports clicks to
                        // onItemClick and page changes to onPageSelected on this activity. Looping
                        // is off, so the counter runs from 1 to N without wrapping.
                        @Override
                        public Object createHolder() {
                            return new ImageHolder();
                        }
                    }, pictureUrls).setOnItemClickListener((com.bigkoo.convenientbanner.listener.OnItemClickListener) this).setOnPageChangeListener((ViewPager.OnPageChangeListener) this).setCanLoop(
                            false);

                    ServiceInfoVO serviceInfo = itemInfo.getServiceInfo();
                    if (serviceInfo != null) {
                        serviceNames.clear();
                        // Mileage is shown divided by 10000 with one decimal. A period of 12 with
                        // mileage 20000 gives "12个月2.0万公里质保", mileage alone gives "2.0万公里质保", and
                        // with mileage 0 a period of 6 gives "6个月质保".
                        if (serviceInfo.getQualityAssuranceMileage() != 0) {
                            Double mileage = (double) serviceInfo.getQualityAssuranceMileage()
                                    / 10000;
                            String qualityAssuranceInfo = serviceInfo.getQualityAssurancePeriod()
                                    != 0 ? serviceInfo.getQualityAssurancePeriod()
                                    + "个月" + String.format("%.1f", mileage) + "万公里质保"
                                    : String.format("%.1f", mileage) + "万公里质保";
                            serviceNames.add(qualityAssuranceInfo);
                        } else if (serviceInfo.getQualityAssurancePeriod() != 0) {
                            String qualityAssuranceInfo =
                                    serviceInfo.getQualityAssurancePeriod() + "个月质保";
                            serviceNames.add(qualityAssuranceInfo);
                        }
                        // A return period of 7 adds "7天可退". A non-zero detection code adds the
                        // text of the matching ItemDetection value, the for-customer flag adds
                        // 全程代办, and zero values add nothing.
                        if (serviceInfo.getReturnPeriod() != 0) {
                            serviceNames.add((serviceInfo.getReturnPeriod() + "天可退"));
                        }
                        if (serviceInfo.getItemDetectionCode() != 0) {
                            serviceNames.add((ItemDetection.valueOf(serviceInfo.getItemDetectionCode()).toString()));
                        }
                        if (serviceInfo.isIfDoForCustomer()) {
                            serviceNames.add("全程代办");
                        }
                        serviceAdapter.notifyDataSetChanged();
                    }
                } else {
                    setContentVisible(true, false);
                    mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
                    layoutBottom.setVisibility(View.INVISIBLE);
                    devideLine.setVisibility(View.INVISIBLE);
                }
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * 点击轮播图，查看大图
     *
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(int position) {
        // Opens the picture viewer at a 1-based position, passing picturePaths, the car name and
        // the car source from itemInfo.
        if (pictureUrls.get(0) != null) {
            Intent intent = new Intent();
            intent.setClass(ThirdCarDetailsAty.this, ViewPicAty.class);
            intent.putExtra("currentPos", position + 1);
            intent.putExtra("picList", picturePaths);
            intent.putExtra("carInfo", carName);
            intent.putExtra("carSource", itemInfo.getCarSource());
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The ViewPager index is 0-based, so selecting index 2 of 5 pictures shows "3/5".
        mTvPictureCount.setText((arg0 + 1) + "/" + (pictureUrls.size() == 0 ? "0" : pictureUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /** 自定义标题栏 */
    public class ToolbarStyle {

        /**
         * The view whose background this class colors; the icons it changes are fields of the
         * activity.
         */
        private View toolbar;

        public ToolbarStyle(View toolbar) {
            this.toolbar = toolbar;
            // Starts transparent, matching the background 0 set in initToolbar.
            toolbar.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.trans));
        }

        /**设置完全不透明的标题栏样式*/
        public void setOpaque() {
            // Only the back and share icons are swapped; the contrast icon keeps its current
            // image.
            mIvBack.setImageResource(R.mipmap.icon_big_back);
            mIvShare.setImageResource(R.mipmap.icon_big_share);
            toolbar.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.white));
        }
    }

    /**
     * viewpager图片显示加载
     */
    private class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Set in createView and reused by UpdateUI, so each holder drives the image of one page.
         */
        private ImageView imageView;

        // 创建页面
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        // 更新页面，显示图片
        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Both the memory and the disk cache are skipped, so each bind loads the image again.
            // image_empty is shown while loading and on failure.
            com.bumptech.glide.Glide.with(ThirdCarDetailsAty.this)
                    .load(data)
                    .centerCrop()
                    .error(R.mipmap.image_empty)
                    .placeholder(R.mipmap.image_empty)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    private void setContentVisible(boolean visible, boolean showNoNetwork) {
        // The two flags are independent. Callers pass (true, false) to show the content and
        // (false, true) to show the no-network view.
        mMainView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlBuycarDetailasGo.setVisibility(visible ? View.VISIBLE : View.GONE);
        mNoNetworkView.setVisibility(showNoNetwork ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's disk cache is cleared on a new thread because clearDiskCache must not run on the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        }.start();
        // Clearing the ellipsize stops the title's marquee.
        carInfo.setEllipsize(null);
    }

    @Override
    protected void onPause() {
        // Ends the analytics page started in onResume before the base pause runs.
        TCAgent.onPageEnd(getApplicationContext(), "退出车辆详情页");
        super.onPause();
    }

}
