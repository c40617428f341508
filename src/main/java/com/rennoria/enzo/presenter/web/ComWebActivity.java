/*
 * Shows a web page named by intent extras inside a pull-to-refresh WebView and keeps the title,
 * progress bar and close button in step with loading. onCreate reads the extras, initWebView wires
 * the refresh view, and setWebStyle configures the WebView and loads pageUrl; after that,
 * BrowserWebViewClient and chromeClient update the UI as pages load. Sharing has two paths, and
 * both store their dialog in the shareDialog field. In the first, page JavaScript calls
 * cdsqDoShare, which fills shareItem and routes dialog clicks to the shareTo* methods. In the
 * second, the share button asks for storage permission and shareToChannel posts bannerId to the
 * server, then shares the data it returns. Links starting with tel: pass a CALL_PHONE permission
 * check before callPhone opens the dialer.
 */
package com.rennoria.enzo.presenter.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.network.http.callback.HttpCallback;
import com.network.http.HttpClient;
import com.cymelio.cgtzhttp.utils.TimestampTypeAdapter;
import com.rennoria.enzo.R;
import com.rennoria.enzo.common.KeyboardHelper;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.PermissionActivity;
import com.rennoria.enzo.data.bean.CarShareGsonBean;
import com.rennoria.enzo.data.entity.ShareItemSummaryVO;
import com.rennoria.enzo.presenter.details.ShareDialog;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.util.BitmapSaver;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.utils.ClipboardUtil;
import com.rennoria.utils.DelayUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用web页
 */

public class ComWebActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * Inner WebView taken from refreshWebView in initWebView. It is null until then, which is why
     * onClick and onBackPressed check it before use.
     */
    private WebView webView;
    private TextView titleMidText, closeText, titleLeftText;
    
    /**
     * Used only for the CALL_PHONE request. onRequestPermissionsResult matches this code and
     * forwards any other code to the superclass.
     */
    private static final int REQUEST_CODE_CALL_PERMISSION = 10;

    private ImageView shareButton;
    private PullToRefreshWebView refreshWebView;
    private ProgressBar loadProgressBar;
    private LinearLayout connectFailedLayout;

    /**
     * When the handler receives a message with this what value, it reruns setWebStyle, which
     * reloads pageUrl with fresh settings.
     */
    private static final int MSG_RELOAD_STYLE = 0X01;
    private ActivityWeakHandler handler;

    //刷新时间
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Start URL from the INTENT_KEY_HTML_URL extra. Every setWebStyle call loads this URL, so a
     * reload returns to the first page rather than the current one.
     */
    private String pageUrl;

    /**
     * Keeps the last tel: URL across the asynchronous permission request, so callPhone can still
     * dial it after the grant arrives in onRequestPermissionsResult.
     */
    private String telUrl;

    /** banner跳转H5*/
    private long bannerId;
    /**
     * Value of the WEB_FROM extra. WEB_FROM_ADVERTISEMENT makes every exit path start HomeAty
     * first. WEB_FROM_BANNER stops page titles from replacing the title that came with the intent.
     */
    private String fromSource;

    //是否显示分享按钮
    private boolean showBanner;

    /**
     * True while network images are blocked for the current load. setWebStyle sets it, and
     * chromeClient clears it the first time progress reaches 100, so images are unblocked once per
     * load.
     */
    private boolean blockNetworkImage = false;

    /**
     * The ids used by findViewById in onCreate and initWebView must exist in this layout.
     */
    public ComWebActivity() {
        super(R.layout.com_web_browser);
    }

    /**
     * super.onCreate runs first, then the views are looked up and the extras read. initWebView
     * must run before setWebStyle, because setWebStyle uses the webView it assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("--onCreate-----");
        super.onCreate(savedInstanceState);
        //shareSDK初始化,
        ShareSDK.initSDK(this);
        // 沉浸式状态栏
        WindowsConroller.setTranslucentWindows(this);
        // Runs before any view lookup and has an effect only on API level 17.
        resetAccessibilityState();
        handler = new ActivityWeakHandler(this);
        titleMidText = (TextView) findViewById(R.id.webTitleMidText);
        closeText = (TextView) findViewById(R.id.webColoseText);
        // Hidden at start; onPageFinished shows it only once the WebView has back history.
        closeText.setVisibility(View.INVISIBLE);
        titleLeftText = (TextView) findViewById(R.id.WebTitleLeftText);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        connectFailedLayout = (LinearLayout) findViewById(R.id.comWebConnetFailed);

        pageUrl = getIntent().getStringExtra("INTENT_KEY_HTML_URL");
        fromSource = getIntent().getStringExtra("WEB_FROM");
        titleMidText.setText(getIntent().getStringExtra("INTENT_KEY_HTML_TITLE"));
        showBanner = getIntent().getBooleanExtra("WEB_SHOW_BANNER", false);
        // -1 marks that no BANNER_ID extra was given, and shareToChannel then returns without
        // doing anything.
        bannerId = getIntent().getLongExtra("BANNER_ID",-1l);
        // INVISIBLE rather than GONE keeps the button's space in the title bar when sharing is
        // off.
        shareButton.setVisibility(showBanner ? View.VISIBLE : View.INVISIBLE);

        titleLeftText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        this.initWebView();
        setWebStyle();
    }

    /**
     * Only on SDK 17, and only when the inherited context field is set and accessibility is on, it
     * calls the AccessibilityManager's non-public setState(int) through reflection with zero.
     */
    private void resetAccessibilityState() {
        int SDK_VERSION = Build.VERSION.SDK_INT;
        if (SDK_VERSION != 17) return;
        if (this.context == null) {
            return;
        }
        // Any exception, including a missing setState method or a refused access, is swallowed, so
        // onCreate always carries on.
        try {
            AccessibilityManager am = (AccessibilityManager) this.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am.isEnabled()) {
                Method setState = am.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(am, 0x00000000);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty hook required by PermissionActivity; nothing happens when a permission check starts.
     */
    @Override
    protected void onPermissionCheckStart() {

    }

    /**
     * Empty hook required by PermissionActivity; nothing happens when a permission check ends.
     */
    @Override
    protected void onPermissionCheckEnd() {

    }

    /**
     * On KitKat and later it applies the translucent window again. onCreate also applies it,
     * without a version check.
     */
    @Override
    protected void initToolbar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowsConroller.setTranslucentWindows(this);
        }
    }

    /**
     * Finds the refresh wrapper and progress bar, and sets webView to the wrapper's inner view.
     * setWebStyle depends on all three.
     */
    private void initWebView() {
        refreshWebView = (PullToRefreshWebView) findViewById(R.id.comWebview);
        loadProgressBar = (ProgressBar) findViewById(R.id.topProgressBar);

        refreshWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                // A refresh re-runs the whole setup and reloads pageUrl, not the page currently
                // shown.
                setWebStyle();
            }
        });
        // With pulling off the user cannot start a refresh. onPageFinished still calls
        // onRefreshComplete, which ends any refresh state.
        refreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        webView = refreshWebView.getRefreshableView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Downloads are never saved here; they go to ViewDownloadListener, which passes the URL to
        // another app.
        webView.setDownloadListener(new ViewDownloadListener());

    }

    @Override
    public void onResume() {
        Logger.debug("--onResume-----");
        super.onResume();
    }

    /**
     * The WebView is destroyed after super.onDestroy; nothing may touch webView after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }


    /**
     * Each call reapplies the settings, blocks network images, loads pageUrl and reinstalls the
     * clients, listeners and JavaScript bridge. onCreate, the refresh listener and the handler all
     * call it, so everything here must be safe to repeat.
     */
    @android.webkit.JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebStyle() {

        Logger.debug("-------ComWebActivity---url----" + pageUrl);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHapticFeedbackEnabled(false);
        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        //滚动条无空间
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //获取焦点
        webView.requestFocus();

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // 不使用缓存,设置编码
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The WebView uses this encoding only for pages that do not declare their own charset.
        webView.getSettings().setDefaultTextEncodingName("gbk");
        //设置网页加载的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //屏蔽网络加载图片
        webView.getSettings().setBlockNetworkImage(true);

        //设置字体大小为 小号
        webView.getSettings().setDefaultFontSize(10);
        blockNetworkImage = true;

        webView.loadUrl(pageUrl);

        //页面跳转处理
        webView.setWebViewClient(new BrowserWebViewClient());
        //页面数据处理
        webView.setWebChromeClient(chromeClient);

        //键盘监听'返回'按键
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下返回键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
                        finish();
                    }
                }
                return false;
            }
        });

        // Returning true consumes every long press, so the WebView's default long-press handling
        // such as text selection never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //对象进行修改，在浏览器的userAgent后面加上了“cdsq”标识
        String userAgent = webView.getSettings().getUserAgentString();
        // The current string is read back before appending, so each further setWebStyle call adds
        // another cdsq to the end.
        this.webView.getSettings().setUserAgentString(userAgent + "cdsq");

        //js接口，用来处理分享定制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Page scripts reach the bridge as the global cdsq, for example
            // cdsq.cdsqDoShare(json). It is added only from API level 17 up.
            webView.addJavascriptInterface(new ShareJsBridge(this), "cdsq");
        }
    }

    /**
     * Filled by cdsqDoShare from the page's JSON and read by every shareTo* method and by
     * copyShareLink. It stays null until the page calls the bridge.
     */
    private ShareItemSummaryVO shareItem;

    /**
     * web页面定制分享,微信好友
     */
    private void shareToWechat() {
        // Builds a webpage share from shareItem: title, content, image URL and redirect link. It
        // shares only when the platform client is installed, otherwise it shows a toast, and the
        // dialog is dismissed either way.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareItem.getShareTitle());
        sp.setText(shareItem.getShareContent());
        sp.setImageUrl(shareItem.getShareSummaryPictureUrl());
        sp.setUrl(shareItem.getShareRedirectUrl());

        Platform weChat = ShareSDK.getPlatform(this, Wechat.NAME);
        if (weChat.isClientValid()) {
            bindShareListener(weChat);
            weChat.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * web页面定制分享,微信朋友圈
     */
    private void shareToWechatMoments() {
        // Same flow as shareToWechat, aimed at the WechatMoments platform with the same four
        // fields.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareItem.getShareTitle());
        sp.setText(shareItem.getShareContent());
        sp.setImageUrl(shareItem.getShareSummaryPictureUrl());
        sp.setUrl(shareItem.getShareRedirectUrl());

        Platform weChat = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (weChat.isClientValid()) {
            bindShareListener(weChat);
            weChat.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * web页面定制分享,新浪微博
     */
    private void shareToWeibo() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // The title and link are joined with no separator into one text, because these params
        // carry no separate URL field.
        sp.setText(shareItem.getShareTitle() + shareItem.getShareRedirectUrl());
        sp.setImageUrl(shareItem.getShareSummaryPictureUrl());

        Platform sinaWeibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        if (sinaWeibo.isClientValid()) {
            bindShareListener(sinaWeibo);
            sinaWeibo.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * web页面定制分享,QQ好友
     */
    private void shareToQq() {
        // Same flow as shareToWechat, except the link goes into setTitleUrl rather than setUrl.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareItem.getShareTitle());
        sp.setText(shareItem.getShareContent());
        sp.setImageUrl(shareItem.getShareSummaryPictureUrl());
        sp.setTitleUrl(shareItem.getShareRedirectUrl());

        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        if (qq.isClientValid()) {
            bindShareListener(qq);
            qq.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * web页面定制分享,QQ空间
     */
    private void shareToQzone() {
        // Same shape as shareToQq for the QZone platform, using the same title, content, image and
        // title URL fields.
        QZone.ShareParams sp = new QZone.ShareParams();
        if (sp == null) {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        sp.setTitle(shareItem.getShareTitle());
        sp.setText(shareItem.getShareContent());
        sp.setImageUrl(shareItem.getShareSummaryPictureUrl());
        sp.setTitleUrl(shareItem.getShareRedirectUrl());

        Platform qzone = ShareSDK.getPlatform(this, QZone.NAME);
        if (qzone.isClientValid()) {
            bindShareListener(qzone);
            qzone.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * Attaches result callbacks that show a toast for success, error or cancel; success also
     * records a TCAgent event. Each share call replaces any earlier listener on that platform.
     */
    private void bindShareListener(Platform platform) {
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                TCAgent.onEvent(context, "分享成功", "分享成功");
                Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(final Platform platform, int i, final Throwable throwable) {
                Toast.makeText(ComWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * web页面定制分享,复制链接
     */
    private void copyShareLink() {
        // Copies the redirect link from the JavaScript-supplied shareItem, then confirms with a
        // toast and closes the dialog.
        ClipboardUtil.copy(shareItem.getShareRedirectUrl(), this);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        shareDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The left title acts as back: it walks WebView history first and leaves only when there is
     * none. The close text leaves straight away, whatever the history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.WebTitleLeftText:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // For advertisement launches, HomeAty is started before finishing, so leaving
                    // this page lands on the home screen.
                    if (TextUtils.equals(fromSource, "WEB_FROM_ADVERTISEMENT")) {
                        startActivity(new Intent(this, HomeAty.class));
                    }
                    this.finish();
                }
                break;
            case R.id.webColoseText:
                if (TextUtils.equals(fromSource, "WEB_FROM_ADVERTISEMENT")) {
                    startActivity(new Intent(this, HomeAty.class));
                }
                this.finish();
                break;
            case R.id.iv_share:
                // Request code 1010 starts the PermissionActivity flow. getRequiredPermissions
                // returns the same storage pair for any code, and a grant continues in
                // onPermissionsGranted.
                requestPermission(1010);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title's back action: history first, then exit, with HomeAty started for
        // advertisement launches.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (TextUtils.equals(fromSource, "WEB_FROM_ADVERTISEMENT")) {
                startActivity(new Intent(this, HomeAty.class));
            }
            finish();
        }
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        refreshWebView.setLastUpdatedLabel(label);
    }

    private String formatTime(long longTime) {
        // A time of 0 yields an empty label; any other millisecond value is formatted with
        // timeFormat.
        return (0L == longTime) ? "" : timeFormat.format(new Date(longTime));
    }

    // 处理页面跳转、加载完成及加载失败
    class BrowserWebViewClient extends WebViewClient {

        /**
         * One Intent is reused for every jumpToBuyPage click, so extras put on it stay for later
         * launches.
         */
        Intent shareIntent = new Intent();

        /**
         * Always returns true, so the WebView never loads a URL on its own. tel: links go to the
         * dialer path, URLs containing jumpToBuyPage open HomeAty and close this page, and every
         * other URL is loaded by hand in the same WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("-------shouldOverrideUrlLoading----" + url);
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                telUrl = url;
                // Without CALL_PHONE it asks for it and waits for onRequestPermissionsResult; with
                // it, the dialer opens at once.
                if (ContextCompat.checkSelfPermission(ComWebActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ComWebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PERMISSION);
                } else {
                    callPhone();
                }
            } else if (url.contains("jumpToBuyPage")) { //点击官网购车H5
                // Sets GOTO_SEARCH to 5 for HomeAty, and finish follows so this page is not left
                // on the back stack.
                shareIntent.putExtra("GOTO_SEARCH", 5);
                shareIntent.setClass(context, HomeAty.class);
                startActivity(shareIntent);
                finish();
            } else
                //在当前WebView中加载
                webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends any pull-to-refresh state, updates the title unless launched from a banner, and
            // refreshes the last-updated label.
            refreshWebView.onRefreshComplete();

            if (!TextUtils.equals(fromSource, "WEB_FROM_BANNER")) {
                titleMidText.setText(view.getTitle());
            }
            updateRefreshTime();

            // The close text is visible only while there is history, because back alone then would
            // not leave the page.
            if (webView.canGoBack()) {
                closeText.setVisibility(View.VISIBLE);
            } else {
                closeText.setVisibility(View.INVISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.debug("-----onReceivedError-----------");
            // Swaps the web view for the connection-failed layout.
            refreshWebView.setVisibility(View.GONE);
            connectFailedLayout.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 添加下载监听类
     *
     */
    private class ViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The URL goes to whatever app handles ACTION_VIEW for it; the user agent, content
            // disposition, MIME type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 处理页面标题与加载进度
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.debug("-------标题----" + title);

            if (!TextUtils.equals(fromSource, "WEB_FROM_BANNER")) {
                titleMidText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            loadProgressBar.setProgress(newProgress);

            if (newProgress == 100) {
                isPageLoading = false;
                // 加载完成后恢复加载网络图片
                if (blockNetworkImage) {
                    webView.getSettings().setBlockNetworkImage(false);
                    blockNetworkImage = false;
                }
                Logger.debug("-------页面加载完成----");
                loadProgressBar.setVisibility(View.GONE);
            } else {
                if (loadProgressBar.getVisibility() == View.GONE) {
                    loadProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    };

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep a finished
     * activity reachable.
     */
    @SuppressLint("HandlerLeak")
    class ActivityWeakHandler extends Handler {

        private WeakReference<ComWebActivity> activityRef;

        private ActivityWeakHandler(ComWebActivity activity) {
            this.activityRef = new WeakReference<ComWebActivity>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (activityRef != null && activityRef.get() != null) {
                ComWebActivity activity = activityRef.get();
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case MSG_RELOAD_STYLE:
                        setWebStyle();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    private void delayedStartCheck() {
		// Passes this activity and a delay of 1000 milliseconds to DelayUtil.delay.
		DelayUtil.delay(this, 1000L);
	}

	/**
	 * Cleared by onProgressChanged when progress reaches 100.
	 */
	private boolean isPageLoading = false;

	/**
	 * This hook and those that follow, down to onPageReloaded, all have empty bodies, so calling
	 * any of them does nothing.
	 */
	private void onPrepareShareMenu() {}
	
	private void onHideShareMenu() {}
	
	private void onBeforeShare() {}
	
	private void onAfterShare() {}
	
	private void onRenderReady() {}
	
	private void onShareStarted() {}
	
	private void onShareSucceeded() {}
	
	private void onShareFailed() {}
	
	private void onCopyLinkDone() {}
	
	private void onBannerClosed() {}
	
	private void onBannerShown() {}
	
	private void onTitleBarTapped() {}
	
	private void onSearchTapped() {}
	
	private void onNetworkLost() {}
	
	private void onNetworkRestored() {}
	
	private void onRefreshStarted() {}
	
	private void onRefreshEnded() {}
	
	private void onPageBlank() {}
	
	private void onPageReloaded() {}

    private boolean ready = true;

    /**
     * ACTION_DIAL opens the dialer with the number from telUrl filled in but does not place the
     * call. It runs directly when CALL_PHONE is already held, or after a grant.
     */
    public void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(telUrl));
        startActivity(intent);
    }

    /**
     * Only one permission is asked for under the call code, so only grantResults[0] is checked. An
     * empty result, which means the request was interrupted, or a denial does nothing. Every other
     * request code goes to PermissionActivity.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the same two storage permissions whatever requestCode is passed.
     */
    @Override
    protected String[] getRequiredPermissions(int requestCode) {

        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Saves the app icon as icon.png in the storage directory, where handleShareData uses it as a
     * fallback image. It then builds a dialog whose channel clicks go to shareToChannel.
     */
    @Override
    protected void onPermissionsGranted(int requestCode) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        BitmapSaver.save(bitmap, KeyboardHelper.getStorageDir(), "icon.png");
        TCAgent.onEvent(context, "点击分享按钮", "点击分享按钮");
        shareDialog = new ShareDialog(this);
        shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void click(Integer type) {
                shareToChannel(type);
            }
        });
    }

    @Override
    protected void onPermissionsDenied(int requestCode) {

    }

    /**
     * Returns at once when bannerId is -1. Otherwise it posts the id as a string, for example
     * {"bannerId":"42"} for id 42, and shares the server's reply through the chosen channel. A
     * network error or failure only shows a toast.
     */
    private void shareToChannel(final int channel) {
        if (bannerId == -1l ) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The key is a literal and the value a string, so the catch exists only to satisfy the
            // checked exception.
            jsonObject.put("bannerId", bannerId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiEndpoint.BANNER_SHARE.getUrl(), "2", ApiEndpoint.BANNER_SHARE.getTag(), jsonObject, new HttpCallback<CarShareGsonBean>() {

            @Override
            public void onSuccess(CarShareGsonBean beans) {
                handleShareData(beans);

            }

            @Override
            public void onError(final Call call, final Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            // Channels 0 to 5 match the dialog order: two WeChat targets, Weibo, QQ, QZone, then
            // copy link. Each case records a TCAgent event before sharing, and an index outside 0
            // to 5 only closes the dialog.
            public void handleShareData(CarShareGsonBean beans) {
                final ShareItemSummaryVO shareInfoBean = beans.getData();

                switch (channel) {
                    case 0://微信好友
                        TCAgent.onEvent(context, "分享到微信好友", "分享到微信好友");
                        Wechat.ShareParams sp2 = new Wechat.ShareParams();
                        sp2.setShareType(Platform.SHARE_WEBPAGE);
                        sp2.setTitle(shareInfoBean.getShareTitle());
                        sp2.setText(shareInfoBean.getShareContent());
                        if (!TextUtils.isEmpty(shareInfoBean.getShareSummaryPictureUrl())) {
                            sp2.setImageUrl(shareInfoBean.getShareSummaryPictureUrl());
                        } else {
                            // This path must match the directory and file name that
                            // onPermissionsGranted saves to; otherwise the fallback image is
                            // missing.
                            sp2.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }

                        sp2.setUrl(shareInfoBean.getShareRedirectUrl());

                        Platform weChat2 = ShareSDK.getPlatform(ComWebActivity.this, Wechat.NAME);
                        if (weChat2.isClientValid()) {
                            weChat2.setPlatformActionListener(new PlatformActionListener() {

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    ToastUtil.show( "分享成功");
                                }

                                @Override
                                public void onError(final Platform platform, int i, final Throwable throwable) {
                                    ToastUtil.show( "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtil.show( "取消分享");
                                }
                            });
                            weChat2.share(sp2);
                        } else {
                            ToastUtil.show( "您尚未安装微信");
                        }
                        break;
                    case 1://微信朋友圈
                        TCAgent.onEvent(context, "分享到微信朋友圈", "分享到微信朋友圈");
                        // Unlike channel 0, no content text is set for the moments share.
                        WechatMoments.ShareParams sp3 = new WechatMoments.ShareParams();
                        sp3.setShareType(Platform.SHARE_WEBPAGE);
                        sp3.setTitle(shareInfoBean.getShareTitle());
                        if (!TextUtils.isEmpty(shareInfoBean.getShareSummaryPictureUrl())) {
                            sp3.setImageUrl(shareInfoBean.getShareSummaryPictureUrl());
                        } else {
                            sp3.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }

                        sp3.setUrl(shareInfoBean.getShareRedirectUrl());

                        Platform weChat3 = ShareSDK.getPlatform(ComWebActivity.this, WechatMoments.NAME);
                        if (weChat3.isClientValid()) {
                            weChat3.setPlatformActionListener(new PlatformActionListener() {

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    ToastUtil.show( "分享成功");
                                }

                                @Override
                                public void onError(final Platform platform, int i, final Throwable throwable) {
                                    ToastUtil.show( "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtil.show( "取消分享");
                                }
                            });
                            weChat3.share(sp3);
                        } else {
                            ToastUtil.show( "您尚未安装微信");
                        }
                        break;
                    case 2://微博
                        TCAgent.onEvent(context, "分享到微博","分享到微博");
                        SinaWeibo.ShareParams sp4 = new SinaWeibo.ShareParams();
                        // As in shareToWeibo, the title and link are joined into a single text.
                        sp4.setText(shareInfoBean.getShareTitle() + shareInfoBean.getShareRedirectUrl());
                        if (!TextUtils.isEmpty(shareInfoBean.getShareSummaryPictureUrl())) {
                            sp4.setImageUrl(shareInfoBean.getShareSummaryPictureUrl());
                        } else {
                            sp4.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }

                        Platform Weibo = ShareSDK.getPlatform(ComWebActivity.this, SinaWeibo.NAME);
                        if (Weibo.isClientValid()) {
                            Weibo.setPlatformActionListener(new PlatformActionListener() {

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    ToastUtil.show( "分享成功");
                                }

                                @Override
                                public void onError(final Platform platform, int i, final Throwable throwable) {
                                    ToastUtil.show( "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtil.show( "取消分享");
                                }
                            });
                            Weibo.share(sp4);
                        } else {
                            ToastUtil.show( "您尚未安装新浪微博");
                        }
                        break;
                    case 3://QQ好友
                        TCAgent.onEvent(context, "分享到QQ好友","分享到QQ好友");
                        QQ.ShareParams sp5 = new QQ.ShareParams();
                        sp5.setTitle(shareInfoBean.getShareTitle());
                        sp5.setText(shareInfoBean.getShareContent());
                        if (!TextUtils.isEmpty(shareInfoBean.getShareSummaryPictureUrl())) {
                            sp5.setImageUrl(shareInfoBean.getShareSummaryPictureUrl());
                        } else {
                            sp5.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        // QQ targets take the link through setTitleUrl.
                        sp5.setTitleUrl(shareInfoBean.getShareRedirectUrl());

                        Platform qq = ShareSDK.getPlatform(ComWebActivity.this, QQ.NAME);
                        if (qq.isClientValid()) {
                            qq.setPlatformActionListener(new PlatformActionListener() {

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    ToastUtil.show( "分享成功");
                                }

                                @Override
                                public void onError(final Platform platform, int i, final Throwable throwable) {
                                    ToastUtil.show( "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtil.show( "取消分享");
                                }
                            });
                            qq.share(sp5);
                        } else {
                            ToastUtil.show( "您尚未安装QQ");
                        }
                        break;
                    case 4://QQ空间
                        TCAgent.onEvent(context, "分享到QQ空间","分享到QQ空间");
                        QZone.ShareParams sp6 = new QZone.ShareParams();
                        sp6.setTitle(shareInfoBean.getShareTitle());
                        if (!TextUtils.isEmpty(shareInfoBean.getShareSummaryPictureUrl())) {
                            sp6.setImageUrl(shareInfoBean.getShareSummaryPictureUrl());
                        } else {
                            sp6.setImagePath(KeyboardHelper.getStorageDir() + "/icon.png");
                        }
                        sp6.setTitleUrl(shareInfoBean.getShareRedirectUrl());

                        Platform qzone = ShareSDK.getPlatform(ComWebActivity.this, QZone.NAME);
                        if (qzone.isClientValid()) {
                            qzone.setPlatformActionListener(new PlatformActionListener() {

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    TCAgent.onEvent(context, "分享成功", "分享成功");
                                    ToastUtil.show( "分享成功");
                                }

                                @Override
                                public void onError(final Platform platform, int i, final Throwable throwable) {
                                    ToastUtil.show( "分享失败");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    ToastUtil.show( "取消分享");
                                }
                            });
                            qzone.share(sp6);
                        } else {
                            ToastUtil.show( "您尚未安装QQ");
                        }
                        break;
                    case 5://复制链接
                        TCAgent.onEvent(context, "复制链接", "复制链接");
                        // Copies the server-supplied link, not the one from the page JavaScript.
                        ClipboardUtil.copy(shareInfoBean.getShareRedirectUrl(), ComWebActivity.this);
                        ToastUtil.show( "复制成功");
                        break;
                }
                // Runs after every channel, so the dialog closes even when the client is missing
                // or the index is unknown.
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Instance exposed to page scripts by setWebStyle. Its stored context is never read; the
     * methods act on the enclosing activity.
     */
    class ShareJsBridge {
        private Context context;

        public ShareJsBridge(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void cdsqDoShare(final String shareJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
                            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // Replaces shareItem on each call, so the shareTo* methods always use the most
                    // recent page request.
                    shareItem = gson.fromJson(shareJson, ShareItemSummaryVO.class);

                    shareDialog = new ShareDialog(ComWebActivity.this);
                    shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                        @Override
                        public void click(Integer type) {

                            switch (type) {
                                case 0:
                                    shareToWechat();
                                    break;
                                case 1:
                                    shareToWechatMoments();
                                    break;
                                case 2:
                                    shareToWeibo();
                                    break;
                                case 3:
                                    shareToQq();
                                    break;
                                case 4:
                                    shareToQzone();
                                    break;
                                case 5:
                                    copyShareLink();
                                    break;
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * Set by both cdsqDoShare and onPermissionsGranted. Each new dialog replaces the previous one,
     * and every dismiss call acts on the latest.
     */
    private ShareDialog shareDialog;
	
}
