/*
 * Collects four inputs for a quick car valuation: a car model from a cache, a city from a picker
 * activity, a registration date from a date dialog, and a mileage typed into an EditText. Once all
 * four are present, it starts EvaluationDetailsAty with them. Mileage input is constrained twice:
 * DecimalInputFilter vetoes edits before they land, and onTextChanged rewrites the text afterward.
 * updateSubmitState alone turns the current text of the four fields into canSubmit and the
 * button's enabled state and colour, and each input path calls it. onResume rereads the model from
 * CarModelCache every time the screen returns, so a model chosen on another screen shows up here.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rennoria.enzo.R;
import com.rennoria.enzo.common.AppDataHolder;
import com.rennoria.enzo.common.KeyboardHelper;
import com.rennoria.enzo.common.ResultCallback;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.entity.CarModelVO;
import com.rennoria.enzo.util.CarModelCache;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.view.DatePickerDialog;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.WindowsConroller;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速估价
 */

public class FastEvaluationAty extends BaseActivity {
    @BindView(R.id.text_toolbar_center)
    TextView centerView;
    @BindView(R.id.layout_evaluation_quickly_course)
    RelativeLayout courseLayout;
    @BindView(R.id.btn_evaluate)
    TextView startJudgeLayout;
    @BindView(R.id.edittext_evaluation_quickly)
    EditText courseEditText;
    @BindView(R.id.text_evaluation_quickly_model)
    TextView modelFinalText;
    @BindView(R.id.text_evaluation_quickly_city)
    TextView cityFinalText;
    @BindView(R.id.text_evaluation_quickly_onsigh)
    TextView onsighFinalText;

    /**
     * Matched in onActivityResult to recognise the city picker's reply.
     */
    private final static int REQUEST_CODE_CITY = 1;
    private final static int FROM_MODEL_TAG = 2;
    private final static int FROM_CITY_TAG = 2;
    private int modelId;
    private Integer cityId;
    /**
     * Read from CarModelCache in onResume. While it is null, no date dialog is built.
     */
    private CarModelVO carModel;
    /**
     * Built in onResume only when a model is cached, because its selectable year range comes from
     * that model.
     */
    private DatePickerDialog dateDialog;
    private String cityName;
    private boolean canSubmit = false;
    /**
     * Holds the first seven characters of DateUtils.date2StringByDayNew(date), set from the date dialog.
     */
    private String regDate;


    public FastEvaluationAty() {
        super(R.layout.activity_evaluation_quickly);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Emptying the cache means a freshly opened screen starts with no model, and onResume then
        // sees null.
        CarModelCache.clear(context);
        centerView.setText("快速估价");
        WindowsConroller.setTranslucentWindows(this);
        startJudgeLayout.setEnabled(false);

        //监听键盘的弹起和关闭
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Runs on every layout pass of the content view. It only logs whether the keyboard looks
        // open, and nothing else reads that result.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                contentView.getWindowVisibleDisplayFrame(r);
                DisplayMetrics dm = contentView.getResources().getDisplayMetrics();
                // The threshold is in pixels: 100dp times the screen density. On a density-3.0
                // screen that is 300px, so a gap of 300px or less below the visible frame counts
                // as closed.
                float standardHeight = 100.0f * dm.density;
                // 当键盘的高度大于 100dp 的时候 我们就认为键盘当前是显示的
                if (contentView.getBottom() - r.bottom > standardHeight) {
                    Logger.debug("------弹起-----");
                } else {
                    Logger.debug("------关闭-----");
                }
            }
        });
    }

    @Override
    protected void onSetupDone() {
        // setFilters replaces the whole filter array, so any filters declared on this EditText in
        // the layout are dropped.
        InputFilter[] filters = {new DecimalInputFilter()};
        courseEditText.setFilters(filters);
    }

    /**
     * Vetoes mileage edits that would push the value above MAX_AMOUNT or add a third digit after
     * the point. Returning null accepts the inserted text unchanged. Returning the replaced slice
     * of dest leaves the field as it was.
     */
    public class DecimalInputFilter implements InputFilter {
        Pattern numberPattern;
        public static final int MAX_AMOUNT = 100;
        public static final int MAX_DECIMAL_DIGITS = 2;

        DecimalInputFilter() {
            numberPattern = Pattern.compile("[0-9]*");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion arrives as an empty source and is accepted at once.
            if ("".equals(source.toString())) {
                return null;
            }
            Matcher matcher;
            String result;
            result = dest.toString();
            System.out.println(result);
            //只允许输入数字，没有小数点时还允许输入小数点
            if (result.contains(".")) {
                matcher = numberPattern.matcher(source);
                if (!matcher.matches()) {
                    return null;
                }
            } else {
                matcher = numberPattern.matcher(source);
                if (!matcher.matches() && !source.equals(".")) {
                    return null;
                }
            }
            //验证输入的金额的总大小是否超出上限
            if (!source.toString().equals("") && !".".equals(result + source.toString())) {
                double sumText = Double.parseDouble(result + source.toString());
                if (sumText > MAX_AMOUNT) {
                    return dest.subSequence(dstart, dend);
                } else if (sumText == MAX_AMOUNT && source.toString().equals(".")) {
                    return dest.subSequence(dstart, dend);
                }
            }

            // The limit is measured from the existing point to dend. For "12.3", an insert at the
            // end has dend 4, and 4 - 2 = 2 is allowed, giving "12.34". For "12.34", the next
            // insert has dend 5, and 3 exceeds MAX_DECIMAL_DIGITS, so it is refused.
            if (result.contains(".")) {
                if ((dend - result.indexOf(".")) > MAX_DECIMAL_DIGITS) {
                    return dest.subSequence(dstart, dend);
                }
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume because ChooseBrandAty is started without waiting for a result,
        // and the chosen model reaches this screen only through the cache.
        carModel = CarModelCache.getCarModel(this);
        if (carModel != null) {
            modelFinalText.setText(carModel.getModelName()); // 车型
            updateSubmitState();
            modelId = carModel.getModelId();
            // A new dialog is built on each resume with the model's registration year range.
            // parseInt throws if either year string is not a plain integer.
            dateDialog = new DatePickerDialog(this, new ResultCallback() {

                @Override
                public void onResult(Object... obj) {
                    Date date = DateUtils.toDate((Integer) obj[0], (Integer) obj[1], (Integer) obj[2]);
                    String regYm = DateUtils.formatForDisplay(date);
                    dateDialog.dismiss();
                    onsighFinalText.setText(regYm);
                    regDate = DateUtils.date2StringByDayNew(date);
                    // substring throws if the formatted string is shorter than seven characters.
                    regDate = regDate.substring(0, 7);
                    updateSubmitState();
                }
            }, Integer.parseInt(carModel.getMinRegYear()), Integer.parseInt(carModel.getMaxRegYear()));
        }
        // When the shared flag is 2, the chosen date is discarded and the flag is set to 1, so the
        // clearing happens only on the first resume after the flag was raised.
        if (AppDataHolder.regDateState == 2) {
            AppDataHolder.regDateState = 1;
            onsighFinalText.setText("");
            regDate = null;
            updateSubmitState();
        }


    }

    /**
     * Runs after the filter on every text change. Calling setText on this EditText fires the
     * watcher again, so each rewrite below re-enters this method with the corrected text. The
     * final pass, which changes nothing, reaches updateSubmitState.
     */
    @OnTextChanged(R.id.edittext_evaluation_quickly)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //小数点后只能输入两位数，0 后面只能跟小数点
        if (s.toString().contains(".")) {
            // Example: "1.234" has its point at index 1, and 5 - 1 - 1 = 3 digits follow it, so
            // the text is cut to "1.23" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                courseEditText.setText(s);
                courseEditText.setSelection(s.length());
            }
        }
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            courseEditText.setText(s);
            courseEditText.setSelection(2);
        }
        // A leading zero may only be followed by a point: "05" is reduced to "0".
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            courseEditText.setText(s.subSequence(0, 1));
            courseEditText.setSelection(1);
        } else {
            //小数点前超过两位时，去掉第三个字符
            if (s.toString().indexOf(".") > 2) {
                courseEditText.setText(s.subSequence(0, 2).toString() + s.subSequence(3, s.toString().length()).toString());
                courseEditText.setSelection(s.toString().length() - 1);
            } else {
                updateSubmitState();
            }
        }

    }

    @OnClick({R.id.btn_evaluate, R.id.layout_evaluation_quickly_model, R.id.layout_evaluation_quickly_city,
            R.id.layout_evaluation_quickly_onsigh, R.id.user_back})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // With no network the click only shows a toast. Otherwise canSubmit decides whether
            // EvaluationDetailsAty starts.
            case R.id.btn_evaluate:
                if (NetUtils.getNetworkState(MyApplication.getContext()) == NetUtils.NETWORK_NONE) {
                    Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (canSubmit) {
                    intent = new Intent(this, EvaluationDetailsAty.class);
                    // modelId and cityId are sent as strings. mile is the raw EditText text, which
                    // updateSubmitState has already required to be non-empty and not end in a
                    // point.
                    intent.putExtra("modelId", modelId + "");
                    intent.putExtra("regDate", regDate);
                    intent.putExtra("cityId", cityId + "");
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("mile", courseEditText.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.layout_evaluation_quickly_model:
                intent = new Intent(this, ChooseBrandAty.class);
                intent.putExtra("fromActivityTag", FROM_MODEL_TAG);
                startActivity(intent);
                break;
            case R.id.layout_evaluation_quickly_city:
                // The city picker replies through onActivityResult with REQUEST_CODE_CITY. The
                // chosen values come back through SharedPrefs rather than the result intent.
                intent = new Intent(this, ChooseCarCityAty.class);
                intent.putExtra("fromActivityTag", FROM_CITY_TAG);
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            case R.id.layout_evaluation_quickly_onsigh:
                // The date dialog exists only after onResume has read a model, so an empty model
                // text blocks opening it.
                if ((modelFinalText.getText().toString()).equals("")) {
                    Toast.makeText(MyApplication.getContext(), "请先选择车型", Toast.LENGTH_SHORT).show();
                } else {
                    dateDialog.show();
                }
                break;
            case R.id.user_back:
                // Hides the keyboard before finishing. As in onBackPressed, it removes the brandId
                // and brandInfo entries from prefs.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                prefs.remove("brandId");
                prefs.remove("brandInfo");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        prefs.remove("brandId");
        prefs.remove("brandInfo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CITY:
                // On success, the city id and name are read from the SharedPrefs keys cityIDEva
                // and cityNameEva, with -1 and an empty string as defaults.
                if (resultCode == Activity.RESULT_OK) {
                    updateSubmitState();
                    cityId = (Integer) SharedPrefs.get(context, "cityIDEva", -1);
                    cityName = SharedPrefs.getString(context, "cityNameEva", "");
                    if (cityName != null) {
                        cityFinalText.setText(cityName);
                    }
                }
                break;

        }

    }

    /**
     * 只有当 1、 车型 2、行驶里程、 3、上户日期 4、城市 都填写后，才可以下一步操作！
     */
    private void updateSubmitState() {
        // The button is enabled only when the model, city and date texts are non-empty and the
        // mileage is non-empty and does not end with ".". So "12." keeps the button grey until a
        // digit follows.
        if (!modelFinalText.getText().toString().equals("") && !cityFinalText.getText().toString().equals("") &&
                !onsighFinalText.getText().toString().equals("") && courseEditText.getText().toString().length() != 0
                && !courseEditText.getText().toString().endsWith(".")) {
            startJudgeLayout.setEnabled(true);
            canSubmit = true;
            startJudgeLayout.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
        } else {
            startJudgeLayout.setEnabled(false);
            canSubmit = false;
            startJudgeLayout.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused EditText hides the keyboard before the normal dispatch.
        // Other actions go first to the window and then to onTouchEvent, the same order the
        // default Activity dispatch uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardHelper.hideKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. The comparisons are strict, so a touch on an edge counts as outside.
     * A null or non-EditText view returns false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是 EditText 内部
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
