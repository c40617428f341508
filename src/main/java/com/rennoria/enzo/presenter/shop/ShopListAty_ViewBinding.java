/*
 * Looks up the shop list screen's views, stores them in ShopListAty's fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the content view is set; the two-argument form searches any given root. Each
 * lookup throws if the id is missing or its view has another type, so the layout must contain all
 * six ids. Unbind nulls the fields and throws if called a second time.
 */
package com.rennoria.enzo.presenter.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class ShopListAty_ViewBinding<T extends ShopListAty> implements Unbinder {
  protected T target;

  @UiThread
  public ShopListAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListAty_ViewBinding(T target, View source) {
    this.target = target;

    // The list is found under the swipe_target id, not under an id matching the field name.
    target.shopRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'shopRecycler'", RecyclerView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.emptyView = null;

    this.target = null;
  }
}
