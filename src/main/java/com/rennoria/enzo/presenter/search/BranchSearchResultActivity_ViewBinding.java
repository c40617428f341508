/*
 * Binds BranchSearchResultActivity's six view fields from a root view and attaches debounced click
 * listeners to four views: home search, back, refresh and cancel. Every listener calls the
 * activity's onClick, which dispatches on the view id. Only those four views are kept in private
 * fields, so unbind can clear their listeners. The six bound fields are just nulled, and a second
 * unbind throws.
 */
package com.rennoria.enzo.presenter.search;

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

public class BranchSearchResultActivity_ViewBinding<T extends BranchSearchResultActivity> implements Unbinder {
  protected T target;

  private View viewHomeSearch;

  private View viewBack;

  private View viewRefresh;

  private View viewCancel;

  @UiThread
  public BranchSearchResultActivity_ViewBinding(T target) {
    // The root is the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The four click-only views have no activity field, so these private fields are the only way
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canel, "method 'onClick'");
    viewCancel = view;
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
    // A null target means unbind already ran, so the call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;
    target.mTvSearch = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    // Marks the binding as cleared, making any further unbind throw.
    this.target = null;
  }
}
