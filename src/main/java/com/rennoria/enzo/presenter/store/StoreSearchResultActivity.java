/*
 * Shows paged store search results for one query and branch id. initData reads the extras and
 * shows the query, and initViews wires the list, the adapter and the load-more footer before
 * asking for page 1. requestSearch posts branchId, pageNum, pageSize and queryText to
 * STORE_SEARCH; its callback replaces the results on page 1, appends them on later pages, and
 * advances pageNum while more items remain. Load-more, the refresh button and a new intent all
 * reuse requestSearch, and refresh and a new intent first reset pageNum to 1. updateViewState
 * switches between the list, the empty view and the no-network view.
 */
package com.rennoria.enzo.presenter.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.callback.HttpCallback;
import com.network.http.HttpClient;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.store.Adapter.StoreNewCarAdapter;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店搜索后展示的界面
 */
public class StoreSearchResultActivity extends BaseActivity implements OnLoadMoreListener {

    private StoreNewCarAdapter adapter;
    /**
     * The adapter is built on this same list, so clearing or adding items and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<ItemInfoVO> results = new ArrayList<>();
    private String queryText;
    private long branchId;
    /**
     * Set by each successful response and read by onLoadMore; it stays false until a page reports
     * that more items remain.
     */
    private boolean hasMore;
    private final int pageSize = 10;
    /**
     * Holds the page the next request asks for; it advances only after a response whose total
     * exceeds the items covered so far.
     */
    private int pageNum = 1;

    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.no_network_view)
    LinearLayout noNetWorkView;
    @BindView(R.id.btn_refresh)
    TextView mBtnRefresh;

    private StaggeredGridLayoutManager layoutManager;

    public StoreSearchResultActivity() {
        super(R.layout.activity_store_search_result);
    }

    @Override
    protected void initData() {
        super.initData();
        branchId = getIntent().getLongExtra("branchId", -1);
        queryText = getIntent().getStringExtra("QUERY_TEXT");
        // This writes to a bound view, so it depends on binding having happened before initData.
        mTvSearch.setText(queryText);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the query and branch in place and restarts at page 1; the old rows stay until
        // the page-1 response clears them.
        super.onNewIntent(intent);
        branchId = intent.getLongExtra("branchId", -1);
        queryText = intent.getStringExtra("QUERY_TEXT");
        mTvSearch.setText(queryText);
        pageNum = 1;
        requestSearch();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        adapter = new StoreNewCarAdapter(this, results);
        // A one-column vertical layout, so results show as a single list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mSwipeTarget.addItemDecoration(new DividerDecoration(this, 0, R.drawable.devide_line_gray, getResources().getDimension(R.dimen.eight_dip) * 2));
        mSwipeTarget.setNestedScrollingEnabled(false);
        mSwipeTarget.setLayoutManager(layoutManager);
        mSwipeTarget.setAdapter(adapter);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        pageNum = 1;
        requestSearch();
    }

    private void requestSearch() {
        JSONObject param = new JSONObject();
        try {
            param.put("branchId", branchId);
            // pageNum and pageSize are sent as strings, while branchId goes in as a number.
            param.put("pageNum", "" + pageNum);
            param.put("pageSize", "" + pageSize);
            param.put("queryText", queryText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request(ApiEndpoint.STORE_SEARCH.getUrl(), "2", ApiEndpoint.STORE_SEARCH.getMethod(), param,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((CarListGsonBean)o);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Shows the no-network view and disables load-more, so the refresh button
                        // is the remaining way to retry.
                        updateViewState(false, false, true);
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        ToastUtil.show("网络不给力");
                    }

                    public void handleResult(CarListGsonBean data) {
                        // Only success == 1 updates the list; any other value shows the server's
                        // message and leaves the views and pageNum unchanged.
                        if (data.getSuccess() == 1) {
                            CarListVO tmpData = data.getData();
                            updateViewState(true, false, false);
                            mSwipeToLoadLayout.setLoadMoreEnabled(true);
                            if (tmpData != null) {
                                // A first page replaces the old results and scrolls back to the
                                // top, so a new query or refresh starts fresh.
                                if (pageNum == 1) {
                                    results.clear();
                                        layoutManager.scrollToPosition(0);
                                }
                                if (tmpData.getData() != null && tmpData.getData().size() > 0) {
                                    results.addAll((tmpData.getData()));
                                } else {
                                    // A page with no items hides the list and shows the empty
                                    // view.
                                    updateViewState(false, true, false);
                                }
                                // With totalNum 25 and pageSize 10: after page 1, 25 > 10 gives
                                // pageNum 2; after page 2, 25 > 20 gives pageNum 3; after page 3,
                                // 25 > 30 is false, so hasMore becomes false.
                                if (tmpData.getTotalNum() > pageNum * pageSize) {
                                    pageNum++;
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(data.getErrorMessage());
                        }
                        // The footer's loading state is stopped after every response that reaches
                        // handleResult, including server errors.
                        mSwipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onFailure() {
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setLoadMoreEnabled(false);
                        updateViewState(false, false, true);
                        ToastUtil.show("网络不给力");
                    }
                });

    }

    @OnClick({R.id.btn_canel, R.id.home_search, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_canel:
                finish();
                break;
            case R.id.home_search:
                // Reopens the search screen prefilled with the trimmed current query and the same
                // branch, and this screen is not finished.
                startActivity(new Intent(this, StoreSearchActivity.class).putExtra("branchId", branchId)
                        .putExtra("QUERY_TEXT", mTvSearch.getText().toString().trim()));
                break;
            case R.id.btn_refresh:
                // Refresh always reloads from the first page.
                pageNum = 1;
                requestSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The footer is set to loading at once; when no page remains it is switched off
        // immediately, otherwise the response switches it off.
        mSwipeToLoadLayout.setLoadingMore(true);
        if(hasMore){
            requestSearch();
        }else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Each flag controls one view, and every caller shown passes exactly one true value.
     */
    private void updateViewState(boolean sucess, boolean empty, boolean nonet) {
        mSwipeTarget.setVisibility(sucess ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        noNetWorkView.setVisibility(nonet ? View.VISIBLE : View.GONE);
    }
}
