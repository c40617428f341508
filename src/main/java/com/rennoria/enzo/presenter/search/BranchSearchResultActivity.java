/*
 * Shows paged store-search results for a query taken from the "queryText" intent extra. Pages of
 * 10 are requested from the SEARCH_STORE endpoint, appended to branchList and drawn by the
 * adapter. The load-more footer asks for the next page while hasMore is set. pageNum is the shared
 * cursor: a new intent, a refresh or the first view setup resets it to 1, and it advances only
 * after a successful page that reports more total entries. The activity registers on EventBus in
 * initData, unregisters in onDestroy and finishes itself on event code 2016.
 */
package com.rennoria.enzo.presenter.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.event.EventMessage;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.data.bean.BranchListGsonBean;
import com.rennoria.enzo.data.bean.BranchListVo;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.search.adapter.BrandSearchResultAdapter;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchSearchResultActivity extends BaseActivity implements OnLoadMoreListener {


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
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    private String queryText;
    private BrandSearchResultAdapter adapter;
    private final int pageSize = 10;
    /**
     * One-based; after a successful response it holds the next page to request, not the last page
     * loaded.
     */
    private int pageNum = 1;
    /**
     * Stays false until a response reports more entries, so load-more before that only shows the
     * all-loaded toast.
     */
    private boolean hasMore;

    /**
     * The adapter receives this same list instance, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BranchDetailBean> branchList = new ArrayList<>();


    public BranchSearchResultActivity() {
        super(R.layout.activity_brand_search_result);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity receives a new intent instead of being recreated, the query is
        // replaced and the search restarts from page 1.
        queryText = intent.getStringExtra("queryText");
        mTvSearch.setText(queryText);
        pageNum = 1;
        searchBranches(queryText);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        queryText = getIntent().getStringExtra("queryText");

    }

    @Override
    protected void initViews() {
        super.initViews();
        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        adapter = new BrandSearchResultAdapter(this, branchList);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(adapter);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BrandSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BranchDetailBean vo, int position) {
                startActivity(new Intent(BranchSearchResultActivity.this, StoreDetailActivity.class)
                        .putExtra("branchId", vo.getBranchId()));
            }
        });
        // Shows the query read from the intent and starts the first page once the adapter is
        // attached.
        mTvSearch.setText(queryText);
        pageNum = 1;
        searchBranches(queryText);
    }

    private void searchBranches(String queryText) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryText", queryText);

            // Both numbers are sent as strings by concatenating with an empty string.
            jsonObject.put("pageNum", "" + pageNum);
            jsonObject.put("pageSize", "" + pageSize);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // set.
            e.printStackTrace();
        }

        // Snapshot of the page this request asks for. If a refresh or new query changes pageNum
        // before the reply, the stale reply is dropped; for example, with page 2 in flight a
        // refresh sets pageNum to 1, so the page 2 reply sees 2 != 1 and returns.
        final int requestPage = pageNum;
        // onSuccess casts whatever arrives to BranchListGsonBean.
        HttpClient.request(ApiEndpoint.SEARCH_STORE.getUrl(), "2", ApiEndpoint.SEARCH_STORE.getTag(), jsonObject, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                if (requestPage != pageNum) {
                    return;
                }
                onResult((BranchListGsonBean) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Shows the no-network view and disables load-more until a later successful
                // response re-enables it.
                updateViewVisibility(false, false, true);
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                ToastUtil.show("网络不给力");
            }


            public void onResult(BranchListGsonBean result) {
                // Only a success value of 1 updates the list; any other value shows the server's
                // error message.
                if (result.getSuccess() == 1) {
                    BranchListVo branchListVo = result.getData();
                    // The list is shown first and may be replaced by the empty view just below.
                    updateViewVisibility(true, false, false);
                    mSwipeToLoadLayout.setLoadMoreEnabled(true);
                    if (branchListVo != null) {
                        // Clearing on the first page makes a new query or refresh replace earlier
                        // results instead of appending to them.
                        if (pageNum == 1) {//如果是第一页，先清空集合
                            branchList.clear();
                        }
                        // A response with a null or empty entry list shows the empty view in place
                        // of the list.
                        if (branchListVo.getData() == null || branchListVo.getData().size() <= 0) {
                            //如果一条数据都没有，展示空页面
                            updateViewVisibility(false, true, false);

                        } else {
                            branchList.addAll(branchListVo.getData());
                        }
                        // Example: with totalNum 25 and pageNum 2, 25 > 20, so pageNum becomes 3
                        // and hasMore stays true; on page 3, 25 > 30 is false, so hasMore turns
                        // false.
                        if (branchListVo.getTotalNum() > pageNum * pageSize) {//后面还有更多数据
                            pageNum++;
                            hasMore = true;

                        } else { //没有更多了
                            hasMore = false;

                        }
                        adapter.notifyDataSetChanged();
                    }


                } else {
                    // On a non-success reply, pageNum, hasMore and the list keep their values.
                    ToastUtil.show(result.getErrorMessage());
                }

                // Runs for both branches, so the footer's loading state always ends once a reply
                // is handled.
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure() {
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                updateViewVisibility(false, false, true);
                ToastUtil.show("网络不给力");
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_canel, R.id.btn_refresh, R.id.home_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_canel:
                // Posts an EventMessage with code 2014 before closing; its receivers are outside
                // this class.
                EventBus.getDefault().post(new EventMessage(2014));
                finish();
                break;
            case R.id.btn_refresh:
                pageNum = 1;
                searchBranches(queryText);
                break;
            case R.id.home_search:
                EventBus.getDefault().post(new EventMessage(2014));
                // Opens SearchCarAty with the trimmed current search text and isSearchCar set to
                // false.
                startActivity(new Intent(this, SearchCarAty.class)
                        .putExtra("SearchKeyWord", mTvSearch.getText().toString().trim())
                        .putExtra("isSearchCar", false)
                );
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The footer enters loading first; without more data it is switched off again at once.
        mSwipeToLoadLayout.setLoadingMore(true);
        if (hasMore) {
            searchBranches(queryText);
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
            ToastUtil.show("已经全部加载完毕");
        }
    }

    /**
     * Sets each of the three views to VISIBLE or GONE from its flag; every caller here passes
     * exactly one true.
     */
    private void updateViewVisibility(boolean isShowRecyclerView, boolean isShowEmptyView, boolean isShowNoNetWorkView) {
        mSwipeTarget.setVisibility(isShowRecyclerView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isShowEmptyView ? View.VISIBLE : View.GONE);
        noNetWorkView.setVisibility(isShowNoNetWorkView ? View.VISIBLE : View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        // Events with any other code are ignored.
        if (event.getCode() == 2016) {
            this.finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
