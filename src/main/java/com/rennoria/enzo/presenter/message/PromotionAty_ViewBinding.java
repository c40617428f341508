/*
 * Binds the back text view, the SwipeToLoadLayout container with its header and footer views, and
 * a RecyclerView from a PromotionAty layout into the activity's fields. unbind clears those five
 * fields again, and no listeners are attached.
 */
package com.rennoria.enzo.presenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class PromotionAty_ViewBinding<T extends PromotionAty> implements Unbinder {
  protected T target;

  /**
   * Uses the decor view of the activity's window as the root. That view holds the bound views only
   * once the activity's content view is in place; otherwise the first lookup throws.
   */
  @UiThread
  public PromotionAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionAty_ViewBinding(T target, View source) {
    this.target = target;

    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
    // The view with id swipe_target is bound as a RecyclerView, so a different widget class under
    // that id fails the cast.
    target.promotionRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'promotionRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.promotionRecycler = null;

    this.target = null;
  }
}
