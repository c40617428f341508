/*
 * Connects StoreDetailActivity to its layout. One constructor binds against the window's decor
 * view, the other against any given root. Each required view is found by id and stored in the
 * activity's fields. The tab buttons, the collect area, the refresh button and the back, search
 * and share views get debouncing listeners that forward to the activity's one onClick. The
 * clickable views are kept in this class so unbind can remove their listeners after nulling the
 * activity's fields, and a second unbind throws.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.StickyNavLayout;

public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
	/**
	 * The activity being bound; null once unbind has run.
	 */
	protected T target;

	/**
	 * One reference per clicked view, held only so unbind can detach the listeners.
	 */
	private View btnStoreHomeView;
	private View btnAllCarView;
	private View btnNewCarView;
	private View btnStoreInfoView;
	private View btnCollectView;
	private View btnRefreshView;
	/**
	 * These three views have no field on the activity, so this class keeps the only references to
	 * them.
	 */
	private View userBackView;
	private View homeSearchView;
	private View shareView;

	@UiThread
	public StoreDetailActivity_ViewBinding(T target) {
		// The decor view is the root of the whole window, so the activity's content must already
		// be set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup below is required: a missing id stops binding, and the quoted description goes
	 * into the error.
	 */
	@UiThread
	public StoreDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each tab is an icon and a label, bound as plain typed fields, plus a clickable container
		// bound right after them.
		target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
		target.mIvStoreHome = Utils.findRequiredViewAsType(source, R.id.iv_store_home, "field 'mIvStoreHome'", ImageView.class);
		target.mTvStoreHome = Utils.findRequiredViewAsType(source, R.id.tv_store_home, "field 'mTvStoreHome'", TextView.class);
		// The container is stored both in the activity's field and in btnStoreHomeView. Its
		// listener forwards to the activity's onClick, which tells the tabs apart by view id.
		btnStoreHomeView = view = Utils.findRequiredView(source, R.id.btn_store_home, "field 'mBtnStoreHome' and method 'onClick'");
		target.mBtnStoreHome = Utils.castView(view, R.id.btn_store_home, "field 'mBtnStoreHome'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvAllCar = Utils.findRequiredViewAsType(source, R.id.iv_all_car, "field 'mIvAllCar'", ImageView.class);
		target.mTvAllCar = Utils.findRequiredViewAsType(source, R.id.tv_all_car, "field 'mTvAllCar'", TextView.class);
		btnAllCarView = view = Utils.findRequiredView(source, R.id.btn_all_car, "field 'mBtnAllCar' and method 'onClick'");
		target.mBtnAllCar = Utils.castView(view, R.id.btn_all_car, "field 'mBtnAllCar'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvNewCar = Utils.findRequiredViewAsType(source, R.id.iv_new_car, "field 'mIvNewCar'", ImageView.class);
		target.mTvNewCar = Utils.findRequiredViewAsType(source, R.id.tv_new_car, "field 'mTvNewCar'", TextView.class);
		btnNewCarView = view = Utils.findRequiredView(source, R.id.btn_new_car, "field 'mBtnNewCar' and method 'onClick'");
		target.mBtnNewCar = Utils.castView(view, R.id.btn_new_car, "field 'mBtnNewCar'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvStoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_store_info, "field 'mIvStoreInfo'", ImageView.class);
		target.mTvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'mTvStoreInfo'", TextView.class);
		btnStoreInfoView = view = Utils.findRequiredView(source, R.id.btn_store_info, "field 'mBtnStoreInfo' and method 'onClick'");
		target.mBtnStoreInfo = Utils.castView(view, R.id.btn_store_info, "field 'mBtnStoreInfo'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The header, pager and rating views only need a field, so each is found and type-checked
		// in one step.
		target.mDetailScroll = Utils.findRequiredViewAsType(source, R.id.scroll_detail, "field 'mDetailScroll'", StickyNavLayout.class);
		target.mFlTopInfo = Utils.findRequiredViewAsType(source, R.id.fl_top_info, "field 'mFlTopInfo'", FrameLayout.class);
		target.mViewPagerStore = Utils.findRequiredViewAsType(source, R.id.viewPager_store, "field 'mViewPagerStore'", ViewPager.class);
		target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
		target.mIvStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'mIvStoreAvatar'", ImageView.class);
		target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
		target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
		target.mIvStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'mIvStoreType'", ImageView.class);
		// The collect area has the id ll_collect, but its reference here is btnCollectView; unbind
		// detaches it under that name.
		btnCollectView = view = Utils.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onClick'");
		target.mLlCollect = Utils.castView(view, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
		target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
		// mLine is bound as a plain View, so no cast is made.
		target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
		target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
		// The empty and no-network containers only get fields; the refresh button below is the one
		// that takes taps.
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
		target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
		btnRefreshView = view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onClick'");
		target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// From here the views are bound only for clicks: the description names just the method, no
		// field on the activity is set, and the view is kept only in this class.
		view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
		userBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
		homeSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The share view follows the same pattern, and all of these listeners end in the same
		// onClick.
		view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// target is cleared at the end of this method, so a second call stops here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clears every field the constructor set, so the activity no longer points at its views.
		target.mTvSearch = null;
		target.mIvStoreHome = null;
		target.mTvStoreHome = null;
		target.mBtnStoreHome = null;
		target.mIvAllCar = null;
		target.mTvAllCar = null;
		target.mBtnAllCar = null;
		target.mIvNewCar = null;
		target.mTvNewCar = null;
		target.mBtnNewCar = null;
		target.mIvStoreInfo = null;
		target.mTvStoreInfo = null;
		target.mBtnStoreInfo = null;
		target.mDetailScroll = null;
		target.mFlTopInfo = null;
		target.mViewPagerStore = null;
		target.mRbEvaluate = null;
		target.mIvStoreAvatar = null;
		target.mTvStoreName = null;
		target.mTvRate = null;
		target.mIvStoreType = null;
		target.mLlCollect = null;
		target.mIvCollect = null;
		target.mTvCollect = null;
		target.mLine = null;
		target.mIvSign = null;
		target.emptyView = null;
		target.noNetWorkView = null;
		target.mBtnRefresh = null;

		// Each stored clickable view loses its listener, which held the activity, and then the
		// reference here is dropped.
		btnStoreHomeView.setOnClickListener(null);
		btnStoreHomeView = null;
		btnAllCarView.setOnClickListener(null);
		btnAllCarView = null;
		btnNewCarView.setOnClickListener(null);
		btnNewCarView = null;
		btnStoreInfoView.setOnClickListener(null);
		btnStoreInfoView = null;
		btnCollectView.setOnClickListener(null);
		btnCollectView = null;
		btnRefreshView.setOnClickListener(null);
		btnRefreshView = null;
		// The click-only views are detached the same way, even though the activity never had
		// fields for them.
		userBackView.setOnClickListener(null);
		userBackView = null;
		homeSearchView.setOnClickListener(null);
		homeSearchView = null;
		shareView.setOnClickListener(null);
		shareView = null;

		// Clearing target last makes any later unbind hit the guard above.
		this.target = null;
	}
}
