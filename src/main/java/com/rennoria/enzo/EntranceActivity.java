/*
 * Shows a fading splash screen while it asks the server whether a newer app build exists and
 * checks whether the stored login period has run out. Three flags are set by three sources: faded
 * by the animation end, checked by the version-check callbacks, and updating by the update
 * prompts. intoHomeWhenReady opens the home screen only when all three agree, so whichever event
 * arrives last triggers it. An accepted or forced update downloads the package on a background
 * thread, which posts progress, completion and failure Messages to a main-thread Handler. That
 * Handler drives the progress dialog or launches the package installer.
 */
package com.rennoria.enzo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CheckVersionGsonBean;
import com.rennoria.enzo.data.entity.ExtendsCodeBean;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.view.CustomDialog;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 应用程序启动画面
 */
public class EntranceActivity extends BaseActivity {
    private ImageView launchImg;
    /**
     * Filled by checkUpdate and read by both download paths; it stays null if the server never
     * reported success.
     */
    private String downUrl;                //设置下载地址
    private String desc;                    //更新内容
    private String apkVersion;            //设置ApkVersion
    /**
     * Only forceUpdate creates this progress dialog, so it is null on the optional-update path,
     * and the failure case checks for that.
     */
    private Dialog focUpdateBuilder;
    private static final int HANDLER_KEY_CHECKUPDATE_OK = 2; //检测更新成功
    private static final int UPDATA_CLIENT_FORCE = 3;//强制更新
    private static final int HANDLER_KEY_LOADING_APK = 4;//正在下载


    private static final int HANDLER_KEY_LOADING_APK_FINISH = 5;//下载成功
    private static final int HANDLER_KEY_LOADING_APK_FAILED = 6;//下载失败
    /**
     * Last percentage delivered to the handler. It is static, so it is shared by every instance of
     * this activity.
     */
    public static int loading_process;//当前进度

    /**
     * These three views exist only after forceUpdate inflates them; the handler's progress case is
     * skipped while they are null.
     */
    private ProgressBar updateDonwProgress;
    private TextView updateProgressTipText;
    private TextView updateLoadingTipText;
    private static final int GO_TO_LOGIN = 1;//跳转到登录界面
    private boolean checked;//检查更新已有结果
    /**
     * Set before checked is set in the same callback, so the splash cannot reach home in the gap
     * before the prompt appears.
     */
    private boolean updating;//更新提示未回答或强制更新时，启动页不进入首页
    private boolean faded;//启动画面已显示完


    public EntranceActivity() {
        // Passes the splash layout resource to the base class constructor.
        super(R.layout.activity_entrance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a launch event with the analytics agent before any UI work.
        TCAgent.onEvent(mContext.getApplicationContext(), "启动APP", "启动APP");
        // initView must run before setListener, because the animation is started on the image view
        // it looks up.
        initView();
        setListener();
        // The version check and the login-period check run side by side; only the version check
        // feeds the flags that gate entry to home.
        checkUpdate();//检查更新
        isExtendsCode();

    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The request body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync(HTTP_REQUEST.CHECK_NEW_VERSION.getApiName(), "2",
                HTTP_REQUEST.CHECK_NEW_VERSION.getApiMethod(),
                jsonObject, new ModelCallBack<CheckVersionGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Even when the check fails, checked is set so that a network error does
                        // not hold the user on the splash screen.
                        showToast("网络不给力", 0);
                        checked = true;
                        intoHomeWhenReady();
                    }

                    @Override
                    public void onSuccess(CheckVersionGsonBean checkVersionGsonBean) {
                        String str = checkVersionGsonBean.success;
                        LogUtil.d("是否有更新----"+str);
                        // Only a success flag of "1" reads the version data; any other value falls
                        // through and just marks the check as done.
                        if (str.equals("1")) {
                            desc = checkVersionGsonBean.data.getVersionDescription();
                            //是否强制更新 0：否 ,1：是
                            int forceupdate = checkVersionGsonBean.data.forceUpdate;
                            downUrl = checkVersionGsonBean.data.getApkUrl();
                            apkVersion = checkVersionGsonBean.data.latestVersion; // 版本号
                            int newerversion = checkVersionGsonBean.data.getHasNewerVersion();
                            LogUtil.d("-----forceupdate---" + forceupdate);
                            // forceUpdate 0 offers an optional prompt only when hasNewerVersion is
                            // nonzero; forceUpdate 1 always forces; other values show nothing.
                            if (forceupdate == 0) {
                                if (newerversion == 0) {

                                } else {
                                    //放到handler执行
                                    updating = true;
                                    Message m = new Message();
                                    m.what = HANDLER_KEY_CHECKUPDATE_OK;
                                    // The dialog is shown from the handler rather than from this
                                    // callback, so it is created by the handler's handleMessage.
                                    handler.sendMessage(m);
                                }
                            } else if (forceupdate == 1) {
                                //放到handler执行
                                updating = true;
                                Message m = new Message();
                                m.what = UPDATA_CLIENT_FORCE;
                                handler.sendMessage(m);
                            }


                        }
                        // This runs after updating may have been set, so if a prompt is pending,
                        // intoHomeWhenReady still holds back here.
                        checked = true;
                        intoHomeWhenReady();
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", 0);
                        checked = true;
                        intoHomeWhenReady();
                    }
                });

    }




    /***
     * 非强制更新的提示dialog
     */
    protected void showUpdataDialog() {
        final CustomDialog updateDialog = new CustomDialog(this);
        // The back key can close the prompt, but touching outside it cannot. Every way of closing
        // it ends in the dismiss listener below.
        updateDialog.setCancelable(true);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setLeftText(getResources().getString(R.string.update_no));
        updateDialog.setRightText(getResources().getString(R.string.update_ok));
        updateDialog.setContentTitleText(getResources().getString(R.string.update_content_tips));
        updateDialog.setContentText(desc);
        updateDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {

            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                //启动VersionService
                Intent intent = new Intent(EntranceActivity.this, VersionService.class);
                // Saves 0 under this key before starting the service; the service reads it in code
                // not part of this class.
                SharedPreferencesUtil.saveData(getApplicationContext(), "witchActivity", 0);
                startService(intent);


                //创建子线程下载最新apk
                new Thread() {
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
        //回答了更新提示，再进入首页
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Declining, accepting or pressing back all clear updating, so the splash
                // continues once the animation and the check are also done.
                updating = false;
                intoHomeWhenReady();
            }
        });
        updateDialog.show();
    }

    private void showUpdataDialogForce() {
        final CustomDialog updateDialog = new CustomDialog(this);
        // The prompt cannot be cancelled and has no decline button. With no dismiss listener,
        // updating stays true and home is never opened on this path.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setRightText(getResources().getString(R.string.update_ok));
        updateDialog.setContentTitleText(getResources().getString(R.string.update_content_tips));
        updateDialog.setContentText(desc);
        updateDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
                // Replaces the prompt with a non-cancelable progress dialog and starts the
                // download.
                forceUpdate();

            }
        });
        updateDialog.show();
    }

    /**
     * 强制更新调用
     */
    private void forceUpdate() {
        // Inflates the progress layout and keeps its views in fields, so the handler can update
        // them from download messages.
        View loadView = LayoutInflater.from(this).inflate(R.layout.view_loading_apk, null);

        updateDonwProgress = (ProgressBar) loadView.findViewById(R.id.updateDonwProgress);
        updateProgressTipText = (TextView) loadView.findViewById(R.id.updateProgressTipText);
        updateLoadingTipText = (TextView) loadView.findViewById(R.id.updateLoadingTipText);
        focUpdateBuilder = new Dialog(this, R.style.custom_dialog);
        focUpdateBuilder.setContentView(loadView);
        focUpdateBuilder.setCancelable(false);//对话框不可取消
        focUpdateBuilder.show();


        //创建子线程下载新的APK
        new Thread() {
            public void run() {
                loadFile(downUrl);
            }
        }.start();//启动loadApk
    }

    // InputStream fis  下载得到的流
    //out outPutStream  读写的流
    public void loadFile(String urlpath) {
        HttpURLConnection httpurlcon = null;
        BufferedInputStream bin = null;
        OutputStream out = null;
        try {
            //通过下载地址获取服务器的资源
            URL url = new URL(urlpath);
            // Any failure from here on, including a malformed URL or a failed connection, is
            // caught below and reported as HANDLER_KEY_LOADING_APK_FAILED.
            httpurlcon = (HttpURLConnection) url.openConnection();
            //获取链接之后，设置访问方式
            httpurlcon.setRequestMethod("GET");
            String encode = "UTF-8";
            httpurlcon.setRequestProperty("Charset", encode);
            httpurlcon.connect();
            // This can be -1 when the server sends no length. In that case no per-chunk progress
            // is sent and a single 100 is sent after the loop.
            int file_leng = httpurlcon.getContentLength();
            //获取接收到的数据的输入流。
            bin = new BufferedInputStream(httpurlcon.getInputStream());
            //生成本地apk文件
            File file = new File(Environment.getExternalStorageDirectory(), "cdsq.apk");
            out = new FileOutputStream(file);
            float count = 0;
            byte[] buf = new byte[1024];
            int size = 0;
            int developnum = 0;
            int up = 10;
            //下载文件 网络引入流(bin)->客户端引入流(out)->编辑流
            while ((size = bin.read(buf)) != -1) {
                count += size;
                out.write(buf, 0, size);

                // 进度每增加10%通知一次
                if (file_leng > 0 && (developnum == 0 || ((int) (count * 100 / file_leng) - up >= developnum))) {
                    developnum += up;
                    sendMsg(HANDLER_KEY_LOADING_APK, (int) (count * 100 / file_leng), "");
                }
            }
            // The streams are closed here on success and again in finally; closeQuietly ignores
            // the IOException a second close might raise.
            bin.close();
            out.close();
            if (file_leng <= 0) {
                sendMsg(HANDLER_KEY_LOADING_APK, 100, "");
            }
            sendMsg(HANDLER_KEY_LOADING_APK_FINISH, 0, "");

        } catch (Exception e) {
            // The exception message travels to the handler in the Bundle under "error".
            sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, e.getMessage());
        } finally {
            closeQuietly(bin);
            closeQuietly(out);
            if (httpurlcon != null) {
                httpurlcon.disconnect();
            }
        }

    }

    /**
     * Closes a stream if one was opened, and ignores any IOException so the cleanup in finally
     * cannot throw.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Every message carries the info string under "error", even progress and finish messages,
     * which pass an empty string.
     */
    private void sendMsg(int flag, int arg1, String info) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = arg1;

        Bundle bundle = new Bundle();
        bundle.putString("error", info);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * those posted by the download thread, is handled on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_KEY_CHECKUPDATE_OK:
                    showUpdataDialog();
                    break;
                case UPDATA_CLIENT_FORCE:
                    showUpdataDialogForce();
                    break;
                case HANDLER_KEY_LOADING_APK: //正在下载
                    loading_process = msg.arg1;
                    // Progress is shown only after forceUpdate has inflated its views. On the
                    // optional path these messages just update loading_process.
                    if (updateDonwProgress != null) {
                        updateDonwProgress.setProgress(loading_process);
                        updateProgressTipText.setText(getResources().getString(R.string.update_loading_apk_progress) + loading_process + "%");
                        if (loading_process == 100) {
                            updateLoadingTipText.setText(getResources().getString(R.string.update_loading_apk_finish));

                            // Closes the forced progress dialog once 100 percent is reported.
                            if (focUpdateBuilder.isShowing()) {
                                focUpdateBuilder.dismiss();
                            }
                        }
                    }
                    break;
                case HANDLER_KEY_LOADING_APK_FINISH:
                    LogUtil.d("====安装apk=HANDLER_KEY_LOADING_APK_FINISH==");
                    //启动用户安装界面
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the downloaded package with the system installer. The new-task flag is
                    // set, and then the splash finishes, which also stops intoHomeWhenReady from
                    // opening home.
                    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cdsq.apk")),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    finish();
                    break;
                case HANDLER_KEY_LOADING_APK_FAILED:
                    String info = msg.getData().getString("error");
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    // On the forced path, the progress dialog is replaced by the forced prompt
                    // again so the user can retry. On the optional path, only the toast appears.
                    if (focUpdateBuilder != null && focUpdateBuilder.isShowing()) {
                        focUpdateBuilder.dismiss();
                        showUpdataDialogForce();
                    }
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * 检查延长码是否过期
     */
    private void isExtendsCode() {

        // Reads the stored login time as text in the same pattern as dateFormat, plus the allowed
        // number of days, with 0 as the default.
        String strLoginTime = (String) SharedPreferencesUtil.getString(mContext, "CURRENT_DATE", "");//获取登录时间
        int days = (Integer) SharedPreferencesUtil.getData(mContext,
                "CODE_DAYS", 0);// 获取用户权限时间的，如果过期，就跳转登录页面
        // Math.floor of an int gives back the same whole number, so num equals days.
        double num = Math.floor(days);//向下取整
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String newstrLoginTime = dateFormat.format(curDate);
        try {
            Date date1 = dateFormat.parse(strLoginTime);
            Date date2 = dateFormat.parse(newstrLoginTime);
            long newNum = date2.getTime() - date1.getTime();
            // Integer division keeps only whole days. Example: 3 days 20 hours elapsed gives 3;
            // with days = 7, 3 < 7, so the period is extended.
            long dayNew = newNum / (1000 * 60 * 60 * 24);

            if (dayNew < num) {
                extendsCode();
                LogUtil.d("延长验证码有效期");

            } else {
                // Once the allowed days have passed, the user is marked as logged out and login
                // opens for a result.
                SharedPreferencesUtil.saveData(mContext, "IS_LOGIN",
                        false);
                Intent mIntent = new Intent();
                mIntent.setClass(EntranceActivity.this, UserLoginAty.class);
                startActivityForResult(mIntent, GO_TO_LOGIN);
                LogUtil.d( "验证码过期");
            }

        } catch (ParseException e) {
            // If either time cannot be parsed, the trace is printed and neither extension nor
            // login happens.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent mIntent = new Intent();
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen opens home, with the GOTO_SEARCH extra
        // set to 6.
        if (requestCode == GO_TO_LOGIN && resultCode == RESULT_OK) {
            mIntent.putExtra("GOTO_SEARCH", 6);
            mIntent.setClass(EntranceActivity.this, HomeAty.class);
            startActivity(mIntent);
        }
    }

    /**
     * 延长码有效期
     */
    private void extendsCode() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance();
        // The success callback does nothing; only failures give feedback.
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.token.delay", "2", "GET", jsonObject, new ModelCallBack<ExtendsCodeBean>() {

            @Override
            public void onSuccess(ExtendsCodeBean bean) {


            }

            @Override
            public void onFailure() {
                // Both failure callbacks show the same toast after a 1.5-second delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(EntranceActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }, 1500);
            }

            @Override
            public void onError(Call call, Exception e) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(EntranceActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }, 1500);
            }
        });

    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    public void initView() {
        launchImg = (ImageView) findViewById(R.id.launchImage);
    }

    public void setListener() {
        // 渐变展示启动屏
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // The fade runs from 10 percent to full opacity over one second, and its end sets the
        // faded flag.
        alphaAnimation.setDuration(1000);
        launchImg.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                faded = true;
                intoHomeWhenReady();
            }
        });
    }

    /**
     * 启动画面显示完、检查更新有了结果、更新提示也已回答时，进入首页；强制更新或已按返回键离开时不进入
     */
    private void intoHomeWhenReady() {
        // isFinishing stops a second start of home when a later event calls this after intoHome,
        // or after the installer path has already called finish.
        if (faded && checked && !updating && !isFinishing()) {
            intoHome();
        }
    }

    /**
     * 跳转到Home页面
     */
    private void intoHome() {
        Intent intentHome = new Intent();
        intentHome.setClass(this, HomeAty.class);
        startActivity(intentHome);

        // The fade transition is applied right after startActivity, then finish removes the splash
        // from the back stack.
        overridePendingTransition(R.anim.alpha_fade_in,
                R.anim.alpha_fade_out);
        finish();
    }
}
