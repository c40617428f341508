/*
 * Connects MyCollectStoreActivity's annotated fields to views in its layout and sends clicks on
 * the buy, back and refresh views to its onClick. The constructor looks up each view by id and
 * assigns it into the activity. unbind removes the listeners and nulls every reference, and it can
 * run only once.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class MyCollectStoreActivity_ViewBinding<T extends MyCollectStoreActivity> implements Unbinder {
  protected T target;

  private View layoutGotoBuyView;

  private View userBackView;

  private View btnRefreshView;

  @UiThread
  public MyCollectStoreActivity_ViewBinding(T target) {
    // With only the target given, the window's decor view is where views are looked up, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // When an id is missing or a view has a different type, findRequiredViewAsType throws an
    // exception that names the field, so the field is never left null.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    View view;
    // Each click view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.layout_goto_buy, "method 'onClick'");
    layoutGotoBuyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view to
    // onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    userBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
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
    // After unbind has run once, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;

    // Removing the listeners stops clicks from reaching the activity after it is unbound.
    layoutGotoBuyView.setOnClickListener(null);
    layoutGotoBuyView = null;
    userBackView.setOnClickListener(null);
    userBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    this.target = null;
  }
}
