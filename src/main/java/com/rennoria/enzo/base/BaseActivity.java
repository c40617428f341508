package com.rennoria.enzo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;

/**
 * 描述：activity基类
 * <p>
 * Base of every screen. The subclass hands its layout to the constructor; onCreate sets it, binds
 * the ButterKnife fields and then runs the hooks in this order, all inside super.onCreate:
 * initHead, initContent, initLogic (the older screens' template), then initData (intent extras
 * and data the views need), initToolbar, initViews, initListeners and onSetupDone. It also holds
 * the context, preferences, handler, toast, loading dialog and back helpers the screens share,
 * and keeps the screen in MyApplication's activity list while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private int layoutId;

    /** This activity, set in onCreate before any hook runs. */
    protected Context mContext;
    /** The same as mContext. */
    protected Context context;

    /** The app's preferences, set in onCreate before any hook runs. */
    protected Preferences prefs;
    /** The same as prefs. */
    protected Preferences mPreferences;

    /** Main-thread handler; every message it receives goes to {@link #handleMessage(Message)}. */
    protected Handler handler = new ScreenHandler(this);

    private Toast toast;
    private ProgressDialog loadingDialog;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        prefs = new Preferences(this);
        mPreferences = prefs;
        MyApplication.getApplicationInstance().add(this);

        setContentView(layoutId);
        // Binding happens before the hooks so they can use the bound views.
        ButterKnife.bind(this);

        initHead();
        initContent();
        initLogic();

        initData();
        initToolbar();
        initViews();
        initListeners();
        onSetupDone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages still queued would reach a screen that is gone.
        handler.removeCallbacksAndMessages(null);
        hideLoading();
        MyApplication.getApplicationInstance().remove(this);
    }

    /*** 初始化头 */
    protected void initHead() {
    }

    /*** 初始内容布局 */
    protected void initContent() {
    }

    /*** 初始化逻辑代码 */
    protected void initLogic() {
    }

    /** Reads the intent extras and prepares the data the views use. */
    protected void initData() {
    }

    /** Sets up the title bar and status bar. */
    protected void initToolbar() {
    }

    /** Sets up the views; the extras read in initData are available here. */
    protected void initViews() {
    }

    /** Sets the listeners on the views set up in initViews. */
    protected void initListeners() {
    }

    /** Runs once the views and listeners are set up. */
    protected void onSetupDone() {
    }

    /**
     * Receives the messages sent to {@link #handler}, on the main thread.
     */
    public void handleMessage(Message msg) {
    }

    /**
     * Shows the text in a toast. One toast is reused, so a new text replaces the one showing.
     */
    protected void showToast(String msg, int length) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, length);
        } else {
            toast.setText(msg);
            toast.setDuration(length);
        }
        toast.show();
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The same as showLoading. */
    protected void show() {
        showLoading();
    }

    /** The same as hideLoading. */
    protected void dismiss() {
        hideLoading();
    }

    /**
     * 返回：关闭当前页面
     */
    protected void onBack() {
        finish();
    }

    /** Back button click (also usable as a layout's android:onClick): the same as onBack(). */
    public void onBack(View v) {
        onBack();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The app's preferences file (the one SharedPreferencesUtil uses), read and written by key.
     */
    public static class Preferences {

        private final Context context;

        Preferences(Context context) {
            this.context = context.getApplicationContext();
        }

        /** The stored text, or "" when there is none. */
        public String getString(String key) {
            return getString(key, "");
        }

        public String getString(String key, String defValue) {
            return SharedPreferencesUtil.getString(context, key, defValue);
        }

        public void putString(String key, String value) {
            SharedPreferencesUtil.saveData(context, key, value);
        }

        public void remove(String key) {
            SharedPreferencesUtil.clearData(context, key);
        }
    }

    /**
     * Hands each message to the screen's handleMessage. It holds the screen weakly, so queued
     * messages do not keep a closed screen alive.
     */
    private static class ScreenHandler extends Handler {

        private final WeakReference<BaseActivity> screen;

        ScreenHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            screen = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = screen.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
