/*
 * Buy-car tab fragment: a menu bar of sort, brand, age, price and more buttons opens drop-down
 * popups, and filter choices are written into siftMap, saved to SharedPreferences and pushed to
 * the child CarShowFrag through its notify methods. initSiftLayout then redraws the button labels
 * and the filter bar from siftMap, so it runs after each filter change. onCreateView wires things
 * in a fixed order: bind views, pad the header, register the layout listener, create popups,
 * attach listeners. It then replays the saved keyword, price and age so the list reopens with the
 * last filters. brandPop and morePop are created later, once the toolbar has been measured.
 */
package com.rennoria.enzo.presenter.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.enums.CarAgeEnum;
import com.rennoria.enzo.data.enums.CarOrderEnum;
import com.rennoria.enzo.data.enums.CarPriceEnum;
import com.rennoria.enzo.data.enums.MoreDetailsEnum;
import com.rennoria.enzo.data.enums.SortCondition;
import com.rennoria.enzo.presenter.buycar.AgePop;
import com.rennoria.enzo.presenter.buycar.AssortPop;
import com.rennoria.enzo.presenter.buycar.BrandDetaislPop;
import com.rennoria.enzo.presenter.buycar.BrandPop;
import com.rennoria.enzo.presenter.buycar.MoreDetailsPop;
import com.rennoria.enzo.presenter.buycar.MorePop;
import com.rennoria.enzo.presenter.buycar.PricePop;
import com.rennoria.enzo.presenter.buycar.SortPop;
import com.rennoria.enzo.presenter.carshow.CarShowFrag;
import com.rennoria.enzo.presenter.search.SearchCarAty;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.FlowLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc : 主页-->买车
 */
public class BuyCarFrag extends Fragment implements PopupWindow.OnDismissListener, View.OnClickListener {
    //排序布局
    @BindView(R.id.layout_buycar_sort)
    RelativeLayout sortLayout;
    //品牌布局
    @BindView(R.id.layout_buycar_brand)
    RelativeLayout brandLayout;
    //车龄布局
    @BindView(R.id.layout_buycar_age)
    RelativeLayout ageLayout;
    //价格布局
    @BindView(R.id.layout_buycar_price)
    RelativeLayout priceLayout;
    //更多布局
    @BindView(R.id.layout_buycar_more)
    RelativeLayout moreLayout;
    //下拉需要出现的布局的父布局
    @BindView(R.id.layout_buycar_menu_container)
    LinearLayout containerLayout;
    //阴影布局
    @BindView(R.id.layout_buycar_shadow)
    LinearLayout shadowLayout;
    /**
     * Measured in initContent's layout listener to work out the popup offset.
     */
    @BindView(R.id.layout_buycar_toolbar)
    LinearLayout toolbarLayout;
    @BindView(R.id.layout_buycar_below_parent)
    LinearLayout belowLayout;
    /**
     * Padded by the status bar height in initHead on KitKat and later.
     */
    @BindView(R.id.layout_toolbar_buycar_container)
    RelativeLayout toolBarContainer;
    @BindView(R.id.layout_buycar_sift)
    RelativeLayout siftLayout;//筛选布局
    @BindView(R.id.flowlayout_buycar)
    FlowLayout flowLayout;//筛选条目流型布局
    @BindView(R.id.layout_buycar_reset)
    RelativeLayout resetLayout;//重置布局
    @BindView(R.id.img_toolbar_search)
    LinearLayout imgSearch;

    /**
     * Observer taken when initContent runs; the listener unregisters through a fresh
     * getViewTreeObserver call instead of this one.
     */
    private ViewTreeObserver vto;
    /**
     * Measured toolbar height in pixels, zero until the first global layout.
     */
    private int toolbarHeight;
    /**
     * toolbarHeight plus the menu bar's height, passed to MorePop and BrandPop as their offset.
     */
    private int measuredHeight;

    //筛选的条目,为排序、品牌、车龄、价格、更多
    private SortPop sortPop;
    /**
     * Needs measuredHeight when constructed, which is why it is built inside initContent's
     * listener rather than in initLogic, like morePop below.
     */
    private BrandPop brandPop;
    private AgePop agePop;
    private PricePop pricePop;
    private MorePop morePop;
    /**
     * Opened from morePop's details choice; dismissing it also hides morePop.
     */
    private MoreDetailsPop moreDetailsPop;
    /**
     * Replaced by a new instance on every brand item click.
     */
    private BrandDetaislPop brandDetaislPop;

    //获取关键字，得到包含条目关键字的Map
    Map<String, String> siftMap = new HashMap<>();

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

    /**
     * Created anew on each getCarsByOrder call; setSortImgAlpha posts its delayed alpha restore on
     * it.
     */
    private Handler handler;
    private String brandString = null;
    private String priceString = null;
    private String ageString = null;
    private boolean addSortView = false;
    private boolean addBrandView = false;
    private boolean addPriceView = false;
    private boolean addAgeView = false;
    private boolean addMoreView = false;
    //显示车辆内容的Fragment
    private CarShowFrag carShowFrag;
    /**
     * Activity-level fragment manager from onAttach; carShowFrag is looked up through the child
     * fragment manager instead.
     */
    private FragmentManager fm;

    /**
     * Set in onCreateView; hideSoftInput, the preference calls and the toasts all assume
     * onCreateView has already run.
     */
    private HomeAty mActivity;

    /**
     * True until initSiftLayout first finds a filter set. While true, the no-limit choices for
     * price, age and all brands only take effect when the network state is not NETWORK_NONE.
     */
    private boolean isSearch = true;

    /**
     * The filterCar extra of the activity's intent; the value brand makes the layout listener open
     * the brand popup straight away.
     */
    private String isFilter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycar, container, false);
        // Binding has to come first, since every init call below touches the bound views.
        ButterKnife.bind(this, view);
        initHead();
        initContent();
        // initLogic creates the popups that initListener then registers listeners on, so these two
        // must stay in this order.
        initLogic();
        initListener();
        // The listeners registered above only reach carShowFrag when an event fires, so looking it
        // up after them is enough.
        carShowFrag = (CarShowFrag) getChildFragmentManager().findFragmentById(R.id.fragment_buycar_show);
        mActivity = (HomeAty) getActivity();
        //获取推荐词添加到view中
        String keyword = SharedPreferencesUtil.getString(mActivity, "SearchKeyWord", null);
        // -1 is the default when nothing is saved, and the custom price handlers also save -1 for
        // an open bound.
        int startprice = (int) SharedPreferencesUtil.getData(mActivity, "startPrice", -1);
        int endprice = (int) SharedPreferencesUtil.getData(mActivity, "endPrice", -1);
        String pricedesc = SharedPreferencesUtil.getString(mActivity, "pricedesc", null);
        int startAge = (int) SharedPreferencesUtil.getData(mActivity, "startAge", -1);
        int endAge = (int) SharedPreferencesUtil.getData(mActivity, "endAge", -1);
        String ageDesc = SharedPreferencesUtil.getString(mActivity, "ageDesc", null);
        LogUtil.d("----agedesc---" + ageDesc);
        isFilter = mActivity.getIntent().getStringExtra("filterCar");

        // The all-brands choice saves "0" to clear the keyword, so "0" counts as no keyword. A
        // brand picked in BrandDetaislPop is saved under this same key, so it comes back here as
        // queryText.
        if (keyword != null && !keyword.equals("0")) {
            siftMap.put("queryText", keyword);
            carShowFrag.notifyQueryText(keyword);
            initSiftLayout();
        } else carShowFrag.notifyDefault();
        // Only the exact pair 0 and 0 takes the default path. With nothing saved both values are
        // -1, so the else branch runs, pricedesc stays null so no price entry is added, and
        // notifyPriceChanged gets -1 and -1.
        if (startprice == 0 && endprice == 0) {
            carShowFrag.notifyDefault();

        } else {
            if (pricedesc != null) {
                // 不限 is stored as null so no price label or bar entry is shown for it.
                if (pricedesc.equals("不限")) siftMap.put("price", null);
                else siftMap.put("price", (pricedesc));
            }

            carShowFrag.notifyPriceChanged(startprice, endprice);
            initSiftLayout();
        }

        // Same pattern as price, using startAge, endAge and ageDesc.
        if (startAge == 0 && endAge == 0) {
            carShowFrag.notifyDefault();

        } else {
            if (ageDesc != null) {
                if (ageDesc.equals("不限")) siftMap.put("age", null);
                else siftMap.put("age", (ageDesc));
            }

            carShowFrag.notifyAgeChanged(startAge, endAge);
            initSiftLayout();

        }
        return view;
    }

    //隐藏键盘
    public void hideSoftInput(){
        // The keyboard is hidden only when the input method is active and the activity has a
        // focused view to take a window token from; otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) { // 显示或隐藏输入法
            View focusView = mActivity.getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    private void initHead() {
        // On KitKat and later the toolbar container is padded by the status bar height; earlier
        // versions get no padding and the popups add that height to their offset instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * toolbarHeight and the menu bar's height are only known after the first layout pass. The
     * listener removes itself from the live observer so it runs once; the saved vto may no longer be alive
     * by then. morePop and brandPop stay null until the toolbar listener has run.
     */
    private void initContent() {
        vto = toolbarLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight = toolbarLayout.getMeasuredHeight();
                // The menu bar height is read directly here, since the whole tree is already
                // laid out when this listener runs.
                measuredHeight = toolbarHeight + containerLayout.getMeasuredHeight();
                // From KitKat up, initHead has already padded the toolbar by the status bar
                // height. Below KitKat the pops receive the status bar height added on top of
                // measuredHeight instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    morePop = new MorePop(getActivity(), measuredHeight);
                    brandPop = new BrandPop(getActivity(), measuredHeight);
                } else {
                    morePop = new MorePop(getActivity(), measuredHeight + WindowsConroller.getStatusBarHeight(getActivity()));
                    brandPop = new BrandPop(getActivity(), measuredHeight + WindowsConroller.getStatusBarHeight(getActivity()));
                }
                // Choosing a details item in morePop opens moreDetailsPop through
                // OnMoreDetailsShowListener.
                morePop.setOnMoreDetailsChooseListener(new OnMoreDetailsShowListener());
                brandPop.setOnBrandPopItemClickListener(new OnBrandItemClickListener());
                // The assort callback receives an AssortPop and does nothing with it.
                brandPop.setAssortShowListener(new BrandPop.AssortShowListener() {
                    @Override
                    public void onShow(AssortPop assortPop) {
                    }
                });
                brandPop.setOnAllBrandClickListener(new BrandPop.AllBrandClickListener() {
                    @Override
                    public void onItemClick() {
                        // All brands clears brand, brandName and queryText together, tells the
                        // list to drop the brand with -1 and the keyword with null, and saves "0"
                        // so onCreateView will not restore a keyword.
                        int netStatus = NetUtils.getNetworkState(mActivity);
                        LogUtil.d("-------issearch-----" + isSearch);
                        if (netStatus != NetUtils.NETWORK_NONE || !isSearch) {
                            siftMap.put("brand", null);
                            siftMap.put("brandName", null);
                            siftMap.put("queryText", null);
                            carShowFrag.notifyBrandChanged(-1);
                            carShowFrag.notifyQueryText(null);
                            initSiftLayout();
                            SharedPreferencesUtil.saveData(mActivity, "SearchKeyWord", "0");
                        }
                        // The popup closes in both cases, even when the network check skipped the
                        // reset.
                        brandPop.dismiss();
                    }
                });
                brandPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadowLayout.setVisibility(View.GONE);
                        // The brand button returns to the grey down-arrow state when either brand
                        // or brandName is unset; initSiftLayout then redraws it from the map.
                        if (siftMap.get("brand") == null || siftMap.get("brandName") == null) {
                            brandText.setTextColor((getActivity().getResources().getColor(R.color.font_color)));
                            brandImg.setVisibility(View.VISIBLE);
                            brandImg.setImageResource(R.mipmap.icon_down);
                        }
                        initSiftLayout();
                    }
                });

                // Opening the brand popup for the intent extra has to happen here because brandPop
                // does not exist before this listener runs.
                if (isFilter != null && isFilter.equals("brand")){
                    brandText.setTextColor((getActivity().getResources().getColor(R.color.base)));
                    brandImg.setVisibility(View.VISIBLE);
                    brandImg.setImageResource(R.mipmap.icon_up_red);
                    brandPop.setContent();
                    brandPop.showAsDropDown(containerLayout);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start event, paired with the onPageEnd call in onPause.
        TCAgent.onPageStart(mActivity.getApplicationContext(), "进入买车页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mActivity.getApplicationContext(), "退出买车页");
        // The keyboard may still be open from the price popup's input fields, so it is hidden when
        // leaving.
        hideSoftInput();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fm = ((FragmentActivity) context).getSupportFragmentManager();
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.img_toolbar_search:
                // "0" is the city ID passed on when none is stored.
                String cityID = SharedPreferencesUtil.getString(mActivity, "CITY_ID", "0");
                mIntent.putExtra("cityID", cityID);
                mIntent.setClass((HomeAty) getActivity(), SearchCarAty.class);
                startActivity(mIntent);
                (( HomeAty ) getActivity()).overridePendingTransition(R.anim.in_from_right_layout, R.anim.no_move);
                break;
        }
    }

    public void changeCityInitData(){
        // Public hook for a city change; only the list is told, while siftMap and the labels stay
        // as they are.
        carShowFrag.notifyCityChange();
    }

    private void initLogic() {
        // These popups need only a context; brandPop and morePop are created later in initContent.
        sortPop = new SortPop(getActivity());
        pricePop = new PricePop(getActivity());
        agePop = new AgePop(getActivity());
        moreDetailsPop = new MoreDetailsPop(getActivity());

        // Seeds the filter keys with null so initSiftLayout and the dismiss listeners start with
        // no filter.
        siftMap.put("brand", null);
        siftMap.put("age", null);
        siftMap.put("price", null);
        siftMap.put("brandName", null);
        siftMap.put("queryText", null);
        moreDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // moreDetailsPop is only shown from morePop's callback, so morePop already exists
                // here; closing the details also hides morePop.
                morePop.setGone();
            }
        });
    }


    private void initListener() {
        // Every sort choice goes through getCarsByOrder, which updates the sort button and the
        // list.
        sortPop.setSortChangedListener(new SortPop.SortChangedListener() {
            @Override
            public void onChanged(CarOrderEnum carOrderEnum, boolean isUp) {
                getCarsByOrder(carOrderEnum, isUp);
            }
        });
        sortLayout.setOnClickListener(new OnSortClickListener());
        brandLayout.setOnClickListener(new OnBrandClickListener());
        ageLayout.setOnClickListener(new OnAgeClickListener());
        priceLayout.setOnClickListener(new OnPriceClickListener());
        moreLayout.setOnClickListener(new OnMoreClickListener());
        imgSearch.setOnClickListener(this);
        // The fragment's own onDismiss only hides the shadow; the sort label stays as
        // getCarsByOrder set it.
        sortPop.setOnDismissListener(this);
        agePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                // With no age filter set, the label the click listener turned red goes back to
                // grey with a down arrow.
                if (siftMap.get("age") == null) {
                    ageText.setTextColor((getActivity().getResources().getColor(R.color.font_color)));
                    ageImg.setVisibility(View.VISIBLE);
                    ageImg.setImageResource(R.mipmap.icon_down);
                }
                initSiftLayout();
            }
        });
        pricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowLayout.setVisibility(View.GONE);
                // The price popup has text inputs for a custom range, so the keyboard is hidden on
                // close.
                hideSoftInput();
                if (siftMap.get("price") == null) {
                    priceText.setTextColor((getActivity().getResources().getColor(R.color.font_color)));
                    priceImg.setVisibility(View.VISIBLE);
                    priceImg.setImageResource(R.mipmap.icon_down);
                }
                initSiftLayout();
            }
        });
        pricePop.setOnPriceChangeListener(new PricePop.PriceChangeListener() {
            @Override
            public void onChanged(int type) {
                //不限
                if (type == 8) {
                    // The reset only runs with a network connection or once some filter has been
                    // used; otherwise the choice just closes the popup.
                    int netStatus = NetUtils.getNetworkState(mActivity);
                    if (netStatus != NetUtils.NETWORK_NONE || !isSearch) {

                        siftMap.put("price", null);
                        SharedPreferencesUtil.saveData(mActivity, "pricedesc", "不限");
                        initSiftLayout();

                        // The no-limit bounds come from the enum entry for this type and are saved
                        // so onCreateView can restore them.
                        SharedPreferencesUtil.saveData(mActivity, "startPrice", CarPriceEnum.valueOf(type).getStartPrice());
                        SharedPreferencesUtil.saveData(mActivity, "endPrice", CarPriceEnum.valueOf(type).getEndPrice());
                        carShowFrag.notifyPriceChanged(CarPriceEnum.valueOf(type).getStartPrice(), CarPriceEnum.valueOf(type).getEndPrice());
                    }
                } else {
                    // The enum's toString becomes the button label, while getDesc is what is saved
                    // as pricedesc and shown after the next start.
                    priceString = CarPriceEnum.valueOf(type).toString();
                    siftMap.put("price", priceString);
                    SharedPreferencesUtil.saveData(mActivity, "pricedesc", CarPriceEnum.valueOf(type).getDesc());
                    initSiftLayout();
                    SharedPreferencesUtil.saveData(mActivity, "startPrice", CarPriceEnum.valueOf(type).getStartPrice());
                    SharedPreferencesUtil.saveData(mActivity, "endPrice", CarPriceEnum.valueOf(type).getEndPrice());
                    carShowFrag.notifyPriceChanged(CarPriceEnum.valueOf(type).getStartPrice(), CarPriceEnum.valueOf(type).getEndPrice());
                }
                pricePop.dismiss();
            }
        });

        pricePop.setCheckClickListener(new PricePop.CheckClickListener() {
            @Override
            public void onClick(String priceStart, String priceEnd) {
                // Both strings come from the popup's input fields; an empty field is an open
                // bound, stored and sent as -1.
                if (priceStart.equals("") && priceEnd.equals("")) {
                    Toast.makeText(mActivity, "请输入价格", Toast.LENGTH_SHORT).show();
                } else if (!priceStart.equals("") && priceEnd.equals("")) {
                    // Input is in units of 万 and is multiplied by 10000 for the list, so 20 is
                    // saved and sent as 200000 with the label 20万以上.
                    siftMap.put("price", priceStart + "万以上");
                    initSiftLayout();

                    // Integer.parseInt throws NumberFormatException on text that is not an
                    // integer; by then the label is already updated but no preference has been
                    // saved.
                    SharedPreferencesUtil.saveData(mActivity, "startPrice", Integer.parseInt(priceStart) * 10000);
                    SharedPreferencesUtil.saveData(mActivity, "endPrice", -1);
                    SharedPreferencesUtil.saveData(mActivity, "pricedesc", priceStart + "万以上");
                    carShowFrag.notifyPriceChanged(Integer.parseInt(priceStart) * 10000, -1);
                    pricePop.dismiss();

                } else if (priceStart.equals("") && !priceEnd.equals("")) {
                    // Only an upper bound: 15 gives -1 and 150000, labelled 15万以下.
                    siftMap.put("price", priceEnd + "万以下");
                    initSiftLayout();

                    SharedPreferencesUtil.saveData(mActivity, "startPrice", -1);
                    SharedPreferencesUtil.saveData(mActivity, "endPrice", Integer.parseInt(priceEnd) * 10000);
                    SharedPreferencesUtil.saveData(mActivity, "pricedesc", priceEnd + "万以下");
                    carShowFrag.notifyPriceChanged(-1, Integer.parseInt(priceEnd) * 10000);
                    pricePop.dismiss();
                } else {
                    // Both bounds: 10 and 20 give 100000 to 200000, labelled 10万-20万.
                    siftMap.put("price", priceStart + "万-" + priceEnd + "万");
                    initSiftLayout();
                    SharedPreferencesUtil.saveData(mActivity, "startPrice", Integer.parseInt(priceStart) * 10000);
                    SharedPreferencesUtil.saveData(mActivity, "endPrice", Integer.parseInt(priceEnd) * 10000);
                    SharedPreferencesUtil.saveData(mActivity, "pricedesc", priceStart + "万-" + priceEnd + "万");
                    carShowFrag.notifyPriceChanged(Integer.parseInt(priceStart) * 10000, Integer.parseInt(priceEnd) * 10000);
                    pricePop.dismiss();
                }

            }
        });
        agePop.setOnAgeChangedListener(new AgePop.AgeChangedListener() {
            @Override
            public void onChanged(int age) {
                // This branch saves 不限 as ageDesc, so age 5 is the no-limit choice; as with price
                // it only applies with a network connection or after a filter has been used.
                if (age == 5) {
                    int netStatus = NetUtils.getNetworkState(mActivity);
                    if (netStatus != NetUtils.NETWORK_NONE || !isSearch) {
                        siftMap.put("age", null);
                        initSiftLayout();
                        SharedPreferencesUtil.saveData(mActivity, "ageDesc", "不限");
                        SharedPreferencesUtil.saveData(mActivity, "startAge", CarAgeEnum.valueOf(age).getStartAge());
                        SharedPreferencesUtil.saveData(mActivity, "endAge", CarAgeEnum.valueOf(age).getEndAge());
                        carShowFrag.notifyAgeChanged(CarAgeEnum.valueOf(age).getStartAge(), CarAgeEnum.valueOf(age).getEndAge());
                    }
                } else {
                    // Unlike price, the same toString value serves as both the label and the saved
                    // ageDesc.
                    ageString = CarAgeEnum.valueOf(age).toString();
                    siftMap.put("age", ageString);
                    initSiftLayout();

                    SharedPreferencesUtil.saveData(mActivity, "ageDesc", ageString);
                    SharedPreferencesUtil.saveData(mActivity, "startAge", CarAgeEnum.valueOf(age).getStartAge());
                    SharedPreferencesUtil.saveData(mActivity, "endAge", CarAgeEnum.valueOf(age).getEndAge());
                    carShowFrag.notifyAgeChanged(CarAgeEnum.valueOf(age).getStartAge(), CarAgeEnum.valueOf(age).getEndAge());
                }
                agePop.dismiss();
            }
        });
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in-memory state is cleared; the saved preference keys stay as they are.
                // After clear(), get returns null for every key, which is the same as the null
                // entries seeded in initLogic, so the labels go back to their defaults and the bar
                // hides.
                siftMap.clear();
                initSiftLayout();
                // initSiftLayout resets texts and colours but not the arrows, so all three arrows
                // are put back here.
                priceImg.setVisibility(View.VISIBLE);
                priceImg.setImageResource(R.mipmap.icon_down);
                ageImg.setVisibility(View.VISIBLE);
                ageImg.setImageResource(R.mipmap.icon_down);
                brandImg.setVisibility(View.VISIBLE);
                brandImg.setImageResource(R.mipmap.icon_down);

                // The sort choice is not part of the reset and keeps its label and order.
                carShowFrag.notifyDefault();
            }
        });
    }

    /**
     * Rebuilds the three filter buttons from siftMap. Labels are reset first, then only non-null
     * entries are written back, and the bar with the reset button shows while any filter is set.
     * Once any filter is present, isSearch is set to false for good, so later "不限" choices no
     * longer depend on the network state.
     */
    public void initSiftLayout() {
        // Any filter change closes the keyboard first.
        hideSoftInput();
        // Labels start from their defaults on each call, so a removed filter loses its text.
        clearContent();
        // brandName counts here too, so the bar stays visible while only brandName is set.
        if (siftMap.get("price") == null && siftMap.get("brand") == null && siftMap.get("age") == null && siftMap.get("brandName") == null && siftMap.get("queryText") == null) {
            flowLayout.removeAllViews();
            siftLayout.setVisibility(View.GONE);
        } else {
            isSearch = false;
            siftLayout.setVisibility(View.VISIBLE);
            // flowLayout is emptied on both paths; addTextViewToFlowLayout is the only method that
            // adds to it.
            flowLayout.removeAllViews();
            if (siftMap.get("price") != null) {
                priceText.setText(siftMap.get("price"));
                priceText.setTextColor(getActivity().getResources().getColor(R.color.Base));
                priceImg.setVisibility(View.GONE);
            }
            if (siftMap.get("age") != null) {
                ageText.setText(siftMap.get("age"));
                ageText.setTextColor(getActivity().getResources().getColor(R.color.Base));
                ageImg.setVisibility(View.GONE);
            }
            if (siftMap.get("brand") != null) {
                brandText.setText(siftMap.get("brand"));
                // A brand replaces any keyword: queryText is dropped from the map, the keyword
                // block below is skipped, and the brand button shows the brand.
                siftMap.put("queryText", null);
                brandText.setTextColor(getActivity().getResources().getColor(R.color.Base));
                brandImg.setVisibility(View.GONE);
            }
            // Without a brand, a search keyword is shown on the brand button.
            if (siftMap.get("queryText") != null) {
                brandText.setText(siftMap.get("queryText"));
                brandText.setTextColor(getActivity().getResources().getColor(R.color.Base));
                brandImg.setVisibility(View.GONE);
            }
        }
    }

    private void clearContent() {
        // Restores default texts and grey colour for three buttons; arrows are not touched here.
        priceText.setText("价格");
        priceText.setTextColor(getActivity().getResources().getColor(R.color.font_color));
        ageText.setText("车龄");
        ageText.setTextColor(getActivity().getResources().getColor(R.color.font_color));
        brandText.setText("品牌");
        brandText.setTextColor(getActivity().getResources().getColor(R.color.font_color));
    }

    public void addTextViewToFlowLayout(String text) {
        // The item is inflated without a parent, so its LayoutParams are given explicitly: wrap
        // content with margins of 5dp left, 3dp top and 2dp bottom, converted to pixels by
        // DensityUtil.
        RelativeLayout tabLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_label_item, null);
        TextView tabName = (TextView) tabLayout.findViewById(R.id.text_label_item_title);
        tabName.setText(text);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vlp.setMargins(DensityUtil.dip2px(getActivity(), 5), DensityUtil.dip2px(getActivity(), 3), 0, DensityUtil.dip2px(getActivity(), 2));
        flowLayout.addView(tabLayout, vlp);
    }

    @Override
    public void onDismiss() {
        // Dismiss listener for sortPop only; the other popups have their own listeners that also
        // hide the shadow.
        shadowLayout.setVisibility(View.GONE);
    }

    //根据不同的排序方式获取数据
    private void getCarsByOrder(CarOrderEnum carOrderEnum, boolean isUp) {
        // A fresh Handler on the calling thread's looper, used by setSortImgAlpha for its delayed
        // alpha restore.
        handler = new Handler();
        // DEFAULT resets the label and icon and sends -1 as no sort; the other orders send the
        // ascending or descending SortCondition type chosen by isUp.
        if (carOrderEnum == CarOrderEnum.DEFAULT) {
            sortText.setTextColor((getActivity().getResources().getColor(R.color.font_color)));
            sortImg.setImageResource(R.mipmap.sort);
            sortText.setText("排序");
            carShowFrag.notifySortChanged(-1);
        } else if (carOrderEnum == CarOrderEnum.PRICE) {
            sortText.setText("价格");
            setSortImgAlpha(isUp);
            if (isUp) {
                carShowFrag.notifySortChanged(SortCondition.PRICE_ASCEND.getType());
            } else {
                carShowFrag.notifySortChanged(SortCondition.PRICE_DESCEND.getType());
            }
        } else if (carOrderEnum == CarOrderEnum.AGE) {
            sortText.setText("车龄");
            setSortImgAlpha(isUp);
            if (isUp) {
                carShowFrag.notifySortChanged(SortCondition.AGE_ASCEND.getType());
            } else {
                carShowFrag.notifySortChanged(SortCondition.AGE_DESCEND.getType());
            }
        } else if (carOrderEnum == CarOrderEnum.COURSE) {
            sortText.setText("里程");
            setSortImgAlpha(isUp);
            if (isUp) {
                carShowFrag.notifySortChanged(SortCondition.MILES_ASCEND.getType());
            } else {
                carShowFrag.notifySortChanged(SortCondition.MILES_DESCEND.getType());
            }
        }
        // The popup and shadow close for every order, DEFAULT included.
        sortPop.dismiss();
        shadowLayout.setVisibility(View.GONE);
    }

    public void setSortImgAlpha(boolean isUp) {
        // Shows the up or down icon at half opacity and restores full opacity 300 ms later. It
        // relies on handler being set, which getCarsByOrder does before calling it.
        sortText.setTextColor(getActivity().getResources().getColor(R.color.Base));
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
     * 更多
     */
    public class OnMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Unlike the other buttons this shows no shadow and leaves the button colour
            // unchanged.
            morePop.showAsDropDown(containerLayout);
        }
    }

    /**
     * 价格
     */
    public class OnPriceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // The label turns red with an up arrow while open; pricePop's dismiss listener turns
            // it back if no price was chosen.
            pricePop.showAsDropDown(containerLayout);
            priceText.setTextColor((getActivity().getResources().getColor(R.color.Base)));
            priceImg.setImageResource(R.mipmap.icon_up_red);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 车龄
     */
    public class OnAgeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Same pattern as price: agePop's dismiss listener undoes the highlight when no age
            // filter is set.
            agePop.showAsDropDown(containerLayout);
            ageText.setTextColor((getActivity().getResources().getColor(R.color.Base)));
            ageImg.setImageResource(R.mipmap.icon_up_red);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 品牌
     */
    public class OnBrandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // setContent is called before each show to fill the popup; no shadow is shown for
            // brand.
            brandPop.setContent();
            brandText.setTextColor((getActivity().getResources().getColor(R.color.Base)));
            brandImg.setImageResource(R.mipmap.icon_up_red);
            brandPop.showAsDropDown(containerLayout);

        }
    }

    /**
     * 排序
     */
    public class OnSortClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The shadow shown here is hidden by the fragment's onDismiss or by getCarsByOrder.
            sortPop.showAsDropDown(containerLayout);
            shadowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更多详情点击监听
     */
    public class OnMoreDetailsShowListener implements MorePop.OnMoreDetailsChooseListener {
        @Override
        public void onChanged(MoreDetailsEnum moreDetailsEnum) {
            // The chosen MoreDetailsEnum is not used; the same details popup opens under the menu
            // bar, found through the activity's view tree, shifted 85dp to the right.
            moreDetailsPop.showAsDropDown(getActivity().findViewById(R.id.layout_buycar_menu_container), DensityUtil.dip2px(getActivity(), 85), 0);
        }
    }

    /**
     * BrandPop中每个选项点击事件的监听类
     */
    public class OnBrandItemClickListener implements BrandPop.BrandPopItemClickListener {
        @Override
        public void onItemClick(int brandId, String brandLetter) {
            // A new details popup for the tapped brand id and letter, anchored like the
            // more-details popup with the same 85dp shift.
            brandDetaislPop = new BrandDetaislPop(getActivity(), brandId, brandLetter);
            brandDetaislPop.showAsDropDown(getActivity().findViewById(R.id.layout_buycar_menu_container), DensityUtil.dip2px(getActivity(), 85), 0);
            brandDetaislPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the details also hides the brand list through setGone.
                    brandPop.setGone();
                }
            });
            brandDetaislPop.setOnBrandChangedListener(new BrandDetaislPop.BrandChangedListener() {
                @Override
                public void onChanged(String brand, int id, String brandName) {
                    // brand is the label text and brandName is kept alongside; both must be
                    // non-null for the brand button to stay highlighted after brandPop closes.
                    siftMap.put("brand", brand);
                    siftMap.put("brandName", brandName);
                    initSiftLayout();

                    // Saved under SearchKeyWord so the next onCreateView restores the brand text
                    // as the keyword.
                    SharedPreferencesUtil.saveData(mActivity, "SearchKeyWord", brand);

                    // The new brand id is passed to the show fragment, which then reloads
                    // without the keyword the brand replaced.
                    carShowFrag.notifyBrandChanged(id);
                    carShowFrag.notifyQueryText(null);
                    // Both popups close; brandPop's dismiss listener then redraws the labels
                    // again.
                    brandDetaislPop.dismiss();
                    brandPop.dismiss();
                }

            });
        }
    }


}
