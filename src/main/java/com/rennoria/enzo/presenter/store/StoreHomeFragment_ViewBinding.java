/*
 * Connects StoreHomeFragment's view fields to views looked up by id in the inflated layout, and
 * sends clicks on the notice toggle and refresh buttons to the fragment's onClick. The constructor
 * fetches every required view and fails if any id is missing or has the wrong type. unbind clears
 * the fields, removes both click listeners and drops the fragment reference, so it can only be
 * called once.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class StoreHomeFragment_ViewBinding<T extends StoreHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners from these two views.
   */
  private View noticeButton;
  private View refreshButton;

  @UiThread
  public StoreHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTvStoreNotice = Utils.findRequiredViewAsType(source, R.id.tv_store_notice, "field 'mTvStoreNotice'", TextView.class);
    View view;
    // This one lookup fills the mBtnShowNotice field and also supplies the view that gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_show_notice, "field 'mBtnShowNotice' and method 'onClick'");
    target.mBtnShowNotice = Utils.castView(view, R.id.btn_show_notice, "field 'mBtnShowNotice'", TextView.class);
    noticeButton = view;
    // A debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerBuycarBrand = Utils.findRequiredViewAsType(source, R.id.recycler_buycar_brand, "field 'mRecyclerBuycarBrand'", RecyclerView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", NestedScrollView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    // The refresh button gets no field on the fragment, only a click listener routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyView = null;
    target.mConvenientBanner = null;
    target.mTvStoreNotice = null;
    target.mBtnShowNotice = null;
    target.mRecyclerBuycarBrand = null;
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mNoNetworkView = null;
    target.loadmoreFooter = null;
    target.mLlNotice = null;

    noticeButton.setOnClickListener(null);
    noticeButton = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;

    this.target = null;
  }
}
