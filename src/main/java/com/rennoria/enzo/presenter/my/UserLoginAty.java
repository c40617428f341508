/*
 * Drives a login screen that uses a phone number and an SMS code. Text watchers on the two inputs
 * enable the send-code button only when the phone passes PhoneUtils.isPhoneNumber, and enable the
 * login button only when the code is also exactly four characters long. A successful code request
 * starts a 60-second countdown that keeps the send button disabled. Login posts the phone and code
 * asynchronously; a response carrying data rebinds the push account, saves the token, avatar,
 * days, phone and login time to shared preferences, and then routes on. Flags read from the
 * launching intent in onCreate decide that routing and where back navigation leads.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.bean.CodeGsonBean;
import com.rennoria.enzo.data.bean.LoginGsonBean;
import com.rennoria.enzo.data.bean.LoginInfoBean;
import com.rennoria.enzo.data.entity.UserInfoBean;
import com.rennoria.enzo.presenter.collect.UserCollectAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.message.MsgCenterAty;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.utils.PhoneUtils;
import com.rennoria.enzo.utils.WindowsConroller;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.text_login_phone)
    EditText loginPhone;

    @BindView(R.id.text_login_code)
    EditText loginCode;

    @BindView(R.id.btn_get_code)
    TextView btnGetCode;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.user_back)
    TextView goBack;

    @BindView(R.id.cdsq_clause)
    TextView agreeClause;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Built in initListener, which onCreate calls, so the text watchers, getCode's callback and
     * onDestroy all expect onCreate to have run first.
     */
    private CountDownTimer countDownTimer;
    private UserInfoBean userInfo;

    /**
     * Button labels loaded from string resources: send_Code is restored when the countdown ends or
     * the phone becomes valid, and secondString is appended to the remaining seconds.
     */
    private String send_Code, secondString;


    /**
     * Defaults to 0 when the extra is absent, and is handed back to the caller in the result under
     * "fromLoginItemID".
     */
    private int itemID;
    /**
     * fromCar only triggers the "please log in" toast; the other three flags also steer back
     * navigation and the screen opened after login.
     */
    private boolean fromAppoint, fromCar, fromCollect, fromMsg;

    /**
     * Key under which the UserInfoBean holding the logged-in phone is put on the outgoing intent.
     */
    public static String INTENT_KEY_INTO_LOGIN = "INTENT_KEY_INTO_LOGIN";
    private String userPhoneNum;

    public UserLoginAty() {
        super(R.layout.activity_login);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        TCAgent.onPageStart(this.getApplicationContext(), "进入登录页");
        itemID = getIntent().getIntExtra("itemID", 0);
        fromAppoint = getIntent().getBooleanExtra("fromAppoint", false);
        // The extra key is spelled "fromCarDeatils", so senders must use exactly that string.
        fromCar = getIntent().getBooleanExtra("fromCarDeatils", false);
        fromCollect = getIntent().getBooleanExtra("fromCollect", false);
        fromMsg = getIntent().getBooleanExtra("fromMsg",false);
        if (fromAppoint||fromCar||fromCollect||fromMsg)
            this.showToast("请先登录", 0);
        send_Code = getResources().getString(R.string.send_code);
        secondString = getResources().getString(R.string.second);
        userInfo = new UserInfoBean();
        // Starts disabled; only a valid phone in the watcher or a finishing countdown with a valid
        // phone enables it.
        btnGetCode.setEnabled(false);
        initListener();
    }


    private void initListener() {
        // 60000 ms total with 1000 ms ticks; for example, at millisUntilFinished 42500 the integer
        // division gives 42, so the label reads 42 followed by secondString.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick so the button stays locked while the countdown
                // runs.
                btnGetCode.setEnabled(false);
                btnGetCode.setText(millisUntilFinished / 1000L + secondString);
            }
            @Override
            public void onFinish() {
                btnGetCode.setText(send_Code);
                // The button is re-enabled only if the phone is still valid when time runs out;
                // otherwise a toast asks the user to check the number.
                if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    btnGetCode.setEnabled(true);
                } else {
                    showToast("请检查手机号", 0);
                }

            }
        };
        goBack.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        agreeClause.setOnClickListener(this);
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that yields a valid number cancels a running countdown, so the send
                // button is usable again at once, even when the same number is retyped.
                if (PhoneUtils.isPhoneNumber(s.toString())) {
                    countDownTimer.cancel();
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText(send_Code);
                    /**
                     * 如果输入的phone和code 都是规定的长度可以操作.
                     * 否则不能操作.
                     */
                    if (loginCode.getText().length() == 4) {
                        btnLogin.setEnabled(true);
                    }
                } else {
                    // An invalid phone disables both buttons whatever the code field holds.
                    btnGetCode.setEnabled(false);
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher so the order of typing doesn't matter: login is
                // enabled only for a valid phone and a code of exactly 4 characters, so a 3- or
                // 5-character code disables it.
                if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    if (s.length() == 4) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
    }


    /**
     * Empty hooks required by BaseActivity; all setup happens in onCreate and initListener.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }


    @Override
    public void onClick(View v) {
        // A fresh intent per click; only the clause and back cases use it.
        final Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.btn_get_code:
                // The phone is checked again at click time, even though the watchers already gate
                // the button's enabled state.
                if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    getCode(loginPhone.getText().toString());
                } else {
                    showToast("请检查手机号", 0);
                }
                break;
            case R.id.btn_login:
                final String userPhoneNum = loginPhone.getText().toString();
                final String userCode = loginCode.getText().toString();
                // Checks run in order (empty phone, empty code, code shorter than 4), and the
                // first failure shows its toast and breaks out; a code longer than 4 is not
                // rejected here.
                if (userPhoneNum.equals("")) {
                    showToast("请输入手机号", 0);
                    break;
                }
                if (userCode.equals("")) {
                    showToast("请输入验证码", 0);
                    break;
                }
                if (userCode.length() < 4) {
                    showToast("请输入正确的验证码", 0);
                    break;
                }
                doLogin(userPhoneNum, userCode);
                break;
            // Opens ComWebActivity, passing the title and a URL from a string resource as extras.
            case R.id.cdsq_clause: {
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "车到山前服务条款");
                String clauseUrl = getString(R.string.about_clause_url);
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(mContext, ComWebActivity.class);
                this.startActivity(mIntent);
            }
            break;
            case R.id.user_back:
                // Leaving from the appointment, collection or message flows first opens HomeAty
                // with GOTO_SEARCH set to 4, then calls onBack.
                if (fromAppoint||fromCollect||fromMsg){
                    mIntent.putExtra("GOTO_SEARCH",4);
                    mIntent.setClass(UserLoginAty.this,HomeAty.class);
                    this.startActivity(mIntent);
                }
                onBack(v);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same HomeAty routing as the back button
        // applies, or else finish.
        super.onBackPressed();
        final Intent mIntent = new Intent();
        if (fromAppoint||fromCollect||fromMsg){
            mIntent.putExtra("GOTO_SEARCH",4);
            mIntent.setClass(UserLoginAty.this,HomeAty.class);
            this.startActivity(mIntent);
        }else {
            finish();
        }
    }

    /**
     * On ACTION_DOWN, the keyboard is hidden when the touch falls outside the focused EditText,
     * and normal dispatch follows; other actions go to the window first and fall back to
     * onTouchEvent if it doesn't consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The bounds are strict. For example, with an EditText at left 40, top 300, width 600 and
     * height 100, a touch at (100, 350) returns false and the keyboard stays, while (100, 500) or
     * a touch exactly on x 40 returns true; a null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            /*
			 * 保留点击EditText的事件
			 */
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void doLogin(final String userPhoneNum, String userCode) {
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("verifyCode", userCode);
            jsonObject.put("phone", userPhoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // Sent asynchronously; the callback receives the response parsed as a LoginGsonBean.
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.login",
                "2",
                "GET",
                jsonObject,
                new ModelCallBack<LoginGsonBean>() {
                    @Override
                    public void onSuccess(LoginGsonBean loginGsonBean) {
                        Intent mIntent = new Intent();
                        // Login time is formatted with the default locale and time zone and stored
                        // as the CURRENT_DATE string.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date currentDate = new Date(System.currentTimeMillis());
                        String currentTime = df.format(currentDate);
                        LoginInfoBean loginInfoBean = new LoginInfoBean();
                        // Non-null data is treated as success; otherwise the server's errorMessage
                        // is shown and the screen stays open.
                        if (loginGsonBean.data != null) {
                            // 设置阿里云推送的目标账号
                            CloudPushService cloudPushService = AlibabaSDK.getService(CloudPushService.class);
                            // The push account is unbound and then bound to the phone, and this
                            // step is skipped when the service lookup returns null.
                            if (cloudPushService != null) {
                                cloudPushService.unbindAccount();
                                cloudPushService.bindAccount(userPhoneNum);
                            }
                            TCAgent.onEvent(mContext.getApplicationContext(), "登录成功", "登录成功");
                            loginInfoBean = loginGsonBean.data;
                            int codeDay = loginInfoBean.getDays();
                            // getUserInfo() is dereferenced directly; a null avatar is stored as
                            // "0" under HEAD_PIC.
                            String headPic = loginInfoBean.getUserInfo().getAvatar();
                            LogUtil.d("-----头像PIC----" + headPic);
                            String codeToken = loginInfoBean.getToken();
                            if (headPic != null) {
                                SharedPreferencesUtil.saveData(mContext, "HEAD_PIC", headPic);
                            } else {
                                SharedPreferencesUtil.saveData(mContext, "HEAD_PIC", "0");
                            }
                            SharedPreferencesUtil.saveData(mContext, "CODE_DAYS", codeDay);
                            SharedPreferencesUtil.saveData(mContext, "TOKEN", codeToken);
                            SharedPreferencesUtil.saveData(mContext, "IS_LOGIN", true);
                            SharedPreferencesUtil.saveData(mContext, "USER_PHONE", userPhoneNum);
                            SharedPreferencesUtil.saveData(mContext, "CURRENT_DATE", currentTime);
                            userInfo.setPhoneNum(userPhoneNum);
                            mIntent.putExtra(UserLoginAty.INTENT_KEY_INTO_LOGIN, userInfo);
                            // fromMsg opens MsgCenterAty and fromCollect opens UserCollectAty;
                            // either way execution continues to setResult, so a caller that
                            // started this screen for a result still gets itemID.
                            if (fromMsg){
                                mIntent.setClass(UserLoginAty.this, MsgCenterAty.class);
                                UserLoginAty.this.startActivity(mIntent);
                                finish();
                            }

                            if (fromCollect){
                                mIntent.setClass(UserLoginAty.this, UserCollectAty.class);
                                UserLoginAty.this.startActivity(mIntent);
                                finish();
                            }
                            mIntent.putExtra("fromLoginItemID", itemID);
                            // -1 is Activity.RESULT_OK.
                            UserLoginAty.this.setResult(-1, mIntent);
                            UserLoginAty.this.finish();
                        } else {
                            UserLoginAty.this.showToast(loginGsonBean.errorMessage, 0);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Network failure and exceptions show the same toast, and neither changes
                        // the button states.
                        UserLoginAty.this.showToast("网络不给力", 0);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        UserLoginAty.this.showToast("网络不给力", 0);
                    }
                });
    }


    private void getCode(String userPhoneNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", userPhoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.requestVerifyCode",
                "2",
                "GET",
                jsonObject,
                new ModelCallBack<CodeGsonBean>() {
                    @Override
                    public void onSuccess(CodeGsonBean codeGsonBean) {
                        // Only success equal to 1 starts the countdown; otherwise the server's
                        // message is shown and the send button stays enabled for a retry.
                        if (codeGsonBean.getSuccess() == 1) {
                            countDownTimer.start();
                        } else {
                            String errorMsg = codeGsonBean.errorMessage;
                            showToast(errorMsg, 0);
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", 0);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", 0);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no pending tick updates views afterwards; onPageEnd
        // pairs with the onPageStart call in onCreate.
        countDownTimer.cancel();
        super.onDestroy();
        TCAgent.onPageEnd(this.getApplicationContext(), "退出登录页");
    }

}
