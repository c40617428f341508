/*
 * Shows a paged list of one store's new cars and loads further pages when the user pulls up.
 * initData reads branchId from the host activity, initView sets up the list and requests the first
 * page, and onLoadMore requests the next page while hasMore is set. Each response goes through
 * handleResult, which replaces or extends carList, the list the adapter was built with, and
 * advances pageNum. updateViewState switches between the list and the empty view.
 */
package com.rennoria.enzo.presenter.store;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.BaseFragment;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.store.Adapter.StoreNewCarAdapter;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺新车页面
 */
public class StoreNewCarFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.swipe_target) NestedScrollView mScrollView;
    @BindView(R.id.recycler_new_car) RecyclerView mRecyclerNewCar;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer) ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.empty_view) LinearLayout emptyView;

    private StoreNewCarAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to redraw
     * it.
     */
    private List<ItemInfoVO> carList = new ArrayList<>();
    private MyStaggeredGridLayoutManager layoutManager;
    private final int pageSize = 10;
    /**
     * Next page to request, starting at 1; only handleResult advances it, and only when more items
     * remain.
     */
    private int pageNum = 1;
    private boolean hasMore;
    private StoreDetailActivity activity;
    private long branchId;

    public StoreNewCarFragment() {
        super(R.layout.fragment_store_new_car);
    }

    @Override protected void initData() {
        super.initData();
        // The cast needs the host to be StoreDetailActivity, or it throws ClassCastException;
        // initView later passes this activity to the adapter.
        activity = (StoreDetailActivity)getActivity();
        branchId = activity.getBranchId();
    }

    @Override protected void initView() {
        super.initView();
        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        adapter = new StoreNewCarAdapter(activity, carList);
        // A staggered grid with one vertical column works as a plain list, and gap strategy 0 is
        // GAP_HANDLING_NONE.
        layoutManager = new MyStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(0);
        // Nested scrolling is turned off so that the surrounding NestedScrollView does the
        // scrolling.
        mRecyclerNewCar.setNestedScrollingEnabled(false);
        mRecyclerNewCar.setLayoutManager(layoutManager);
        mRecyclerNewCar.setAdapter(adapter);
        mSwipeToLoadLayout.setOnLoadMoreListener(StoreNewCarFragment.this);
        loadCars();
    }

    /**
     * 加载店铺新车
     */
    private void loadCars() {
        final JSONObject jo = new JSONObject();
        try {
            jo.put("branchId", branchId);
            // pageNum and pageSize are sent as strings, while branchId is sent as a number.
            jo.put("pageNum", "" + pageNum);
            jo.put("pageSize", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_NEW_CAR.getUrl(), "2", ApiEndpoint.STORE_NEW_CAR.getTag(), jo, new HttpCallback() {
            @Override public void onSuccess(Object o) {
                handleResult((CarListGsonBean)o);
            }

            @Override public void onError(Call call, Exception e) {
                // A transport error hides the list, shows the empty view, stops the spinner and
                // turns load-more off.
                updateViewState(false, true);
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                ToastUtil.show("网络不给力");
            }

            public void handleResult(CarListGsonBean vo) {
                // A success value of 1 means the call worked; any other value only shows the
                // server's message and leaves the list as it is.
                if (vo.getSuccess() == 1) {
                    CarListVO info = vo.getData();
                    updateViewState(true, false);
                    if (info != null) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageNum == 1) {
                            carList.clear();
                        }
                        if (info.getData() != null && info.getData().size() > 0) {
                            carList.addAll(info.getData());
                        } else {
                            // A page with no items switches to the empty view.
                            updateViewState(false, true);
                        }
                        // The 10 here equals pageSize. With totalNum 25: page 1 gives 25 > 10, so
                        // pageNum becomes 2; page 2 gives 25 > 20, so pageNum becomes 3; page 3
                        // gives 25 > 30 false, so hasMore turns false and pageNum stays 3.
                        if (info.getTotalNum() > pageNum * 10) {
                            pageNum += 1;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(vo.getErrorMessage());
                }
                // This runs for any success value, so the footer spinner stops after every handled
                // response.
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            @Override public void onFailure() {
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                updateViewState(false, true);
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载更多
    @Override public void onLoadMore() {
        // When no more pages remain, the spinner is turned on and straight off again, so the pull
        // only flashes the footer.
        mSwipeToLoadLayout.setLoadingMore(true);
        if (hasMore) {
            loadCars();
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 根据数据是否存在，更新不同的view
     *
     * @param hasData 是否有数据
     * @param isEmpty 是否没有数据
     */
    private void updateViewState(boolean hasData, boolean isEmpty) {
        // The two flags are set separately; callers pass opposite values, so (true, false) shows
        // the list and hides the empty view.
        mScrollView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
