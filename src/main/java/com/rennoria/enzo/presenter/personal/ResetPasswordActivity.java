/*
 * Screen for resetting or changing a password with a phone number, an SMS code and a new password.
 * Text-change handlers re-check the three inputs on every edit. They enable the confirm button
 * only for a valid phone, a code of exactly four characters and a password of at least six. Focus
 * handlers float a tag label above empty fields. The code request starts a 60-second countdown on
 * the send-code button only after the server reports success. The reset request posts the new
 * credentials on the event bus when the extra "FROM" equals "FROM_RESET_PASSWORD", and then closes
 * the screen.
 */
package com.rennoria.enzo.presenter.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.network.http.callback.HttpCallback;
import com.network.http.HttpClient;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.event.EventMessage;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CodeGsonBean;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.util.PasswordUtils;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.utils.PhoneUtils;
import com.rennoria.enzo.utils.WindowsConroller;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 忘记密码 / 修改密码页面
 */
public class ResetPasswordActivity extends BaseActivity {
    //  手机号
    @BindView(R.id.text_login_phone)
    EditText loginPhone;
    //  获取验证码
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    /**
     * Clear icon for the phone field. It is shown only while the field has text and, after a focus
     * change, only while the field is focused.
     */
    @BindView(R.id.iv_edit_clear)
    ImageView mIvEditClear;
    //  验证码
    @BindView(R.id.text_login_code)
    EditText loginCode;
    //  清除验证码
    @BindView(R.id.iv_code_clear)
    ImageView mIvCodeClear;
    //  密码
    @BindView(R.id.et_password)
    EditText mEtPassword;
    //  清除密码
    @BindView(R.id.iv_passwd_clear)
    ImageView mIvPasswdClear;
    //  重置密码
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    /**
     * Floating label shown above the phone field while the field is focused and empty. It stands
     * in for the hint that is blanked out.
     */
    @BindView(R.id.tv_tag_phone)
    TextView mTvTagPhone;
    @BindView(R.id.tv_tag_code)
    TextView mTvTagCode;
    @BindView(R.id.tv_tag_password)
    TextView mTvTagPassword;
    @BindView(R.id.webTitleMidText)
    TextView mTvTitle;
    /**
     * Created once in initViews and restarted for each successful code request. The text-change
     * handlers call cancel on it without a null check, so it must exist before they run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Value of the "FROM" extra. It is null when no extra was passed, which both TextUtils.equals
     * checks treat as the change-password path.
     */
    private String fromSource;

    public ResetPasswordActivity() {
        // The layout id is passed to BaseActivity, which inflates it.
        super(R.layout.activity_reset_password);
    }

    @Override
    protected void initData() {
        super.initData();
        WindowsConroller.setTranslucentWindows(this);
        fromSource = getIntent().getStringExtra("FROM");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any value other than "FROM_RESET_PASSWORD", null included, gives the change-password
        // title.
        mTvTitle.setText(TextUtils.equals(fromSource, "FROM_RESET_PASSWORD") ? "忘记密码" : "修改密码");
        createCountDownTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * create count down timer for sms code
     */
    private void createCountDownTimer() {
        // Counts down 60000 ms in 1000 ms steps. Each tick shows whole seconds left by integer
        // division, so 42700 ms left shows "重获验证码42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The button is disabled on every tick, so it stays unusable for the whole
                // countdown even if something re-enabled it in between.
                btnGetCode.setEnabled(false);
                btnGetCode.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.login_text));
                btnGetCode.setText("重获验证码" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {

                // The default send-code text is set first. If the phone is no longer valid, the
                // button keeps this text and stays disabled from the last tick.
                btnGetCode.setText(getResources().getString(R.string.send_code));
                if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
                    btnGetCode.setText("再次发送");
                } else {
                    showToast("请检查手机号", Toast.LENGTH_SHORT);
                }
            }
        };
    }

    @OnTextChanged(R.id.text_login_phone)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Clear icon follows emptiness, so typing the first digit shows it and deleting the last
        // one hides it.
        mIvEditClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

        if (PhoneUtils.isPhoneNumber(s.toString())) {
            // Reaching a valid phone number stops any running countdown and makes the button
            // usable again. Editing the number therefore resets the wait.
            countDownTimer.cancel();
            btnGetCode.setEnabled(true);
            btnGetCode.setText(getResources().getString(R.string.send_code));
            btnGetCode.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
            // This branch only switches the confirm button on. It is switched off by the
            // invalid-phone branch or by the code and password handlers.
            if (loginCode.getText().length() == 4 && mEtPassword.getText().toString().length() >= 6) {
                setConfirmButtonEnabled(true);
            }
        } else {
            // An invalid number blocks both sending a code and confirming.
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.login_text));
            setConfirmButtonEnabled(false);
        }
    }

    @OnTextChanged(R.id.text_login_code)
    public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        mIvCodeClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

        // Same three-way rule as the other handlers. For example, code "123" with a valid phone
        // and password "abcdef" gives 3 characters, not 4, so confirm stays off.
        if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString()) && s.length() == 4 && mEtPassword.getText().toString().length() >= 6) {
            setConfirmButtonEnabled(true);
        } else {
            setConfirmButtonEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        mIvPasswdClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

        // The password needs at least 6 characters. "abc12" (5) keeps confirm off even with a
        // valid phone and a 4-character code.
        if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString()) && s.toString().length() >= 6 && loginCode.getText().toString().length() == 4) {
            setConfirmButtonEnabled(true);
        } else {
            setConfirmButtonEnabled(false);
        }

    }

    @OnFocusChange({R.id.text_login_phone, R.id.text_login_code, R.id.et_password})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.text_login_phone:
                // When the field is empty, focus swaps the hint for the floating label. When the
                // field has text, only the clear icon reacts to focus.
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    if (hasFocus) {
                        mTvTagPhone.setVisibility(View.VISIBLE);
                        loginPhone.setHint("");
                        moveHintUp(mTvTagPhone);
                    } else {
                        // clearAnimation drops the fill-after offset, so the label starts from its
                        // original position the next time it is raised.
                        mTvTagPhone.clearAnimation();
                        mTvTagPhone.setVisibility(View.GONE);
                        loginPhone.setHint(R.string.user_phone);
                    }
                } else {
                    // With text present, the clear icon shows only while this field has focus.
                    mIvEditClear.setVisibility(!hasFocus || TextUtils.isEmpty(loginPhone.getText().toString()) ? View.GONE : View.VISIBLE);
                }

                break;
            case R.id.text_login_code:
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    if (hasFocus) {
                        mTvTagCode.setVisibility(View.VISIBLE);
                        loginCode.setHint("");
                        moveHintUp(mTvTagCode);
                    } else {
                        mTvTagCode.clearAnimation();
                        mTvTagCode.setVisibility(View.GONE);
                        loginCode.setHint(R.string.user_code);
                    }
                } else {
                    mIvCodeClear.setVisibility(!hasFocus || TextUtils.isEmpty(loginCode.getText().toString()) ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.et_password:
                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    if (hasFocus) {
                        mTvTagPassword.setVisibility(View.VISIBLE);
                        mEtPassword.setHint("");
                        moveHintUp(mTvTagPassword);
                    } else {
                        mTvTagPassword.clearAnimation();
                        mTvTagPassword.setVisibility(View.GONE);
                        mEtPassword.setHint(R.string.new_password);
                    }
                } else {
                    mIvPasswdClear.setVisibility(!hasFocus || TextUtils.isEmpty(mEtPassword.getText().toString()) ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_get_code, R.id.iv_edit_clear, R.id.iv_passwd_clear, R.id.iv_code_clear, R.id.user_back})
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.iv_passwd_clear:
                mEtPassword.setText("");
                break;
            case R.id.btn_confirm:
                // The trimmed password must pass PasswordUtils.isAlphanumeric. All three values
                // are trimmed before they are sent.
                if (PasswordUtils.isAlphanumeric(mEtPassword.getText().toString().trim())) {
                    submitPasswordReset(loginPhone.getText().toString().trim(), loginCode.getText().toString().trim(),
                            mEtPassword.getText().toString().trim());
                } else {
                    ToastUtil.show("密码只能包含数字和字母");
                }

                break;
            case R.id.iv_code_clear:
                loginCode.setText("");
                break;
            case R.id.btn_get_code:
                // The phone is checked again at tap time, because the button state can lag behind
                // the text.
                if (PhoneUtils.isPhoneNumber(loginPhone.getText().toString())) {
                    sendVerifyCode(loginPhone.getText().toString());
                } else {
                    showToast("请检查手机号", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.iv_edit_clear:
                loginPhone.setText("");
                break;
            case R.id.user_back:
                // The keyboard is hidden before finish so it does not stay on screen over the
                // previous activity.
                hideKeyboard();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only clickability and background color change. The view's enabled state is left as it is.
     */
    private void setConfirmButtonEnabled(boolean isEnabled) {
        mBtnConfirm.setClickable(isEnabled);
        mBtnConfirm.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), isEnabled ? R.color.base : R.color.login_grey_red));
    }

    private void moveHintUp(TextView textView) {
        // Moves the label up by 10 dp, converted to pixels by DensityUtil for the current screen.
        TranslateAnimation mHintUpAnim = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(MyApplication.getContext(), 10.0F));
        mHintUpAnim.setDuration(500);
        // fillAfter keeps the label at the raised position after the 500 ms animation, until
        // clearAnimation resets it.
        mHintUpAnim.setFillAfter(true);
        textView.startAnimation(mHintUpAnim);
    }

    /**
     * @param userName phone number the verify code is sent to
     */
    private void sendVerifyCode(String userName) {
        // Request body is a JSON object with the single key "phone".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint's URL and tag come from ApiEndpoint. The response is handled by the
        // callback below.
        HttpClient.post(ApiEndpoint.PASSWORD_RESET_GET_CODE.getUrl(), "2",
                ApiEndpoint.PASSWORD_RESET_GET_CODE.getTag(), jsonObject, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Assumes HttpClient hands back a CodeGsonBean for this endpoint. Another
                        // type would make this cast throw.
                        handleCodeResponse((CodeGsonBean) o);
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    public void handleCodeResponse(CodeGsonBean responseBean) {
                        // The countdown starts only when the server reports success 1. Any other
                        // value shows the server's errorMessage and leaves the button usable.
                        if (responseBean.getSuccess() == 1) {

                            countDownTimer.start();
                        } else {

                            String result = responseBean.errorMessage;
                            showToast(result, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * @param phone      phone number of the account
     * @param verifyCode sms verify code
     * @param password   new password
     */
    private void submitPasswordReset(final String phone, String verifyCode, final String password) {
        // Request body carries the phone, the verification code and the new password as three JSON
        // string fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiEndpoint.PASSWORD_RESET.getUrl(), "2",
                ApiEndpoint.PASSWORD_RESET.getTag(), jsonObject, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCodeResponse((CodeGsonBean) o);
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    public void handleCodeResponse(CodeGsonBean responseBean) {
                        if (responseBean.getSuccess() == 1) {
                            // Only in the forgot-password flow are the phone and new password
                            // posted, in a Bundle on the default EventBus, to whatever subscribes
                            // to this event code.
                            if (TextUtils.equals("FROM_RESET_PASSWORD", fromSource)) {
                                Bundle data = new Bundle();
                                data.putString("phone", phone);
                                data.putString("password", password);
                                EventBus.getDefault().post(new EventMessage(2019, data));
                            }
                            ToastUtil.show("修改成功");
                            // The activity closes only on success. On failure it stays open with
                            // the server's message shown.
                            finish();
                        } else {
                            String result = responseBean.errorMessage;
                            showToast(result, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
