/*
 * Runs a feedback form that posts the user's idea text, with an optional phone number, to the
 * server. A text watcher on the idea field updates a character counter, sets its colour and dims
 * or enables the commit label. The watcher also sets the two flags that the commit click checks
 * before it builds a JSON object. commitToNet sends that object as the FEEDBACK request and closes
 * the screen only when the response reports success 1. initContent decides once, from the stored
 * USER_PHONE value, whether the phone is typed by the user or read from preferences.
 */
package com.rennoria.enzo.feedback;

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

public class FeedBackAty extends BaseActivity {


    @BindView(R.id.text_feedback_commit)
    RelativeLayout backLayout;
    @BindView(R.id.toolbar_container)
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
     * Set only by the text watcher: true when the idea text has 1 to 150 characters. It starts
     * false, so a commit click before any typing does nothing.
     */
    private boolean isAllowedCommit = false;


    /**
     * True while the idea text is longer than 150 characters. The commit click rejects on it as
     * well as on isAllowedCommit.
     */
    private boolean isOver150 = false;

    public FeedBackAty() {
        super(R.layout.activity_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause.
        TCAgent.onPageStart(this, "进入意见反馈");

    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "退出意见反馈");
    }

    @Override
    protected void initLogic() {

    }

    /**
     * The phone field's visibility is chosen only here, so it stays shown or hidden for the life
     * of the screen. The default "ddd" starts with "d", so a missing USER_PHONE key shows the
     * field, as does any stored value that begins with "d". The cast requires USER_PHONE to be
     * stored as a String.
     */
    @Override
    protected void initContent() {
        // The phone field is only shown when no phone number is stored
        if (((String) SharedPreferencesUtil.getData(FeedBackAty.this, "USER_PHONE", "ddd")).startsWith("d")) {
            phoneEditText.setVisibility(View.VISIBLE);
        } else {
            phoneEditText.setVisibility(View.GONE);
        }
        ideaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
                // Example: 151 characters turns the counter the Base colour and sets isOver150,
                // while 150 keeps base_line1 and clears it.
                if (num > 150) {
                    numText.setTextColor(getResources().getColor(R.color.Base));
                    isOver150 = true;
                } else {
                    numText.setTextColor(getResources().getColor(R.color.base_line1));
                    isOver150 = false;
                }
                // Empty text and text over 150 characters both block commit and set commitText to
                // half opacity. The counter still shows the real length, which is "0" when empty.
                if (ideaEditText.getText().toString().isEmpty() || num > 150) {
                    commitText.setAlpha((float) 0.5);
                    isAllowedCommit = false;
                    if (ideaEditText.getText().toString().isEmpty()) {
                        numText.setText("0");
                    } else {
                        numText.setText(num + "");
                    }
                } else {
                    commitText.setAlpha((float) 1);
                    isAllowedCommit = true;
                    numText.setText(num + "");

                }
            }
        });
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops clicks while the watcher has marked the text as empty or too long.
                if (!isAllowedCommit || isOver150) {
                    return;
                }
                String content = ideaEditText.getText().toString();
                String phone = phoneEditText.getText().toString();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content", content);
                    // Visible with text: the phone must pass isMobileNO, or only a toast is shown
                    // and nothing is sent. Hidden: the stored USER_PHONE is sent. Visible but
                    // empty: only the content is sent, with no phone key.
                    if (phoneEditText.getVisibility() == View.VISIBLE && !phone.isEmpty()) {
                        if (isMobileNO(phone)) {
                            jsonObject.put("phone", phone);
                            // The TCAgent event is logged only on the paths that go on to call
                            // commitToNet.
                            TCAgent.onEvent(mContext, "提交反馈", "提交反馈");
                            commitToNet(jsonObject);
                        } else {
                            Toast.makeText(FeedBackAty.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();

                        }
                    } else if (phoneEditText.getVisibility() == View.GONE) {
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
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard from the focused view's window before the activity
                // finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
    }

    public void commitToNet(JSONObject jsonObject) {
        // With no network only a toast is shown and the JSON object is dropped, so the user has to
        // click commit again.
        if (NetUtils.getNetworkState(FeedBackAty.this) == NetUtils.NETWORK_NONE)
            Toast.makeText(FeedBackAty.this, "请检查网络", Toast.LENGTH_SHORT).show();
        else {
            //  提交反馈
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.FEEDBACK.getApiName(), "2", HTTP_REQUEST.FEEDBACK.getApiMethod(), jsonObject, new ModelCallBack<FeedBackGsonBean>() {
                // onError and onFailure show the same retry toast and leave the form filled and
                // open.
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(FeedBackAty.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(FeedBackGsonBean feedBackGsonBean) {
                    // Only success equal to 1 thanks the user, hides the keyboard and finishes.
                    // Any other value shows nothing and keeps the screen.
                    if (feedBackGsonBean.getSuccess() == 1) {
                        Toast.makeText(FeedBackAty.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
     * matches() needs the whole string to fit, so the number must be exactly 11 digits: first a 1,
     * then 3, 5, 7 or 8. Example: "13800000000" passes, while "12800000000" or a 10-digit string
     * fails. The pattern is compiled again on each call.
     */
    public static final boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("[1][3578]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

}
