/*
 * Connects StoreSearchResultActivity's view fields and click handlers to views found under a root
 * view; without an explicit root, the window's decor view is used. The two-argument constructor
 * fills six view fields by id and type. It treats btn_refresh as both a field and a click target,
 * and it routes clicks on btn_refresh, home_search and btn_canel to target.onClick. unbind nulls
 * every field, detaches the three listeners and clears target, so a second call throws.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class StoreSearchResultActivity_ViewBinding<T extends StoreSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clickable view only so that unbind can remove its listener.
   */
  private View viewBtnRefresh;

  private View viewHomeSearch;

  private View viewBtnCanel;

  @UiThread
  public StoreSearchResultActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // provide all of these views.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    // btn_refresh is looked up once and then cast into mBtnRefresh, so the field and the click
    // handler share the same view instance.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    viewBtnRefresh = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before it forwards the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canel, "method 'onClick'");
    viewBtnCanel = view;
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
    // Guards against a second unbind, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearch = null;
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;
    // mBtnRefresh is cleared along with the other fields; its listener is detached separately
    // through viewBtnRefresh below.
    target.mBtnRefresh = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // back into a released activity.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewBtnCanel.setOnClickListener(null);
    viewBtnCanel = null;

    this.target = null;
  }
}
