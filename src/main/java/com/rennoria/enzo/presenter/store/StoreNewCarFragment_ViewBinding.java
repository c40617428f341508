/*
 * Binds the five view fields of StoreNewCarFragment to their layout views by id and type, and
 * clears them again in unbind. This binding sets no click listeners, so it keeps no listener
 * state.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class StoreNewCarFragment_ViewBinding<T extends StoreNewCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoreNewCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given type, so the layout
    // must contain all five.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerNewCar = Utils.findRequiredViewAsType(source, R.id.recycler_new_car, "field 'mRecyclerNewCar'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mRecyclerNewCar = null;
    target.mSwipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;

    this.target = null;
  }
}
