/*
 * Collects free-text feedback, plus an optional phone number from users who have no stored phone,
 * and posts it to the server. initContent attaches a text watcher that keeps a character counter
 * and two flags up to date. It also sets a submit click that reads those flags, builds a JSON body
 * with content and phone, and passes it to commitToNet. commitToNet checks connectivity, sends the
 * request asynchronously and closes the page only when the response reports success. onResume and
 * onPause bracket the page with TCAgent start and end events.
 */
package com.rennoria.enzo.presenter.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.FeedBackGsonBean;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈页面
 */
public class FeedBackAty extends BaseActivity {

    @BindView(R.id.layout_feedback_back)
    RelativeLayout backLayout;

    @BindView(R.id.text_feedback_commit)
    TextView commitText;

    @BindView(R.id.edit_feedback_idea)
    EditText ideaEditText;

    @BindView(R.id.edit_feedback_phone)
    EditText phoneEditText;

    @BindView(R.id.layout_feedback_commit)
    RelativeLayout commitLayout;

    @BindView(R.id.text_feedback_num)
    TextView numText;

    /**
     * True only while the idea text is non-empty and at most 150 characters. The text watcher sets
     * it and the submit click reads it.
     */
    private boolean isAllowedCommit = false;
    /**
     * True once the idea text exceeds 150 characters; it changes the counter colour and also
     * blocks submission.
     */
    private boolean isOver150 = false;

    public FeedBackAty() {
        super(R.layout.activity_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visit to the foreground is recorded as one
        // page span.
        TCAgent.onPageStart(this, "进入意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "退出意见反馈");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initContent() {
        //判断用户是否为游客
        String phoneNum = (String) SharedPreferencesUtil.getData(this, "USER_PHONE", "ddd");
        // The stored phone is read with the default "ddd", so a user with no stored value gets a
        // string starting with "d" and sees the phone field. A stored number not starting with "d"
        // hides it.
        if (phoneNum.startsWith("d")) {
            //如果为游客，显示手机号方框
            phoneEditText.setVisibility(View.VISIBLE);
        } else {
            phoneEditText.setVisibility(View.GONE);
        }
        //检测输入的字数
        ideaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: at 151 characters the counter turns Base colour, isOver150 is set, the
                // submit text dims to 0.5 and the counter shows 151. Deleting one character
                // restores base_line1, full opacity and allowed submission.
                int num = s.length();
                if (num > 150) {
                    numText.setTextColor(getResources().getColor(R.color.Base));
                    isOver150 = true;
                } else {
                    numText.setTextColor(getResources().getColor(R.color.base_line1));
                    isOver150 = false;
                }
                if (!ideaEditText.getText().toString().isEmpty() && num <= 150) {
                    commitText.setAlpha(1f);
                    isAllowedCommit = true;
                    numText.setText("" + num);
                } else {
                    commitText.setAlpha(0.5f);
                    isAllowedCommit = false;
                    // Empty input shows "0"; otherwise the counter shows the real length, even
                    // when it is over the limit.
                    if (ideaEditText.getText().toString().isEmpty()) {
                        numText.setText("0");
                    } else {
                        numText.setText("" + num);
                    }
                }
            }
        });
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果允许提交
                if (isAllowedCommit && !isOver150) {
                    String content = ideaEditText.getText().toString();
                    String phone = phoneEditText.getText().toString();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("content", content);
                        // Three cases. A visitor who typed a phone must pass isMobileNO before
                        // sending, and an invalid number only shows a toast. A user with the field
                        // hidden sends the stored phone. A visitor who left it blank sends the
                        // content alone.
                        if (phoneEditText.getVisibility() == View.VISIBLE && !phone.isEmpty()) {
                            //游客输入了手机号后提交进行验证，验证通过后提交
                            if (isMobileNO(phone)) {
                                jsonObject.put("phone", phone);
                                TCAgent.onEvent(mContext, "提交反馈", "提交反馈");
                                commitToNet(jsonObject);
                            } else {
                                //格式不正确
                                Toast.makeText(FeedBackAty.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            }
                        } else if (phoneEditText.getVisibility() == View.GONE) {
                            //正式用户直接提交
                            jsonObject.put("phone", SharedPreferencesUtil.getData(FeedBackAty.this, "USER_PHONE", "123456"));
                            TCAgent.onEvent(mContext, "提交反馈", "提交反馈");
                            commitToNet(jsonObject);
                        } else if (phoneEditText.getVisibility() == View.VISIBLE && phone.isEmpty()) {
                            TCAgent.onEvent(mContext, "提交反馈", "提交反馈");
                            commitToNet(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回自动隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard of the focused view before closing the page.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
    }

    /**
     * 提交反馈内容到网络
     */
    public void commitToNet(JSONObject jsonObject) {
        // With no network the request is never made; the user sees a toast and the page stays
        // open.
        if (NetUtils.getNetworkState(FeedBackAty.this) == NetUtils.NETWORK_NONE) {
            Toast.makeText(FeedBackAty.this, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            //建立http请求
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.FEEDBACK.getApiName(), "2", HTTP_REQUEST.FEEDBACK.getApiMethod(), jsonObject, new ModelCallBack<FeedBackGsonBean>() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(FeedBackAty.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(FeedBackGsonBean feedBackGsonBean) {
                    //解析成功并提交成功
                    if (feedBackGsonBean.getSuccess() == 1) {
                        Toast.makeText(FeedBackAty.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = getCurrentFocus();
                        // getCurrentFocus can return null by the time the asynchronous response
                        // arrives, and then hiding the keyboard is skipped.
                        if (focus != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        finish();
                    }
                }

                @Override
                public void onFailure() {
                    Toast.makeText(FeedBackAty.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 判断电话号码格式
     */
    public static final boolean isMobileNO(String mobiles) {
        // Matches only a whole 11-digit string that starts with 1 and then 3, 5, 7 or 8. For
        // example, 15912345678 passes, while 14912345678 and the 10-digit 1591234567 fail.
        Pattern p = Pattern.compile("[1][3578]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
