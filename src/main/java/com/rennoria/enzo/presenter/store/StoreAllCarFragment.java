/*
 * Shows one store's cars as a paged, sortable list inside the host StoreDetailActivity, whose
 * branch id is read in initData. loadCars posts the branch id, page number, page size and sort
 * tag. Its callback either replaces the list (page 1) or appends to it, then sets pageNum and
 * hasMore from the reported total. Sort taps reset pageNum to 1 before reloading, and a pull-up
 * calls onLoadMore, which requests again only while hasMore is true. requestSeq ties each success
 * callback to the latest request, so an older reply cannot overwrite a newer sort.
 */
package com.rennoria.enzo.presenter.store;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseFragment;
import com.rennoria.enzo.data.bean.CarListGsonBean;
import com.rennoria.enzo.data.entity.CarListVO;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.store.Adapter.StoreAllCarAdapter;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreAllCarFragment extends BaseFragment implements OnLoadMoreListener {

	@BindView(R.id.btn_default)
	TextView mBtnDefault;
	@BindView(R.id.btn_new)
	TextView mBtnNew;
	@BindView(R.id.btn_price)
	TextView mBtnPrice;
	@BindView(R.id.btn_show_style)
	ImageView mBtnShowStyle;
	@BindView(R.id.swipe_target)
	NestedScrollView mScrollView;
	@BindView(R.id.recycler_all_car)
	RecyclerView mRecyclerAllCar;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@BindView(R.id.swipe_load_more_footer)
	ClassicLoadMoreFooterView loadmoreFooter;
	/**
	 * Set in initData; the cast throws ClassCastException if the fragment sits in any other
	 * activity.
	 */
	private StoreDetailActivity detailActivity;
	private StoreAllCarAdapter carAdapter;
	/**
	 * Passed to the adapter in initView; it is cleared and appended in place, never reassigned,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private List<ItemInfoVO> carList = new ArrayList<>();
	private final int PAGE_SIZE = 10;
	/**
	 * 1-based number of the next page to request; a successful load increments it only when more
	 * items remain.
	 */
	private int pageNum = 1;
	private boolean gridMode = true;
	/**
	 * Set by each successful load and false until the first one, so onLoadMore stops at once while
	 * this is false.
	 */
	private boolean hasMore;
	private int sortTag = 12;//12默认 11价格升序/10价格降序 13最新上架
	private long branchId;
	/**
	 * Incremented by every loadCars call; each callback captures its own value to tell whether it
	 * is still the newest request.
	 */
	private int requestSeq;
	private MyStaggeredGridLayoutManager layoutManager;

	public StoreAllCarFragment() {
		super(R.layout.fragment_all_car);
	}

	@Override
	protected void initData() {
		super.initData();
		detailActivity = (StoreDetailActivity) getActivity();
		branchId = detailActivity.getBranchId();
	}

	@Override
	protected void initView() {
		// Needs initData to have run first, since the adapter takes detailActivity and the first
		// request sends branchId.
		super.initView();
		mSwipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
		mSwipeToLoadLayout.setLoadMoreEnabled(true);
		carAdapter = new StoreAllCarAdapter(detailActivity, carList, gridMode);
		// Two spans in grid mode, one in list mode; setGridMode later changes only the span count
		// on this same manager.
		layoutManager = new MyStaggeredGridLayoutManager(gridMode ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
		// Keeps the staggered layout from moving items to close gaps between columns.
		layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		// The list sits inside the NestedScrollView bound as swipe_target, so nested scrolling is
		// off and the scroll view does the scrolling.
		mRecyclerAllCar.setNestedScrollingEnabled(false);
		mRecyclerAllCar.setLayoutManager(layoutManager);
		mRecyclerAllCar.setAdapter(carAdapter);
		mSwipeToLoadLayout.setOnLoadMoreListener(this);
		pageNum = 1;
		sortTag = 12;
		loadCars();
	}

	@OnClick({R.id.btn_default, R.id.btn_price, R.id.btn_new, R.id.btn_show_style})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_default:
				selectTab(mBtnDefault);
				pageNum = 1;
				sortTag = 12;
				loadCars();
				break;
			case R.id.btn_price:
				// selectTab must run before setPriceIcon, because resetTabColors inside it puts
				// the default sort icon back.
				selectTab(mBtnPrice);
				// Worked cycle: coming from 12 or 13, sortTag becomes 11, the descending icon is
				// shown and the flip below sends 10; the next price tap sees 10, shows the
				// ascending icon and sends 11. So 10 goes out with the descending icon and 11 with
				// the ascending one.
				sortTag = sortTag == 11 || sortTag == 10 ? sortTag : 11;
				setPriceIcon(sortTag == 11 ? R.mipmap.icon_descending : R.mipmap.icon_ascending);
				pageNum = 1;
				sortTag = sortTag == 11 ? 10 : 11;
				loadCars();
				break;
			case R.id.btn_new:
				selectTab(mBtnNew);
				pageNum = 1;
				sortTag = 13;
				loadCars();
				break;
			case R.id.btn_show_style:
				// The adapter and setGridMode both get !gridMode before the field flips, so they
				// receive the mode being switched to. Nothing is reloaded; the same items are laid
				// out again.
				carAdapter.setGridMode(!gridMode);
				setGridMode(!gridMode);
				gridMode = !gridMode;
				mBtnShowStyle.setImageResource(gridMode ? R.mipmap.icon_grid : R.mipmap.icon_list);
				break;
		}
	}

	private void loadCars() {
		// branchId and tag go in as numbers, while pageNum and pageSize go in as strings.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("branchId", branchId);
			jsonObject.put("pageNum", pageNum + "");
			jsonObject.put("pageSize", PAGE_SIZE + "");
			jsonObject.put("tag", sortTag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final int seq = ++requestSeq;
		HttpClient.request(ApiEndpoint.STORE_ALL_CAR.getUrl(), "2", ApiEndpoint.STORE_ALL_CAR.getTag(), jsonObject, new HttpCallback() {
			@Override
			public void onSuccess(Object o) {
				// Only the response to the latest request is applied.
				if (seq != requestSeq) {
					return;
				}
				handleResponse((CarListGsonBean) o);
			}

			// success == 1 re-enables load-more and merges the page; any other code shows the
			// server's message and leaves the list as it was. The loading footer is stopped in
			// both cases.
			public void handleResponse(CarListGsonBean response) {
				if (response.getSuccess() == 1) {
					mSwipeToLoadLayout.setLoadMoreEnabled(true);
					CarListVO carListVO = response.getData();
					if (carListVO != null) {
						// pageNum is still the page just loaded, since it advances below. Page 1
						// means a first load or a new sort, so the old items go and the view
						// returns to the top.
						if (pageNum == 1) {
							carList.clear();
							mScrollView.scrollTo(0, 0);
							mRecyclerAllCar.smoothScrollBy(0,0);
						}
						if (carListVO.getData() != null && carListVO.getData().size() > 0) {
							carList.addAll(carListVO.getData());
						}
						// Example with a total of 25: page 1 gives 25 > 10, so pageNum becomes 2;
						// page 2 gives 25 > 20, so pageNum becomes 3; page 3 gives 25 > 30, which
						// is false, so hasMore turns off and pageNum stays 3.
						if (carListVO.getTotalNum() > pageNum * PAGE_SIZE) {
							pageNum++;
							hasMore = true;
						} else {
							hasMore = false;
						}
						carAdapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.show(response.getErrorMessage());
				}
				mSwipeToLoadLayout.setLoadingMore(false);
			}

			@Override
			public void onFailure() {
				// After a network failure load-more is switched off. The next successful response
				// turns it back on, so a sort tap that reloads page 1 re-enables pull-up.
				mSwipeToLoadLayout.setLoadingMore(false);
				mSwipeToLoadLayout.setLoadMoreEnabled(false);
				Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Call call, Exception e) {
				mSwipeToLoadLayout.setLoadingMore(false);
				mSwipeToLoadLayout.setLoadMoreEnabled(false);
				ToastUtil.show("网络不给力");
			}
		});
	}

	@Override
	public void onLoadMore() {
		mSwipeToLoadLayout.setLoadingMore(true);
		if (hasMore) {
			loadCars();
		} else {
			mSwipeToLoadLayout.setLoadingMore(false);
		}
	}

	/**
	 * Uses the parameter, which shadows the field, so onClick can call it before flipping
	 * gridMode; the field itself is not changed here.
	 */
	public void setGridMode(boolean gridMode) {
		layoutManager.setSpanCount(gridMode ? 2 : 1);
		carAdapter.notifyDataSetChanged();
	}

	private void resetTabColors() {
		mBtnDefault.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
		mBtnNew.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
		mBtnPrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
		setPriceIcon(R.mipmap.icon_default_sort);
	}

	/**
	 * setCompoundDrawables draws with the bounds already on the drawable, so they are set to its
	 * minimum size first; the icon goes to the right of the price text.
	 */
	private void setPriceIcon(int iconId) {
		Drawable dowm = ContextCompat.getDrawable(MyApplication.getContext(), iconId);
		dowm.setBounds(0, 0, dowm.getMinimumWidth(), dowm.getMinimumHeight());
		mBtnPrice.setCompoundDrawables(null, null, dowm, null);
	}

	private void selectTab(TextView view) {
		resetTabColors();
		view.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
	}
}
