/*
 * Shows the launch screen, waits three seconds, then picks the next screen. Meanwhile it asks the
 * server for an advertisement and for a version check. The version result can stop the countdown
 * and show an optional or forced update dialog. Accepting starts a background APK download that
 * reports progress through handler messages; the finished file is installed only if its signatures
 * match this app's. Callbacks fill the shared fields (ad, apkUrl, versionDescription), which the
 * countdown and dialogs read later, and startSplashCountdown must run before startLaunchAnimation
 * because it assigns splashImage.
 */
package com.rennoria.enzo.presenter.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.bean.CheckVersionGsonBean;
import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.util.AppVersionUtils;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ConfirmDialog;
import com.rennoria.utils.LogUtil;
import com.rennoria.utils.NetworkUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 图片启动页
 *
 */
public class EntranceActivity extends BaseActivity {

    /**
     * Last percentage received from the download thread, written in handleMessage under
     * HANDLER_KEY_LOADING_APK.
     */
    public static int downloadProgress;
    /**
     * Created in startSplashCountdown. The update dialogs, onDestroy and navigateTo cancel it, and
     * closing the optional update dialog starts it again.
     */
    private CountDownTimer countDownTimer;
    /**
     * The first three come from the version-check response. lastVersion is read from preferences
     * in onCreate, is empty on a first launch, and is compared with the current version name when
     * the countdown ends.
     */
    private String versionDescription, apkUrl, latestVersion, lastVersion;
    /**
     * Checked only in onActivityResult.
     */
    private static final int REQUEST_CODE_SETTINGS = 1;
    /**
     * Message codes that handleMessage switches on; codes 4 to 6 are sent from the download thread
     * through sendProgressMessage.
     */
    private static final int HANDLER_KEY_NEW_VERSION = 2;// 更新消息
    private static final int HANDLER_KEY_FORCE_UPDATE = 3;// 强制升级
    private static final int HANDLER_KEY_LOADING_APK = 4;// 更新下载
    private static final int HANDLER_KEY_LOADING_APK_FINISH = 5;// 更新下载完成
    private static final int HANDLER_KEY_ERROR_APK = 6;// 更新下载错误
    /**
     * Only showLoadingDialog creates these (forced update path); on the optional path they stay
     * null, so progress messages then update only downloadProgress.
     */
    private Dialog loadingDialog;
    private ProgressBar progressBar;
    private TextView progressTipText, loadingTipText;
    /**
     * First banner from the advertisement response. It stays null if the request fails or returns
     * no entries, and only affects routing if it is set before the countdown's onFinish reads it.
     */
    private BannerBean ad;
    private ImageView splashImage;

    public EntranceActivity() {
        super(R.layout.activity_entrance);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(mContext.getApplicationContext(), "启动APP", "启动APP");
        lastVersion = mPreferences.getString("LAST_VERSION");
        // The timer is created before the version check so that a version response can cancel it,
        // and before the animation because it looks up splashImage.
        startSplashCountdown();
        startLaunchAnimation();
        checkNewVersion();
        loadAdvertisement();

    }

    /**
     * 网络请求具体内容
     * <p/>
     * <p/>
     */

    private void loadAdvertisement() {
        // Empty JSON body; the endpoint's URL and tag come from ApiEndpoint.
        JSONObject params = new JSONObject();
        HttpClient.post(ApiEndpoint.ADVERSEMENT_DETAIL.getUrl(), "2", ApiEndpoint.ADVERSEMENT_DETAIL.getTag(), params, new HttpCallback<BannerGsonBean>() {
            @Override
            public void onSuccess(BannerGsonBean data) {
                if (data != null) {
                    // Here success is an int equal to 1; any other value shows the server's
                    // errorMessage.
                    if (data.success == 1) {
                        //接口请求正常,加载数据
                        List<BannerBean> advertisement = data.data;
                        if (advertisement != null && advertisement.size() > 0) {
                            //加载广告图片
                            if (advertisement.get(0) != null) {
                                Glide.with(MyApplication.getApplicationInstance())
                                        .load(advertisement.get(0).getPictureUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .dontAnimate();
                                // Only the first entry is kept, for navigateTo to pass on to the
                                // advertisement screen.
                                ad = advertisement.get(0);
                            }
                        }
                    } else {
                        ToastUtil.show(data.errorMessage);
                    }
                } else {
                    ToastUtil.show("网络不给力");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show("网络不给力");
            }

            @Override
            public void onFailure() {
                ToastUtil.show("网络不给力");
            }

        });
    }


    private void checkNewVersion() {
        JSONObject params = new JSONObject();
        HttpClient.post(ApiEndpoint.CHECK_NEW_VERSION.getUrl(), "2", ApiEndpoint.CHECK_NEW_VERSION.getTag(), params, new HttpCallback<CheckVersionGsonBean>() {
            @Override
            public void onSuccess(CheckVersionGsonBean data) {
                String success = data.success;
                LogUtil.debug("是否有更新----" + data.success);
                // In this response success is the string "1", not an int.
                if ("1".equals(success)) {
                    versionDescription = data.data.getVersionDescription();
                    int forceUpdate = data.data.forceUpdate;
                    apkUrl = data.data.getApkUrl();
                    latestVersion = data.data.latestVersion;
                    int hasNewerVersion = data.data.getHasNewerVersion();


                    LogUtil.debug("-----forceupdate---" + forceUpdate);
                    // forceUpdate 0 shows the optional dialog only when hasNewerVersion is
                    // nonzero; 1 shows the forced dialog whatever hasNewerVersion is; any other
                    // value does nothing. Example: forceUpdate 0 with hasNewerVersion 0 lets the
                    // countdown run on.
                    if (forceUpdate == 0) {
                        // 不强制更新
                        if (hasNewerVersion != 0) {
                            Message message = new Message();
                            message.what = HANDLER_KEY_NEW_VERSION;
                            handler.sendMessage(message);
                        }

                    } else if (forceUpdate == 1) {
                        // 强制更新
                        Message message = new Message();
                        message.what = HANDLER_KEY_FORCE_UPDATE;
                        handler.sendMessage(message);
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", 0);
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", 0);
            }
        });

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 处理下载消息
        switch (msg.what) {
            case HANDLER_KEY_NEW_VERSION:
                if (!isFinishing()) {// 已离开启动页时，它的窗口已不在
                    // 回答更新提示前倒计时不跳转
                    countDownTimer.cancel();
                    showUpdateDialog();
                }
                break;
            case HANDLER_KEY_FORCE_UPDATE:
                // 跳转到强制更新页面 或者 提示更新
                if (!isFinishing()) {
                    // 强制更新时倒计时不再跳转
                    countDownTimer.cancel();
                    showForceUpdateDialog();
                }
                break;
            case HANDLER_KEY_LOADING_APK:
                // arg1 carries the integer percentage computed in downloadApk.
                downloadProgress = msg.arg1;
                // Null unless the loading dialog was built, so optional-path downloads skip the UI
                // update.
                if (progressBar != null) {
                    progressBar.setProgress(downloadProgress);
                    progressTipText.setText(getResources().getString(R.string.update_loading_apk_progress) + downloadProgress
                            + "%");
                    // The percentage is truncated from total*100/length, so 100 appears only once
                    // total reaches length.
                    if (downloadProgress == 100) {
                        loadingTipText.setText(getResources().getString(R.string.update_loading_apk_finish));
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
                break;
            case HANDLER_KEY_LOADING_APK_FINISH:
                LogUtil.debug("====安装apk=HANDLER_KEY_LOADING_APK_FINISH==");
                // Same file name and directory that downloadApk writes.
                File apkFile = new File(Environment.getExternalStorageDirectory(), "cdsq.apk");
                // A file that fails the signature check is deleted and not offered to the
                // installer.
                if (!isSignedLikeThisApp(apkFile)) {
                    apkFile.delete();
                    Toast.makeText(this.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Opens the system installer on the file and then finishes the splash screen.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case HANDLER_KEY_ERROR_APK:
                // The bundle holds the exception message from downloadApk; the toast shown is a
                // fixed text.
                Bundle data = msg.getData();
                String errorMsg = data.getString("error");
                Toast.makeText(this.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // 版本升级提示
    protected void showUpdateDialog() {
        // The dialog is shown in this screen's window, which needs no overlay permission.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // Back dismisses the dialog, which fires the dismiss listener below, so the countdown
        // restarts just as it does after either button.
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        confirmDialog.setCancelText(getResources().getString(R.string.update_no));
        confirmDialog.setConfirmText(getResources().getString(R.string.update_ok));
        confirmDialog.setContentTips(getResources().getString(R.string.update_content_tips));
        confirmDialog.setContent(versionDescription);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // Starts VersionService, stores witchActivity as 0 and runs the download on a new
                // thread. No loading dialog exists on this path, and the dismiss also restarts the
                // countdown, so navigation goes on while the download runs.
                Intent i = new Intent(EntranceActivity.this, VersionService.class);
                SharedPrefs.put(getApplicationContext(), "witchActivity", 0);
                startService(i);
                new Thread() {
                    public void run() {
                        downloadApk(apkUrl);
                    }

                    ;
                }.start();
            }
        });
        confirmDialog.setCancelListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        // 回答后重新开始倒计时
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // start() after cancel begins a fresh three-second run, not the remaining time.
                countDownTimer.start();
            }
        });
        confirmDialog.show();
    }

    /**
     * 强制更新
     */
    private void showForceUpdateDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // Not cancelable and given no cancel text or listener, so confirm is the only way out; the
        // countdown stays canceled, and the screen stays until the install step finishes it.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        confirmDialog.setConfirmText(getResources().getString(R.string.update_ok));
        confirmDialog.setContentTips(getResources().getString(R.string.update_content_tips));
        confirmDialog.setContent(versionDescription);
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                showLoadingDialog();
            }
        });
        confirmDialog.show();
    }

    /**
     * The views and dialog fields are assigned before the download thread starts, so progress
     * messages find progressBar set.
     */
    private void showLoadingDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.view_loading_apk, null);
        progressBar = (ProgressBar) view.findViewById(R.id.updateDonwProgress);
        progressTipText = (TextView) view.findViewById(R.id.updateProgressTipText);
        loadingTipText = (TextView) view.findViewById(R.id.updateLoadingTipText);
        loadingDialog = new Dialog(this, R.style.custom_dialog);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        new Thread() {
            public void run() {
                downloadApk(apkUrl);
            }

            ;
        }.start();
    }

    /**
     * This runs off the main thread and reports only through handler messages. It overwrites
     * cdsq.apk in the external storage root.
     */
    public void downloadApk(String urlStr) {

        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();

            // Content-Length, used below as the divisor for the percentage.
            int length = connection.getContentLength();
            BufferedInputStream is = new BufferedInputStream(connection.getInputStream());

            File file = new File(Environment.getExternalStorageDirectory(), "cdsq.apk");
            OutputStream os = new FileOutputStream(file);
            int temp;
            float total = 0;
            int bufSize = 1024;
            byte buff[] = new byte[bufSize];
            int per = 0;

            while ((temp = is.read(buff)) != -1) {
                total = total + temp;
                os.write(buff, 0, temp);

                // per starts at 0, so the first chunk always reports and per becomes 10; after
                // that a report is sent once the percentage is at least per+10. Example: 20
                // reports (per 20), 25 does not, 30 reports (per 30). per grows by only 10 per
                // report, so after a jump to 60 the next chunks keep reporting until per catches
                // up.
                if (per == 0 || (int) (total * 100 / length) - 10 >= per) {
                    per = per + 10;
                    sendProgressMessage(HANDLER_KEY_LOADING_APK, (int) (total * 100 / length), "");
                }
            }
            // every ten percent inform handler that update loading list

            sendProgressMessage(HANDLER_KEY_LOADING_APK_FINISH, 0, "");
            // send message to Handler to install apk (goto next activity).

            is.close();
            os.close();

        } catch (Exception e) {
            // Any exception, from the URL, connection or file writes, ends the download with its
            // message sent as HANDLER_KEY_ERROR_APK.
            sendProgressMessage(HANDLER_KEY_ERROR_APK, 0, e.getMessage());
        }
    }

    /**
     * True only if the archive parses, has at least one signature, has this app's package name,
     * and its signature set equals the installed app's. Comparing HashSets ignores order and
     * duplicates. A missing installed package or null installed signatures gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * loadingApkFinish is the message code and progress goes into arg1; a Bundle with the error
     * text is always attached, empty text included.
     */
    private void sendProgressMessage(int loadingApkFinish, int progress, String error) {
        Message readyMessage = new Message();
        readyMessage.what = loadingApkFinish;
        readyMessage.arg1 = progress;
        Bundle readyBundle = new Bundle();
        readyBundle.putString("error", error);
        readyMessage.setData(readyBundle);
        handler.sendMessage(readyMessage);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Intent it = new Intent();
        super.onActivityResult(requestCode, resultCode, intent);
        // Only this request code with RESULT_OK opens HomeAty with GOTO_SEARCH set to 6; the
        // splash is not finished here.
        if (requestCode == REQUEST_CODE_SETTINGS && resultCode == RESULT_OK) {
            it.putExtra("GOTO_SEARCH", 6);
            it.setClass(this, HomeAty.class);
            startActivity(it);
        }

    }


    public void startSplashCountdown() {
        splashImage = (ImageView) findViewById(R.id.launchImage);
        // Three seconds total with one-second ticks; onTick does nothing, so only onFinish
        // matters.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Routing order: no stored version, or one different from the current name, stores
                // the current name and opens the guide. Otherwise, network type 0 goes home, and
                // with network a set ad opens the advertisement screen, else home. Example: stored
                // "1.0", current "1.1", opens the guide once; the next launch matches.
                if (TextUtils.isEmpty(lastVersion)) {
                    navigateTo(GuideActivity.class);//引导页
                    mPreferences.putString("LAST_VERSION", AppVersionUtils.getVersionName());
                } else if (!TextUtils.equals(lastVersion, AppVersionUtils.getVersionName())) {
                    mPreferences.putString("LAST_VERSION", AppVersionUtils.getVersionName());
                    navigateTo(GuideActivity.class);//引导页
                } else if (NetworkUtils.getNetworkType(mContext.getApplicationContext()) == 0) {
                    //没有网络
                    navigateTo(HomeAty.class);//首页
                } else {
                    //有网络
                    if (ad != null) {
                        navigateTo(AdvertisementActivity.class, ad);//广告页
                    } else {
                        navigateTo(HomeAty.class);//直接进入首页
                    }
                }
            }
        }.start();
    }

    public void startLaunchAnimation() {
        // Fades the launch image from 10% to full opacity over one second; the listener below does
        // nothing.
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(1000);
        splashImage.startAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // 按返回键离开启动页后，倒计时不再跳转
        countDownTimer.cancel();
        super.onDestroy();
    }

    //跳转页面
    private void navigateTo(Class<?> clazz, BannerBean ad) {
        // Stops the timer before leaving so it cannot fire again.
        countDownTimer.cancel();
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (ad != null) {
            // The extra is added only when an ad is given, under ADVERTISEMENT_DATA.
            intent.putExtra("ADVERTISEMENT_DATA", ad);
        }
        startActivity(intent);
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void navigateTo(Class<?> clazz) {
        // A null ad means the intent carries no extra.
        this.navigateTo(clazz, null);
    }


}
