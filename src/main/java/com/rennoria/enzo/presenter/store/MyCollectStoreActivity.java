/*
 * Shows the user's collected stores as a paged list that loads more when pulled up. initViews sets
 * up the adapter and footer, then loadCollectList posts the current pageNum and pageSize. The
 * callback fills items, advances pageNum and sets hasMore, and onLoadMore reads hasMore before it
 * fetches again. The refresh button, refresh() and a RESULT_OK return from login all reset pageNum
 * to 1, so the next successful response replaces the list. updateViewState decides which of the
 * list, empty and no-network views is visible.
 */
package com.rennoria.enzo.presenter.store;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.data.bean.BranchListGsonBean;
import com.rennoria.enzo.data.bean.BranchListVo;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.store.Adapter.StoreCollectAdapter;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectStoreActivity extends BaseActivity implements OnLoadMoreListener {

    private static final int  REQUEST_LOGIN = 1;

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



    /**
     * Sent with every request and also used in the remaining-pages test, so the server's page size
     * must match it.
     */
    private final int  pageSize = 10;
    /**
     * Next page to request, starting at 1; only a successful response with data advances it, so a
     * failed load retries the same page.
     */
    private int  pageNum = 1;
    /**
     * Starts false and is set only from a response's total count; while it is false, onLoadMore
     * shows a toast instead of fetching.
     */
    private boolean hasMore;

    private LinearLayoutManager layoutManager;

    private StoreCollectAdapter adapter;

    /**
     * Rows given to the adapter; a page-1 response clears them and later pages append to them.
     */
    private  List<BranchDetailBean> items = new ArrayList<>();



    public MyCollectStoreActivity() {
        super(R.layout.activity_my_collect_store);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        //上拉加载
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        // The adapter is built once over items; each response changes items in place and then
        // calls notifyDataSetChanged instead of replacing the adapter.
        adapter = new StoreCollectAdapter(this,items);
        layoutManager = new LinearLayoutManager(this);
        mSwipeTarget.setNestedScrollingEnabled(false);
        mSwipeTarget.setLayoutManager(layoutManager);
        mSwipeTarget.setAdapter(adapter);

        // Pulling up on the list calls onLoadMore on this activity.
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // The first load uses pageNum 1, so the first success also clears items.
        loadCollectList();
    }


    private void loadCollectList() {
        JSONObject params = new JSONObject();
        try {
            // Both paging values are sent as strings, not numbers.
            params.put("pageNum", pageNum + "");
            params.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSuccess casts the parsed body to BranchListGsonBean, so a body of another type fails
        // with ClassCastException.
        HttpClient.post(ApiEndpoint.STORE_COLLECT_LIST.getUrl(), "2", ApiEndpoint.STORE_COLLECT_LIST.getMethod(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object resp) {
                handleResponse((BranchListGsonBean) resp);
            }

            @Override
            public void onError(Call call, Exception e) {
                // On failure the list is hidden and the no-network view shown. Load-more is
                // switched off here and in onFailure, and a successful page turns it back on.
                updateViewState(false, false,true);

                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);

                ToastUtil.show("网络不给力");
            }


            public void handleResponse(BranchListGsonBean resp) {
                // A success code of 1 shows the list and turns load-more back on before the data
                // is looked at.
                if (resp.getSuccess() ==1) {

                    BranchListVo listVo = resp.getData();
                    updateViewState(true, false, false);
                    mSwipeToLoadLayout.setLoadMoreEnabled(true);
                    if (listVo != null) {
                        // Page 1 means a fresh load, so older rows are dropped; later pages only
                        // append.
                        if (pageNum == 1) {
                            items.clear();
                        }
                        if (listVo.getData() != null && listVo.getData().size() > 0) {
                            items.addAll(listVo.getData());
                        }else {
                            // A missing or empty data list hides the list and shows the empty
                            // view.
                            updateViewState(false,true,false);
                        }

                        // Example: totalNum 25 with pageSize 10. Page 1 gives 25 > 10, so pageNum
                        // becomes 2 and hasMore is true. Page 2 gives 25 > 20, so pageNum becomes
                        // 3. Page 3 gives 25 > 30, which is false, so hasMore ends false.
                        if (listVo.getTotalNum() > pageNum * pageSize) {
                            pageNum++;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // Not reached when listVo is null, so the rows already shown stay as they
                        // were.
                        adapter.notifyDataSetChanged();
                    }

                }else if(resp.getErrorCode() == 1005){
                    // Error code 1005 opens the login screen for a result, and onActivityResult
                    // reloads from page 1 when it returns RESULT_OK. Any other failure code only
                    // stops the footer.
                    Intent intent = new Intent(MyCollectStoreActivity.this, UserLoginAty.class);
                    intent.putExtra("fromCollectStore",true);
                    MyCollectStoreActivity.this.startActivityForResult(intent, REQUEST_LOGIN);
                    MyCollectStoreActivity.this.overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);

                }

                // Runs for every response, whatever its code, so the footer's loading state always
                // ends here.
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure() {
                // Same view changes as onError; items stay as they are and pageNum does not
                // change.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                updateViewState(false,false,true);
                ToastUtil.show("网络不给力");

            }

        });



    }

    @OnClick({R.id.layout_goto_buy, R.id.user_back, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_goto_buy:
                Intent intent = new Intent(mContext, HomeAty.class);
                // Opens the home screen with the GOTO_SEARCH extra set.
                intent.putExtra("GOTO_SEARCH",6);
                startActivity(intent);
                break;
            case R.id.user_back:
                finish();
                break;
            case R.id.btn_refresh:
                // Resets to page 1 so that the next success clears the old rows.
                pageNum = 1;
                loadCollectList();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The footer shows loading first; without hasMore it is turned off again right away and
        // the user is told that everything has loaded.
        mSwipeToLoadLayout.setLoadingMore(true);

        if (hasMore) {
            loadCollectList();
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
            ToastUtil.show("已经全部加载完毕");
        }
    }

    /**
     * Public way to reload from page 1; items are cleared only when that response succeeds.
     */
    public void refresh(){
        pageNum = 1;
        loadCollectList();
    }

    /**
     * Each call in this class passes exactly one true flag, so exactly one of the three views is
     * visible at a time.
     */
    private void updateViewState(boolean showList, boolean showEmptyView,boolean showNoNetWorkView) {
        mSwipeTarget.setVisibility(showList ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        noNetWorkView.setVisibility( showNoNetWorkView ? View.VISIBLE : View.GONE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any activity started for a result that returns RESULT_OK
        // causes a reload from page 1.
        if(resultCode == RESULT_OK){
            pageNum = 1;
            loadCollectList();
        }
    }

}
