/*
 * Shows a store's home tab: a rotating banner of store images, a collapsible store notice and a
 * paged two-column list of recommended cars. initData reads the branch id from the hosting
 * StoreDetailActivity and works out the banner image width. initView then uses both to wire up the
 * list and its load-more footer, and requests the banners and the first page of cars. Each car
 * response adds to the shared cars list, moves pageNum forward and sets hasMore, which onLoadMore
 * checks before asking for the next page. The notice text arrives as an EventBus BranchDetailBean
 * event; the subscription is opened in initData and closed in onDestroyView.
 */
package com.rennoria.enzo.presenter.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.callback.HttpCallback;
import com.network.http.HttpClient;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.BaseFragment;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.store.Adapter.StoreRecommendCarAdapter;
import com.rennoria.enzo.presenter.web.ComWebActivity;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.DividerDecoration;
import com.rennoria.enzo.view.MyStaggeredGridLayoutManager;
import com.rennoria.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreHomeFragment extends BaseFragment implements OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tv_store_notice)
    TextView mTvStoreNotice;
    @BindView(R.id.btn_show_notice)
    TextView mBtnShowNotice;
    @BindView(R.id.recycler_buycar_brand)
    RecyclerView mRecyclerBuycarBrand;
    @BindView(R.id.swipe_target)
    NestedScrollView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.no_network_view)
    LinearLayout mNoNetworkView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;

    private StoreRecommendCarAdapter carAdapter;

    /**
     * Shared with carAdapter by reference: handleResponse changes this list in place and then
     * notifies the adapter, so it must not be replaced with a new list.
     */
    private List<ItemInfoVO> cars = new ArrayList<>();
    private MyStaggeredGridLayoutManager layoutManager;
    /**
     * Stays false until a car response reports more results than the pages loaded so far, so
     * load-more does nothing before then.
     */
    private boolean hasMore;
    private final int pageSize = 10;
    /**
     * The next page to request, starting at 1. While it is still 1, a response is treated as the
     * first page and clears the list.
     */
    private int pageNum = 1;

    private List<String> bannerUrls;

    private ArrayList<BannerBean> banners;
    private String[] bannerUrlArray;
    private int bannerImageWidth;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Set in initData and used by initView, loadBanners and the banner holders, so initData has to
     * run before any of them.
     */
    private StoreDetailActivity storeActivity;
    private long branchId;

    public StoreHomeFragment() {

        super(R.layout.fragment_store_home);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // 数据加载
        storeActivity = (StoreDetailActivity) getActivity();
        branchId = storeActivity.getBranchId();
        //屏幕信息
        ScreenUtil screenUtil = new ScreenUtil(storeActivity);
        // Worked example: a screen density of 2.0 gives 300 × (2.0 + 1) = 900, and the cast drops
        // any fraction.
        bannerImageWidth = (int) (300 * (screenUtil.getDensity() + 1));
    }

    @Override
    protected void initView() {
        super.initView();
        mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        //显示店铺推荐车源
        carAdapter = new StoreRecommendCarAdapter(storeActivity, cars);
        layoutManager = new MyStaggeredGridLayoutManager(2, 1);
        layoutManager.setGapStrategy(0);
        mRecyclerBuycarBrand.addItemDecoration(new DividerDecoration(getActivity(), 0, R.drawable.devide_line_gray, 2 * getActivity().getResources().getDimension(R.dimen.eight_dip))); // 分割线
        mRecyclerBuycarBrand.setNestedScrollingEnabled(false);
        mRecyclerBuycarBrand.setLayoutManager(layoutManager);
        mRecyclerBuycarBrand.setAdapter(carAdapter);

        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Banners and cars are requested separately, and their callbacks may arrive in either
        // order.
        loadBanners();

        loadRecommendCars();

    }

    /**
     * 热门推荐车源
     */
    private void loadRecommendCars() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("branchId",branchId);
            // pageNum and pageSize are sent as strings, while branchId is sent as a number.
            obj.put("pageNum", pageNum + "");
            obj.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiEndpoint.STORE_RECOMMEND.getUrl(), "2", ApiEndpoint.STORE_RECOMMEND.getTag(), obj, new HttpCallback() {

            @Override
            public void onSuccess(Object obj) {
                // The cast assumes the HTTP client has already parsed the body into a
                // CarListGsonBean.
                handleResponse((CarListGsonBean) obj);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request clears the loading state and keeps load-more on, so the same
                // page can be requested again.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                ToastUtil.show("网络不给力");
            }

            public void handleResponse(CarListGsonBean gsonBean) {
                //没有物理错误的情况下
                if (gsonBean.getSuccess() == 1) {
                    CarListVO newCarsList = gsonBean.getData();
                    if (newCarsList != null) {//如果有数据

                        //如果是刷新，清空列表
                        if (pageNum == 1)
                            cars.clear();

                        //添加新车源，显示数据
                        if (newCarsList.getData() != null && newCarsList.getData().size() > 0)
                            cars.addAll(newCarsList.getData());

                        //是否还有下一页
                        if (newCarsList.getTotalNum() > pageNum * pageSize) {
                            pageNum++;
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        //刷新adapter
                        carAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(gsonBean.getErrorMessage());
                }
                // The spinner is cleared after both success and a server-side error. When the data
                // is null, the list, pageNum and hasMore are all left as they were.
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure() {
                // Does the same as onError, so the current page can be requested again.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 加载店铺banner数据
     */
    private void loadBanners() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("branchId", branchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiEndpoint.STORE_BANNER.getUrl(), "2", ApiEndpoint.STORE_BANNER.getTag(), obj,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        handleResponse((BannerGsonBean) obj);
                    }

                    public void handleResponse(BannerGsonBean gsonBean) {
                        // A null bean is treated like a network failure, and the banner stays
                        // empty.
                        if (gsonBean != null) {
                            if (gsonBean.success == 1) {
                                banners = gsonBean.data;
                                Logger.debug("-----banner-----" + banners);
                                // URLs are copied in the same order as banners, so a banner page
                                // position can index banners directly in onItemClick.
                                bannerUrlArray = new String[banners.size()];
                                for (int j = 0; j < banners.size(); j++) {
                                    bannerUrlArray[j] = banners.get(j).getPictureUrl();
                                }
                                //显示banner
                                showBanners(bannerUrlArray);
                            } else {
                                ToastUtil.show(gsonBean.errorMessage);
                            }
                        } else {
                            Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show("网络不给力");
                    }

                });
    }

    private void showBanners(String[] urls) {
        // Arrays.asList gives a fixed-size list view over the array, which is handed to the banner
        // as its page data.
        bannerUrls = Arrays.asList(urls);
        mConvenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newBannerHolder();
            }

            public BannerViewHolder newBannerHolder() {
                return new BannerViewHolder();
            }
        }, bannerUrls).setOnItemClickListener(this);

        // With one banner or none, looping is turned off and no page indicator is set.
        if (bannerUrls.size() > 1) {
            //设置指示器
            mConvenientBanner.setPageIndicator(new int[]{R.mipmap.banner_no, R.mipmap.banner_yes}).setPageIndicatorAlign
                    (ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
        } else {
            mConvenientBanner.setCanLoop(false);
        }
    }

    @OnClick({R.id.btn_show_notice, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_notice:
                // The toggle decides what to do from the button's current label, so these literals
                // must match the labels set below exactly.
                if (TextUtils.equals(mBtnShowNotice.getText().toString(), "展开公告")) {
                    // A very large line limit, so the whole notice is shown.
                    mTvStoreNotice.setMaxLines(10000);
                    mBtnShowNotice.setText("收起公告");
                } else {
                    mTvStoreNotice.setMaxLines(3);
                    mBtnShowNotice.setText("展开公告");
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        //设置正在加载刷新状态
        mSwipeToLoadLayout.setLoadingMore(true);
        // The spinner is turned on first and switched off straight away when there is no next
        // page, so the footer never stays stuck loading.
        if (hasMore) {
            loadRecommendCars();
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * banner点击
     */
    @Override
    public void onItemClick(int position) {
        // Only possible after showBanners has run, so banners is set and position indexes it.
        // Banners with an empty detail URL ignore the click.
        if (!TextUtils.isEmpty(banners.get(position).getDetailUrl())) {
            Intent i = new Intent(storeActivity, ComWebActivity.class);
            i.putExtra("WEB_FROM", "WEB_FROM_BANNER");
            i.putExtra("INTENT_KEY_HTML_TITLE", banners.get(position).getDetailTitle());
            i.putExtra("INTENT_KEY_HTML_URL", banners.get(position).getDetailUrl());//详情
            i.putExtra("BANNER_ID", banners.get(position).getBannerId()).putExtra("WEB_SHOW_BANNER", true);
            startActivity(i);
        }
    }

    /**
     * One holder per banner page: createView builds the ImageView once, and UpdateUI loads the URL
     * for that page into it.
     */
    class BannerViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Appends the computed width as an "@<width>w" suffix, for example "@900w" at density
            // 2.0. The same image is used as placeholder and on error.
            Glide.with(storeActivity).load(data + "@" + bannerImageWidth + "w")
                    .centerCrop().error(R.mipmap.image_empty).placeholder(R.mipmap.image_empty)
                    .into(imageView);
        }

    }

    /*************** EventsBus *************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BranchDetailBean message) {
        // Delivered on the main thread, so showNotice can touch views directly.
        showNotice(message);
    }

    /**
     * 公告
     */
    private void showNotice(BranchDetailBean value) {
        // An empty or null notice hides the whole notice section.
        if (TextUtils.isEmpty(value.getNotice())) {
            mLlNotice.setVisibility(View.GONE);
        } else {
            mTvStoreNotice.setText(value.getNotice());
            // The line count is only known after the text has been laid out, so the check is
            // posted to run later. More than 3 lines matches the 3-line collapsed limit used in
            // onClick.
            mTvStoreNotice.post(new Runnable() {
                @Override
                public void run() {
                    if (mTvStoreNotice.getLineCount() > 3) {
                        mBtnShowNotice.setVisibility(View.VISIBLE);
                    } else {
                        mBtnShowNotice.setVisibility(View.GONE);
                    }
                }
            });
            mLlNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mConvenientBanner.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        mConvenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData, so the fragment stops getting notice events
        // once its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
