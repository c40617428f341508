/*
 * Shows a paged, sortable list of recommended cars for one item, fetched from a same-price or a
 * same-series endpoint chosen by an intent flag, with pull-to-refresh and load-more. initData
 * reads the extras, then initViews builds the adapter and layout manager and loads the first page.
 * Sort clicks and refresh set pageNum back to 1 and reload, while load-more requests whatever page
 * the previous successful response advanced pageNum to. The items list is shared with the adapter
 * and changed in place. latestRequest numbers each request so that only the newest success
 * response is applied.
 */
package com.rennoria.enzo.presenter.details;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.details.adapter.CarDetailRecommendAdapter;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 显示同价位和同车系车源
 */

public class DetailRecommendMoreActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerCar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeadView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.no_network_view)
    LinearLayout noNetWorkView;
    @BindView(R.id.webTitleMidText)
    TextView mTitleMidText;
    @BindView(R.id.btn_switch_view)
    ImageView mBtnSwitchView;
    @BindView(R.id.btn_default)
    TextView mBtnDefault;
    @BindView(R.id.btn_new)
    TextView mBtnNew;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_age_least)
    TextView mBtnAgeLeast;
    @BindView(R.id.btn_mileage_least)
    TextView mBtnMileageLeast;

    private CarDetailRecommendAdapter carAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Sent as the request's itemId; it is -1 when the intent carried no "itemId" extra.
     */
    private long itemId;
    private final int pageSize = 10;
    /**
     * The next page to request. It is set to 1 before any fresh load and is only incremented in
     * handleCarList when the server reports more rows.
     */
    private int pageNum = 1;
    /**
     * Set only by handleCarList and read by onLoadMore to decide whether another request is made.
     */
    private boolean hasMore;
    private boolean samePrice;
    private boolean gridMode = false;
    /**
     * The same list instance is handed to the adapter, so it is cleared or appended to in place
     * and then followed by notifyDataSetChanged rather than replaced.
     */
    private List<ItemInfoVO> items = new ArrayList<>();
    /**
     * -1 means no sortConditionCode is sent. Each sort tab writes its own code: 10 or 11 for
     * price, 41, 30 and 20 for the others.
     */
    private int sortCode = -1;
    /**
     * Incremented once per loadRecommendCars call; a success response is applied only if its
     * captured number still equals this value.
     */
    private int latestRequest;

    public DetailRecommendMoreActivity() {
        super(R.layout.activity_detail_recommend_more);
    }

    @Override
    protected void initData() {
        super.initData();
        itemId = getIntent().getLongExtra("itemId", -1);
        // Defaults to true, so a missing extra means the same-price title and endpoint; this flag
        // picks both the title and the request URL and tag.
        samePrice = getIntent().getBooleanExtra("isSamePrice", true);
        mTitleMidText.setText(samePrice ? "同价位" : "同车系");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setRefreshHeaderView(refreshHeadView);
        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        carAdapter = new CarDetailRecommendAdapter(this, items, gridMode);
        // one column when showing a list, two when showing a grid; vertical orientation
        layoutManager = new StaggeredGridLayoutManager(gridMode ? 2 : 1, 1);
        // 0 is GAP_HANDLING_NONE, so the manager does not move items to close gaps between
        // staggered columns.
        layoutManager.setGapStrategy(0);
        mRecyclerCar.setNestedScrollingEnabled(false);
        mRecyclerCar.setLayoutManager(layoutManager);
        mRecyclerCar.setAdapter(carAdapter);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        pageNum = 1;
        loadRecommendCars();
    }

    @OnClick({R.id.btn_default, R.id.btn_price, R.id.btn_new, R.id.btn_age_least, R.id.btn_mileage_least, R.id.user_back, R.id.btn_switch_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_back:
                finish();
                break;
            case R.id.btn_switch_view:
                // The adapter and span count receive the new mode (!gridMode) before the field
                // itself flips, so the icon on the next lines reflects the mode now shown.
                carAdapter.setShowGrid(!gridMode);
                setGridMode(!gridMode);
                gridMode = !gridMode;
                mBtnSwitchView.setImageResource(gridMode ? R.mipmap.icon_grid : R.mipmap.icon_list);
                break;
            case R.id.btn_default:
                highlightSortTab(mBtnDefault);
                // -1 drops the sort key from the next request, restoring the server's default
                // order.
                sortCode = -1;
                pageNum = 1;
                loadRecommendCars();
                break;
            case R.id.btn_price:
                highlightSortTab(mTvPrice);
                // 11 and 10 are the two price sort directions; a click toggles between them
                if (sortCode != 11 && sortCode != 10)
                    sortCode = 11;
                // Trace: coming from another tab with 41, the code becomes 11, so the descending
                // icon is shown and 10 is sent; the next click sees 10, shows ascending and sends
                // 11. highlightSortTab has just reset the icon, and this call replaces it.
                setPriceIcon(sortCode == 11 ? R.mipmap.icon_descending : R.mipmap.icon_ascending);
                sortCode = sortCode == 11 ? 10 : 11;
                pageNum = 1;
                loadRecommendCars();
                break;
            case R.id.btn_new:
                highlightSortTab(mBtnNew);
                sortCode = 41;
                pageNum = 1;
                loadRecommendCars();
                break;
            case R.id.btn_age_least:
                highlightSortTab(mBtnAgeLeast);
                sortCode = 30;
                pageNum = 1;
                loadRecommendCars();
                break;
            case R.id.btn_mileage_least:
                highlightSortTab(mBtnMileageLeast);
                sortCode = 20;
                pageNum = 1;
                loadRecommendCars();
                break;
        }
    }


    private void loadRecommendCars() {
        // Captured as a final local so the callback can compare it against latestRequest when the
        // response arrives.
        final int requestSeq = ++latestRequest;
        JSONObject object = new JSONObject();
        try {
            object.put("itemId", itemId);
            // pageNum and pageSize are sent as strings, while itemId and sortConditionCode go as
            // numbers.
            object.put("pageNum", pageNum + "");
            object.put("pageSize", pageSize + "");
            // cityId is sent only when a stored city exists and is not "0"; otherwise the request
            // is not filtered by city.
            if (!TextUtils.isEmpty(SharedPrefs.getInstance().getString("CITY_ID")) && !TextUtils.equals(SharedPrefs.getInstance().getString("CITY_ID"), "0")) {
                object.put("cityId", SharedPrefs.getInstance().getString("CITY_ID"));
            }
            if (sortCode >= 0) {
                object.put("sortConditionCode", sortCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(samePrice ? ApiEndpoint.RECOMMEND_SAME_PRICE.getUrl() : ApiEndpoint.RECOMMEND_SAME_SERIES.getUrl(), "2", samePrice ? ApiEndpoint.RECOMMEND_SAME_PRICE.getTag() : ApiEndpoint.RECOMMEND_SAME_SERIES.getTag(), object, new HttpCallback() {
            @Override
            public void onSuccess(Object resultObj) {
                // Example: tapping two sort tabs quickly issues requests 3 and 4; if 3 answers
                // after 4 was sent, it is dropped here so it cannot overwrite the newer results.
                if (requestSeq != latestRequest) {
                    return;
                }
                handleCarList((CarListGsonBean) resultObj);
            }

            @Override
            public void onError(Call call, Exception e) {
                // The error path shows the no-network view and disables load-more; it is turned
                // back on only by the next successful response.
                updateVisibility(false, false, true);
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtil.show("网络不给力");
            }

            public void handleCarList(CarListGsonBean gsonBean) {
                // A success flag of 1 means the body holds a CarListVO; any other value only shows
                // the server's error message and leaves items untouched.
                if (gsonBean.getSuccess() == 1) {
                    CarListVO carListVO = gsonBean.getData();
                    updateVisibility(true, false, false);
                    mSwipeToLoadLayout.setLoadMoreEnabled(true);
                    if (null != carListVO) {
                        // Page 1 replaces the list and scrolls to the top, and later pages append
                        // to it.
                        if (pageNum == 1) {
                            items.clear();
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                        if (carListVO.getData() != null && carListVO.getData().size() > 0) {
                            items.addAll(carListVO.getData());
                        } else {
                            // An empty or null page swaps the list for the empty view, whatever
                            // page was requested.
                            updateVisibility(false, true, false);
                        }
                        // Example with totalNum 25: page 1 gives 25 > 10, so pageNum becomes 2;
                        // page 2 gives 25 > 20, so it becomes 3; page 3 gives 25 > 30, which is
                        // false, so hasMore becomes false.
                        if (carListVO.getTotalNum() > pageNum * pageSize) {
                            pageNum += 1;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        carAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(gsonBean.getErrorMessage());
                }
                // The refresh and load-more indicators are stopped on every path through
                // handleCarList, including a non-success response.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure() {
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                mSwipeToLoadLayout.setRefreshing(false);
                updateVisibility(false, false, true);
                ToastUtil.show("网络不给力");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // When hasMore is false the footer is shown and then cleared at once, so no request is
        // made.
        mSwipeToLoadLayout.setLoadingMore(true);
        if (hasMore) {
            loadRecommendCars();
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and keeps the current sortCode.
        pageNum = 1;
        loadRecommendCars();
    }


    /**
     * Changes only the column count (2 for grid, 1 for list). The adapter's own mode must be set
     * separately through setShowGrid, as onClick does.
     */
    public void setGridMode(boolean gridMode) {
        layoutManager.setSpanCount(gridMode ? 2 : 1);
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Greys all five tabs and resets the price icon, then colours only the chosen tab, so exactly
     * one tab is highlighted.
     */
    private void highlightSortTab(TextView tab) {
        resetSortTabs();
        tab.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
    }

    private void resetSortTabs() {
        mBtnDefault.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnNew.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnAgeLeast.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnMileageLeast.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        setPriceIcon(R.mipmap.icon_default_sort);
    }

    private void setPriceIcon(int id) {
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getContext(), id);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvPrice.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Each flag controls one view. Callers pass exactly one true flag, so only the list, the empty
     * view or the no-network view is visible.
     */
    private void updateVisibility(boolean list, boolean empty, boolean network) {
        mRecyclerCar.setVisibility(list ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        noNetWorkView.setVisibility(network ? View.VISIBLE : View.GONE);
    }

}
