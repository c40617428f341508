/*
 * A search entry screen: on creation it reads the city id from the launching intent, focuses the
 * text box, raises the soft keyboard, loads up to three saved keywords into the history list and
 * attaches a hot-keyword grid adapter. A keyword reaches goSearch from the keyboard's search
 * action, a history row tap or a grid tap. goSearch hides the keyboard, stores the keyword, opens
 * SearchResultAty with the keyword and city id, then finishes this screen. History loading reports
 * through SearchHandler, which shows or hides the history section. Touches outside the focused
 * EditText close the keyboard.
 */
package com.rennoria.enzo.presenter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.KeywordHotAdapter;
import com.rennoria.enzo.adapter.SearchKeyWordAdapter;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.ListViewUtility;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CustomDialog;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.MyListView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
 * @类描述：搜索车型
 */
public class SearchCarAty extends BaseActivity implements View.OnClickListener{

    /**
     * The message code sent by KeywordHisRunnable once history is loaded, and matched in
     * SearchHandler.
     */
    private static final int HANDLER_GET_HIS_KEYWORD_OK = 0X01;
    public static String SEARCH_PARAM = "SEARCH_PARAM";
    public static String GO_TO_SEARCH = "GO_TO_SEARCH";
    private Context mContext;
    /**
     * Stays null when there is no history. The clear button is only made visible after this
     * adapter is created, so the clear dialog always has an adapter to notify.
     */
    private SearchKeyWordAdapter searchKeyWordAdapter;
    /**
     * Newest-first history rows, at most three, filled by KeywordHisRunnable. This same list backs
     * searchKeyWordAdapter, so clearing it and notifying empties the list view.
     */
    private ArrayList<String> keywordList;
    private ArrayList<String> hotwordList;
    private SearchHandler searchHandler;
    private KeywordHotAdapter keywordHotAdapter;
    @BindView(R.id.searchPagerListView)
    MyListView searchListView;
    @BindView(R.id.clearSearchHis)
    TextView clearHis;
    @BindView(R.id.searchPagerEdittxt)
     EditText searchText;
    @BindView(R.id.searchEditTxtCleanBtn)
    LinearLayout cleanBtn;
    @BindView(R.id.layout_searchhis)
    LinearLayout searchHis;

    @BindView(R.id.keywordGridView)
    MyGridView keywordGridView;

    /**
     * Holds the "cityID" extra, or null if the intent lacks it. goSearch reads the extra again
     * rather than using this field.
     */
    private String cityid;
    /**
     * Passes the layout to BaseActivity; the bound views are used in onCreate right after
     * super.onCreate, so they must already be bound by then.
     */
    public SearchCarAty() {
        super(R.layout.activity_search_car);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        mContext = this;
        cityid=getIntent().getStringExtra("cityID");
        MyApplication.getApplicationInstance().setCityName(cityid);
        //TD Analytics
        TCAgent.onPageStart(mContext.getApplicationContext(), "进入搜索页");
        /**
         * 首先获取焦点，然后软键盘弹出
         */
        searchText.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchText,InputMethodManager.SHOW_IMPLICIT);

        searchHandler=new SearchHandler();
        keywordList=new ArrayList<String>();
        hotwordList=new ArrayList<String>();
        // run() is called directly, so history is read synchronously on the main thread. It needs
        // searchHandler and keywordList, which is why both are created above. The handler's reply
        // is delivered only after onCreate returns.
        new KeywordHisRunnable().run();
        keywordHotAdapter=new KeywordHotAdapter(mContext);
        keywordGridView.setAdapter(keywordHotAdapter);
        initListener();
    }

    private void initListener()
    {
        clearHis.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so whitespace-only input such as "  " counts as empty
                // and hides the clear button.
                String temp=s.toString().trim();
                if(!"".equals(temp))
                {
                    cleanBtn.setVisibility(View.VISIBLE);
                } else {
                    cleanBtn.setVisibility(View.GONE);
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. It returns true even for blank input, which
                // then does nothing; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchText.getText().toString().trim();
                    if (!"".equals(keyword)) {
                        //保存历史记录
                        CommCache.saveKeywords(mContext, keyword);
                        goSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's items are Strings.
                String keyword= (String) parent.getItemAtPosition(position);
                goSearch(keyword);
            }
        });
        keywordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword= (String) parent.getItemAtPosition(position);
                goSearch(keyword);
            }
        });
    }

    @Override
    protected void initHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowsConroller.getStatusBarHeight(this);
        }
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
            case R.id.clearSearchHis:
                // History is cleared only from the right button; the left button and cancelling
                // leave it untouched.
                final CustomDialog clearHisDialog = new CustomDialog(this);
                // 设置成false点击返回键不会dismiss
                clearHisDialog.setCancelable(true);
                // 设置成false点击外部不会dismiss
                clearHisDialog.setCanceledOnTouchOutside(true);

                clearHisDialog.setTitleText(getResources().getString(R.string.comm_prompt));
                clearHisDialog.setLeftText(getResources().getString(R.string.comm_cancel));
                clearHisDialog.setRightText(getResources().getString(R.string.comm_clear));
                clearHisDialog.setContentText(getResources().getString(R.string.clear_searchcache_content));

                clearHisDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        // Clears the stored keywords first, then the in-memory list the adapter
                        // shows, and then hides both the history header and the clear button.
                        CommCache.removeAllKeywords(mContext);
                        keywordList.clear();
                        searchKeyWordAdapter.notifyDataSetChanged();
                        clearHis.setVisibility(View.GONE);
                        searchHis.setVisibility(View.GONE);
                        customDialog.dismiss();
                    }
                });
                clearHisDialog.show();
                break;
            case R.id.searchEditTxtCleanBtn:
                // setText("") triggers afterTextChanged, which hides cleanBtn for empty text. It is
                // also hidden explicitly after this line.
                searchText.setText("");
                cleanBtn.setVisibility(View.GONE);
                break;
        }
    }
    private void goSearch(String keyword)
    {
       //进入结果页
       final Intent mIntent = new Intent();
        // Null or empty keywords are ignored. Keywords from list or grid taps are not trimmed
        // here, unlike typed ones.
        if (keyword != null && !"".equals(keyword)) {
            //隐藏软键盘
           if (getWindow().getAttributes().softInputMode ==0) {
               InputMethodManager imm = (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
           }
            // Keeps only the latest keyword under "keyword"; each search overwrites it.
            SharedPreferencesUtil.saveData(mContext, "keyword", keyword);
            mIntent.putExtra("GOTO_SEARCH", 1);
            mIntent.putExtra("SEARCH_PARAM", keyword);
            mIntent.putExtra("cityID",getIntent().getStringExtra("cityID"));
            mIntent.setClass(mContext, SearchResultAty.class);
            startActivity(mIntent);
            // Finishing means Back from the results screen skips this search screen.
            this.finish();
        }
    }

    class SearchHandler extends Handler
    {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            msg.getData();

            switch (msg.what)
            {
                case HANDLER_GET_HIS_KEYWORD_OK:
                    // The history section is shown only when at least one keyword was loaded; an
                    // empty list hides both the header and the clear button.
                    if(keywordList!=null && keywordList.size()>0)
                    {
                        LogUtil.d("历史纪录"+String.valueOf(keywordList));
                        searchKeyWordAdapter=new SearchKeyWordAdapter(mContext,keywordList);
                        searchListView.setAdapter(searchKeyWordAdapter);
                        // Sets the list's height from its rows through ListViewUtility once the
                        // adapter is attached.
                        new ListViewUtility().setListViewHeightBasedOnChildren(searchListView);
                        clearHis.setVisibility(View.VISIBLE);
                        searchHis.setVisibility(View.VISIBLE);
                    } else {
                        clearHis.setVisibility(View.GONE);
                        searchHis.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 获取搜索历史纪录，最多取出3条,按最新的保存
     */
    class KeywordHisRunnable implements Runnable {

        @Override
        public void run() {
            ArrayList<String> keywordsArr = CommCache.getKeywords(mContext);
            if (keywordsArr != null && keywordsArr.size() > 0) {
                //只取3个历史记录 倒序
                if (keywordsArr.size() >= 3) {
                    // Takes the last three entries in reverse order. For example, size 5 gives
                    // indexes 4, 3 and 2, so the last stored entry comes first.
                    for (int i = keywordsArr.size() - 1; i >= keywordsArr.size() - 3; i--) {
                        keywordList.add(keywordsArr.get(i));
                    }
                } else {
                    // With fewer than three entries all are taken in reverse; for example, size 2
                    // gives indexes 1 and 0.
                    for (int i = keywordsArr.size() - 1; i >= 0; i--) {
                        keywordList.add(keywordsArr.get(i));
                    }
                }
            }

            // Sent even when nothing was loaded, so the handler still hides the history section.
            Message msg = new Message();
            msg.what = HANDLER_GET_HIS_KEYWORD_OK;
            searchHandler.sendMessage(msg);
        }
    }

    // 如果点击空白区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture may close the keyboard; the event is then dispatched
        // normally, so the tapped view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its box in
     * window coordinates. The bounds checks are strict, so edges count as outside; for example,
     * with left 0 and width 300, a touch at x=0 returns true. Returns false for a null or
     * non-EditText focus.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        // Closes the analytics page that onPageStart opened in onCreate.
        super.onDestroy();
        //TD Analytics
        TCAgent.onPageEnd(mContext.getApplicationContext(), "退出搜索页");
    }
}
