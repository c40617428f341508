/*
 * Looks up the fragment's list, swipe layout, refresh header, load-more footer, empty and
 * no-network views and a refresh button in a source view. It stores them in the fragment's fields
 * and sends button clicks to the fragment's onClick. The constructor fills everything, and unbind
 * clears it and can run only once.
 */
package com.rennoria.enzo.presenter.carshow;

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
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class CarShowFrag_ViewBinding<T extends CarShowFrag> implements Unbinder {
  protected T target;

  /**
   * Kept apart from mBtnRefresh because unbind nulls that field before it detaches the listener.
   */
  private View btnRefreshView;

  @UiThread
  public CarShowFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.refreshHeadView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeadView'", TwitterRefreshHeaderView.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onClick'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    btnRefreshView = view;
    // The debouncing listener ignores taps that come before the previous one is handled, so a
    // quick double tap reaches onClick once.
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
    // this.target is nulled last, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.refreshHeadView = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;
    target.mBtnRefresh = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    this.target = null;
  }
}
