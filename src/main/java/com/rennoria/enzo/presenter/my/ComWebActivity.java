/*
 * Hosts a web page inside a pull-to-refresh WebView, taking its address and title from the
 * launching Intent. onCreate wires the title bar, then setControl obtains the WebView and
 * setWebStyle configures it, loads the page and installs the page client, Chrome client, key
 * listener and a JavaScript bridge. Page scripts call cdsqDoShare on the bridge with a JSON
 * payload; it is parsed into the shared item field and a ShareDialog is built whose chosen index
 * selects one of the Share* methods, each of which reads item and dismisses shareDialog. The page
 * client hands URLs containing a marker off to HomeAty, and swaps in a failure layout when a load
 * fails.
 */
package com.rennoria.enzo.presenter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.entity.ShareItemSummaryVO;
import com.rennoria.enzo.presenter.details.ShareDialog;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.utils.ClipboardUtil;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.cymelio.cgtzhttp.utils.TimestampTypeAdapter;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The layout resource reaches BaseActivity through the constructor; the initHead, initContent and
 * initLogic hooks are overridden, but the view setup itself happens in onCreate.
 */
public class ComWebActivity extends BaseActivity  implements View.OnClickListener {
	/**
	 * Message code that MyHandler maps to a fresh setWebStyle call, which reloads url.
	 */
	private static final int HANDLER_LOADING_DELY = 1;
	private static final int HANDLER_KEY_GET_KEYWORD_OK = 2;
	private static final int HANDLER_KEY_GET_KEYWORD_FAILED = 3;
	private static final int DATA_TO_ISSUE = 4;
    private TextView backBtn;
    private TextView titleName;
    private TextView webColoseText;
    private WebView mWebView;
    private PullToRefreshWebView   mPullWebView;
    private ProgressBar  webProgress;
    private LinearLayout comWebConnetFailed;
    /**
     * Read once in onCreate from the INTENT_KEY_HTML_URL extra; every setWebStyle call, including
     * the one behind pull-to-refresh, loads it again.
     */
    private String url; 
    /**
     * Formats the pull-to-refresh last-updated label as two-digit month and day followed by
     * 24-hour hours and minutes.
     */
    private SimpleDateFormat  mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * True while network images are blocked for the current load; setWebStyle sets it and
     * onProgressChanged clears it at 100, so images are fetched only after the rest of the page
     * has loaded.
     */
    private boolean blockLoadingNetworkImage = false;
     private ShareDialog shareDialog;
     private MyHandler myHandler;
     /**
      * Last share payload parsed by cdsqDoShare on the UI thread; every Share* method reads it, so
      * it must be set before any of them runs.
      */
     private ShareItemSummaryVO item;
    private boolean addUserAgent = true;   
    private boolean dialogShow = false;
    
     public ComWebActivity() {
    	super(R.layout.com_web_browser);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	LogUtil.d("--onCreate-----");
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before any Share* method asks it for a Platform.
        ShareSDK.initSDK(this);
    	WindowsConroller.setTranslucentWindows(this);
        
        myHandler = new MyHandler(this);
        titleName  = (TextView) findViewById(R.id.webTitleMidText);
        webColoseText = (TextView) findViewById(R.id.webColoseText);
        // The close text stays hidden until onPageFinished finds back history.
        webColoseText.setVisibility(View.GONE);
        backBtn = (TextView) findViewById(R.id.WebTitleLeftText);
        backBtn.setOnClickListener(this);
        webColoseText.setOnClickListener(this);
        // Both values come from the launching Intent; url must be set before setWebStyle below,
        // because that call loads it.
        url = getIntent().getStringExtra("INTENT_KEY_HTML_URL");
        titleName.setText(getIntent().getStringExtra("INTENT_KEY_HTML_TITLE"));
        comWebConnetFailed = (LinearLayout) findViewById(R.id.comWebConnetFailed);

        // Order matters: setControl assigns mWebView and mPullWebView, which setWebStyle
        // dereferences.
        setControl();
        setWebStyle();
    }

	@Override
	protected void initHead() {
		// On KitKat and later the status bar height is queried; the returned value is not kept
		// here.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			WindowsConroller.getStatusBarHeight(this);
		}
	}

	@Override
	protected void initContent() {

	}

	@Override
	protected void initLogic() {

	}


	/**
	 * Looks up the pull-to-refresh container and progress bar and takes the WebView inside the
	 * container; a refresh gesture would rerun setWebStyle, but the mode is then set to DISABLED,
	 * which turns the gesture off.
	 */
	private void setControl(){
        mPullWebView  = (PullToRefreshWebView) findViewById(R.id.comWebview);
        webProgress   = (ProgressBar) findViewById(R.id.topProgressBar);
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
            	setWebStyle();
            }
        });
        mPullWebView.setMode(PullToRefreshBase.Mode.DISABLED);

        mWebView = mPullWebView.getRefreshableView();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

    }

    @Override
    public void onResume() {
    	LogUtil.d("--onResume-----");
        super.onResume();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, after the base class has done its own teardown.
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	/**
	 * 设置WebView
	 * 初始化加载
	 */
    @SuppressLint("SetJavaScriptEnabled")
	@JavascriptInterface
	private void setWebStyle(){
    	LogUtil.d("-------ComWebActivity---url----" + url);
        // Each call reapplies every setting, reloads url and replaces the clients and listeners,
        // so a repeat call acts as a full reload.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setHapticFeedbackEnabled(false);                                                                   //禁用触觉反馈
        mWebView.getSettings().setSupportZoom(true); 																//设置是否支持缩放
        mWebView.setScrollBarStyle(mWebView.SCROLLBARS_OUTSIDE_OVERLAY); 											// 滚动条风格
        mWebView.requestFocus(); 
        mWebView.getSettings().setDatabaseEnabled(true);                                                           	// 启用数据库存储
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network even though database, app cache and DOM
        // storage are enabled.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("gbk");
        // 设置Web的解码格式 ,WebView.getSettings()可以设置WebView的缩放，取消密码记忆，取消表单拉取，JS等功能 
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images are held back until onProgressChanged reports 100 and lifts the block; the flag
        // records that a lift is still pending.
        mWebView.getSettings().setBlockNetworkImage(true);
        blockLoadingNetworkImage = true;
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(chromeClient);

        // Back key: steps back in the WebView history when it can; otherwise the activity finishes
        // and false is returned, leaving the event unconsumed.
        mWebView.setOnKeyListener(new  View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN)  {  
					if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())  {  
						mWebView.goBack();  
						return true;  
					} else if (keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBack()) {
						finish();
					}
				}  
				return false;
			}
		});
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
		    	return true;
			}
        });
        
        // Appends the literal suffix cdsq to the current user agent string.
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + "cdsq");
        // The bridge is added only on JELLY_BEAN_MR1 and later, the level from which only
        // @JavascriptInterface methods are reachable from scripts; on older devices pages get no
        // share bridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(new JsObject(this), "cdsq");
        }
    }

    /**
     * Bridge object that page scripts reach under the name cdsq.
     */
    class JsObject {
    	private Context context;

		public JsObject(Context context) {
			this.context = context;
		}
		
		@JavascriptInterface
		public void cdsqDoShare(final String json) {
			// Bridge calls arrive on a WebView background thread, so parsing and dialog creation
			// are posted to the UI thread before any view is touched.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					 // Timestamp fields go through TimestampTypeAdapter and other dates are read
					 // as yyyy-MM-dd HH:mm:ss; malformed JSON makes fromJson throw inside this
					 // Runnable on the UI thread.
					 Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).
				    			setDateFormat("yyyy-MM-dd HH:mm:ss").
				    			create();
					 item = gson.fromJson(json, ShareItemSummaryVO.class);
					 // Each bridge call builds a new dialog in place of the previous one; the
					 // Share* methods dismiss whichever dialog is current.
					 shareDialog = new ShareDialog(ComWebActivity.this);
					    
				      //取消
				      shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
				  		
				  		@Override
				  		public void onClick(View v) {
				  			shareDialog.dismiss();
				  		}
				  	});
				      //分享
				      shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
				  		
				  		@Override
				  		public void click(Integer item) {
				  			// Index from the dialog: 0 Wechat, 1 WechatMoments, 2 SinaWeibo, 3 QQ,
				  			// 4 QZone, 5 copy the link; any other value does nothing.
				  			switch (item) {
							case 0:
								ShareWX();
								break;
							case 1:
								ShareWXCircle();
								break;
							case 2:
								ShareSina();
								break;
							case 3:
								ShareQQ();
								break;
							case 4:
								ShareQzone();
								break;
							case 5:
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
    }
   
    /**
     * Builds a webpage share from item (title, content, summary image, redirect URL) and starts it
     * only when isClientValid reports the client app installed; otherwise a toast says it is
     * missing. The dialog is dismissed in both cases right after share is started, so result
     * toasts come later from the listener.
     */
    private void ShareWX(){
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(item.getShareTitle());
		sp.setText(item.getShareContent());
		sp.setImageUrl(item.getShareSummaryPictureUrl());
		sp.setUrl(item.getShareRedirectUrl());
	    Platform wechat = ShareSDK.getPlatform(ComWebActivity.this , Wechat.NAME);
	    if(wechat.isClientValid()){
	        wechat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {
					// Only a completed share is recorded as a TCAgent event; errors and cancels
					// just show a toast.
					TCAgent.onEvent(mContext,"分享成功","分享成功");
					Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					Toast.makeText(ComWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel(Platform platform, int action) {
					Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
				}
			});
	        wechat.share(sp);
	    }else{
	    	Toast.makeText(ComWebActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
	    }
	    shareDialog.dismiss();
	}
	
	 /**
	  * Same flow and fields as ShareWX, but on the WechatMoments platform.
	  */
	 private void ShareWXCircle(){
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(item.getShareTitle());
			sp.setText(item.getShareContent());
			sp.setImageUrl(item.getShareSummaryPictureUrl());
			sp.setUrl(item.getShareRedirectUrl());
		    Platform wechat = ShareSDK.getPlatform(ComWebActivity.this , WechatMoments.NAME);
		    if(wechat.isClientValid()){
		        wechat.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> result) {
						TCAgent.onEvent(mContext,"分享成功","分享成功");
						Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						Toast.makeText(ComWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(Platform platform, int action) {
						Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					}
				});
		        wechat.share(sp);
		    }else{
		    	Toast.makeText(ComWebActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
		    }
		    shareDialog.dismiss();
		}
	 
	 /**
	  * No title or link field is set here: title and redirect URL are joined into the text with no
	  * separator, so title "A" with URL "B" gives "AB".
	  */
	 private void ShareSina(){
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
			sp.setText(item.getShareTitle() + item.getShareRedirectUrl());
			sp.setImageUrl(item.getShareSummaryPictureUrl());
		    Platform sina = ShareSDK.getPlatform(ComWebActivity.this , SinaWeibo.NAME);
		    if(sina.isClientValid()){
		        sina.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> result) {
						TCAgent.onEvent(mContext,"分享成功","分享成功");
						Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						// This error toast shows the throwable's toString text rather than a fixed
						// message.
						Toast.makeText(ComWebActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(Platform platform, int action) {
						Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					}
				});
		        sina.share(sp);
		    }else{
		    	Toast.makeText(ComWebActivity.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
		    }
		   shareDialog.dismiss();
		}
	 
	 /**
	  * QQ gets the redirect link through setTitleUrl instead of setUrl, and its error toast also
	  * shows the raw throwable text.
	  */
	 private void ShareQQ(){
			QQ.ShareParams sp = new QQ.ShareParams();
			sp.setTitle(item.getShareTitle());
			sp.setText(item.getShareContent());
			sp.setImageUrl(item.getShareSummaryPictureUrl());
			sp.setTitleUrl(item.getShareRedirectUrl()); // 标题的超链接
			Platform qq = ShareSDK.getPlatform(ComWebActivity.this,QQ.NAME);
		    if(qq.isClientValid()){
		        qq.setPlatformActionListener(new PlatformActionListener() {

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> result) {
						TCAgent.onEvent(mContext,"分享成功","分享成功");
						Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						Toast.makeText(ComWebActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(Platform platform, int action) {
						Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					}
				});
		        qq.share(sp);
		    }else{
		    	Toast.makeText(ComWebActivity.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
		    }
		    shareDialog.dismiss();
		}
	 
	 /**
	  * Same fields as ShareQQ, sent through the QZone platform and gated on that platform's client
	  * check.
	  */
	 private void ShareQzone(){
			QZone.ShareParams sp = new QZone.ShareParams();
			if(sp == null) {
				Toast.makeText(ComWebActivity.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
			} else {
		    
				sp.setTitle(item.getShareTitle());
				sp.setText(item.getShareContent());
				sp.setImageUrl(item.getShareSummaryPictureUrl());
				sp.setTitleUrl(item.getShareRedirectUrl()); // 标题的超链接
				Platform qzone = ShareSDK.getPlatform(ComWebActivity.this,QZone.NAME);
				if(qzone.isClientValid()){
					qzone.setPlatformActionListener(new PlatformActionListener() {
						
						@Override
						public void onComplete(Platform platform, int action,
								HashMap<String, Object> result) {
							TCAgent.onEvent(mContext,"分享成功","分享成功");
							Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onError(Platform platform, int action, Throwable throwable) {
							Toast.makeText(ComWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onCancel(Platform platform, int action) {
							Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
						}
					});
					qzone.share(sp);
				}else{
			    	Toast.makeText(ComWebActivity.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
			    }
			    shareDialog.dismiss();
			}
		}
	 
	 /**
	  * Copies only the redirect URL, reports success without any check and closes the dialog.
	  */
	 private void ShareCopy(){
			ClipboardUtil.copy(item.getShareRedirectUrl(), this);
			Toast.makeText(ComWebActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			shareDialog.dismiss();
		}
	 
	 @Override 
	  protected void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		  super.onActivityResult(requestCode, resultCode, intent); 
		} 
	 
	 /**
	  * One Chrome client instance, reinstalled by each setWebStyle call; alerts keep default
	  * handling and received titles are only logged, so the title bar keeps the Intent title.
	  */
	 WebChromeClient chromeClient = new WebChromeClient() 
		{ 
	        @Override
	        public boolean onJsAlert(WebView view, String url, String message, 
	                JsResult result) { 
	             return super.onJsAlert(view, url, message, result);  
	        } 

	        @Override 
	        public void onReceivedTitle(WebView view, String title) { 
	        	 LogUtil.d("-------标题----" + title);  
	        } 
	        
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				//设置进度条的进度
				webProgress.setProgress(newProgress);
				// At 100 the image block from setWebStyle is lifted once and the bar hidden; any
				// lower value shows the bar again, so a new load after completion makes it
				// visible.
				if (newProgress == 100) {
					dialogShow = false;
					if(blockLoadingNetworkImage) {
						mWebView.getSettings().setBlockNetworkImage(false);
						blockLoadingNetworkImage = false;
					}
					LogUtil.d("-------页面加载完成----");  
					webProgress.setVisibility(View.GONE);
				}else {
					if(webProgress.getVisibility()==View.GONE) {
						webProgress.setVisibility(View.VISIBLE);
					}
				}
			}
	    };

    @Override
	public void onClick(View v){
		// The left title text mirrors the back key, going back in history when possible and
		// otherwise finishing; the close text always finishes and skips the history.
		switch (v.getId()) {
		case R.id.WebTitleLeftText:
			if(mWebView!=null&&mWebView.canGoBack()){
				mWebView.goBack();
			}else{
				finish();
			}
			break;
         case R.id.webColoseText:
        	finish();
		}
	}

    /**
     * 设置最新更新是时间
     */
    private void setLastUpdateTime(){
    	 // Stamps the current time on the pull-to-refresh label; called after each page finishes.
    	 String text = formatDateTime(System.currentTimeMillis()); 
    	 mPullWebView.setLastUpdatedLabel(text);
    }

	/**
     * 对时间进行格式化
     */
    private String formatDateTime(long time) {  
        // A zero time gives an empty label instead of a formatted epoch.
        if (0 == time) {  
            return "";
        }  
        return mDateFormat.format(new Date(time));  
    }  
    
    /**
     * Holds the activity weakly and, after normal dispatch, calls setWebStyle for
     * HANDLER_LOADING_DELY while the activity is still reachable; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
	class MyHandler extends Handler { 
		private WeakReference<ComWebActivity> mWeakReference;
		
		private MyHandler(ComWebActivity comWebActivity){
			mWeakReference = new WeakReference<ComWebActivity>(comWebActivity);   	 
	    }
		
		@Override 
	    public void dispatchMessage(Message msg) {
	        // super.dispatchMessage runs any message callback or handleMessage first; the switch
	        // below then runs for every message.
	        super.dispatchMessage(msg);
	        if (mWeakReference != null && mWeakReference.get() != null) {
				ComWebActivity activity = mWeakReference.get();
				Bundle bundle = msg.getData();
				switch (msg.what) {
					case HANDLER_LOADING_DELY:
						setWebStyle();                 
						break;
				}
	        }
	    }  
	}
    
    /**
     * Page client installed by each setWebStyle call; it intercepts marker URLs, refreshes label
     * and close-button state when a page finishes, and shows the failure layout on errors.
     */
    class  MyWebViewClient extends WebViewClient{
    	Intent mIntent = new Intent();
    	  @Override 
          public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) { 
    		  LogUtil.d("-------shouldOverrideUrlLoading----" + overrideUrl);
    		  // A URL containing jumpToBuyPage is handled natively: HomeAty starts with
    		  // GOTO_SEARCH set to 5 and this activity finishes.
    		  if (overrideUrl.contains("jumpToBuyPage")){
    			  // 跳转到首页的指定页面
    			  mIntent.putExtra("GOTO_SEARCH", 5);
    			  mIntent.setClass(mContext ,HomeAty.class);
    			  startActivity(mIntent);
    			  ComWebActivity.this.finish();
    		  }
              // Returning true stops the WebView from loading the marker URL; false lets every
              // other URL load in place.
              return overrideUrl.contains("jumpToBuyPage");
         } 
    	  
    	   @Override
           public void onPageFinished(WebView view, String url) { 
               // Ends any refresh animation and updates the label, then shows the close text only
               // while back history exists, so after an in-page navigation the user can leave in
               // one tap.
               mPullWebView.onRefreshComplete();
               setLastUpdateTime();
               if(mWebView.canGoBack()){
	                  webColoseText.setVisibility(View.VISIBLE);
	               }else{
	            	   webColoseText.setVisibility(View.GONE);
	               }

               super.onPageFinished(view, url);  
           }
    	   
    	   @Override
    	    public void onPageStarted(WebView view, String url, Bitmap favicon) { 
    	    }
         
           @Override
           public void onReceivedError(WebView view, int errorCode,String   
                   description, String failingUrl) {  
        	   LogUtil.d("-----onReceivedError-----------");
               // On a load error the pull-to-refresh container is hidden and the failure layout is
               // shown in its place.
               mPullWebView.setVisibility(View.GONE);
               comWebConnetFailed.setVisibility(View.VISIBLE);
               super.onReceivedError(view, errorCode, description, failingUrl);
           }
    }
    
}
