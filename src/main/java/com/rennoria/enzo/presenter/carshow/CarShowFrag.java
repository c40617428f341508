/*
 * Shows a paged list of cars from a search service, with pull-to-refresh, load-more and a switch
 * between one and two cars per row. The filter fields hold the current search, and each notify
 * method or filterCars changes them, resets pageNum to 1 and calls initData. initData builds a
 * JSON request from every field that is set and posts it, and its callback fills itemSummaryList
 * and rebuilds the rows of MyRecyclerAdapter. getCityID turns the chosen city name into an id,
 * stores it application-wide, then calls initData. searchSeq makes sure only the latest request's
 * answer changes the screen.
 */
package com.rennoria.enzo.presenter.carshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.BuyCarGsonBean;
import com.rennoria.enzo.data.bean.CarListVo;
import com.rennoria.enzo.data.bean.CityIdGsonBean;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.data.enums.SortCondition;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.DividerItemDecoration;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tumblr.bookends.Bookends;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be attached before getCityID succeeds, since its callback saves the resolved id through the
 * context stored in onAttach.
 */
public class CarShowFrag extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeadView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Inflated with the view but never added to the list; footer rows come from the adapter's own
     * TYPE_FOOTER holder.
     */
    private View footerView;

    private SortCondition sortCondition = null;
    /**
     * Sent as sortConditionCode only when 0 or above, so -1 means the server's default order.
     */
    private int sortValue = -1;

    /**
     * 1 for a fresh search; onLoadMore increments it before fetching, and onSuccess clears the
     * list only when it is 1.
     */
    private int pageNum = 1;
    /** The latest search sent; an answer to an older one, which a newer filter replaced, is dropped. */
    private int searchSeq;
    private int priceStart = -1;
    private int priceEnd = -1;
    private int ageStart = -1;
    private int ageEnd = -1;
    private int series = -1;
    // Set only by filterCars (a subscription's condition); the buy tab leaves them unset.
    private int brandId = -1;
    private int mileageStart = -1;
    private int mileageEnd = -1;
    private int gearbox = -1;
    private int emissionStart = -1;
    private int emissionEnd = -1;
    private int emissionStandard = -1;
    private int seatNumberStart = -1;
    private int seatNumberEnd = -1;
    /**
     * City given to filterCars. When set it is sent instead of the application-wide city.
     */
    private String filterCityId = null;

    private String queryText = null;
    private static final int pageSize = 10;

    private Context context;
    /**
     * Every car loaded so far across pages, in server order; the adapter's rows are rebuilt from
     * this whole list on each page.
     */
    private List<ItemSummaryVO> itemSummaryList = new ArrayList<>();
    private Bookends<MyRecyclerAdapter> mBookends;
    /**
     * Image size requested from the server, scaled in onCreateView; for example a display
     * parameter of 2 gives a rate of 3, so 600 by 450.
     */
    private int urlWidth;
    private int urlHeight;
    /**
     * "0" stands for nationwide; initData turns it into null so no cityId is sent.
     */
    private String cityid = "0";
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Two cars per row (layout_buycar_grid_show_item) instead of one (layout_buycar_show_item).
     */
    private boolean isGridView = false;
    /**
     * True only when the last page came back empty after at least 11 cars were loaded; the footer
     * row's visibility follows it.
     */
    private boolean isshow = false;
    private String cityName;
    /**
     * One Toast reused by showToast, so a new message replaces the text on screen instead of
     * queueing behind the old one.
     */
    private Toast toast = null;

    private MyRecyclerAdapter myRecyclerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Waits 500 ms, then shows the refresh indicator and fetches; the Handler runs the Runnable on
     * the thread that created it.
     */
    private void start() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
                initData();
                LogUtil.d("刷新");
            }
        }, 500);
    }

    /**
     * Builds the list, wires refresh and load-more, and fetches automatically only when a city id
     * was saved earlier.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycar_show, container, false);
        footerView = inflater.inflate(R.layout.layout_nomore_car, container, false);
        ButterKnife.bind(this, view);
        // This local cityid shadows the field and only holds the saved preference, which is null
        // until getCityID has once succeeded.
        String cityid = SharedPreferencesUtil.getString(getActivity(), "CITY_ID", null);
        cityName = SharedPreferencesUtil.getString(getActivity(), "CHOOSE_CITY", "全国");
        // Resolves the saved city name; on success it calls initData, so with a saved id start()
        // fetches too, and searchSeq drops whichever answer arrives first.
        getCityID(cityName);
        LogUtil.d("城市id---买车页" + cityid + "城市名" + cityName);

        // setCityName receives the city id here; an empty saved value leaves the application-wide
        // city as it was.
        if (cityid != null && !cityid.equals("")) {
            MyApplication.getApplicationInstance().setCityName(cityid);
        }
        // Adds 1 to the device's display parameter so the requested image size is never smaller
        // than 200 by 150.
        DeviceInfo deviceInfo = new DeviceInfo(getActivity());
        float screenRate = deviceInfo.getDisplayParametersD();
        screenRate = screenRate + 1;
        urlWidth = (int) (200 * screenRate);
        urlHeight = (int) (150 * screenRate);

        swipeToLoadLayout.setRefreshHeaderView(refreshHeadView);
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a gray divider between rows, twice the eight_dip dimension in size.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.devide_line_gray, 2 * getActivity().getResources().getDimension(R.dimen.eight_dip)));


        // A pull resolves the city name again instead of fetching directly; the search runs only
        // from getCityID's success callback, and a failed lookup stops the indicator.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getCityID(cityName);

            }
        });
        // Asks for the next page with the same filters; the success callback appends it to
        // itemSummaryList.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
        if (cityid != null) {
            // 已保存城市id时自动刷新
            start();

        }
        return view;
    }

    // 重置筛选条件并刷新
    public void notifyDefault() {
        // Clears every filter back to unset, including filterCityId so the application-wide city
        // is used again, then fetches page 1.
        priceStart = -1;
        priceEnd = -1;
        ageStart = -1;
        ageEnd = -1;
        series = -1;
        sortValue = -1;
        queryText = null;
        brandId = -1;
        mileageStart = -1;
        mileageEnd = -1;
        gearbox = -1;
        emissionStart = -1;
        emissionEnd = -1;
        emissionStandard = -1;
        seatNumberStart = -1;
        seatNumberEnd = -1;
        filterCityId = null;
        pageNum = 1;
        initData();

    }

    /**
     * Sets the keyword and fetches page 1; null removes the keyword from the request.
     */
    public void notifyQueryText(String queryText) {
        this.queryText = queryText;
        pageNum = 1;
        initData();
    }

    /**
     * 获取列表
     * 列表需要排序，价格范围匹配筛选，年限筛选
     */
    public void initData() {
        // Builds the search body from the filter fields and posts it; only fields of 0 or above
        // are put, and numbers are sent as strings except sortConditionCode.
        JSONObject jsonObject = new JSONObject();
        // City precedence: filterCityId, then the application-wide id, then "0"; for example
        // filterCityId null and a stored "0" send no cityId at all.
        cityid = MyApplication.getApplicationInstance().getCityName();
        if (filterCityId != null) {
            cityid = filterCityId;
        }
        if (cityid == null) {
            cityid = "0";
        }
        if (cityid.equals("0")) {
            // 全国
            cityid = null;
        }

        try {
            if (cityid != null) {
                jsonObject.put("cityId", cityid);
            }

            if (queryText != null) {
                jsonObject.put("queryText", queryText);
            }
            // Any -1 field is skipped, so the server sees only the conditions actually chosen.
            if (sortValue >= 0) {
                jsonObject.put("sortConditionCode", sortValue);
            }
            if (priceStart >= 0) {
                jsonObject.put("priceStart", priceStart + "");
            }
            if (priceEnd >= 0) {
                jsonObject.put("priceEnd", priceEnd + "");
            }
            if (ageStart >= 0) {
                jsonObject.put("ageStart", ageStart + "");
            }
            if (ageEnd >= 0) {
                jsonObject.put("ageEnd", ageEnd + "");
            }
            if (series >= 0) {
                jsonObject.put("series", series + "");
            }
            if (brandId >= 0) {
                jsonObject.put("brandId", brandId + "");
            }
            if (mileageStart >= 0) {
                jsonObject.put("mileageStart", mileageStart + "");
            }
            if (mileageEnd >= 0) {
                jsonObject.put("mileageEnd", mileageEnd + "");
            }
            if (gearbox >= 0) {
                jsonObject.put("gearbox", gearbox + "");
            }
            if (emissionStart >= 0) {
                jsonObject.put("emissionStart", emissionStart + "");
            }
            if (emissionEnd >= 0) {
                jsonObject.put("emissionEnd", emissionEnd + "");
            }
            if (emissionStandard >= 0) {
                jsonObject.put("emissionStandard", emissionStandard + "");
            }
            if (seatNumberStart >= 0) {
                jsonObject.put("seatNumberStart", seatNumberStart + "");
            }
            if (seatNumberEnd >= 0) {
                jsonObject.put("seatNumberEnd", seatNumberEnd + "");
            }
            // pageNum and pageSize are always sent; with pageSize 10, page 3 asks for the 21st to
            // 30th cars.
            jsonObject.put("pageNum", pageNum + "");
            jsonObject.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call takes a new number, and every callback compares it with searchSeq; for example
        // a sort change (seq 3) followed quickly by a price change (seq 4) leaves only seq 4's
        // answer applied.
        final int seq = ++searchSeq;
        OkHttpUtils.postAsync(HTTP_REQUEST.SEARCH.getApiName(), "2",
                HTTP_REQUEST.SEARCH.getApiMethod(),
                jsonObject, new ModelCallBack<BuyCarGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed call shows the empty view and disables load-more until the next
                        // successful first page.
                        if (seq != searchSeq) return;
                        setEmptyView(true);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        // Emptying the backing list means the next successful answer goes through
                        // the branch that rebuilds the adapter from scratch.
                        itemSummaryList.clear();
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(BuyCarGsonBean buyCarGsonBean) {
                        if (seq != searchSeq) return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // success 1 with a null data object stops the indicators and changes
                        // nothing else.
                        CarListVo carListVo = buyCarGsonBean.data;
                        String errorCode = buyCarGsonBean.getErrorCode();
                        String errorMessage = buyCarGsonBean.errorMessage;
                        int success = buyCarGsonBean.getSuccess();
                        if (success == 1) {
                            if (carListVo != null) {
                                setEmptyView(false);
                                List<ItemSummaryVO> indexList = carListVo.data;
                                LogUtil.d("车辆列表" + indexList.toString().toString());
                                // A first page replaces everything loaded before; later pages add
                                // to it.
                                if (pageNum == 1) {
                                    itemSummaryList.clear();
                                }
                                // First page with cars: the adapter is created once and reused,
                                // its rows are rebuilt from the whole list, and it is set on the
                                // RecyclerView.
                                if (indexList.size() > 0 && itemSummaryList.size() <= 0) {

                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    itemSummaryList.addAll(indexList);
                                    LogUtil.d("总车辆列表" + itemSummaryList.toString().toString());
                                    if (myRecyclerAdapter == null) {
                                        myRecyclerAdapter = new MyRecyclerAdapter();
                                    } else {
                                        myRecyclerAdapter.notifyDataSetChanged();
                                    }
                                    myRecyclerAdapter.initData(false);
                                    myRecyclerAdapter.appendData(itemSummaryList);
                                    isshow = false;
                                    recyclerView.setAdapter(myRecyclerAdapter);

                                } else if (indexList.size() > 0 && itemSummaryList.size() > 0) {
                                    // A later page with cars: the new page is added to
                                    // itemSummaryList, then all rows are cleared and re-added from
                                    // the whole list.
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    itemSummaryList.addAll(indexList);
                                    myRecyclerAdapter.initData(false);
                                    myRecyclerAdapter.appendData(itemSummaryList);
                                    isshow = false;
                                    LogUtil.d("总车辆列表" + itemSummaryList.toString().toString());
                                    myRecyclerAdapter.notifyDataSetChanged();

                                } else if ((indexList.size() <= 0) && itemSummaryList.size() > 0) {
                                    // An empty page after cars were loaded means the end: for
                                    // example 10 cars then an empty page gives isshow false, 15
                                    // cars gives true; load-more is then turned off.
                                    if (itemSummaryList.size() < 11) {
                                        isshow = false;

                                    } else {
                                        isshow = true;
                                    }
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(false);

                                    //加载到底提示
                                    showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                                } else {
                                    // 查询列表为空
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    // No cars and nothing loaded before, which is also the case of
                                    // an empty first page, shows the empty view.
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    setEmptyView(true);

                                }
                            }
                        } else {
                            // Any answer with success other than 1 ends in the empty view with
                            // load-more off; only error code "58000" also shows a toast.
                            if (errorCode.equals("58000")) {
                                showToast("当前城市未找到合适的车源，您可以切换到全国去看看", Toast.LENGTH_SHORT);

                            }
                            //成功失败为false则为空列表
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            setEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Handled like onError, but itemSummaryList is kept.
                        if (seq != searchSeq) return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        setEmptyView(true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Replaces the sort code and fetches page 1 with every other filter unchanged.
     */
    public void notifySortChanged(int sortValue) {
        // 切换新的排序
        this.sortValue = sortValue;
        pageNum = 1;

        initData();
    }

    /**
     * Stores the series and resets the page without fetching; the new series goes out with the
     * next initData call.
     */
    public void notifyBrandChanged(int series) {
        this.series = series;
        pageNum = 1;
    }

    /**
     * Both bounds are stored as given; a bound of -1 drops it from the request.
     */
    public void notifyPriceChanged(int priceStart, int priceEnd) {
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;

        pageNum = 1;
        initData();
    }

    public void notifyAgeChanged(int ageStart, int ageEnd) {
        this.ageStart = ageStart;
        this.ageEnd = ageEnd;
        pageNum = 1;
        initData();
    }

    /**
     * cityName is read again from the saved choice, so this resolves the newly chosen name. The lookup
     * is asynchronous, so the cityid checked below is still the previous value.
     */
    public void notifyCityChange() {
        // Reads the saved name again, because the city picker saves the new choice before calling
        // this.
        cityName = SharedPreferencesUtil.getString(getActivity(), "CHOOSE_CITY", "全国");
        getCityID(cityName);
        LogUtil.d("城市id---买车页" + cityid);
        // Whatever non-empty id the field holds is written back application-wide before the fetch
        // below.
        if (cityid != null && !cityid.equals("")) {
            MyApplication.getApplicationInstance().setCityName(cityid);

        }
        // Shows the indicator and fetches page 1 now; when the lookup returns, its callback
        // fetches again with the new id.
        swipeToLoadLayout.setRefreshing(true);
        pageNum = 1;
        initData();
    }

    /**
     * Shows the cars matching a subscription's condition, from page 1. regionId "0" is nationwide,
     * sort -1 the default order. The condition stores 0 for "all", so every number of 0 or below is
     * kept as unset (-1) and left out of the request.
     */
    public void filterCars(String regionId, int sort, int brandId, int modelId, String keyword,
                           int ageStart, int ageEnd, int priceStart, int priceEnd,
                           int emissionStandard, int gearbox, int emissionStart, int emissionEnd,
                           int seatNumberStart, int seatNumberEnd, int mileageStart, int mileageEnd) {
        this.filterCityId = regionId;
        this.sortValue = sort;
        this.brandId = orUnset(brandId);
        this.series = orUnset(modelId);
        this.queryText = keyword;
        this.ageStart = orUnset(ageStart);
        this.ageEnd = orUnset(ageEnd);
        this.priceStart = orUnset(priceStart);
        this.priceEnd = orUnset(priceEnd);
        this.emissionStandard = orUnset(emissionStandard);
        this.gearbox = orUnset(gearbox);
        this.emissionStart = orUnset(emissionStart);
        this.emissionEnd = orUnset(emissionEnd);
        this.seatNumberStart = orUnset(seatNumberStart);
        this.seatNumberEnd = orUnset(seatNumberEnd);
        this.mileageStart = orUnset(mileageStart);
        this.mileageEnd = orUnset(mileageEnd);
        pageNum = 1;
        initData();
    }

    /**
     * Maps "all" and any negative value to unset: 0 gives -1, 5 gives 5, -3 gives -1.
     */
    private static int orUnset(int value) {
        return value > 0 ? value : -1;
    }

    /**
     * Switches between one car per row and two per row; the footer row keeps the full width.
     */
    public void setGridView(boolean gridView) {
        isGridView = gridView;
        // The grid manager is made on first use and kept, so later switches reuse it.
        if (gridView && gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A 2-span grid: car rows take one span each, so two sit side by side, while
                    // any other row takes both spans.
                    return myRecyclerAdapter.getItemViewType(position) == myRecyclerAdapter.TYPE_GRID ? 1 : 2;
                }
            });
        }
        // getItemViewType reads isGridView, so the notifyDataSetChanged below makes every car row
        // rebind with the layout of the new mode.
        recyclerView.setLayoutManager(gridView ? gridLayoutManager : layoutManager);
        if (myRecyclerAdapter != null) {
            myRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the city name to the gateway's lookup method; a successful id is stored
     * application-wide and in preferences, then the search runs.
     */
    private void getCityID(String cityName) {
        JSONObject jsonObjet = new JSONObject();
        try {
            jsonObjet.put("cityName", cityName);
            LogUtil.d("------cityname----" + cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.regions.cities.getCityIdByCityName", "2",
                "GET", jsonObjet, new ModelCallBack<CityIdGsonBean>() {
                    @Override
                    public void onSuccess(CityIdGsonBean o) {
                        int success = o.getSuccess();
                        String error = o.errorMessage;
                        LogUtil.d("--------------error----------" + error);
                        // Anything other than success 1 with data stops the indicator and shows a
                        // toast without searching.
                        if (success == 1) {
                            if (o.getData() != null) {
                                // The id is saved under CITY_ID, so the next onCreateView finds it
                                // and refreshes automatically.
                                cityid = o.getData();
                                MyApplication.getApplicationInstance().setCityName(cityid);
                                SharedPreferencesUtil.saveData(context, "CITY_ID", cityid);
                                initData();
                                LogUtil.d("城市id" + cityid);

                            } else {
                                swipeToLoadLayout.setRefreshing(false);
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }


                        } else {
                            swipeToLoadLayout.setRefreshing(false);
                            showToast("网络不给力", Toast.LENGTH_SHORT);


                        }

                    }

                    @Override
                    public void onFailure() {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        showToast("网络不给力", Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike onFailure, this path also falls back to nationwide ("0") after
                        // 100 ms, so the next search sends no cityId.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getApplicationInstance().setCityName("0");
                                showToast("网络不给力", Toast.LENGTH_SHORT);
                            }
                        }, 100);

                    }
                });
    }

    /**
     * Clears the keyword so it is not part of any later search from this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        queryText = null;

    }


    /**
     * Keeps a flat list of rows, each a car, footer or empty marker, and tells the RecyclerView
     * precisely which positions changed.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Shifting by 12 gives five distinct view types (4096, 8192, 12288, 16384, 20480).
         */
        private final int TYPE_HEADER = 1 << 12;
        private final int TYPE_NORMAL = 2 << 12;
        private final int TYPE_FOOTER = 3 << 12;
        private final int TYPE_EMPTY = 4 << 12;
        // A car row in grid mode: its own type, so list and grid holders are never mixed.
        private final int TYPE_GRID = 5 << 12;

        /**
         * needFooter asks appendData to add a footer row; hasFooter records that the last row is
         * currently one.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();


        /**
         * Drops every row and reports the removal before new rows are added, so the RecyclerView's
         * positions stay in step with itemInfos.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Takes off the footer, adds the cars after the current rows, then puts the footer back at
         * the end.
         */
        public void appendData(List<ItemSummaryVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            //如果有尾巴，临时的删除尾巴
            //因此这里变成了多删除一个，并且暂时不刷新Item，等最后再一气刷新
            if (hasFooter) {
                // For example 10 cars plus a footer: row 10 is removed, oldCount becomes 10, and
                // the new cars are inserted from position 10.
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            //开始添加
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            // The footer goes after the last car; in the example above, 10 new cars put it at
            // position 20.
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }

        }


        /**
         * Removes whatever row is last, assuming it is the footer.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces the footer, if one is present, with a single empty marker row at the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            // 空数据
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            int type = itemInfos.get(position).type;
            // In grid mode a car row reports TYPE_GRID, so RecyclerView keeps separate holders for
            // the two car layouts.
            return type == TYPE_NORMAL && isGridView ? TYPE_GRID : type;
        }

        /**
         * Car rows get the list or grid layout by view type, and both are bound by the same
         * NormalViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_buycar_show_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_GRID:
                    view = inflater.inflate(R.layout.layout_buycar_grid_show_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = inflater.inflate(R.layout.layout_nomore_car, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Switches on the holder's own view type, which matches the type getItemViewType gave
            // when it was created.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                case TYPE_GRID:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemInVO);
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                    footerViewHolder.isShow(isshow);
                    break;

            }
        }

        /**
         * Counts every row, including a footer or empty marker.
         */
        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * 底部
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            LinearLayout carlistFooter;

            public FooterViewHolder(View itemView) {
                super(itemView);
                carlistFooter = (LinearLayout) itemView.findViewById(R.id.layout_carlist_footer);
            }

            /**
             * GONE hides the footer and gives up its space in the list.
             */
            public void isShow(boolean isshow) {
                if (!isshow) {
                    carlistFooter.setVisibility(View.GONE);
                } else {
                    carlistFooter.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 空界面
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         *
         * 列表显示的数据
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looks up the same view ids in both car layouts, so each layout must contain all
             * five.
             */
            private ImageView imageView;
            private TextView titleView;
            private TextView dateView;
            private TextView priceView;
            private TextView courseView;
            private ItemSummaryVO itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
                titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
                dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
                priceView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price);
                courseView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_course);
                // One listener per holder; it reads itemInfoVO when clicked, so it always opens
                // the car currently bound.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Fills one car row: image, title, first registration date, mileage and price.
             */
            public void setContent(ItemSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (this.itemInfoVO.getSummaryPicture() != null) {
                    String imgUrl = this.itemInfoVO.getSummaryPicture().getPictureUrl();
                    // Adds the size to the picture URL as "@<width>w_<height>h_60q", for example
                    // "@600w_450h_60q", and shows the default picture while it loads.
                    Glide.with(getActivity()).load(imgUrl + "@" + urlWidth + "w_" + urlHeight + "h_60q").placeholder(R.mipmap.default_big).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.default_big);
                }
                // The title joins the brand, series, year and model names with single spaces.
                titleView.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName() + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel
                        ().getBrandCategoryName());
                DecimalFormat df = new DecimalFormat("######0.00");
                String str;
                if (itemInfoVO.getFirstRegisterDate() != null) {

                    // Keeps the first 8 characters of the formatted registration date.
                    str = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);

                } else {
                    str = "未知";
                }
                dateView.setText(str + "上牌");

                // The mileage is shown in units of 10,000 km with two decimals: 35000 becomes
                // "3.50万公里".
                double mileage = 0.00;
                if (itemInfoVO.getCurrentMileage() != null) {
                    mileage = itemInfoVO.getCurrentMileage().intValue() / 10000.00;
                }
                // A missing or zero mileage is shown as 0.01.
                if(mileage==0){
                    mileage=0.01;
                }
                String mileageUnit = String.format("%.2f", mileage) + "万公里";
                courseView.setText(mileageUnit);

                // The price is shown in units of 10,000 the same way: 128000 becomes "12.80万", and
                // a missing price shows 0.00.
                double price = 0.00;
                if (itemInfoVO.getPrice() != null) {
                    price = itemInfoVO.getPrice().intValue() / 10000.00;
                }
                String priceUnit = String.format("%.2f", price) + "万";
                priceView.setText(priceUnit);
            }

            /**
             * 为ItemView设置监听器
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Opens the detail screen with this car's id as the ITEM_ID extra.
                    Intent intent = new Intent(getActivity(), CarDetailsAty.class);
                    intent.putExtra("ITEM_ID", itemInfoVO.getItemId());
                    startActivity(intent);
                }
            }


        }

        /**
         * One row: its view type and, for car rows only, the car; footer and empty rows carry
         * null.
         */
        public class MyItemInfo {
            int type;
            ItemSummaryVO itemInVO;

            public MyItemInfo(int type, ItemSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }

        }
    }

    /**
     * Reuses the single Toast, creating it only while the fragment is attached.
     */
    protected void showToast(String msg, int length) {
        // Before attach with no Toast yet, nothing is created and nothing is shown.
        if (toast == null) {
            if (isAdded()) {// Fragment判断是否added
                // 使用isAdded()在fragment中判断，防止报错fragment not attached to Activity
                toast = Toast.makeText(getContext(), msg, length);
            }
        } else {
            toast.setText(msg);
        }
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private void setEmptyView(boolean bShow) {
        // Returns early while the bound views are missing, such as before onCreateView.
        if (emptyView == null || swipeToLoadLayout == null)
            return;

        if (bShow) {
            emptyView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its space in the layout.
            recyclerView.setVisibility(View.INVISIBLE);

        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

}
