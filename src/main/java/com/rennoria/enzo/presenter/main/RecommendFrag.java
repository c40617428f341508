/*
 * Runs the home recommendation screen. onCreateView inflates the layout, builds a quick-select
 * header holding a banner and price and brand shortcuts, shows any cached cars and banner pictures
 * at once, and then asks the server for fresh banners. initHead reads the saved city name and
 * requests its id. When that succeeds, getCityId stores the id and calls getCarList, whose result
 * replaces carInfo, is cached, and rebuilds the list through initRecyclerView. Pull-to-refresh
 * repeats the banner and car-list requests with the last known cityID, and header clicks open
 * search, city, scan or detail screens.
 */
package com.rennoria.enzo.presenter.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.RecommendAdapter;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.bean.CityIdGsonBean;
import com.rennoria.enzo.data.bean.GoodCarGsonBean;
import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.data.entity.GoodCarListVO;
import com.rennoria.enzo.data.entity.HomeData;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.data.enums.CarPriceEnum;
import com.rennoria.enzo.presenter.codescan.CaptureActivity;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.presenter.search.SearchCarAty;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;
import com.tumblr.bookends.Bookends;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View clicks on the toolbar and header are dispatched by id in onClick, and banner taps arrive in
 * onItemClick with the page position.
 */
public class RecommendFrag extends Fragment implements View.OnClickListener ,OnItemClickListener{
    private LinearLayout selectMore;
    private LinearLayout layoutSelectMore;
    private HomeAty mActivity;
    private ImageView imageArrow;
    private LinearLayout morePrice;
    private LinearLayout moreBrand;
    private static final int  CHOOSE_CITY=1;
    private OnButtonClick onButtonClick;
    private TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.text_city_name)
    TextView locCityName;
    @BindView(R.id.home_city)
    LinearLayout chooseCity;
    @BindView(R.id.home_search)
    LinearLayout searchCar;
    @BindView(R.id.toolbar_container)
    LinearLayout toolBarContainer;
    @BindView(R.id.code_scan)
    LinearLayout scanCode;
    /**
     * Replaced by the response wrapper on each car-list success; the empty instance set in
     * onCreateView keeps it non-null before the first reply.
     */
    private GoodCarListVO  goodcarListVO;
    //推荐页面布局
    private RecyclerView recommendCarList;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private LinearLayoutManager layoutManager;
    /**
     * Passed to RecommendAdapter. getCarList swaps in a new list object rather than changing this
     * one, which is why initRecyclerView builds a new adapter after each load.
     */
    private ArrayList<ItemSummaryVO> carInfo;
    //Swipe刷新页面
    private SwipeToLoadLayout swipeToLoadLayout;
    //买车fragment
    private BuyCarFrag buyCarFragment;
    //车辆列表适配器
    private RecommendAdapter recommendAdapter;
    //快速选车页面
    private View quickSeclect;
    //价格
    private TextView price_1,price_2,price_3,price_4,price_5,price_6,price_7,price_8;
    //品牌
    private TextView brand_1,brand_2,brand_3,brand_4,brand_5,brand_6,brand_7,brand_8;
    private View  pullToBuy;
    private boolean isCollected;
    private int statusBarHeight;

    private Bookends<RecommendAdapter> mBookends;
    private ArrayList<String> mDatas;

    private ConvenientBanner imageBanner;

    /**
     * onItemClick indexes this list with the banner page position, so it must stay in the same
     * order as the images array given to setBanner; both are rebuilt together in every path.
     */
    private ArrayList<BannerBean> bannerBean;
    private String[] images;

    private String priceDesc;
    private int startPrice,endPrice;
    private AddressInfo cityInfo;
    private String cityId;
    private String cityname;
    private HomeData homeData;
    /**
     * Mirrors the "isExpand" preference, so the expanded or collapsed state of the price and brand
     * rows survives restarts.
     */
    private boolean isExpand=false;
    /**
     * "0" is the value getCarList treats as no city filter; getCityId replaces it once the server
     * resolves the city name.
     */
    private String cityID="0";
    /**
     * Pixel sizes that LocalImageHolderView appends to each banner picture URL.
     */
    private int urlWidth;
    private int urlHeight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_recommend,container,false);
        // Must run before initHead and initListener, which read the bound toolbar fields.
        ButterKnife.bind(this, view);
        // Requires the host activity to be HomeAty; the window lookup, setCityId and the search
        // intents all depend on it.
        mActivity = (HomeAty)getActivity();

        Rect frame = new Rect();
        Window window = mActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible display frame is the status bar height. initHead uses it to
        // pad the toolbar down from KITKAT on.
        statusBarHeight = frame.top;
        LogUtil.d("---statusBarHeight---" + statusBarHeight);

        DeviceInfo deviceInfo=new DeviceInfo(mActivity);
        // Worked example: if getDisplayParametersD returns 2.0, zoom is 3.0, so urlWidth is 1200
        // and urlHeight is 900. The int casts truncate any fraction.
        float zoom=deviceInfo.getDisplayParametersD()+1.0f;
        urlWidth = (int) (zoom * 400);
        urlHeight= (int) (zoom*300);
        //初始化集合
        carInfo=new ArrayList<>();
        // 获取fragment管理器
        fragmentManager=mActivity.getSupportFragmentManager();
        // 获取事务
        transaction=fragmentManager.beginTransaction();
        //下拉刷新
        recommendCarList= (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout= (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        refreshHeader = (TwitterRefreshHeaderView) view.findViewById(R.id.swipe_refresh_header);
        //快速选车布局
        quickSeclect=inflater.inflate(R.layout.layout_quick_select,container,false);
        selectMore=(LinearLayout)quickSeclect.findViewById(R.id.quick_select_more);
        imageArrow=(ImageView)quickSeclect.findViewById(R.id.image_arrow);
        morePrice=(LinearLayout)quickSeclect.findViewById(R.id.layout_quick_price);
        moreBrand=(LinearLayout)quickSeclect.findViewById(R.id.layout_quick_brand);
        imageBanner= (ConvenientBanner) quickSeclect.findViewById(R.id.convenientBanner);

        //是否展开价格和车品牌
        isExpand=(boolean)SharedPreferencesUtil.getData(mActivity,"isExpand",false);
        if (!isExpand){
            morePrice.setVisibility(View.GONE);
            moreBrand.setVisibility(View.GONE);
            imageArrow.setImageResource(R.mipmap.arrow_down);
        }else {
            morePrice.setVisibility(View.VISIBLE);
            moreBrand.setVisibility(View.VISIBLE);
            imageArrow.setImageResource(R.mipmap.arrow_up);
        }

        LogUtil.d("-------isExpand----"+isExpand);

        //价格
        price_1=(TextView)quickSeclect.findViewById(R.id.select_price_1);
        price_2=(TextView)quickSeclect.findViewById(R.id.select_price_2);
        price_3=(TextView)quickSeclect.findViewById(R.id.select_price_3);
        price_4=(TextView)quickSeclect.findViewById(R.id.select_price_4);
        price_5=(TextView)quickSeclect.findViewById(R.id.select_price_5);
        price_6=(TextView)quickSeclect.findViewById(R.id.select_price_6);
        price_7=(TextView)quickSeclect.findViewById(R.id.select_price_7);
        price_8=(TextView)quickSeclect.findViewById(R.id.select_price_8);
        //品牌
        brand_1= (TextView) quickSeclect.findViewById(R.id.select_grand_1);
        brand_2=(TextView)quickSeclect.findViewById(R.id.select_grand_2);
        brand_3=(TextView)quickSeclect.findViewById(R.id.select_grand_3);
        brand_4=(TextView)quickSeclect.findViewById(R.id.select_grand_4);
        brand_5=(TextView)quickSeclect.findViewById(R.id.select_grand_5);
        brand_6=(TextView)quickSeclect.findViewById(R.id.select_grand_6);
        brand_7=(TextView)quickSeclect.findViewById(R.id.select_grand_7);
        brand_8=(TextView)quickSeclect.findViewById(R.id.select_grand_8);

        goodcarListVO=new GoodCarListVO();
        // initHead starts the city-id request, which later triggers getCarList. initListener needs
        // the header views found above, so both calls must come after the findViewById block.
        initHead();
        initListener();
        // Cached data is shown before any request returns. The banner cache is used only inside
        // the non-empty car-cache branch, so cached banners alone are not shown until
        // getBannerInfo succeeds.
        ArrayList<ItemSummaryVO> cacheList= CommCache.getRecommCarList(mActivity.getApplicationContext());
        bannerBean=CommCache.getBanner(mActivity.getApplicationContext());
        if ((cacheList!=null)&&(cacheList.size()>0)){
                LogUtil.d("------缓存-------"+cacheList.toString().toString());
            if ((bannerBean!=null)&&(bannerBean.size()>0)){
                // With three cached banners, images gets length 3 in the same order as bannerBean,
                // and setBanner takes its looping, indicator branch.
                images=new String[bannerBean.size()];
                for (int i=0;i<bannerBean.size();i++){
                    images[i]=bannerBean.get(i).getPictureUrl();
                }
                setBanner(images);
                LogUtil.d("-----banner缓存---"+bannerBean.toString().toString());
            }
            carInfo.addAll(cacheList);
        }
        // Builds the list even when carInfo is empty, so the quick-select header is visible before
        // any data arrives.
        initRecyclerView();
        // The car-list request is already under way through initHead, so only banners are
        // requested here.
        getBannerInfo();
        return view;
    }

    // 获取轮播图数据
    private  void getBannerInfo(){
        JSONObject jsonObject=new JSONObject();
        // Sends an empty JSON body. A reply whose success flag is not 1 is ignored without a toast
        // and leaves the previous banners on screen.
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.banners.get","2", "GET", jsonObject, new ModelCallBack<BannerGsonBean>() {
            @Override
            public void onSuccess(BannerGsonBean bannerGsonBean) {
                if(bannerGsonBean!=null){
                    if (bannerGsonBean.success==1){
                        // The new list, the images array, the cache and the displayed pages are
                        // all replaced together so banner positions keep matching bannerBean.
                        bannerBean=bannerGsonBean.data;
                        LogUtil.d("-----banner-----"+String.valueOf(bannerBean));
                        images=new String[bannerBean.size()];
                        for (int i=0;i<bannerBean.size();i++){
                            images[i]=bannerBean.get(i).getPictureUrl();
                        }
                        CommCache.cacheBanner(bannerBean,mActivity.getApplicationContext());
                        setBanner(images);
                    }
                }else{
                    Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure() {
                Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                // The error path waits 100 ms, then stops the refresh spinner before showing the
                // toast, so a pull-to-refresh never stays spinning after a failed request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }, 100);
            }
        });
    }

    //轮播图设置数据
    private List localImages;
    /**
     * More than one picture gets the two-state page indicator centred, with the library's default
     * looping. One picture (or none) skips the indicator and turns looping off; for example, a
     * one-element array goes to the else branch.
     */
    private void setBanner(String[] image) {
        // Arrays.asList wraps the array as a fixed-size list instead of copying it.
        localImages= Arrays.asList(image);
        if (localImages.size()>1){
            imageBanner.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, localImages)
                    .setPageIndicator(new int[]{R.mipmap.banner_no, R.mipmap.banner_yes})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(this);
        }else{
            imageBanner.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, localImages)
                    .setOnItemClickListener(this)
                    .setCanLoop(false);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent mIntent=new Intent();
        String bannerTitle=bannerBean.get(position).getDetailTitle();
        String bannerUrl=bannerBean.get(position).getDetailUrl();
        LogUtil.d("bannertitle----------"+bannerTitle+"--------bannerurl"+bannerUrl);
        mIntent.putExtra("INTENT_KEY_HTML_TITLE",bannerTitle);
        mIntent.putExtra("INTENT_KEY_HTML_URL", bannerUrl);
        mIntent.setClass(mActivity, ComWebActivity.class);
        startActivity(mIntent);
    }


    /**
     * 初始化工具栏
     */
    protected void initHead() {
        // Falls back to the default name in the code when no city was saved under "CHOOSE_CITY".
        String cityName= SharedPreferencesUtil.getString(mActivity, "CHOOSE_CITY", "全国");
        LogUtil.d("-----------推荐城市名---" + cityName);
        locCityName.setText(cityName);
        // The id request uses the text just shown, so the displayed city and the requested city
        // always match.
        getCityId(locCityName.getText().toString());
        // The padding is applied only from KITKAT on; earlier versions keep the layout's own
        // padding.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
            toolBarContainer.setPadding(0,statusBarHeight,0,0);
        }
    }

    /**
     * 初始化主要内容
     */
    protected void initContent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mActivity.getApplicationContext(), "进入推荐页");
        // Pages turn every 5000 ms only while the fragment is resumed; onPause stops the turning
        // and closes the analytics page event opened here.
        imageBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mActivity.getApplicationContext(), "退出推荐页");
        imageBanner.stopTurning();
    }

    /**
     * 获取车辆列表
     *
     */
    public void getCarList(String cityid){
        //车辆列表
        JSONObject jsonObject=new JSONObject();
        // The "0" sentinel leaves cityId out of the body, so the request has no city filter. Other
        // values are sent as the cityId field.
        if(!cityid.equals("0")){
            try {
                jsonObject.put("cityId",cityid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.items.recommendations","2", "GET",
                jsonObject, new ModelCallBack<GoodCarGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeToLoadLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }, 100);
                    }
                    @Override
                    public void onSuccess(GoodCarGsonBean carListGsonBean) {
                        // Every callback path stops the refresh spinner, whether the reply
                        // succeeds or fails.
                        swipeToLoadLayout.setRefreshing(false);
                        goodcarListVO=carListGsonBean.getData();
                        if (carListGsonBean.success==1){
                            if (goodcarListVO!=null){
                                // The cast requires getData to return an ArrayList instance. A
                                // null list keeps the old carInfo and adapter untouched; a
                                // non-null list rebuilds the adapter and overwrites the cache.
                                carInfo= (ArrayList<ItemSummaryVO>) goodcarListVO.getData();
                                if (carInfo!=null){
                                    initRecyclerView();
                                    CommCache.cacheRecommCarList(carInfo,mActivity.getApplicationContext());
                                }
                                LogUtil.d("车辆列表"+String.valueOf(carInfo));
                            }
                        }else{
                            swipeToLoadLayout.setRefreshing(false);
                            Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure() {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化车辆列表
     */
    private void initRecyclerView() {
        // One Intent is shared by all item clicks of this adapter; each click overwrites ITEM_ID
        // before starting CarDetailsAty.
        final Intent mIntent=new Intent();
        recommendAdapter=new RecommendAdapter(mActivity,carInfo);

        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, ItemSummaryVO data) {
                mIntent.setClass(mActivity,CarDetailsAty.class);
                mIntent.putExtra("ITEM_ID",data.getItemId());
                LogUtil.d("itemId"+data.getItemId());
                startActivity(mIntent);
            }
        });
        //包装适配器
        mBookends=new Bookends<RecommendAdapter>(recommendAdapter);
        mBookends.addHeader(quickSeclect);
        layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendCarList.setLayoutManager(layoutManager);
        recommendCarList.setAdapter(mBookends);
        // Clicks are set again here, replacing the listeners already set from onCreateView with
        // the same fragment.
        initListener();
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Only pull-to-refresh is enabled; there is no paging, so the whole list comes from one
        // request.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the cityID field instead of resolving the name again. A city
                // saved elsewhere takes effect only when initHead runs again.
                getBannerInfo();
                getCarList(cityID);
            }
        });

    }



    /**
     * 初始化控制逻辑
     */
    protected void initLogic() {

    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * 设置监听
     */
    protected void initListener() {
        // Four toolbar and header views plus sixteen price and brand labels all route to onClick,
        // which tells them apart by view id.
        selectMore.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        searchCar.setOnClickListener(this);
        scanCode.setOnClickListener(this);
        //价格
        price_1.setOnClickListener(this);
        price_2.setOnClickListener(this);
        price_3.setOnClickListener(this);
        price_4.setOnClickListener(this);
        price_5.setOnClickListener(this);
        price_6.setOnClickListener(this);
        price_7.setOnClickListener(this);
        price_8.setOnClickListener(this);
        //品牌
        brand_1.setOnClickListener(this);
        brand_2.setOnClickListener(this);
        brand_3.setOnClickListener(this);
        brand_4.setOnClickListener(this);
        brand_5.setOnClickListener(this);
        brand_6.setOnClickListener(this);
        brand_7.setOnClickListener(this);
        brand_8.setOnClickListener(this);
    }

    /**
     * 获取城市ID
     */
    public void getCityId(String cityname){
        // Sends the city name. On success with data it stores the id in the field, the "CITY_ID"
        // preference and the activity, then fetches cars for it. A missing id or a failed flag
        // stops the spinner and shows a toast.
        JSONObject jsonObjet=new JSONObject();
        try {
            jsonObjet.put("cityName",cityname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.regions.cities.getCityIdByCityName","2","GET",jsonObjet, new ModelCallBack<CityIdGsonBean>() {
            @Override
            public void onSuccess(CityIdGsonBean cityIdGsonBean) {

                int success = cityIdGsonBean.getSuccess();
                // The server's error message is only logged, whatever the success flag is.
                String error = cityIdGsonBean.errorMessage;
                LogUtil.d("--------------error----------"+error);
                if(success==1){
                    if(cityIdGsonBean.getData()!=null){
                        cityID = cityIdGsonBean.getData();
                        // The car request is started before the id is saved, but the reply arrives
                        // asynchronously, so the saves below finish first in practice on the
                        // calling thread.
                        getCarList(cityID);
                        SharedPreferencesUtil.saveData(mActivity,"CITY_ID",cityID);
                        mActivity.setCityId(cityID);
                        LogUtil.d("城市id"+cityID);
                    }else{
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
                    }
                } else{
                    swipeToLoadLayout.setRefreshing(false);
                    Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure() {
                swipeToLoadLayout.setRefreshing(false);
                Toast.makeText(getActivity(),"网络不给力",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(Call call, Exception e) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(false);
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent mIntent=new Intent();
        // Price buttons map to enum constants out of order: button 2 uses PRICE3, button 3 uses
        // PRICE9, button 5 uses PRICE2, and so on. Check the layout labels before changing any
        // pairing.
        switch (v.getId()){
            case R.id.select_price_1:
                // The range and description are kept in fields and then passed to goSearch, which
                // sends them back to HomeAty.
                startPrice=CarPriceEnum.PRICE1.getStartPrice();
                endPrice=CarPriceEnum.PRICE1.getEndPrice();
                priceDesc=CarPriceEnum.PRICE1.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_2:
                startPrice=CarPriceEnum.PRICE3.getStartPrice();
                endPrice=CarPriceEnum.PRICE3.getEndPrice();
                priceDesc=CarPriceEnum.PRICE3.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_3:
                startPrice=CarPriceEnum.PRICE9.getStartPrice();
                endPrice=CarPriceEnum.PRICE9.getEndPrice();
                priceDesc=CarPriceEnum.PRICE9.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_4:
                startPrice=CarPriceEnum.PRICE11.getStartPrice();
                endPrice=CarPriceEnum.PRICE11.getEndPrice();
                priceDesc=CarPriceEnum.PRICE11.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_5:
                startPrice=CarPriceEnum.PRICE2.getStartPrice();
                endPrice=CarPriceEnum.PRICE2.getEndPrice();
                priceDesc=CarPriceEnum.PRICE2.getDesc();
                goSearch(startPrice, endPrice, priceDesc);
                break;
            case R.id.select_price_6:
                startPrice=CarPriceEnum.PRICE4.getStartPrice();
                endPrice=CarPriceEnum.PRICE4.getEndPrice();
                priceDesc=CarPriceEnum.PRICE4.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_7:
                startPrice=CarPriceEnum.PRICE10.getStartPrice();
                endPrice=CarPriceEnum.PRICE10.getEndPrice();
                priceDesc=CarPriceEnum.PRICE10.getDesc();
                goSearch(startPrice,endPrice,priceDesc);
                break;
            case R.id.select_price_8:
                startPrice=CarPriceEnum.PRICE12.getStartPrice();
                endPrice=CarPriceEnum.PRICE12.getEndPrice();
                priceDesc=CarPriceEnum.PRICE12.getDesc();
                goSearch(startPrice, endPrice, priceDesc);
                break;

            //品牌
            case R.id.select_grand_1:
                // Brand buttons search by their own displayed label, so changing a label in the
                // layout changes the search keyword.
                goSearch(brand_1.getText().toString());
                break;
            case R.id.select_grand_2:
                goSearch(brand_2.getText().toString());
                break;
            case R.id.select_grand_3:
                goSearch(brand_3.getText().toString());
                break;
            case R.id.select_grand_4:
                goSearch(brand_4.getText().toString());
                break;
            case R.id.select_grand_5:
                goSearch(brand_5.getText().toString());
                break;
            case R.id.select_grand_6:
                goSearch(brand_6.getText().toString());
                break;
            case R.id.select_grand_7:
                goSearch(brand_7.getText().toString());
                break;
            case R.id.select_grand_8:
                goSearch(brand_8.getText().toString());
                break;
            case R.id.quick_select_more://更多
                    // Each tap flips the rows, the arrow and the saved preference together, so the
                    // field and the preference never disagree.
                    if (!isExpand){
                        morePrice.setVisibility(View.VISIBLE);
                        moreBrand.setVisibility(View.VISIBLE);
                        imageArrow.setImageResource(R.mipmap.arrow_up);
                        SharedPreferencesUtil.saveData(mActivity,"isExpand",true);
                        isExpand=true;
                    }else{
                        morePrice.setVisibility(View.GONE);
                        moreBrand.setVisibility(View.GONE);
                        imageArrow.setImageResource(R.mipmap.arrow_down);
                        SharedPreferencesUtil.saveData(mActivity,"isExpand",false);
                        isExpand=false;
                    }
                break;
            case R.id.home_city: //城市选择页面跳转
                TCAgent.onEvent(mActivity,"点击城市按钮","点击城市按钮");
                // The city screen opens with a slide-up animation; overridePendingTransition must
                // follow startActivity directly to apply to it.
                mIntent.setClass(mActivity.getApplicationContext(),ChooseCityAty.class);
                startActivity(mIntent);
                mActivity.overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
                break;
            case R.id.home_search:  //搜索页面跳转
                mIntent.setClass(getContext(),SearchCarAty.class);
                // cityID is saved to "CITY_ID" and also sent as the "cityID" extra before the
                // search screen opens.
                SharedPreferencesUtil.saveData(mActivity,"CITY_ID",cityID);
                mIntent.putExtra("cityID",cityID);
                startActivity(mIntent);
                mActivity.overridePendingTransition(R.anim.in_from_right_layout, R.anim.no_move);
                break;
            case R.id.code_scan:  //扫码入口跳转
                mIntent.setClass(mActivity, CaptureActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Price shortcuts go back to HomeAty with GOTO_SEARCH set to 3 and the start, end and
     * description extras.
     */
    private void goSearch(int startPrice,int endPrice,String priceDesc) {
        Intent intent = new Intent();
        intent.putExtra("GOTO_SEARCH",3);
        intent.putExtra("START_PRICE",startPrice);
        intent.putExtra("END_PRICE",endPrice);
        intent.putExtra("PRICE_DESC",priceDesc);
        intent.setClass(mActivity,HomeAty.class);
        startActivity(intent);
    }
    private void goSearch(String brand) {
        Intent intent = new Intent();
        // A null or empty label does nothing. Otherwise the label is saved as the "keyword"
        // preference and sent to HomeAty with GOTO_SEARCH set to 1.
        if ((brand == null)||(brand.equals(""))) {
        } else {
            SharedPreferencesUtil.saveData(mActivity,"keyword",brand);
            intent.putExtra("GOTO_SEARCH", 1);
            intent.putExtra("SEARCH_PARAM", brand);
            intent.setClass(mActivity, HomeAty.class);
            startActivity(intent);
        }
    }

    /**
     * Builds one banner page: createView makes a bare ImageView, and UpdateUI loads the page's URL
     * into it with a size suffix.
     */
    class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context){
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Worked example: data "a.jpg" with urlWidth 1200 and urlHeight 900 loads
            // "a.jpg@1200w_900h_60q". Glide is tied to mActivity, and the empty-image resource
            // shows while loading and on error.
            Glide.with(mActivity)
                    .load(data+"@"+urlWidth+"w_"+urlHeight+"h_60q")
                    .centerCrop()
                    .error(R.mipmap.image_empty)
                    .placeholder(R.mipmap.image_empty)
                    .into(imageView);
        }
    }

    /**
     * Host callback kept through getOnButtonClick and setOnButtonClick; onClick in this class does
     * not call it.
     */
    public interface OnButtonClick{
        void onClick(View view);
    }
}
