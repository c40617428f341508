/*
 * Fills the fields of a SysNoticeAty with views found by id: the back text view, the
 * SwipeToLoadLayout with its header and footer views, and the RecyclerView under swipe_target.
 * unbind sets those five fields back to null, and nothing here registers a listener.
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

public class SysNoticeAty_ViewBinding<T extends SysNoticeAty> implements Unbinder {
  protected T target;

  /**
   * Convenience constructor that binds from the decor view of the activity's window. The content
   * view must already be set, or the required lookups throw.
   */
  @UiThread
  public SysNoticeAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNoticeAty_ViewBinding(T target, View source) {
    this.target = target;

    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
    // Throws if swipe_target is missing from source, or if the view under it is not a
    // RecyclerView.
    target.sysnoticeRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'sysnoticeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.sysnoticeRecycler = null;

    // Cleared after the fields, so the guard above catches any later call.
    this.target = null;
  }
}
