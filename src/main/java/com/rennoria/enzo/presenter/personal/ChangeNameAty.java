/*
 * Edits the user's real name and sends it to the server. The screen opens with the keyboard
 * requested, the "userName" extra filled in with the cursor at its end, and a clear button shown
 * only while the trimmed text is non-empty. Save accepts trimmed lengths of 2 to 20, records an
 * analytics event and posts {"realName": name} asynchronously; a reply whose success flag is 1
 * sets RESULT_OK and closes the screen, and anything else shows a toast and keeps it open. Touch
 * dispatch hides the keyboard when a press lands outside the focused EditText.
 */
package com.rennoria.enzo.presenter.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.entity.EditInfoGsonBean;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edit_change_name)
    EditText changeName;
    @BindView(R.id.cleanbtn)
    LinearLayout cleanBtn;
    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.text_save)
    TextView saveChange;

    private int userGender;
    private String userName;

    public ChangeNameAty() {
        super(R.layout.activity_change_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);

        //弹出键盘
        changeName.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT only requests the keyboard, so the system may decline to show it.
        inputMethodManager.showSoftInput(changeName, InputMethodManager.SHOW_IMPLICIT);

        userName = getIntent().getStringExtra("userName");
        // An empty name leaves the field blank and the clear button at its layout default.
        if (!userName.equals("")) {
            changeName.setText(userName);
            Spannable spanText = changeName.getText();
            // Moves the cursor to the end of the prefilled text so typing continues after the
            // current name.
            Selection.setSelection(spanText, spanText.length());
            cleanBtn.setVisibility(View.VISIBLE);
        }

        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        saveChange.setOnClickListener(this);
        changeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so "   " hides the clear button.
                String temp = s.toString().trim();
                if (!temp.isEmpty()) {
                    cleanBtn.setVisibility(View.VISIBLE);
                } else {
                    cleanBtn.setVisibility(View.GONE);
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                onBack(v);
                break;
            case R.id.cleanbtn:
                // Clearing the text also fires afterTextChanged, which hides the button too; the
                // explicit call hides it whatever the watcher does.
                changeName.setText("");
                cleanBtn.setVisibility(View.GONE);
                break;
            case R.id.text_save:
                String name = changeName.getText().toString();
                // Only the trimmed length is checked, while the untrimmed text is sent: "  A  "
                // trims to length 1 and is rejected, but " Li Wei " passes at 6 and is sent with
                // its spaces.
                if (name.trim().length() >= 2 && name.trim().length() <= 20) {
                    TCAgent.onEvent(mContext, "编辑姓名-点击保存按钮", "编辑姓名-点击保存按钮");
                    changeInfo(name);
                } else {
                    Toast.makeText(this, "请输入2-20字符作为真实姓名", Toast.LENGTH_SHORT).show();
                }
                // Logged on every save tap, whether or not validation passed.
                LogUtil.d("点击保存");
                break;
            default:
                break;
        }
    }

    private void changeInfo(String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous, so this method returns at once and the outcome arrives in
        // one of the three callbacks below.
        OkHttpUtils
                .getInstance()
                .postAsync("com.caogen.infinit.gateway.users.edit", "2", "POST", jsonObject,
                        new ModelCallBack<EditInfoGsonBean>() {

                            @Override
                            public void onSuccess(EditInfoGsonBean bean) {
                                // Only a flag of exactly 1 counts as success; every other value
                                // shows the failure toast and the screen stays open.
                                if (bean.getSuccess() == 1) {
                                    // No data Intent is attached, so the caller learns only that
                                    // the edit succeeded, not the new name.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(ChangeNameAty.this, "修改失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure() {
                                // Failure and error show the same message and leave the screen
                                // open, so the user can tap save again.
                                Toast.makeText(ChangeNameAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(ChangeNameAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For ACTION_DOWN the keyboard check runs before normal dispatch; any other action goes to
        // the window and then onTouchEvent, the same path Activity.dispatchTouchEvent takes apart
        // from its down-only onUserInteraction call.
        boolean rel;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Focus is read before the press is dispatched, so tapping a different view, even
            // another EditText, still hides the keyboard of the one currently focused.
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            rel = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                rel = true;
            } else {
                rel = onTouchEvent(ev);
            }
        }

        return rel;
    }

    /**
     * Compares the press position with the focused view's window bounds; the edges count as
     * outside. For an EditText at (40, 200) sized 600 by 120, a press at (700, 250) gives true and
     * one at (100, 250) gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean should = false;
        // A null focus or a focused view that is not an EditText returns false, leaving the
        // keyboard alone.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                should = false;
            } else {
                should = true;
            }
        }

        return should;
    }
}
