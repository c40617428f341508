/*
 * Shows car search results in a CarShowFrag and lets the user narrow them with a search box and
 * with sort, brand, age and price drop-down popups along a menu bar. Each popup callback updates
 * siftMap, which holds the display text of each active filter under the keys price, age, brand,
 * brandName or queryText. The callback then calls initSiftLayout to redraw the menu labels and the
 * filter bar, and passes the new condition to the fragment, usually re-querying with searchWord.
 * initLogic creates the sort, price and age popups and seeds siftMap before initListener wires
 * them up. The brand popup is built only after the first layout pass in initContent, because its
 * vertical offset depends on measured heights.
 */
package com.rennoria.enzo.presenter.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.enums.CarAgeEnum;
import com.rennoria.enzo.data.enums.CarOrderEnum;
import com.rennoria.enzo.data.enums.CarPriceEnum;
import com.rennoria.enzo.data.enums.SortCondition;
import com.rennoria.enzo.presenter.buycar.AgePop;
import com.rennoria.enzo.presenter.buycar.AssortPop;
import com.rennoria.enzo.presenter.buycar.BrandDetaislPop;
import com.rennoria.enzo.presenter.buycar.BrandPop;
import com.rennoria.enzo.presenter.buycar.PricePop;
import com.rennoria.enzo.presenter.buycar.SortPop;
import com.rennoria.enzo.presenter.carshow.CarShowFrag;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.FlowLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 搜索
 */
public class SearchResultAty extends BaseActivity implements PopupWindow.OnDismissListener {
    @BindView(R.id.layout_search_sort)
    RelativeLayout sortLayout;
    @BindView(R.id.layout_search_brand)
    RelativeLayout brandLayout;
    @BindView(R.id.layout_search_age)
    RelativeLayout ageLayout;
    @BindView(R.id.layout_search_price)
    RelativeLayout priceLayout;
    @BindView(R.id.layout_buycar_more)
    RelativeLayout moreLayout;
    @BindView(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;//菜单条
    @BindView(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;//阴影框
    @BindView(R.id.layout_buycar_toolbar)
    LinearLayout toolbarLayout;//标题部分
    @BindView(R.id.layout_buycar_below_parent)
    LinearLayout belowLayout;//下面部分

    @BindView(R.id.layout_buycar_sift)
    RelativeLayout siftLayout;
    @BindView(R.id.flowlayout_buycar)
    FlowLayout flowLayout;//流式布局
    @BindView(R.id.layout_buycar_reset)
    RelativeLayout resetLayout;

    @BindView(R.id.text_buycar_sort)
    TextView sortText;
    @BindView(R.id.img_buycar_sort)
    ImageView sortImg;
    @BindView(R.id.text_buycar_brand)
    TextView brandText;
    @BindView(R.id.img_buycar_brand)
    ImageView brandImg;
    @BindView(R.id.text_buycar_price)
    TextView priceText;
    @BindView(R.id.img_buycar_price)
    ImageView priceImg;
    @BindView(R.id.text_buycar_age)
    TextView ageText;
    @BindView(R.id.img_buycar_age)
    ImageView ageImg;

    @BindView(R.id.searchPagerEdittxt)
    EditText searchEdit;

    /**
     * Created in initLogic. brandPop is created later, inside the layout listener of initContent,
     * and a new brandDetaislPop is made for each brand item picked.
     */
    private SortPop sortPop;// 按序排列筛选菜单
    private AgePop agePop;// 按车龄筛选菜单
    private PricePop pricePop;// 按价格筛选菜单
    private BrandPop brandPop;// 按品牌筛选菜单
    private BrandDetaislPop brandDetaislPop;//品牌的细节

    /**
     * Added to R.id.fragment_buycar_search in onCreate; every filter, sort and search change is
     * pushed to it through its notify methods.
     */
    private CarShowFrag searchResultFrag;//车展的Fragment

    /**
     * A new one is created by each getCarsByOrder call and is used by setSortImgAlpha to post the
     * delayed alpha restore, so setSortImgAlpha depends on getCarsByOrder having run first.
     */
    private Handler handler;//消息的处理
    private ViewTreeObserver vto;

    /**
     * Both are filled in once by the global layout listener of initContent; measuredHeight is the
     * toolbar height plus the menu bar height and serves as the BrandPop offset.
     */
    private int toolbarHeight;
    private int measuredHeight;

    /**
     * These hold the last preset labels taken from CarPriceEnum and CarAgeEnum; the labels
     * actually shown are read back from siftMap.
     */
    private String priceString;
    private String ageString;
    /**
     * The current search word. It is null when the activity starts without SEARCH_PARAM, and in
     * that case filter changes re-query with null.
     */
    private String searchWord;
    /**
     * Active filter labels keyed "price", "age", "brand", "brandName" and "queryText". A null
     * value or an absent key means that filter is off, and initSiftLayout treats the two the same
     * way.
     */
    Map<String, String> siftMap = new HashMap<>();



    public SearchResultAty() {
        // Hands the layout id to BaseActivity.
        super(R.layout.activity_search_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsConroller.setTranslucentWindows(this);
        // Must come after initLogic has run, since the listeners it registers dereference sortPop,
        // pricePop and agePop.
        initListener();

        // The fragment has to exist before the search word is passed to it below.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        searchResultFrag = new CarShowFrag();
        transaction.add(R.id.fragment_buycar_search, searchResultFrag);
        transaction.commit();

        // With no SEARCH_PARAM extra the fragment gets its default listing and the box stays
        // empty. Otherwise the word is shown and queried. searchWord holds the word last
        // searched, and later filter changes re-query with it.
        searchWord = getIntent().getStringExtra("SEARCH_PARAM");//接受传入的搜索条件
        if (searchWord == null) {
            searchResultFrag.notifyDefault();
            searchEdit.setText("");
        } else {
            searchEdit.setText(searchWord);
            //将游标移到字尾
            Editable etable = searchEdit.getText();
            Selection.setSelection(etable, etable.length());
            searchResultFrag.notifyQueryText(searchWord);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than search returns false, which leaves it to the default
                // editor handling. On search, the trimmed text, even when empty, replaces
                // searchWord, so later filter changes re-query with it.
                boolean result = false;
                //搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    result = true;
                    hideSoftInput();
                    //执行搜索
                    String keyword = searchEdit.getText().toString().trim();//获取搜索的内容
                    searchWord = keyword;
                    searchResultFrag.notifyQueryText(keyword);
                }
                return result;
            }
        });
        // Every sort choice goes through getCarsByOrder, which also dismisses the popup and hides
        // the shadow.
        sortPop.setSortChangedListener(new SortPop.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum order, boolean isUp) {
                getCarsByOrder(order, isUp);//根据排序方式获取车辆列表
            }
        });

        sortLayout.setOnClickListener(new OnSortClickListener());
        brandLayout.setOnClickListener(new OnBrandClickListener());
        ageLayout.setOnClickListener(new OnAgeClickListener());
        priceLayout.setOnClickListener(new OnPriceClickListener());

        // The sort popup reuses the activity's own onDismiss, which only hides the shadow. The age
        // and price popups below also restore their menu label and arrow.
        sortPop.setOnDismissListener(this);

        agePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                // The label goes back to the normal color only when no age filter is set; an
                // active filter keeps the highlighted text that initSiftLayout gave it.
                if (siftMap.get("age") == null) {
                    ageText.setTextColor(mContext.getResources().getColor(R.color.font_color));
                }
                ageImg.setImageResource(R.mipmap.icon_down);

            }
        });

        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                if (siftMap.get("price") == null) {
                    priceText.setTextColor(mContext.getResources().getColor(R.color.font_color));
                }
                priceImg.setImageResource(R.mipmap.icon_down);
            }
        });
        //价格变化
        pricePop.setOnPriceChangeListener(new PricePop.PriceChangeListener() {
            @Override
            public void onChanged(int price) {
                // The value 8 removes the price entry, so the label returns to its default; any
                // other value stores the enum's text as the label. In both cases the enum's start
                // and end prices go to the fragment, the current searchWord is re-queried and the
                // popup closes.
                if (price == 8) {
                    siftMap.put("price", null);
                    initSiftLayout();
                } else {
                    priceString = CarPriceEnum.valueOf(price).toString();
                    siftMap.put("price", priceString);
                    initSiftLayout();
                }
                searchResultFrag.notifyPriceChanged(CarPriceEnum.valueOf(price).getStartPrice(), CarPriceEnum.valueOf(price).getEndPrice());
                searchResultFrag.notifyQueryText(searchWord);
                pricePop.dismiss();
            }
        });
        //手动输入的价格
        pricePop.setCheckClickListener(new PricePop.CheckClickListener() {
            @Override
            public void onClick(String fromPrice, String toPrice) {
                // If both fields are empty, a toast is shown and the popup stays open. Entered
                // values are in units of 10,000: from "5" and to "10" give the label "5万-10万" and
                // the range 50000 to 100000. When only one bound is given, -1 is sent for the
                // other one.
                if (fromPrice.equals("") && toPrice.equals("")) {
                    Toast.makeText(mContext, "请输入价格", Toast.LENGTH_SHORT).show();
                } else if (!fromPrice.equals("") && toPrice.equals("")) {
                    siftMap.put("price", fromPrice + "万以上");
                    initSiftLayout();
                    searchResultFrag.notifyPriceChanged(Integer.parseInt(fromPrice) * 10000, -1);
                    searchResultFrag.notifyQueryText(searchWord);
                    pricePop.dismiss();
                } else if (fromPrice.equals("") && !toPrice.equals("")) {
                    siftMap.put("price", toPrice + "万以下");
                    initSiftLayout();
                    searchResultFrag.notifyPriceChanged(-1, Integer.parseInt(toPrice) * 10000);
                    searchResultFrag.notifyQueryText(searchWord);
                    pricePop.dismiss();
                } else {
                    siftMap.put("price", fromPrice + "万-" + toPrice + "万");
                    initSiftLayout();
                    searchResultFrag.notifyPriceChanged(Integer.parseInt(fromPrice) * 10000, Integer.parseInt(toPrice) * 10000);
                    searchResultFrag.notifyQueryText(searchWord);
                    pricePop.dismiss();
                }
            }
        });
        //车龄修改
        agePop.setOnAgeChangedListener(new AgePop.AgeChangedListener() {
            @Override
            public void onChanged(int age) {
                // The value 5 removes the age entry; any other value labels it with the enum's
                // text. Either way the enum's start and end ages go to the fragment before the
                // re-query.
                if (age == 5) {
                    siftMap.put("age", null);
                    initSiftLayout();
                } else {
                    ageString = CarAgeEnum.valueOf(age).toString();
                    siftMap.put("age", ageString);
                    initSiftLayout();
                }
                searchResultFrag.notifyAgeChanged(CarAgeEnum.valueOf(age).getStartAge(), CarAgeEnum.valueOf(age).getEndAge());
                searchResultFrag.notifyQueryText(searchWord);
                agePop.dismiss();
            }
        });
        //重置按钮监听
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the map makes every get return null, the same as the null entries put
                // by initLogic, so the labels go back to their defaults and the bar hides. The
                // fragment then falls back to its default listing.
                siftMap.clear();
                initSiftLayout();
                searchResultFrag.notifyDefault();
            }
        });
    }

    @Override
    public void onDismiss() {
        shadowLayout.setVisibility(View.GONE);
    }

    /**
     * 根据排序方式获取车辆
     *
     * @param order 排序方式
     * @param isUp  是否按照升序
     */
    private void getCarsByOrder(CarOrderEnum order, boolean isUp) {
        // The Handler is bound to the looper of the calling thread and is used for the delayed
        // posts in setSortImgAlpha.
        handler = new Handler();

        // DEFAULT restores the plain label and icon and sends -1. PRICE, AGE and COURSE each set
        // their label, highlight the icon for the chosen direction and send the matching ascending
        // or descending SortCondition type. Any other value changes nothing but still closes the
        // popup.
        if (order == CarOrderEnum.DEFAULT) {

            sortText.setTextColor(mContext.getResources().getColor(R.color.font_color));
            sortImg.setImageResource(R.mipmap.sort);
            sortText.setText("排序");
            searchResultFrag.notifySortChanged(-1);

        } else if (order == CarOrderEnum.PRICE) {

            sortText.setText("价格");
            setSortImgAlpha(isUp);
            if (isUp) {
                searchResultFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
            } else {
                searchResultFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
            }

        } else if (order == CarOrderEnum.AGE) {

            sortText.setText("车龄");
            setSortImgAlpha(isUp);
            if (isUp) {
                searchResultFrag.notifySortChanged(SortCondition.AGE_ASCEND.getType());
            } else {
                searchResultFrag.notifySortChanged(SortCondition.AGE_DESCEND.getType());
            }

        } else if (order == CarOrderEnum.COURSE) {

            sortText.setText("里程");
            setSortImgAlpha(isUp);
            if (isUp) {
                searchResultFrag.notifySortChanged(SortCondition.MILES_ASCEND.getType());
            } else {
                searchResultFrag.notifySortChanged(SortCondition.MILES_DESCEND.getType());
            }
        }
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }


    /**
     * 设置sortImg的alpha
     *
     * @param isUp 是否升序，用于切换图片
     */
    public void setSortImgAlpha(boolean isUp) {
        // The label turns to the Base color and the arrow for the direction is drawn at half
        // alpha, then restored to full alpha 300 ms later, which gives a short flash on each sort
        // choice. This relies on handler being non-null.
        sortText.setTextColor(mContext.getResources().getColor(R.color.Base));
        if (isUp) {
            sortImg.setImageResource(R.mipmap.up_yes);
            sortImg.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha(1f);

                }
            }, 300);
        } else {
            sortImg.setImageResource(R.mipmap.down_yes);
            sortImg.setAlpha(0.5f);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sortImg.setAlpha(1f);
                }
            }, 300);
        }
    }

    /**
     * 初始化筛选栏
     */
    public void initSiftLayout() {

        // The labels are reset first, so a filter removed since the last call drops back to its
        // default text, color and arrow; only the entries still set are drawn again afterwards.
        clearContent();
        // 判断是否显示筛选栏
        if (siftMap.get("price") == null && siftMap.get("brand") == null && siftMap.get("age") == null && siftMap.get("brandName") == null && siftMap.get("queryText") == null) {
            // The flow layout is emptied on both paths and nothing is added back to it here.
            flowLayout.removeAllViews();
            siftLayout.setVisibility(View.GONE);
        } else {
            siftLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            // 判断价格
            if (siftMap.get("price") != null) {
                priceText.setText(siftMap.get("price"));
                priceText.setTextColor(mContext.getResources().getColor(R.color.Base));
                priceImg.setVisibility(View.GONE);
            }
            // 判断车龄
            if (siftMap.get("age") != null) {
                ageText.setText(siftMap.get("age"));
                ageText.setTextColor(mContext.getResources().getColor(R.color.Base));
                ageImg.setVisibility(View.GONE);
            }
            // 判断品牌(包括品牌系列)
            if (siftMap.get("brand") != null || siftMap.get("brandName") != null) {
                brandText.setText(siftMap.get("brand"));
                brandText.setTextColor(mContext.getResources().getColor(R.color.Base));
                brandImg.setVisibility(View.GONE);
            }
            //判断搜索内容
            if (siftMap.get("queryText") != null) {
                brandText.setText(siftMap.get("queryText"));
                brandText.setTextColor(mContext.getResources().getColor(R.color.Base));
                brandImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除之前的筛选栏
     */
    private void clearContent() {
        // Restores the default label texts and the normal color and makes the arrows visible
        // again, undoing what initSiftLayout applies.
        priceText.setText("价格");
        priceText.setTextColor(mContext.getResources().getColor(R.color.font_color));
        priceImg.setVisibility(View.VISIBLE);
        ageText.setText("车龄");
        ageText.setTextColor(mContext.getResources().getColor(R.color.font_color));
        ageImg.setVisibility(View.VISIBLE);
        brandText.setText("品牌");
        brandText.setTextColor(mContext.getResources().getColor(R.color.font_color));
        brandImg.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // Heights are only known after layout. The listener removes itself on its first call so
        // the work runs once. removeOnGlobalLayoutListener needs API 16 or higher.
        vto = toolbarLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight = toolbarLayout.getMeasuredHeight();
                // This sums the toolbar and menu bar heights, for example 56 + 40 = 96 px.
                // The menu bar height is read directly here, since the whole tree is already
                // laid out when this listener runs.
                measuredHeight = toolbarHeight + containerLayout.getMeasuredHeight();
                // From API 19 the offset is the sum alone. Below that,
                // the status bar height of this activity is added.
                if (Build.VERSION.SDK_INT >= 19) {
                    brandPop = new BrandPop(mContext, measuredHeight);
                } else {
                    brandPop = new BrandPop(mContext, measuredHeight + WindowsConroller.getStatusBarHeight(SearchResultAty.this));
                }
                //品牌弹出框
                brandPop.setOnBrandPopItemClickListener(new OnBrandItemClickListener());
                // The assort callback is left empty.
                brandPop.setAssortShowListener(new BrandPop.AssortShowListener() {
                    @Override
                    public void onShow(AssortPop pop) {

                    }
                });
                //全部品牌
                brandPop.setOnAllBrandClickListener(new BrandPop.AllBrandClickListener() {
                    @Override
                    public void onItemClick() {
                        // Choosing all brands clears the three brand-related entries, sends -1 as
                        // the brand id and re-queries with searchWord.
                        siftMap.put("brand", null);
                        siftMap.put("brandName", null);
                        siftMap.put("queryText", null);
                        searchResultFrag.notifyBrandChanged(-1);
                        searchResultFrag.notifyQueryText(searchWord);
                        initSiftLayout();
                        brandPop.dismiss();
                    }
                });
                brandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadowLayout.setVisibility(View.GONE);
                        // The label resets its color unless both brand and brandName are set.
                        if (siftMap.get("brand") == null || siftMap.get("brandName") == null) {
                            brandText.setTextColor(mContext.getResources().getColor(R.color.font_color));
                        }
                        brandImg.setImageResource(R.mipmap.icon_down);
                    }
                });
            }
        });
    }

    @Override
    protected void initLogic() {
        // Creates the three popups used by initListener and seeds siftMap with null for all five
        // keys; since initSiftLayout treats null and missing the same, these puts only fix the key
        // set.
        sortPop = new SortPop(mContext);// 排序
        pricePop = new PricePop(mContext);
        agePop = new AgePop(mContext);
        siftMap.put("brand", null);
        siftMap.put("age", null);
        siftMap.put("price", null);
        siftMap.put("brandName", null);
        siftMap.put("queryText", null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//事件传递机制
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // falls outside it; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {               //按下时判断是否需要隐藏软键盘
            View v = getCurrentFocus();    //得到获取焦点的 View
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);       //隐藏软键盘的方法
            }
            return super.dispatchTouchEvent(ev);  //dispatchTouchEvent(..)方法中，在上面加上自己的代码，然后就super.dispatchTouchEvent(ev)：活动对事件进行分发，viewgroup的dispatchTouchEvent(..)和view的dispatchTouchEvent(..)
        } else {
            // For other actions this repeats what Activity's default dispatch does for them: the
            // window's views get the event first, and onTouchEvent runs only if none of them
            // consumed it.
            if (getWindow().superDispatchTouchEvent(ev)) {//window对事件进行分发
                return true;
            }
            return onTouchEvent(ev);              //onTouchEvent(..):活动处理事件
        }
    }

    //利用 点的坐标是否在 输入框的范围内，点击输入框的位置
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus returns false. Bounds from getLocationInWindow are compared
        // with the event's coordinates using strict inequalities, so a touch exactly on an edge
        // counts as outside. Example: an EditText at (20,100) sized 300x40 spans x 20–320 and y
        // 100–140; a touch at (50,120) returns false, and one at (50,200) returns true.
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {    // 若点击为输入框，则不隐藏键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //隐藏软键盘
    public void hideSoftInput() {

        // The keyboard is hidden through the window token of the focused view; with no focused
        // view or an inactive input method, nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }

    }


    public class OnSortClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The sort, age and price popups all drop below the menu bar and show the shadow; age
            // and price also highlight their label and switch to the up arrow until dismissed.
            sortPop.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    public class OnBrandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The brand popup refreshes its content before each show and does not show the shadow.
            // brandPop is only set after the layout pass in initContent.
            brandPop.setContent();
            brandText.setTextColor(mContext.getResources().getColor(R.color.Base));
            brandImg.setImageResource(R.mipmap.icon_up_red);
            brandPop.showAsDropDown(containerLayout);
        }
    }

    public class OnAgeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            agePop.showAsDropDown(containerLayout);
            ageText.setTextColor(mContext.getResources().getColor(R.color.Base));
            ageImg.setImageResource(R.mipmap.icon_up_red);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    public class OnPriceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            pricePop.showAsDropDown(containerLayout);
            priceText.setTextColor(mContext.getResources().getColor(R.color.Base));
            priceImg.setImageResource(R.mipmap.icon_up_red);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    public class OnBrandItemClickListener implements BrandPop.BrandPopItemClickListener {
        @Override
        public void onItemClick(int position, String brandStr) {
            // A new detail popup is made on each brand item click and shown 85 dp right of the
            // menu bar's left edge, converted to pixels by DensityUtil.
            brandDetaislPop = new BrandDetaislPop(mContext, position, brandStr);
            brandDetaislPop.showAsDropDown(findViewById(R.id.layout_buycar_menu_container), DensityUtil.dip2px(mContext, 85.0f), 0);
            brandDetaislPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the detail popup calls setGone on the brand popup.
                    brandPop.setGone();
                }
            });
            brandDetaislPop.setOnBrandChangedListener(new BrandDetaislPop.BrandChangedListener() {
                @Override
                public void onChanged(String str, int id, String brandName) {// 品牌
                    // A chosen series stores its label and brand name and sends the id. It reloads
                    // through initData rather than notifyQueryText, then redraws the labels and
                    // closes both popups.
                    siftMap.put("brand", str);
                    siftMap.put("brandName", brandName);
                    searchResultFrag.notifyBrandChanged(id);
                    searchResultFrag.initData();
                    initSiftLayout();
                    brandDetaislPop.dismiss();
                    brandPop.dismiss();
                }
            });
        }
    }

}
