/*
 * Shows the user settings screen: cache size and clearing, the app version, logout, the feedback
 * and about pages, and an update check that can download and install a new APK. Clicks arrive in
 * onClick, and server results arrive in ModelCallBack callbacks. A worker thread reports download
 * progress and outcomes to the shared handler as messages whose what code selects the action. The
 * dialogs and the download share desc, downUrl and the progress views, so checkNewVersion must
 * fill the first two before a dialog shows, and forceUpdate must create the views before progress
 * can be drawn.
 */
package com.rennoria.enzo.presenter.my;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CheckVersionGsonBean;
import com.rennoria.enzo.data.bean.LogOutGsonBean;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.presenter.feedback.FeedBackAty;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.utils.DataCleanManager;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CustomDialog;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户设置
 */
public class UserSetAty extends BaseActivity implements View.OnClickListener {

    /**
     * intent传参key  是否已登录退出登录界面标识 true为已登录
     */
    private static String INTENT_KEY_INTO_LOGINOUT = "INTENT_KEY_INTO_LOGINOUT";
    /**
     * These fields are assigned by the binder class from the ids in their annotations, so the ids
     * here and in the binder must match.
     */
    @BindView(R.id.user_back)
    TextView userBack;                  //返回按钮
    @BindView(R.id.logout)
    TextView logout;                    //退出登录
    @BindView(R.id.layout_clear_cache)
    LinearLayout clearCache;          //清除缓存
    @BindView(R.id.text_cache)
    TextView cacheSize;                 //缓存大小
    @BindView(R.id.layout_user_info_check_version)
    LinearLayout checkLayout;           //检查更新布局
    @BindView(R.id.test_version)
    TextView verionName;                //当前版本
    @BindView(R.id.layout_user_back)
    LinearLayout userBackLayout;        //意见反馈布局
    @BindView(R.id.layout_about_us)
    LinearLayout aboutUs;               //关于我们
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Read from the IS_LOGIN preference in onCreate, where it only decides whether the logout
     * button is shown; a successful logout sets it to false and writes it back.
     */
    private boolean isLogin;            //是否登录

    //下载
    private static final int DOWN_ERROR = 2;
    /**
     * Filled from the update-check response: loadFile fetches downUrl and the dialogs show desc,
     * so both stay null until checkNewVersion succeeds.
     */
    private String downUrl;
    private String desc, apkVersion;
    private static final int UPDATA_CLIENT = 1;
    private static final int UPDATA_CLIENT_FORCE = 3;

    /**
     * Codes 4 to 6 are sent by loadFile on the download thread through sendMsg; 7 and 3 are posted
     * from the update-check callback.
     */
    private static final int HANDLER_KEY_LOADING_APK = 4;
    private static final int HANDLER_KEY_LOADING_APK_FINISH = 5;
    private static final int HANDLER_KEY_LOADING_APK_FAILED = 6;
    private static final int HANDLER_KEY_CHECKUPDATE_OK = 7;
    /**
     * Static, so the value is shared by every instance of this screen and outlives the activity.
     */
    public static int loading_process = 0;

    /**
     * Views of the forced-update progress dialog, created only in forceUpdate; they stay null on
     * the non-forced path, which is why the progress case checks for null before touching them.
     */
    private TextView updateProgressTipText;
    private TextView updateLoadingTipText;
    private Dialog focUpdateBuilder;
    private ProgressBar updateDonwProgress;


    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper;
     * posting here moves work from the download thread and the network callbacks onto that thread,
     * where dialogs and views are touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_ERROR:
                    //下载apk失败
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATA_CLIENT:
                    //显示提示更新对话框（非强制更新）
                    showUpdataDialog();
                    break;
                case UPDATA_CLIENT_FORCE:
                    //显示提示更新对话框（强制更新）
                    showUpdataDialogForce();
                    break;
                case HANDLER_KEY_LOADING_APK:
                    // arg1 carries the download percentage from loadFile, normally 0 to 100. The
                    // field is static, so it is set back to 0 when a download starts.
                    loading_process = msg.arg1;
                    // Only the forced path creates these views; without this check a non-forced
                    // download would throw on every progress message.
                    if (updateDonwProgress != null) {
                        updateDonwProgress.setProgress(loading_process);
                        updateProgressTipText.setText(getResources().getString(R.string.update_loading_apk_progress) + loading_process + "%");
                        // At 100 the forced progress dialog closes; installing then follows from
                        // the separate finish message that loadFile sends after the stream is
                        // closed.
                        if (loading_process == 100) {
                            updateLoadingTipText.setText(getResources().getString(R.string.update_loading_apk_finish));
                            if (focUpdateBuilder.isShowing()) {
                                focUpdateBuilder.dismiss();
                            }
                        }
                    }

                    break;
                case HANDLER_KEY_LOADING_APK_FINISH:
                    LogUtil.d("====安装apk=HANDLER_KEY_LOADING_APK_FINISH==");
                    // Same file name that loadFile writes to. The download is deleted and never
                    // offered for install unless its package name and signature set match the
                    // running app.
                    File apkFile = new File(Environment.getExternalStorageDirectory(), "cdsq.apk");
                    if (!isSignedLikeThisApp(apkFile)) {
                        apkFile.delete();
                        Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Hands the archive to the system installer as a new task and closes this
                    // screen.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case HANDLER_KEY_LOADING_APK_FAILED:
                    Bundle data = msg.getData();
                    String info = data.getString("error");
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    // This is only true on the forced path, where the progress dialog is open;
                    // there the forced dialog is shown again so the user can retry, while a
                    // non-forced failure only shows the toast.
                    if (focUpdateBuilder != null && focUpdateBuilder.isShowing()) {
                        focUpdateBuilder.dismiss();
                        showUpdataDialogForce();
                    }
                    break;
                case HANDLER_KEY_CHECKUPDATE_OK:
                    showUpdataDialog();
                    break;

            }
        }
    };

    public UserSetAty() {
        super(R.layout.activity_user_set);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        isLogin = (boolean) SharedPreferencesUtil.getData(mContext, "IS_LOGIN", false);
        LogUtil.d("是否登录" + isLogin);
        getCacheSize();
        // The logout button is only made visible here for a logged-in user; otherwise its
        // visibility stays as the layout defines it.
        if (isLogin)
            logout.setVisibility(View.VISIBLE);
        initListener();
    }

    /**
     * 点击事件listener
     */
    private void initListener() {
        userBack.setOnClickListener(this);
        logout.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        userBackLayout.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        verionName.setText(DeviceInfo.getVersionName(mContext));
        LogUtil.d("版本号" + verionName);

    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        try {
            // The size comes from mContext.getCacheDir() alone; any exception leaves the label
            // unchanged and is only printed.
            String cache = DataCleanManager.getCacheSize(mContext.getCacheDir());//缓存大小
            LogUtil.d("cache" + cache);
            cacheSize.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {
        // Only the about-us branch uses this Intent; the feedback branch builds its own.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.logout:
                //退出登录
                final CustomDialog loginoutDialog = new CustomDialog(mContext);
                loginoutDialog.setCancelable(true);
                loginoutDialog
                        .setCanceledOnTouchOutside(true);
                loginoutDialog
                        .setTitleText(getResources().getString(R.string.comm_prompt));
                loginoutDialog
                        .setRightText(getResources().getString(R.string.loginout_yes));
                loginoutDialog.setLeftText(getResources().getString(R.string.loginout_no));
                loginoutDialog.setContentText(getResources().getString(R.string.loginout_tips));
                loginoutDialog
                        .setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                doLogOut();
                                customDialog.dismiss();
                            }
                        });
                loginoutDialog.show();
                break;
            case R.id.layout_clear_cache:
                //清除缓存
                DataCleanManager.cleanApplicationData(mContext);
                // The label is set to 0MB directly, not recomputed through getCacheSize.
                cacheSize.setText("0MB");
                Toast.makeText(mContext, "清理缓存成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_user_info_check_version:
                //检查更新
                checkNewVersion();

                break;
            case R.id.layout_user_back:
                //意见反馈
                Intent intent = new Intent(this, FeedBackAty.class);
                startActivity(intent);
                break;
            case R.id.layout_about_us:
                mIntent.setClass(mContext, AboutUsAty.class);
                startActivity(mIntent);
                break;
            case R.id.user_back:
                onBack(v);
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否有新版本
     */
    private void checkNewVersion() {
        final JSONObject jsonObject = new JSONObject();

        // Sends an empty JSON body; the response is parsed into CheckVersionGsonBean, and both
        // onError and onFailure show the same network toast.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CHECK_NEW_VERSION.getApiName(), "2",
                HTTP_REQUEST.CHECK_NEW_VERSION.getApiMethod(), jsonObject, new ModelCallBack<CheckVersionGsonBean>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CheckVersionGsonBean checkVersionGsonBean) {
                        String success = checkVersionGsonBean.success;
                        LogUtil.d("是否有更新--------" + success);
                        // success is a string code here: only "1" reads the version data, and any
                        // other value is treated as already up to date.
                        if (success.equals("1")) {
                            desc = checkVersionGsonBean.data.getVersionDescription();
                            int forceUpdate = checkVersionGsonBean.data.forceUpdate;    //0 非强制更新  1 强制更新
                            downUrl = checkVersionGsonBean.data.getApkUrl();
                            apkVersion = checkVersionGsonBean.data.latestVersion;
                            int hasNew = checkVersionGsonBean.data.getHasNewerVersion();
                            LogUtil.d("-----forceupdate---" + forceUpdate);
                            // forceUpdate 0 with hasNew 0 shows the up-to-date toast, 0 with any
                            // other hasNew offers the optional dialog, 1 shows the forced dialog,
                            // and any other forceUpdate value does nothing.
                            if (forceUpdate == 0) {
                                //非强制更新
                                if (hasNew == 0) {
                                    Toast.makeText(UserSetAty.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The dialogs are shown through the handler rather than
                                    // directly here, so they run on the handler's thread.
                                    Message msg = new Message();
                                    msg.what = HANDLER_KEY_CHECKUPDATE_OK;
                                    handler.sendMessage(msg);
                                }
                            } else if (forceUpdate == 1) {
                                //强制更新
                                Message msg = new Message();
                                msg.what = UPDATA_CLIENT_FORCE;
                                handler.sendMessage(msg);
                            }
                        } else {
                            Toast.makeText(UserSetAty.this, "当前已是最新版本",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 退出登录请求
     */
    private void doLogOut() {
        JSONObject jsonObject = new JSONObject();
        // Unlike checkNewVersion, the api name and method are passed as literals rather than taken
        // from HTTP_REQUEST.
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.logout", "2",
                "GET", jsonObject, new ModelCallBack<LogOutGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(LogOutGsonBean logOutGsonBean) {
                // success is an int here, unlike the string in CheckVersionGsonBean; on any other
                // value the server's errorMessage is shown and the stored login data is left as it
                // is.
                if (logOutGsonBean.success == 1) {
                    //退出成功
                    Intent mIntent = new Intent();
                    // Clears the stored login flag, phone and token, then returns RESULT_OK to the
                    // starting activity with INTENT_KEY_INTO_LOGINOUT set to false before finish
                    // closes this screen.
                    isLogin = false;
                    SharedPreferencesUtil.saveData(mContext, "IS_LOGIN", isLogin);
                    SharedPreferencesUtil.clearData(mContext, "USER_PHONE");
                    SharedPreferencesUtil.clearData(mContext, "TOKEN");
                    mIntent.putExtra(INTENT_KEY_INTO_LOGINOUT, isLogin);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    showToast(logOutGsonBean.errorMessage, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 显示版本更新通知对话框
     */
    protected void showUpdataDialog() {
        // Optional update dialog: back can cancel it but a touch outside cannot, and the left
        // button only dismisses it.
        final CustomDialog updateDialog = new CustomDialog(mContext);
        updateDialog.setCancelable(true);
        updateDialog
                .setCanceledOnTouchOutside(false);
        updateDialog
                .setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setLeftText(getResources().getString(R.string.update_no));
        updateDialog.setRightText(getResources().getString(R.string.update_ok));
        updateDialog.setContentTitleText(getResources().getString(R.string.update_content_tips));
        updateDialog.setContentText(desc);
        updateDialog
                .setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                        // The right button starts VersionService and, separately, a thread running
                        // loadFile with the URL from the last check. No progress dialog exists on
                        // this path, so progress messages only update loading_process unless
                        // forceUpdate created the views earlier.
                        loading_process = 0;
                        Intent intent = new Intent(UserSetAty.this, VersionService.class);
                        SharedPreferencesUtil.saveData(getApplicationContext(), "witchActivity", 1);
                        startService(intent);
                        new Thread() {
                            @Override
                            public void run() {
                                loadFile(downUrl);
                            }
                        }.start();
                    }
                });
        updateDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    /**
     * 下载apk到外部存储并通过handler通知进度、完成或失败
     *
     * @param urlString 下载地址
     */
    public void loadFile(String urlString) {
        try {
            // Runs on a worker thread, never touches views and reports only through sendMsg.
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();
            // 获取文件大小
            int file_leng = connection.getContentLength();

            try {
                BufferedInputStream bin = new BufferedInputStream(connection.getInputStream());
                try {
                    // Each download overwrites the same file in the external storage root, the
                    // file the handler later checks and installs.
                    File file = new File(Environment.getExternalStorageDirectory(), "cdsq.apk");
                    java.io.OutputStream out = new FileOutputStream(file);
                    try {
                        int size = 0;
                        // count is a float, so 100 * count / file_leng is computed in floating
                        // point before the int cast; with int math, 100 * count would overflow
                        // once more than about 21 MB had been read.
                        float count = 0;
                        byte[] buf = new byte[1024];
                        int downloadCount = 0;
                        while ((size = bin.read(buf)) != -1) {
                            count += size;
                            out.write(buf, 0, size);
                            // 每增加10%通知一次进度
                            if (file_leng > 0 && (downloadCount == 0 || (int) (100 * count / file_leng) - 10 >= downloadCount)) {
                                // downloadCount is the last milestone. The first chunk always
                                // reports; after that, a report needs a percent at least 10 above
                                // the milestone. For a 1,000,000 byte file, the first 1024 bytes
                                // send 0 and set the milestone to 10, the next report waits until
                                // 20% (200,000 bytes), then 30%, and so on up to 100. A chunk that
                                // jumps past several milestones only raises it by 10, so the
                                // following chunks report again until it catches up.
                                downloadCount += 10;
                                sendMsg(HANDLER_KEY_LOADING_APK, (int) (100 * count / file_leng), "");
                            }

                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    bin.close();
                }
            } finally {
                connection.disconnect();
            }
            // When getContentLength gives no length, the loop sent no progress, so 100 is sent
            // here; this also closes the forced progress dialog before the install message.
            if (file_leng <= 0) {
                sendMsg(HANDLER_KEY_LOADING_APK, 100, "");
            }
            // 通知安装
            sendMsg(HANDLER_KEY_LOADING_APK_FINISH, 0, "");
        } catch (Exception e) {
            // Any exception, such as a bad URL or a storage error, sends the failed code with the
            // exception message under the error key, and no finish message follows.
            sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, e.getMessage());
        }
    }

    /**
     * Reads the package name and signatures from the downloaded archive and from the installed
     * app. Returns true only when the names match and both signature arrays are non-null and equal
     * as sets, so order and duplicates are ignored. An archive that cannot be parsed (null info)
     * or any exception gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Puts the code in what, the number (a percent for progress) in arg1 and the text under the
     * error key, which the failed case reads back.
     */
    private void sendMsg(int flag, int c, String info) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = c;
        Bundle bundle = new Bundle();
        bundle.putString("error", info);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * 显示版本更新通知对话框（强制更新）
     */
    private void showUpdataDialogForce() {
        // Forced variant: neither back nor an outside touch can cancel it, and no left text or
        // listener is set here, so the right button's download is the only action offered.
        final CustomDialog updateDialog = new CustomDialog(mContext);
        updateDialog.setCancelable(false);
        updateDialog
                .setCanceledOnTouchOutside(false);
        updateDialog
                .setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setRightText(getResources().getString(R.string.update_ok));
        updateDialog.setContentTitleText(getResources().getString(R.string.update_content_tips));
        updateDialog.setContentText(desc);
        updateDialog
                .setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                        forceUpdate();
                    }
                });
        updateDialog.show();
    }

    /**
     * Builds the non-cancelable progress dialog and stores its views in the shared fields before
     * starting the download thread, so the handler has views to update when progress messages
     * arrive.
     */
    private void forceUpdate() {
        View ll = LayoutInflater.from(this).inflate(R.layout.view_loading_apk, null);
        updateDonwProgress = (ProgressBar) ll.findViewById(R.id.updateDonwProgress);
        updateProgressTipText = (TextView) ll.findViewById(R.id.updateProgressTipText);
        updateLoadingTipText = (TextView) ll.findViewById(R.id.updateLoadingTipText);
        focUpdateBuilder = new Dialog(this, R.style.custom_dialog);
        focUpdateBuilder.setContentView(ll);
        focUpdateBuilder.setCancelable(false);
        focUpdateBuilder.show();
        new Thread() {
            @Override
            public void run() {
                loadFile(downUrl);
            }
        }.start();
    }

}
