/*
 * Shows one car listing. The activity takes the item id from its intent, posts it to the car
 * details endpoint, and on success builds a RecyclerView whose first row is a header (picture
 * banner, price, specs and shop) followed by one row for each picture with a non-empty URL. The
 * network callback hands the parsed item to MyHandler, which fills the adapter, restores the
 * favorite and appointment state and saves a browsing record. The bottom bar posts the same item
 * id to the favorite, cancel, appointment and share-summary endpoints, and login-expired answers
 * open UserLoginAty for a result so onActivityResult can repeat the request.
 */
package com.rennoria.enzo.presenter.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AppointGsonBean;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.data.bean.CarShareGsonBean;
import com.rennoria.enzo.data.bean.CollectGsonBean;
import com.rennoria.enzo.data.bean.ItemInfoGsonBean;
import com.rennoria.enzo.data.bean.ShopInfoGson;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.data.entity.ItemPictureVO;
import com.rennoria.enzo.data.entity.ShareItemSummaryVO;
import com.rennoria.enzo.data.enums.EmissionStandard;
import com.rennoria.enzo.data.enums.GearboxType;
import com.rennoria.enzo.data.enums.ItemPicPosition;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.shop.ShopListAty;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.utils.ClipboardUtil;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.PayCalculateUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.AppointDialog;
import com.rennoria.enzo.view.DetailsRefreshFooterView;
import com.rennoria.enzo.view.MarqueeTextView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车详情页 界面初始化，联网操作，数据绑定操作
 */

public class CarDetailsAty extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar detailToolBar;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layoutToolBarBackground;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Footer handed to SwipeToLoadLayout as its load-more view; the load-more listener stops
     * loading at once, so pulling up only shows it briefly.
     */
    @BindView(R.id.swipe_load_more_footer)
    DetailsRefreshFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.layout_details_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.devide_line)
    View devideLine;
    @BindView(R.id.layout_details_bottom_appoint)
    RelativeLayout appointLayout;
    @BindView(R.id.text_appoint)
    TextView appointText;
    @BindView(R.id.layout_details_share)
    RelativeLayout shareLayout;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.layout_toolbar_details_back)
    RelativeLayout backLayout;
    /**
     * Placeholder made visible when the server reports the car missing, when MyHandler gets no
     * item, or when the details request errors.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Scrolling title in the toolbar; the toolbar controller shows it once the list scrolls past
     * the banner and hides it above, and onDestroy clears its ellipsize.
     */
    @BindView(R.id.text_car_info)
    MarqueeTextView carInfo;

    //车辆唯一ID
    private Long itemId;
    //常量
    private static final int HANDLE_KEY_GET_CARDETAIL_CACHE = 2;
    /**
     * Message code the details callback sends to MyHandler once the item has been parsed and the
     * adapter created.
     */
    private static final int HANDLER_GET_DETAIL_DATA_OK = 3;
    /**
     * Request code for a login started from the appointment flow; a RESULT_OK return makes
     * onActivityResult call appointCar again.
     */
    private static final int GO_TO_LOGIN = 1;
    /**
     * Request code for a login started from the favorite flow; a RESULT_OK return makes
     * onActivityResult repeat the favorite add request.
     */
    private static final int GO_TO_LOGIN_COLLECT = 4;
    //控制toolbar背景颜色的变量
    private boolean isTrans = true;
    private int height;
    /**
     * Number of banner pages, set while the header binds: the count of pictures with a URL, capped
     * at five.
     */
    private int wheelNum;
    private int width;
    /**
     * Pixel size built into every picture URL suffix, computed once in onCreate from the display
     * parameter; urlHeight keeps a 4:3 ratio with it.
     */
    private int urlWidth;
    private int urlHeight;
    /**
     * Created only inside a successful details response, before the message to MyHandler is sent,
     * so MyHandler can rely on it being set.
     */
    private MyRecyclerAdapter adapter;
    private Handler myHandler;
    private boolean isLogin;
    private boolean isReAppoint;
    //判断是否预约
    private boolean isAppoint = true;
    /**
     * Current favorite state: it decides whether the favorite button sends an add or a cancel
     * request, and each response that succeeds updates it together with the star icon.
     */
    private boolean isCollected = false;

    /**
     * Pictures whose URL is not empty, built by MyHandler and handed to ViewPicAty; index k here
     * is adapter position k + 1 because the header occupies row 0.
     */
    private ArrayList<ItemPictureVO> urlPic;

    //预约弹出框
    private AppointPop appointPop;
    /**
     * Error code of the last appointment response, kept in a field so the branches of the callback
     * can compare it.
     */
    private String errorCode;
    /**
     * Centered custom toast built by initToast and shown when an appointment succeeds, so
     * initContent has to run before appointCar can be reached.
     */
    private Toast toast;

    private LinkedHashMap<String, ItemInfoVO> hisMap;
    /**
     * Built in initHead and driven by the scroll listener to switch the toolbar between its
     * transparent and solid states.
     */
    private ToolBarBackgroundController toolBarBackgroundController;
    /**
     * Item returned by the details endpoint; MyHandler reads this field rather than the message
     * bundle.
     */
    private ItemInfoVO itemInfoVO;
    /**
     * Item read back from the local cache by GetCarDetailInfoByCacheRunable.
     */
    private ItemInfoVO carDetailInfoCache;
    /**
     * Brand, series, year and model joined with spaces while the header binds; it stays null when
     * any of the four names is missing and is passed as is to ViewPicAty.
     */
    private String titleString;
    private ShopInfoGson.ShopBean shopInfo;

    /**
     * Recreated on every tap of the share button; the share callbacks dismiss it after a summary
     * arrives.
     */
    private ShareDialog shareDialog;
    /**
     * Scroll distance over which the toolbar fades in: banner height minus toolbar height,
     * measured after the header is laid out, and 0 until then.
     */
    private int anchorHeight;

    /**
     * Hands the layout resource to BaseActivity, which inflates it; the bound views come from that
     * layout.
     */
    public CarDetailsAty() {
        super(R.layout.activity_details_car);
    }

    /**
     * Sets up sharing, the handler and the page analytics, works out the picture size, reads the
     * intent extras, shows the loading indicator and posts the details request. The list is built
     * only in the success branch of that request; the back and favorite buttons are wired right
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ShareSDK初始化
        ShareSDK.initSDK(this);

        myHandler = new MyHandler();
        TCAgent.onPageStart(getApplicationContext(),"进入车辆详情页");

        //获取手机分辨率
        float dpi = new DeviceInfo(mContext).getDisplayParametersD() + 1;
        // Example: if the display call returns 2, dpi is 3, so urlWidth is 600 and urlHeight is
        // 450, and picture URLs end in 600w_450h.
        urlWidth = (int) (200 * dpi);
        urlHeight = (int) (150 * dpi);
        //开始加载数据
        itemId = getIntent().getLongExtra("ITEM_ID", 0L);
        // Login flag read from shared preferences; false when nothing has been stored.
        isLogin = (boolean) SharedPreferencesUtil.getData(getApplicationContext(), "IS_LOGIN", false);
        isReAppoint = getIntent().getBooleanExtra("RE_APPOINT", false);

        // Loading indicator; every branch of the details callback dismisses it, either directly or
        // through MyHandler.
        show();
        //获取数据
        JSONObject jsonObject = new JSONObject();
        try {
            // The id goes out as a string; a missing ITEM_ID extra makes it 0, which is sent as
            // "0".
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // Details request; its callback either builds the list and defers binding to MyHandler, or
        // shows the empty state or a toast.
        OkHttpUtils.postAsync(HTTP_REQUEST.CAR_DETAILS.getApiName(), "2", HTTP_REQUEST.CAR_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<ItemInfoGsonBean>() {

            @Override
            public void onSuccess(ItemInfoGsonBean itemInfoGsonBean) {
                String success = itemInfoGsonBean.success;
                String errorCode = itemInfoGsonBean.errorCode;
                // A success value of "1" is the only case that builds the list; any other value
                // falls through to the error code checks.
                if (success.equals("1")) {
                    itemInfoVO = new ItemInfoVO();
                    itemInfoVO = itemInfoGsonBean.data;
                    // Adapter, layout manager and scroll listener are set up only here, so a
                    // failed request leaves the RecyclerView with no adapter.
                    adapter = new MyRecyclerAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CarDetailsAty.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // The load-more footer is attached, but the listener below ends loading
                    // immediately, so pulling past the last picture shows the footer and springs
                    // back without fetching anything.
                    swipeToLoadLayout.setLoadMoreFooterView(footerView);
                    swipeToLoadLayout.setDragRatio(0.7f);
                    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    // Fades the toolbar in as the banner scrolls away; it depends on anchorHeight,
                    // which the header sets after layout.
                    recyclerView.addOnScrollListener(new OnScrollColorChangeListener());

                    //在这里初始化其他的
                    Message okMsg = new Message();
                    // The item is also put into the bundle, but MyHandler reads itemInfoVO
                    // directly; sending the message defers binding to a later pass of the
                    // handler's looper.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CarDetailInfo", itemInfoVO);
                    okMsg.setData(bundle);
                    okMsg.what = HANDLER_GET_DETAIL_DATA_OK;
                    myHandler.sendMessage(okMsg);
                } else if ("50000".equals(errorCode)) {
                    // This error code gets the same empty screen MyHandler shows for a null item:
                    // the list and bottom bar are hidden, the toolbar turns solid and a toast is
                    // shown.
                    dismiss();
                    emptyView.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                    layoutToolBarBackground.setBackgroundColor(getResources().getColor(R.color.Base));
                    layoutBottom.setVisibility(View.INVISIBLE);
                    devideLine.setVisibility(View.INVISIBLE);
                    //显示车辆不存在界面
                    showToast("车辆不存在", Toast.LENGTH_SHORT);
                } else {
                    // Any other failure only dismisses the loader and shows a toast; the list area
                    // stays empty with no adapter.
                    dismiss();
                    showToast("加载失败", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailure() {
                // Network failure leaves every view in place and only shows a toast.
                dismiss();
                Toast toast = Toast.makeText(CarDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onError(Call call, Exception e) {
                // A request error shows the empty view and also makes the appointment and favorite
                // buttons unclickable before hiding the bottom bar.
                dismiss();
                emptyView.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
                layoutToolBarBackground.setBackgroundColor(getResources().getColor(R.color.Base));
                Toast toast = Toast.makeText(CarDetailsAty.this, "网络不给力", Toast.LENGTH_SHORT);
                // Clickability is turned off in addition to hiding the bar, so the buttons stay
                // inert even if the bar becomes visible again.
                appointLayout.setClickable(false);
                layoutCollect.setClickable(false);
                layoutBottom.setVisibility(View.INVISIBLE);
                devideLine.setVisibility(View.INVISIBLE);
                toast.show();
            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行收藏操作
                if (!isCollected) {
                    // The add path: success 1, error 50000 and the repeated-favorite code all end
                    // with the item marked as a favorite; the login-expired code opens the login
                    // screen for a result; any other code changes nothing and shows nothing.
                    TCAgent.onEvent(mContext,"详情页添加收藏","详情页添加收藏");
                    //添加收藏
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Same string id the details request used, built here from String.valueOf.
                        jsonObject.put("itemId", "" + String.valueOf(itemId));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OkHttpUtils.getInstance();
                    // Favorite add request; the same request and response handling are repeated in
                    // onActivityResult after a login.
                    OkHttpUtils.postAsync("com.caogen.infinit.gateway.favorites.add", "2", "POST", jsonObject, new ModelCallBack<CollectGsonBean>() {


                        @Override
                        public void onSuccess(CollectGsonBean o) {
                            int success = o.getSuccess();
                            int errorCode = o.getErrorCode();
                            // The star icon and isCollected are always set together, so the next
                            // tap sends the opposite request.
                            if (success == 1) {
                                collectImg.setImageResource(R.mipmap.details_collect_yes);
                                isCollected = true;
                                showToast("收藏成功", Toast.LENGTH_SHORT);
                            } else if (errorCode == 1005) {
                                //登录过期
                                TCAgent.onEvent(mContext,"从预约弹出框进入登录页","从预约弹出框进入登录页");
                                // The login screen is opened for a result with
                                // GO_TO_LOGIN_COLLECT, so a successful login comes back to
                                // onActivityResult and repeats this add.
                                Intent mIntent = new Intent();
                                mIntent.setClass(CarDetailsAty.this, UserLoginAty.class);
                                mIntent.putExtra("fromCarDeatils", true);
                                startActivityForResult(mIntent, GO_TO_LOGIN_COLLECT);
                                overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                            } else if (errorCode == 50000) {
                                // In this add path code 50000 counts as success, while in
                                // cancelCollect the same code counts as failure.
                                isCollected = true;
                                collectImg.setImageResource(R.mipmap.details_collect_yes);
                                showToast("收藏成功", Toast.LENGTH_SHORT);
                            } else if (errorCode == 50500) {
                                //重复收藏
                                isCollected = true;
                                // A repeated favorite still flips the local state, so the icon
                                // catches up with the server.
                                collectImg.setImageResource(R.mipmap.details_collect_yes);
                                showToast("您已收藏该车", Toast.LENGTH_SHORT);
                            }

                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            showToast("网络不给力", Toast.LENGTH_SHORT);
                        }
                    });
                } else {
                    //取消收藏
                    TCAgent.onEvent(mContext,"详情页取消收藏","详情页取消收藏");
                    // Cancelling uses the same id string the add request builds.
                    cancelCollect(String.valueOf(itemId));

                }
            }
        });
    }

    /**
     * Posts a favorite cancel for the given id. Only success 1 with data true clears isCollected,
     * swaps the icon and sets RESULT_OK for the activity that started this one for a result.
     * Success 1 with data false, 50000 and 50501 show a failure toast; other codes show nothing.
     */
    private void cancelCollect(String itemid) {
        // The id arrives already as a string from the caller, so it is put into the body
        // unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.favorites.cancel", "2", "POST", jsonObject, new ModelCallBack<CancelGsonBean>() {

            @Override
            public void onSuccess(CancelGsonBean o) {
                int success = o.getSuccess();
                int errorCode = o.getErrorCode();
                // The success flag alone is not enough; the data boolean must also be true before
                // the local state changes.
                boolean data = o.isData();
                if (success == 1) {

                    if (data) {
                        // The result is set before the icon update, so leaving the screen after a
                        // successful cancel reports RESULT_OK to the caller.
                        setResult(RESULT_OK);
                        collectImg.setImageResource(R.mipmap.details_collect_no);
                        isCollected = false;
                        showToast("取消收藏成功", Toast.LENGTH_SHORT);
                    } else {
                        showToast("取消收藏失败", Toast.LENGTH_SHORT);
                    }
                } else if (errorCode == 50000) {
                    //取消收藏失败
                    showToast("取消收藏失败", Toast.LENGTH_SHORT);
                } else if (errorCode == 50501) {
                    //取消收藏失败
                    showToast("取消收藏失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops page analytics, stops the marquee by clearing its ellipsize, and clears Glide's disk
     * cache on a new thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearDiskCache must not run on the main thread, so it is handed to a plain
        // background thread.
        new Thread(new ClearGlideImage()).start();
        // Clearing the ellipsize ends the marquee animation of the toolbar title.
        carInfo.setEllipsize(null);
        TCAgent.onPageEnd(getApplicationContext(),"退出车辆详情页");
    }

    /**
     * Makes the status bar translucent and starts the toolbar fully transparent over the banner.
     */
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        layoutToolBarBackground.setBackgroundColor(0);
        // Top padding equal to the status bar height keeps the toolbar content below the
        // translucent status bar.
        layoutToolBarBackground.setPadding(0, WindowsConroller.getStatusBarHeight(this), 0, 0);
        // The controller's constructor clears the background again, so the toolbar starts
        // transparent no matter what it showed before.
        toolBarBackgroundController = new ToolBarBackgroundController(layoutToolBarBackground);
    }

    /**
     * Builds the appointment popup and confirmation dialog and the appointment toast; the header
     * binding later writes the car title and price into appointPop, so it must exist first.
     */
    @Override
    protected void initContent() {
        // Must exist before the header binds, because setContent calls setAppoitPopText on it.
        appointPop = new AppointPop(this);

        // One dialog is reused for every tap; its listeners are set again on each tap before it is
        // shown.
        final AppointDialog appointDialog = new AppointDialog(this);
        appointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TCAgent.onEvent(getApplicationContext(),"点击预约看车按钮","点击预约看车按钮");
                // Back press may close the dialog, but a touch outside it may not.
                appointDialog.setCancelable(true);
                appointDialog.setCanceledOnTouchOutside(false);
                appointDialog.setConfirmListener(new AppointDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(AppointDialog customDialog) {
                        TCAgent.onEvent(getApplicationContext(),"点击预约弹出框的确定按钮","点击预约弹出框的确定按钮");
                        // Confirming sends the appointment request first and then closes the
                        // dialog; the request outcome is reported by toasts.
                        appointCar();
                        appointDialog.dismiss();
                    }
                });
                appointDialog.setCloseListener(new AppointDialog.OnDialogClickListener() {

                    @Override
                    public void onClick(AppointDialog customDialog) {
                        TCAgent.onEvent(getApplicationContext(),"点击预约弹出框的关闭按钮","点击预约弹出框的关闭按钮 ");
                        appointDialog.dismiss();
                    }
                });
                appointDialog.show();
            }
        });
        initToast();
    }

    /**
     * Posts an appointment for the item. Success and the already-booked code both grey out the
     * button, disable it and change its text to booked; login-expired opens the login screen with
     * GO_TO_LOGIN so onActivityResult retries; any other code shows the server's error message.
     */
    private void appointCar() {
        // Declared final so the response callback can fill and launch it on the login branch.
        final Intent mIntent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // Appointment request; onFailure and onError both only toast a failure and leave the
        // button as it was.
        OkHttpUtils.postAsync(HTTP_REQUEST.APPOINTMENTS.getApiName(), "2", HTTP_REQUEST.APPOINTMENTS.getApiMethod(), jsonObject, new ModelCallBack<AppointGsonBean>() {


            @Override
            public void onSuccess(AppointGsonBean appointGsonBean) {
                String success = appointGsonBean.success;
                // Kept in the field so the comparisons below can use it after the success check.
                errorCode = appointGsonBean.errorCode;
                LogUtil.d("失败code" + errorCode);
                // Success is checked first, so the error code is compared only when success is not
                // "1".
                if (success.equals("1")) {
                    //预约成功
                    toast.show();
                    appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                    appointLayout.setClickable(false);
                    appointText.setText("已预约");
                } else if (errorCode.equals("50310")) {
                    //您已预约该车
                    Toast toast = Toast.makeText(CarDetailsAty.this, "\n" + " 您已预约该车 " + "\n", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Same greyed, unclickable state as a fresh booking, so the user cannot book
                    // twice.
                    appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                    appointLayout.setClickable(false);
                    appointText.setText("已预约");
                } else if (errorCode.equals("1005")) {
                    TCAgent.onEvent(getApplicationContext(),"从预约弹出框进入登录页","从预约弹出框进入登录页");
                    //登录过期
                    mIntent.setClass(CarDetailsAty.this, UserLoginAty.class);
                    // Login is opened for a result; a RESULT_OK return triggers a new appointCar.
                    mIntent.putExtra("fromCarDeatils", true);
                    startActivityForResult(mIntent, GO_TO_LOGIN);
                    overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                } else {
                    //预约失败
                    Toast.makeText(CarDetailsAty.this, appointGsonBean.errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(CarDetailsAty.this, "预约失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(CarDetailsAty.this, "预约失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Repeats the action that sent the user to log in once the login screen returns RESULT_OK.
     * GO_TO_LOGIN calls appointCar again; GO_TO_LOGIN_COLLECT repeats the favorite add with the
     * same response handling as the click path. Other request codes and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes are checked separately; only one can match a given result.
        if (requestCode == GO_TO_LOGIN) {
            if (resultCode == RESULT_OK) {
                //登录成功
                TCAgent.onEvent(getApplicationContext(),"从预约弹出框进入登录页并登录成功","从预约弹出框进入登录页并登录成功");
                appointCar();
            }
        }
        // A login-expired answer here opens the login screen again with the same request code, so
        // the login and retry cycle repeats until the add returns a different code.
        if (requestCode == GO_TO_LOGIN_COLLECT) {
            if (resultCode == RESULT_OK) {
                //登录成功
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemId", "" + itemId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.getInstance();
                // Same endpoint and body as the favorite button's add request.
                OkHttpUtils.postAsync("com.caogen.infinit.gateway.favorites.add", "2", "POST", jsonObject, new ModelCallBack<CollectGsonBean>() {


                    @Override
                    public void onSuccess(CollectGsonBean o) {
                        int success = o.getSuccess();
                        int errorCode = o.getErrorCode();
                        if (success == 1) {
                            collectImg.setImageResource(R.mipmap.details_collect_yes);
                            isCollected = true;
                            showToast("收藏成功", Toast.LENGTH_SHORT);
                        } else if (errorCode == 1005) {
                            //登录过期
                            TCAgent.onEvent(getApplicationContext(),"从预约弹出框进入登录页","从预约弹出框进入登录页");
                            Intent mIntent = new Intent();
                            mIntent.setClass(CarDetailsAty.this, UserLoginAty.class);
                            mIntent.putExtra("fromCarDeatils", true);
                            startActivityForResult(mIntent, GO_TO_LOGIN_COLLECT);
                            overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                        } else if (errorCode == 50000) {
                            isCollected = true;
                            collectImg.setImageResource(R.mipmap.details_collect_yes);
                            showToast("收藏成功", Toast.LENGTH_SHORT);
                        } else if (errorCode == 50500) {
                            //重复收藏
                            isCollected = true;
                            collectImg.setImageResource(R.mipmap.details_collect_yes);
                            showToast("您已收藏该车", Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    }

    /**
     * Builds the centered custom toast that appointCar shows on success, using the application
     * context so the toast does not hold the activity.
     */
    private void initToast() {
        LayoutInflater inflater = getLayoutInflater();
        // Layout inflated with the view found by that id as the root argument.
        View layout = inflater.inflate(R.layout.layout_appoint_toast, (ViewGroup) findViewById(R.id.layout_appoint_toast_root));

        // The toast is created once and reused; later shows display the same view.
        toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);

    }

    /**
     * Wires the share button. Each tap builds a new ShareDialog whose index 0 to 5 picks WeChat
     * friends, WeChat moments, Weibo, QQ, QQ zone or copy link; any other index does nothing.
     */
    @Override
    protected void initLogic() {
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(mContext,"点击分享按钮","点击分享按钮");
                // A new dialog per tap keeps shareDialog pointing at the dialog that the share
                // callbacks dismiss.
                shareDialog = new ShareDialog(CarDetailsAty.this);
                shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {

                    @Override
                    public void click(Integer item) {
                        // Every case logs an analytics event and then calls a share method, and
                        // each share method fetches the share summary from the server again.
                        switch (item) {
                            case 0:
                                TCAgent.onEvent(mContext,"分享到微信好友","分享到微信好友");
                                ShareWX();
                                break;
                            case 1:
                                TCAgent.onEvent(mContext,"分享到微信朋友圈","分享到微信朋友圈");
                                ShareWXCircle();
                                break;
                            case 2:
                                TCAgent.onEvent(mContext,"分享到微博","分享到微博");
                                ShareSina();
                                break;
                            case 3:
                                TCAgent.onEvent(mContext,"分享到QQ好友","分享到QQ好友");
                                ShareQQ();
                                break;
                            case 4:
                                TCAgent.onEvent(mContext,"分享到QQ空间","分享到QQ空间");
                                ShareQzone();
                                break;
                            case 5:
                                TCAgent.onEvent(mContext,"复制链接","复制链接");
                                ShareCopy();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    //************************************分享相关操作**********************************************

    public void ShareWX() {
        // WeChat friend sharing. It posts the id to the share summary endpoint; on success it
        // builds webpage share params from the returned title, content, picture and redirect URL
        // and shares them through WeChat if its client is installed, otherwise it shows a toast.
        // The dialog is closed in both branches, but a network failure leaves it open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // The share summary is fetched on every share, not cached from an earlier share.
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                // Webpage type makes the redirect URL the link target of the shared card.
                Wechat.ShareParams sp = new Wechat.ShareParams();
                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareItemSummaryVO.getShareTitle());
                sp.setText(shareItemSummaryVO.getShareContent());
                sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                // ShareSDK must already be initialised, which onCreate does before anything else.
                Platform wechat = ShareSDK.getPlatform(CarDetailsAty.this, Wechat.NAME);

                // isClientValid tells whether the WeChat app is available; without it nothing is
                // shared.
                if (wechat.isClientValid()) {
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                            Toast.makeText(CarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // 回调信息，可以在这里获取详细的错误信息
                            Toast.makeText(CarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(CarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();

                        }
                    });
                    //不调用此方法，回调监听不会被执行
                    wechat.share(sp);
                } else {
                    Toast.makeText(CarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the share and the not-installed branch, so the dialog closes
                // either way once a summary has arrived.
                shareDialog.dismiss();
            }


            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Same flow as WeChat friend sharing, but the params and platform are WechatMoments, so the
     * card is posted to moments.
     */
    public void ShareWXCircle() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                // Moments params take the same title, content, picture and link fields as the
                // friend share.
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareItemSummaryVO.getShareTitle());
                sp.setText(shareItemSummaryVO.getShareContent());
                sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                // Platform looked up by the moments name; the installed check below still tests
                // the WeChat client.
                Platform wechat = ShareSDK.getPlatform(CarDetailsAty.this, WechatMoments.NAME);
                if (wechat.isClientValid()) {
                    //回调监听
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                            Toast.makeText(CarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // 回调信息，可以在这里获取详细的错误信息
                            Toast.makeText(CarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(CarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();

                        }
                    });
                    //不调用此方法，回调监听不会被执行
                    wechat.share(sp);
                } else {
                    Toast.makeText(CarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                }
                shareDialog.dismiss();
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Weibo sharing puts the title and the redirect URL into one text field with the picture URL;
     * the error listener toasts the throwable's text instead of a fixed message.
     */
    public void ShareSina() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                // Weibo params carry no separate title or link, so both have to go into the text.
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                // The title is followed directly by the URL with no separator between them.
                sp.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());
                sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                Platform sina = ShareSDK.getPlatform(CarDetailsAty.this, SinaWeibo.NAME);
                if (sina.isClientValid()) {
                    //执行图文分享
                    //回调监听
                    sina.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                            Toast.makeText(CarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // 回调信息，可以在这里获取详细的错误信息
                            Toast.makeText(CarDetailsAty.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(CarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();

                        }
                    });
                    //不调用此方法，回调监听不会被执行
                    sina.share(sp);
                } else {
                    Toast.makeText(CarDetailsAty.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                }
                shareDialog.dismiss();
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * QQ sharing fills title, text and picture like WeChat but sets the redirect as the title URL,
     * which is the link field used by QQ params.
     */
    public void ShareQQ() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                // QQ params take the link through setTitleUrl rather than setUrl.
                QQ.ShareParams sp = new QQ.ShareParams();
                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                sp.setTitle(shareItemSummaryVO.getShareTitle());
                sp.setText(shareItemSummaryVO.getShareContent());
                sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                // Tapping the shared title opens this redirect URL.
                sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                Platform qq = ShareSDK.getPlatform(CarDetailsAty.this, QQ.NAME);
                if (qq.isClientValid()) {
                    //执行图文分享
                    //回调监听
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                            Toast.makeText(CarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // 回调信息，可以在这里获取详细的错误信息
                            Toast.makeText(CarDetailsAty.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Toast.makeText(CarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();

                        }
                    });
                    //不调用此方法，回调监听不会被执行
                    qq.share(sp);
                } else {
                    Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                }
                shareDialog.dismiss();
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * QQ zone sharing uses the same fields as the QQ share, with the redirect as the title URL;
     * the dialog closes only when the params branch runs.
     */
    public void ShareQzone() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                // Fresh params object, filled from the share summary below.
                QZone.ShareParams sp = new QZone.ShareParams();
                if (sp == null) {
                    Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                } else {
                    ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                    sp.setTitle(shareItemSummaryVO.getShareTitle());
                    sp.setText(shareItemSummaryVO.getShareContent());
                    sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());
                    sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                    // The installed check uses the QZone platform object, and its negative branch
                    // shows the same not-installed toast as QQ.
                    Platform qzone = ShareSDK.getPlatform(CarDetailsAty.this, QZone.NAME);
                    if (qzone.isClientValid()) {
                        //执行图文分享
                        //回调监听
                        qzone.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                TCAgent.onEvent(mContext,"分享成功","分享成功");
                                Toast.makeText(CarDetailsAty.this, "分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                // 回调信息，可以在这里获取详细的错误信息
                                Toast.makeText(CarDetailsAty.this, "分享失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toast.makeText(CarDetailsAty.this, "取消分享", Toast.LENGTH_SHORT).show();

                            }
                        });
                        //不调用此方法，回调监听不会被执行
                        qzone.share(sp);
                    } else {
                        Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                    }
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Copy link: fetches the share summary, copies only the redirect URL to the clipboard, toasts
     * and closes the dialog; no client check is needed.
     */
    public void ShareCopy() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", "" + itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2", HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject, new ModelCallBack<CarShareGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CarShareGsonBean carShareGsonBean) {
                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                // Only the URL is copied; title and content are not included.
                ClipboardUtil.copy(shareItemSummaryVO.getShareRedirectUrl(), CarDetailsAty.this);
                Toast.makeText(CarDetailsAty.this, "复制成功", Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Switches the toolbar between its over-banner look and its solid look for the scroll
     * listener.
     */
    public class ToolBarBackgroundController {

        private View layoutToolbar;

        /**
         * Keeps the container view so setTransparent can repaint it; the constructor starts it
         * transparent.
         */
        public ToolBarBackgroundController(View layoutToolbar) {
            this.layoutToolbar = layoutToolbar;
            layoutToolbar.setBackgroundColor(0);
        }

        /**
         * Going transparent only hides the title; the background colour is left as it is and the
         * scroll listener's alpha branch repaints it on the next scroll event below the anchor.
         * Going solid paints the base colour at full strength and shows the title.
         */
        public void setTransparent(boolean needTransparent) {
            if (needTransparent) {
                carInfo.setVisibility(View.GONE);
            } else {
                layoutToolbar.setBackgroundColor(getResources().getColor(R.color.Base));
                carInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Accumulates vertical scroll and compares it with anchorHeight to decide between the
     * transparent and the solid toolbar.
     */
    private class OnScrollColorChangeListener extends RecyclerView.OnScrollListener {

        /**
         * Own copy of the flag, separate from the activity's isTrans; it starts true to match the
         * transparent toolbar set in initHead.
         */
        private boolean isTrans = true;
        /**
         * Running sum of dy, so it tracks how far the list has moved from the top since the
         * listener was attached.
         */
        private int y = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: scrolling down 300 and then up 100 leaves y at 200.
            y += dy;
            LogUtil.d("-----scroll距离-----" + y);
            boolean needTrans;
            // While anchorHeight is still 0, any positive y counts as past the anchor and turns
            // the toolbar solid.
            if (y <= anchorHeight) {
                needTrans = true;
            } else {
                needTrans = false;
            }

            // The first branch fires only when y crosses the anchor in either direction.
            // Otherwise, while y stays below the anchor, the background alpha follows the scroll
            // as y / anchorHeight * 255; an anchor of 450 and a y of 225 give 127. At or past the
            // anchor the integer ratio is at least 1, so nothing is repainted and the solid color
            // from setTransparent(false) stays. Before the banner has measured the anchor (0) the
            // toolbar is left as it is.
            if (needTrans != isTrans) {
                isTrans = needTrans;
                toolBarBackgroundController.setTransparent(needTrans);
            } else if (anchorHeight > 0 && (int) y / anchorHeight < 1) {
                layoutToolBarBackground.setBackgroundColor(getResources().getColor(R.color.Base));
                layoutToolBarBackground.getBackground().setAlpha((int) ((float) y / anchorHeight * 255));
            }

        }
    }

    /**
     * Holds one list of rows: initData resets it to a single header row, and appendData adds one
     * row per picture and an optional footer. onCreateViewHolder builds holders for the header and
     * normal types, and onBindViewHolder fills them from itemInVO or from each row's picture.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct view type values returned by getItemViewType and matched in the create and bind
         * switches.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * Row list in display order; the header is always row 0 after initData.
         */
        private ArrayList<MyItemInfo> itemInfos;
        /**
         * needFooter says whether appendData ends with a footer row; hasFooter records whether one
         * is present, so the next append or empty row removes it first. MyHandler passes false.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * The header binds only once: after the first bind setContent skips everything, so a
         * rebound header keeps the views it already has.
         */
        private boolean isFirst = true;
        /**
         * Item given to initData; the header binds it and the shop click reads its branch info.
         */
        private ItemInfoVO itemInVO;
        //轮播图图片
        private List<String> localImages;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
        }

        /**
         * Resets the list to just the header row for the given item and footer setting.
         */
        public void initData(boolean needFooter, ItemInfoVO itemInVO) {
            this.needFooter = needFooter;
            hasFooter = false;
            this.itemInVO = itemInVO;
            // The old size is taken before clearing so the removal notice covers exactly the rows
            // that existed. Example: 7 rows are reported removed from 0 to 6, then one header is
            // inserted at 0.
            int oldCount = itemInfos.size();
            itemInfos.clear();
            // Removal is reported before the insert so the RecyclerView's positions stay in step
            // with itemInfos.
            notifyItemRangeRemoved(0, oldCount);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);
        }

        /**
         * Appends one row per picture, moving any footer to the end. Example: with only the header
         * and 3 pictures, rows 1 to 3 are inserted, and if needFooter is true a footer follows at
         * row 4.
         */
        public void appendData(List<ItemPictureVO> s) {
            int oldCount = itemInfos.size();
            // An existing footer is removed first so the new pictures go before it instead of
            // after it.
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = s.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, s.get(i)));
            }
            // The insert starts at the old size after any footer removal, so the positions
            // reported match the rows just added.
            notifyItemRangeInserted(oldCount, size);

            // hasFooter is set only when a footer is actually added, which is what the next append
            // checks.
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes whatever row is last, so the caller must know the last row is the footer.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts an empty placeholder row where the footer was, or at the end when there is no
         * footer.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            // The empty row carries no picture.
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * The type stored with each row decides which holder the row gets.
         */
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        /**
         * Inflates the header layout for the header type and the picture row layout for the normal
         * type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.layout_details_car_head, parent, false);
                    holder = new MyHeaderItemHolder(view, CarDetailsAty.this);
                    break;
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_details_car_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }


        /**
         * The header binds from itemInVO; a picture row binds its own picture plus its adapter
         * position, which the click handler converts to a urlPic index.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    MyHeaderItemHolder headerViewHolder = (MyHeaderItemHolder) viewHolder;

                    headerViewHolder.setContent(itemInVO);
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    // The adapter position is passed on because the picture row's click needs it
                    // to reach the matching picture in urlPic.
                    normalViewHolder.setContent(itemInfos.get(i).itemPic, i);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Header row: banner, price, spec slots and shop card. It also handles banner page clicks.
         */
        private class MyHeaderItemHolder extends RecyclerView.ViewHolder implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
            TextView sayArea, sayContent, sayNickName, sayType;
            private Context context;
            ConvenientBanner wheel;
            LinearLayout containerLayout, dateLayout;
            TextView standartTitle, speedTitle, displayTitle;
            ImageView saleStatus;
            TextView titleView, priceView, taxView, paymentView, monthPayView, serviceView, courseView, standardView,
                    dateView, speedView, areaView, displaymentView, nianjianView, nianjianTitle, jiaoqiangxianView,
                    jiaoqiangxianTitle;
            RelativeLayout goShop;
            LinearLayout emissionLayout;
            LinearLayout speedLayout, displayLayout, moreParamsLayout;
            private CircleImageView shopPic;
            private TextView shopName, shopCarNum;
            RelativeLayout applicationLayout;

            public MyHeaderItemHolder(View view, Context context) {
                super(view);
                this.context = context;
                // The banner also drives the toolbar fade through its measured height.
                wheel = (ConvenientBanner) view.findViewById(R.id.viewpager_details_car);
                // Measuring waits for a posted runnable so the banner has been laid out and its
                // height is real.
                wheel.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a banner 600 high under a toolbar 150 high gives 450, so the
                        // toolbar turns solid once the list has scrolled more than 450.
                        anchorHeight = wheel.getMeasuredHeight() - layoutToolBarBackground.getMeasuredHeight();
                    }
                });
                containerLayout = (LinearLayout) view.findViewById(R.id.layout_details_car_head_standard_container);
                dateLayout = (LinearLayout) view.findViewById(R.id.layout_details_car_head_date_container);
                standartTitle = (TextView) view.findViewById(R.id.text_details_car_standard_title);
                speedTitle = (TextView) view.findViewById(R.id.text_details_car_speed_title);
                displayTitle = (TextView) view.findViewById(R.id.text_details_car_display_title);
                saleStatus = (ImageView) view.findViewById(R.id.img_sale_status);
                //基本信息文本
                titleView = (TextView) view.findViewById(R.id.text_details_car_title);
                priceView = (TextView) view.findViewById(R.id.text_details_car_price);
                taxView = (TextView) view.findViewById(R.id.text_details_car_tax);
                paymentView = (TextView) view.findViewById(R.id.text_details_text_payment);
                monthPayView = (TextView) view.findViewById(R.id.text_details_car_monthpay);
                applicationLayout = (RelativeLayout) view.findViewById(R.id.layout_details_car_application);
                //车系信息文本
                serviceView = (TextView) view.findViewById(R.id.text_details_car_service_money);
                courseView = (TextView) view.findViewById(R.id.text_details_car_course);
                standardView = (TextView) view.findViewById(R.id.text_details_car_standard);
                dateView = (TextView) view.findViewById(R.id.text_details_car_date);
                speedView = (TextView) view.findViewById(R.id.text_details_car_speed);
                areaView = (TextView) view.findViewById(R.id.text_details_car_area);
                displaymentView = (TextView) view.findViewById(R.id.text_details_car_displayment);
                emissionLayout = (LinearLayout) view.findViewById(R.id.layout_details_car_emissionstandard);
                nianjianView = (TextView) view.findViewById(R.id.text_details_car_nianjian);
                nianjianTitle = (TextView) view.findViewById(R.id.text_details_car_nianjian_title);
                jiaoqiangxianView = (TextView) view.findViewById(R.id.text_details_car_jiaoqiangxian);
                jiaoqiangxianTitle = (TextView) view.findViewById(R.id.text_details_car_jiaoqiangxian_title);
                speedLayout = (LinearLayout) view.findViewById(R.id.layout_details_car_speed);
                displayLayout = (LinearLayout) view.findViewById(R.id.layout_details_car_display);
                moreParamsLayout = (LinearLayout) view.findViewById(R.id.more_details);
                //店铺信息
                shopPic = (CircleImageView) view.findViewById(R.id.img_shop_pic);
                shopName = (TextView) view.findViewById(R.id.shop_name);
                shopCarNum = (TextView) view.findViewById(R.id.shop_car_num);
                //店铺布局
                goShop = (RelativeLayout) view.findViewById(R.id.layout_shop);

                // Opens the shop's car list using the branch info of the bound item.
                goShop.setOnClickListener(new ItemClickListener());


            }

            /**
             * Fills the header once, in this order: sale status and appointment button, title and
             * prices, payments and fees, mileage and dates, spec slots, shop card and banner
             * pages.
             */
            public void setContent(ItemInfoVO itemInfoVO) {

                // Later binds, for example after the header scrolls off and back, skip all of this
                // because isFirst is cleared at the end.
                if (isFirst) {
                    //           当获取最新数据后再进行判断,是否显示已预约
                    if (itemInfoVO.getStatus() != null) {
                        // Only the status values 12, 50 and 40 change anything; other values and
                        // null leave the status image and button as they were.
                        Integer status = itemInfoVO.getStatus();
                        LogUtil.d("------status----" + status);
                        //            将status与对应code比较，匹配状态
                        if (status == 12) {
                            // This status shows the sale_no badge and greys out and disables the
                            // appointment button.
                            saleStatus.setVisibility(View.VISIBLE);
                            saleStatus.setImageResource(R.mipmap.sale_no);
                            appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                            appointLayout.setClickable(false);
                        } else if (status == 50) {
                            // This status shows the sale_yes badge, resets the button text to its
                            // booking label and disables the button.
                            saleStatus.setVisibility(View.VISIBLE);
                            saleStatus.setImageResource(R.mipmap.sale_yes);
                            appointText.setText("预约看车");
                            appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                            appointLayout.setClickable(false);
                        } else if (status == 40) {
                            // With this status the badge is hidden; the button is re-enabled in
                            // base colour only when the user has no open appointment, which
                            // MyHandler assigns in the same message before this bind runs.
                            if (isAppoint) {
                                saleStatus.setVisibility(View.GONE);
                            } else {
                                saleStatus.setVisibility(View.GONE);
                                appointLayout.setBackgroundColor(getResources().getColor(R.color.base));
                                appointLayout.setClickable(true);
                            }

                        }
                    }

                    // Formats with at least one integer digit and exactly two decimals; for
                    // example 3.456 prints as 3.46.
                    DecimalFormat df = new DecimalFormat("######0.00");

                    if (itemInfoVO.getPrice() != null) {
                        // The price is shown in units of ten thousand; for example 125800 becomes
                        // 12.58 and is shown with the 万 unit.
                        double price = (double) itemInfoVO.getPrice() / 10000;
                        LogUtil.d("车辆价格" + price);
                        //标题：品牌 车系 年款 车型
                        if (itemInfoVO.getBrand() != null && itemInfoVO.getBrand().getBrandCategoryName() != null &&
                                itemInfoVO.getSeries() != null && itemInfoVO.getSeries().getBrandCategoryName() != null &&
                                itemInfoVO.getModel() != null && itemInfoVO.getModel().getBrandCategoryName() != null &&
                                itemInfoVO.getYear() != null && itemInfoVO.getYear().getBrandCategoryName() != null) {
                            // Title parts are joined with single spaces, in the order brand,
                            // series, year, model.
                            titleString = itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName()
                                    + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName();
                            titleView.setText(titleString);
                            appointPop.setAppoitPopText(titleString, (String.format("%.2f", price)) + "万");
                            carInfo.setText(titleString);
                        } else {
                            // Without all four names the toolbar shows a generic title, titleView
                            // keeps its layout text and titleString stays null.
                            carInfo.setText("车辆详情");
                        }
                        //价格，单位万
                        priceView.setText((String.format("%.2f", price)) + "万");
                    }

                    // Setting the paint flags to strike-through shows the new-car tax-inclusive
                    // price crossed out next to the asking price.
                    taxView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // Tax-inclusive new-car price is the new price plus purchase tax; for example
                    // 200000 plus 17094 is 217094, shown as 21.71.
                    if (itemInfoVO.getPriceInfo().getBrandNewPrice() != null && itemInfoVO.getPriceInfo().getPurchaseTax() != null) {
                        //含税价 = 新车价 + 购置税
                        double taxPrice = ((double) itemInfoVO.getPriceInfo().getBrandNewPrice() + itemInfoVO.getPriceInfo().getPurchaseTax()) / 10000;
                        LogUtil.d("------------------新车含税---" + taxPrice);
                        taxView.setText(String.format("%.2f", taxPrice));
                    }


                    if (itemInfoVO.getPrice() != null) {
                        // Down payment is shown in ten-thousand units and the monthly payment in
                        // yuan, both formatted by df from the raw price.
                        paymentView.setText(df.format(PayCalculateUtil.getFirst(itemInfoVO.getPrice())) + "万");
                        monthPayView.setText(df.format(PayCalculateUtil.getMonth(itemInfoVO.getPrice())) + "元");
                    }
                    //服务费
                    if (itemInfoVO.getServiceFee() != null) {
                        // The fee is shown as the raw number with the yuan unit appended.
                        serviceView.setText(itemInfoVO.getServiceFee() + "元");
                    }
                    //里程
                    if (itemInfoVO.getCurrentMileage() != null) {
                        // Mileage is shown in units of ten thousand km; for example 35000 becomes
                        // 3.50.
                        double miles = itemInfoVO.getCurrentMileage() / 10000.0;
                        // Exactly zero is shown as 0.01, so a zero reading never prints as 0.00.
                        if (miles == 0) {
                            miles = 0.01;
                        }
                        courseView.setText(String.format("%.2f", miles) + "万公里");
                    }
                    //首次上牌时间

                    dateView.setText("" + DateUtils.date2StringByDayNew(itemInfoVO.getFirstRegisterDate()));

                    areaView.setText("" + itemInfoVO.getRegion2().getRegionName());//购车地点


                    // Up to five facts, namely emission standard, gearbox, displacement,
                    // inspection due date and insurance due date, fill the label slots from left
                    // to right, and each missing fact lets the next one move left. Example: with
                    // no emission standard but a gearbox, the gearbox goes into the first slot,
                    // displacement into the second, inspection into the third and insurance into
                    // the fourth.
                    if (itemInfoVO.getModelProperties() != null) {

                        // Emission standard present: it takes the first slot and the remaining
                        // facts start at the second slot.
                        if (itemInfoVO.getModelProperties().getEmissionStandard() != null) {
                            // valueOf needs the server string to match an EmissionStandard
                            // constant name exactly, otherwise it throws IllegalArgumentException.
                            standardView.setText(EmissionStandard.valueOf(itemInfoVO.getModelProperties().getEmissionStandard()).toString());
                            standartTitle.setText("环保标准");
                            if (itemInfoVO.getModelProperties().getGearbox() != null) {
                                //变速箱
                                speedView.setText(GearboxType.valueOf(itemInfoVO.getModelProperties().getGearbox()).toString());
                                // Gearbox takes the second slot, so displacement and the two dates
                                // use the third to fifth slots.
                                speedTitle.setText("变速箱");
                                if (itemInfoVO.getModelProperties().getEmission() != null) {
                                    String emission = itemInfoVO.getModelProperties().getEmission();
                                    displaymentView.setText(emission);
                                    displayTitle.setText("排量");

                                }
                                // The inspection date fills the fourth slot and insurance the
                                // fifth; without an inspection date, insurance moves into the
                                // fourth.
                                if (itemInfoVO.getAnnualInspectionExpiredDate() != null) {
                                    nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getAnnualInspectionExpiredDate()));
                                    nianjianTitle.setText("年检到期");
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        jiaoqiangxianTitle.setText("交强险到期");
                                        jiaoqiangxianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                    }
                                } else {
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                        nianjianTitle.setText("交强险到期");
                                    } else {
                                        // With neither date present the whole date row is hidden.
                                        dateLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {

                                // No gearbox: displacement moves into the second slot and the
                                // dates into the third and fourth.
                                if (itemInfoVO.getModelProperties().getEmission() != null) {
                                    String emission = itemInfoVO.getModelProperties().getEmission();
                                    speedView.setText(emission);
                                    speedTitle.setText("排量");

                                }
                                if (itemInfoVO.getAnnualInspectionExpiredDate() != null) {
                                    displaymentView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getAnnualInspectionExpiredDate()));
                                    displayTitle.setText("年检到期");
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        nianjianTitle.setText("交强险到期");
                                        nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                    }
                                } else {
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        displaymentView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                        displayTitle.setText("交强险到期");
                                    } else {
                                        dateLayout.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else {

                            // No emission standard: gearbox takes the first slot and the rest
                            // shift one slot left.
                            if (itemInfoVO.getModelProperties().getGearbox() != null) {
                                //变速箱
                                standardView.setText(GearboxType.valueOf(itemInfoVO.getModelProperties().getGearbox()).toString());
                                standartTitle.setText("变速箱");
                                if (itemInfoVO.getModelProperties().getEmission() != null) {
                                    String emission = itemInfoVO.getModelProperties().getEmission();
                                    speedView.setText(emission);
                                    speedTitle.setText("排量");

                                }
                                if (itemInfoVO.getAnnualInspectionExpiredDate() != null) {
                                    displaymentView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getAnnualInspectionExpiredDate()));
                                    displayTitle.setText("年检到期");
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        nianjianTitle.setText("交强险到期");
                                        nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                    }
                                } else {
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        displaymentView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                        displayTitle.setText("交强险到期");
                                    } else {
                                        dateLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {

                                // Neither emission standard nor gearbox: displacement takes the
                                // first slot and the dates the second and third.
                                if (itemInfoVO.getModelProperties().getEmission() != null) {
                                    String emission = itemInfoVO.getModelProperties().getEmission();
                                    standardView.setText(emission);
                                    standartTitle.setText("排量");

                                }
                                if (itemInfoVO.getAnnualInspectionExpiredDate() != null) {
                                    speedView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getAnnualInspectionExpiredDate()));
                                    speedTitle.setText("年检到期");
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        displayTitle.setText("交强险到期");
                                        displaymentView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                    }
                                } else {
                                    if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                        speedView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                        speedTitle.setText("交强险到期");
                                    } else {
                                        dateLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without model properties the spec row is hidden and the dates go
                        // straight to the inspection and insurance slots.
                        containerLayout.setVisibility(View.GONE);
                        if (itemInfoVO.getAnnualInspectionExpiredDate() != null) {
                            nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getAnnualInspectionExpiredDate()));
                            nianjianTitle.setText("年检到期");
                            if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                jiaoqiangxianTitle.setText("交强险到期");
                                jiaoqiangxianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                LogUtil.d("-----交强险到期----" + itemInfoVO.getTrafficInsuranceExpiredDate());
                            }
                        } else {
                            if (itemInfoVO.getTrafficInsuranceExpiredDate() != null) {
                                nianjianView.setText(DateUtils.date2StringByDayNew(itemInfoVO.getTrafficInsuranceExpiredDate()));
                                nianjianTitle.setText("交强险到期");
                            } else {
                                dateLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // A logo URL is loaded by Glide with the empty-logo drawable as its error
                    // image; without a URL that drawable is set directly.
                    if (itemInfoVO.getBranchInfoVO().getBranchLogoUrl() != null) {
                        Glide.with(mContext).load(itemInfoVO.getBranchInfoVO().getBranchLogoUrl()).error(R.mipmap.shop_empty_logo).into(shopPic);
                    } else {
                        shopPic.setImageResource(R.mipmap.shop_empty_logo);
                    }

                    if (itemInfoVO.getBranchInfoVO().getBranchName() != null) {
                        shopName.setText(itemInfoVO.getBranchInfoVO().getBranchName());
                    }
                    if (String.valueOf(itemInfoVO.getBranchInfoVO().getBranchItemOnlineCnt()) != null) {
                        shopCarNum.setText(String.valueOf(itemInfoVO.getBranchInfoVO().getBranchItemOnlineCnt()) + "辆");
                    }
                    // Same filter MyHandler uses for urlPic: only pictures with a non-empty URL
                    // count, so banner index k and urlPic index k refer to the same picture.
                    ArrayList<ItemPictureVO> newPic = new ArrayList<>();
                    for (int i = 0; itemInfoVO.getPictures() != null && i < itemInfoVO.getPictures().size(); i++) {
                        if (!TextUtils.isEmpty(itemInfoVO.getPictures().get(i).getPictureUrl())) {
                            newPic.add(itemInfoVO.getPictures().get(i));
                        }
                    }

                    LogUtil.d("----------------------pic-------------" + newPic.toString().toString());
                    // The banner shows at most five pictures; for example 8 pictures give 5 pages
                    // and 3 give 3.
                    if (newPic.size() >= 5) {
                        wheelNum = 5;
                    } else {
                        wheelNum = newPic.size();
                        LogUtil.d("------轮播图数量----" + wheelNum);
                    }

                    // The array holds one URL per banner page.
                    String[] images = new String[wheelNum];
                    // With no pictures the banner still gets one page, whose entry stays null.
                    if (wheelNum == 0) {
                        images = new String[1];
                    }
                    for (int i = 0; i < wheelNum; i++) {

                        // Example: with urlWidth 600 and urlHeight 450 the URL gets the suffix
                        // @600w_450h_60q appended.
                        String url = newPic.get(i).getPictureUrl() + "@" + urlWidth + "w_" + urlHeight + "h_60q";
                        images[i] = url;
                    }
                    // Kept in the holder so onItemClick can check the first entry before opening
                    // the viewer.
                    localImages = Arrays.asList(images);

                    // A single empty page gets no indicator and no looping; real pictures get the
                    // two-state page indicator.
                    if (wheelNum == 0) {
                        wheel.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, localImages)
                                .setOnItemClickListener(this)
                                .setCanLoop(false);
                        isFirst = false;
                    } else {
                        // Both branches register this holder as the click listener and clear
                        // isFirst, so the header binds only once.
                        wheel.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, localImages)
                                .setPageIndicator(new int[]{R.mipmap.banner_no, R.mipmap.banner_yes})
                                .setOnItemClickListener(this);
                        isFirst = false;
                    }
                }


            }

            @Override
            public void onItemClick(int position) {

                // A null first entry means there are no pictures, so clicking the placeholder page
                // opens nothing.
                if (localImages.get(0)!=null) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(CarDetailsAty.this, ViewPicAty.class);
                    // Banner page p is sent as p + 1, the same number a click on the matching
                    // picture row sends, since row 0 is the header. Example: the first banner page
                    // and the first picture row both send 1.
                    mIntent.putExtra("currentPos", position + 1);
                    mIntent.putExtra("picList", urlPic);
                    mIntent.putExtra("carInfo", titleString);
                    startActivity(mIntent);
                }
            }

            /**
             * Banner page view: one full-size ImageView per page, loaded from the page's URL
             * string.
             */
            private class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
                private ImageView imageView;

                @Override
                public View createView(Context context) {
                    // FIT_XY sizes the view's image to its bounds; Glide's centerCrop below
                    // decides how the picture is cut.
                    imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    return imageView;
                }

                @Override
                public void UpdateUI(Context context, final int position, String data) {
                    // Banner images skip both Glide's memory cache and its disk cache, so each
                    // page bind loads the picture from the network again.
                    Glide.with(CarDetailsAty.this).load(data).centerCrop().error(R.mipmap.image_empty).placeholder(R.mipmap.image_empty).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                }
            }

            /**
             * Opens the shop's car list, passing the branch id, logo URL and name from the item
             * the header was bound to.
             */
            private class ItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(mContext,"从车辆详情进入店铺页","从车辆详情进入店铺页");
                    Intent mIntent = new Intent();
                    // Reads itemInVO at click time, so the shop opened is the one from the last
                    // initData call.
                    mIntent.putExtra("branchId", itemInVO.getBranchInfoVO().getBranchId());
                    mIntent.putExtra("shopLogo", itemInVO.getBranchInfoVO().getBranchLogoUrl());
                    mIntent.putExtra("shopName", itemInVO.getBranchInfoVO().getBranchName());
                    mIntent.setClass(CarDetailsAty.this, ShopListAty.class);
                    startActivity(mIntent);
                }
            }
        }

        /**
         * Picture row: position label, description and a compressed image; a tap opens the viewer
         * at this picture.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView title, carDesc;
            /**
             * Picture and adapter position are stored at bind time so the click listener can use
             * them.
             */
            private ItemPictureVO itemPic;
            private int itemposition;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_details_car_item);
                title = (TextView) itemView.findViewById(R.id.text_details_car_item_type);
                carDesc = (TextView) itemView.findViewById(R.id.text_details_car_item_desc);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Binds one picture and remembers its adapter position for the click handler.
             */
            public void setContent(ItemPictureVO itemPic, int position) {
                this.itemPic = itemPic;
                itemposition = position;
                LogUtil.d("---------------position-----------" + position);
                // valueOf needs the picture's position code to match an ItemPicPosition constant
                // name exactly, otherwise it throws IllegalArgumentException.
                title.setText(ItemPicPosition.valueOf(this.itemPic.getPicturePositionCode()).toString());
                carDesc.setText(this.itemPic.getPictureDescription());
                // Same size suffix as the banner URLs, built from urlWidth and urlHeight.
                String urlString = itemPic.getPictureUrl() + "@" + urlWidth + "w_" + urlHeight + "h_60q";
                LogUtil.d("----------压缩图片------" + urlString);
                // dontAnimate avoids a fade when a recycled row swaps its image; the same default
                // drawable serves as placeholder and error image.
                Glide.with(mContext).load(urlString).centerCrop().error(R.mipmap.default_big).dontAnimate().placeholder(R.mipmap.default_big).into(imageView);
            }

            /**
             * Opens the picture viewer with the full picture list and this row's position.
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Adapter position 1 maps to urlPic index 0 because the header sits at
                    // position 0; the position itself is sent unchanged as currentPos.
                    if (urlPic.get(itemposition - 1)!=null) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(CarDetailsAty.this, ViewPicAty.class);
                        mIntent.putExtra("currentPos", itemposition);
                        mIntent.putExtra("carInfo", titleString);
                        LogUtil.d("-----itemposition----" + itemposition);
                        mIntent.putExtra("picList", urlPic);
                        startActivity(mIntent);
                    }
                }
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);

            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * One row of the list: its view type and, for picture rows only, the picture; header,
         * footer and empty rows carry null.
         */
        public class MyItemInfo {
            int type;
            /**
             * Null for every row type except the picture row.
             */
            ItemPictureVO itemPic;

            public MyItemInfo(int type, ItemPictureVO itemPic) {
                this.type = type;
                this.itemPic = itemPic;
            }
        }
    }

    /**
     * Runs on the main looper because it is created in onCreate. Binding is done in
     * dispatchMessage before the normal dispatch, so no handleMessage override is needed.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        /**
         * The switch runs before super.dispatchMessage, so the binding is finished before any
         * callback or handleMessage would run.
         */
        @Override
        public void dispatchMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case HANDLER_GET_DETAIL_DATA_OK:
                    // This dismisses the loader that onCreate showed on the success path of the
                    // details request.
                    dismiss();
                    // A success response whose data is null takes the same empty-screen path as
                    // the server's missing-car code.
                    if (itemInfoVO != null){
                        emptyView.setVisibility(View.GONE);
                        //保存浏览记录
                        CommCache.saveBrowSingHis(mContext, itemInfoVO);

                        LogUtil.d("车辆详情"+itemInfoVO.toString().toString());
                        // Rows are reset to just the header first; the picture rows are appended
                        // below once urlPic is built.
                        adapter.initData(false, itemInfoVO);
                        //是否预约
                        isAppoint = itemInfoVO.isIfUserHaveUnfinishedAppointment();
                        LogUtil.d("是否预约"+isAppoint);
                        // Favorite state comes from the server, so the star icon matches it before
                        // the first tap.
                        isCollected = itemInfoVO.isIfInUserFavorites();

                        if (isCollected) {
                            collectImg.setImageResource(R.mipmap.details_collect_yes);
                        } else {
                            collectImg.setImageResource(R.mipmap.details_collect_no);
                        }
                        // An open appointment greys out the button here; the header bind can
                        // re-enable it only for status 40 when the user has no appointment.
                        if (isAppoint) {
                            appointLayout.setBackgroundColor(getResources().getColor(R.color.grey));
                            appointLayout.setClickable(false);
                            appointText.setText("已预约");
                        }
                        // With no picture list urlPic stays null and only the header row is shown.
                        if (itemInfoVO.getPictures() != null) {
                            // A new list is built on each message, so pictures from an earlier
                            // response are not kept.
                            urlPic = new ArrayList<>();
                            for (int i = 0; i < itemInfoVO.getPictures().size(); i++) {

                                if (!TextUtils.isEmpty(itemInfoVO.getPictures().get(i).getPictureUrl())) {
                                    urlPic.add(itemInfoVO.getPictures().get(i));
                                }
                            }
                            // No footer is added because initData was called with needFooter
                            // false.
                            adapter.appendData(urlPic);

                        }
                    }else {
                        //显示车辆不存在界面
                        emptyView.setVisibility(View.VISIBLE);
                        // The toolbar turns solid because there is no banner to fade over.
                        layoutToolBarBackground.setBackgroundColor(getResources().getColor(R.color.Base));
                        layoutBottom.setVisibility(View.INVISIBLE);
                        devideLine.setVisibility(View.INVISIBLE);
                    }

                    break;
                default:

                    break;
            }

            // The normal dispatch follows, so a callback attached to the message or a
            // handleMessage override would still run.
            super.dispatchMessage(msg);
        }
    }

    /**
     * Reads the cached copy of this item from CommCache and, only when one exists, posts it to
     * myHandler under HANDLE_KEY_GET_CARDETAIL_CACHE; nothing is posted on a cache miss.
     */
    class GetCarDetailInfoByCacheRunable implements Runnable {

        @Override
        public void run() {
            // The cache key is the item id as a string, the same key SaveDetailData writes under.
            carDetailInfoCache = CommCache.getCarDetailInfo(mContext, "" + String.valueOf(itemId));
            LogUtil.d("-----是否缓存详情页面数据----" + String.valueOf(carDetailInfoCache));

            // The cached item travels in the message bundle under the same key the details
            // callback uses.
            if (carDetailInfoCache != null) {
                Message msg = new Message();
                msg.what = HANDLE_KEY_GET_CARDETAIL_CACHE;
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("CarDetailInfo", carDetailInfoCache);
                msg.setData(mBundle);
                myHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Writes the given item to CommCache under the current itemId, in a Runnable so it can run off
     * the main thread.
     */
    public class SaveDetailData implements Runnable {
        ItemInfoVO mCarDetailInfo;
        Context mContext;

        public SaveDetailData(Context context, ItemInfoVO carDetailInfo) {
            mCarDetailInfo = carDetailInfo;
            mContext = context;
        }

        @Override
        public void run() {
            // The activity itself is passed as the context, and the key is the string form of the
            // current itemId.
            CommCache.saveCarDetailInfo(CarDetailsAty.this, mCarDetailInfo, "" + String.valueOf(itemId));
            LogUtil.d("缓存数据完成------------------");
        }
    }

    /**
     * Clears Glide's disk cache; onDestroy runs it on a separate thread.
     */
    class ClearGlideImage implements Runnable {

        @Override
        public void run() {
            // Glide's clearDiskCache has to run on a background thread, which is why it runs
            // inside this Runnable.
            Glide.get(mContext).clearDiskCache();
            LogUtil.d("清除glide数据------");

        }
    }

}
