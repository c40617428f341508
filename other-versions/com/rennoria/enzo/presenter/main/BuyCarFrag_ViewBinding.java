/*
 * Attaches a BuyCarFrag's view fields and click handling to an inflated view tree, then detaches
 * them on request. The constructor looks up each required id under source and stores the typed
 * views in the fragment's fields. For eleven ids it also installs a debouncing click listener that
 * passes the clicked view to the fragment's onClick. Every view that gets a listener is also kept
 * in a private field, so unbind can remove the listener later. unbind may run only once per
 * constructor call; it nulls the fragment's view fields, removes the listeners and drops the
 * target.
 */
package com.rennoria.enzo.presenter.main;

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

public class BuyCarFrag_ViewBinding<T extends BuyCarFrag> implements Unbinder {
  /**
   * Holds the fragment so unbind can clear its fields; it is null after unbind, and that null is
   * how a second unbind is detected.
   */
  protected T target;

  /**
   * These view fields hold each clickable view so unbind can detach its listener; for fl_more,
   * home_search, home_city and layout_buycar_reset they are the only references, because the
   * fragment has no field for those views.
   */
  private View viewMore;

  private View viewReset;

  private View viewPrice;

  private View viewAge;

  private View viewHomeSearch;

  private View viewHomeCity;

  private View viewSubscribe;

  private View viewDefaultSort;

  private View viewBrand;

  private View viewSwitchView;

  private View viewGoTop;

  /**
   * Touches views, so it must run on the main thread. Each lookup throws IllegalStateException,
   * naming the quoted field or method, if the id is missing under source or the view is not of the
   * stated class; fields assigned before the failing lookup stay set on the fragment.
   */
  @UiThread
  public BuyCarFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once and then both cast into its field and
    // given a listener.
    View view;
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_menu_container, "field 'containerLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_shadow, "field 'shadowLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'", LinearLayout.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_below_parent, "field 'belowLayout'", LinearLayout.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.fragment_toolbar, "field 'toolBarContainer'", Toolbar.class);
    target.siftLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sift, "field 'siftLayout'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_buycar, "field 'mFlowLayout'", FlowLayout.class);
    // findRequiredView followed by castView checks the same things as findRequiredViewAsType, but
    // it keeps the untyped View for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.tv_default_sort, "field 'mTvDefaultSort' and method 'onClick'");
    target.mTvDefaultSort = Utils.castView(view, R.id.tv_default_sort, "field 'mTvDefaultSort'", TextView.class);
    viewDefaultSort = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click, and all such listeners share that guard. The
    // listener captures the constructor's target parameter, not the field, so only removing it in
    // unbind ends that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Brand, price and age follow the same find, cast, store and listen steps; all the listeners
    // call the same onClick, which has to tell the views apart by their id.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand' and method 'onClick'");
    target.mTvBrand = Utils.castView(view, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onClick'");
    target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only go into fields and get no listener here; taps on the more area arrive
    // through fl_more further down.
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTvMoreCount = Utils.findRequiredViewAsType(source, R.id.tv_more_count, "field 'mTvMoreCount'", TextView.class);
    target.locCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'locCityName'", TextView.class);
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.code_scan, "field 'scanCode'", LinearLayout.class);
    // Cast to LinearLayout, so the layout must declare btn_switch_view as a LinearLayout or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_switch_view, "field 'mBtnSwitchView' and method 'onClick'");
    target.mBtnSwitchView = Utils.castView(view, R.id.btn_switch_view, "field 'mBtnSwitchView'", LinearLayout.class);
    viewSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSwitchView = Utils.findRequiredViewAsType(source, R.id.tv_switch_view, "field 'mTvSwitchView'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onClick'");
    target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
    viewGoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same view ends up in both mIVSubcibe and viewSubscribe until unbind clears each.
    view = Utils.findRequiredView(source, R.id.iv_subscibe, "field 'mIVSubcibe' and method 'onClick'");
    target.mIVSubcibe = Utils.castView(view, R.id.iv_subscibe, "field 'mIVSubcibe'", ImageView.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views have no fragment field, so the description names only the method, and
    // the private field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_city, "method 'onClick'");
    viewHomeCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_buycar_reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this method. A second call finds target
   * already null and throws IllegalStateException before it reaches the already-null view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields are cleared through a non-null reference while this.target
    // is nulled only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields lets the views be released once the view tree is gone,
    // even while the fragment object itself is still referenced.
    target.containerLayout = null;
    target.shadowLayout = null;
    target.toolbarLayout = null;
    target.belowLayout = null;
    target.toolBarContainer = null;
    target.siftLayout = null;
    target.mFlowLayout = null;
    target.mTvDefaultSort = null;
    target.mTvBrand = null;
    target.mTvPrice = null;
    target.mTvAge = null;
    target.mTvMore = null;
    target.mTvMoreCount = null;
    target.locCityName = null;
    target.scanCode = null;
    target.mBtnSwitchView = null;
    target.mTvSwitchView = null;
    target.mTvSearch = null;
    target.mIvGoTop = null;
    target.mIVSubcibe = null;

    // Removing each listener breaks its captured reference to the fragment; these fields are
    // non-null here because the constructor either set all of them or threw.
    viewDefaultSort.setOnClickListener(null);
    viewDefaultSort = null;
    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewSwitchView.setOnClickListener(null);
    viewSwitchView = null;
    viewGoTop.setOnClickListener(null);
    viewGoTop = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewHomeCity.setOnClickListener(null);
    viewHomeCity = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewReset.setOnClickListener(null);
    viewReset = null;

    // Nulled last so any later call trips the guard above.
    this.target = null;
  }
}
