/*
 * Connects SearchResultAty's layout views to its fields and sends clicks on nine views to the
 * activity's single onClick. Views that only need a reference are found and cast in one step.
 * Views that take a click are found first, optionally cast into a field, and kept privately so
 * unbind can remove their listeners. unbind nulls every activity field, clears those nine
 * listeners and then clears target, so calling it twice throws.
 */
package com.rennoria.enzo.presenter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

public class SearchResultAty_ViewBinding<T extends SearchResultAty> implements Unbinder {
  protected T target;

  /**
   * Each of these nine views gets a click listener in the constructor. unbind dereferences all of
   * them without null checks, so the constructor must have completed.
   */
  private View defaultSortView;
  private View brandView;
  private View priceView;
  private View ageView;
  private View switchView;
  private View cancelBtn;
  private View homeSearchView;
  private View moreBtn;
  private View resetBtn;

  @UiThread
  public SearchResultAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These container and layout views take no listener, so none is stored privately.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_menu_container, "field 'containerLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_shadow, "field 'shadowLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'", LinearLayout.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_below_parent, "field 'belowLayout'", LinearLayout.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.fragment_toolbar, "field 'toolBarContainer'", Toolbar.class);
    target.siftLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sift, "field 'siftLayout'", RelativeLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_buycar, "field 'flowLayout'", FlowLayout.class);
    // The four tabs tv_default_sort, tv_brand, tv_price and tv_age each fill a field and forward
    // clicks, so each is found once, cast, stored and wired.
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'mTvDefaultSort' and method 'onClick'");
    target.mTvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'mTvDefaultSort'", TextView.class);
    defaultSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click listeners here call the same onClick, which must tell the sources apart by v's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand' and method 'onClick'");
    target.mTvBrand = Utils.castView(view, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onClick'");
    target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_more and tv_more_count are bound as fields only. Clicks for this area come through
    // fl_more, bound below without a field.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTvMoreCount = Utils.findRequiredViewAsType(source, R.id.tv_more_count, "field 'mTvMoreCount'", TextView.class);
    // The field mTvSwitchView is cast as ImageView. The field's declared type must match that
    // class, or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_switch_view, "field 'mTvSwitchView' and method 'onClick'");
    target.mTvSwitchView = Utils.castView(view, R.id.iv_switch_view, "field 'mTvSwitchView'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // btn_canel, home_search, fl_more and layout_buycar_reset have no field on the activity. Only
    // their listener is set, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_canel, "method 'onClick'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
    moreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buycar_reset, "method 'onClick'");
    resetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on the second call, because target is set to null only at the end of a successful
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before the listeners are cleared. Neither step depends on the other,
    // but both must finish before target is released.
    target.containerLayout = null;
    target.shadowLayout = null;
    target.toolbarLayout = null;
    target.belowLayout = null;
    target.toolBarContainer = null;
    target.siftLayout = null;
    target.flowLayout = null;
    target.mTvDefaultSort = null;
    target.mTvBrand = null;
    target.mTvPrice = null;
    target.mTvAge = null;
    target.mTvMore = null;
    target.mTvMoreCount = null;
    target.mTvSwitchView = null;
    target.mTvSearch = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    moreBtn.setOnClickListener(null);
    moreBtn = null;
    resetBtn.setOnClickListener(null);
    resetBtn = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
