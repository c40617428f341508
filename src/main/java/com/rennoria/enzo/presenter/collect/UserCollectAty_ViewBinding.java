/*
 * Fills six UserCollectAty fields with views found by id, either in a given view or in the
 * activity's own window, and unbind nulls them again. No click listeners are attached, and unbind
 * can run only once.
 */
package com.rennoria.enzo.presenter.collect;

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

public class UserCollectAty_ViewBinding<T extends UserCollectAty> implements Unbinder {
  protected T target;

  @UiThread
  public UserCollectAty_ViewBinding(T target) {
    // Searches the activity's whole window, so it must run after the activity's layout is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCollectAty_ViewBinding(T target, View source) {
    this.target = target;

    target.appointRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'appointRecycler'", RecyclerView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // gotoBuy is bound as a LinearLayout, so a view with that id of another class makes the cast
    // fail with an error naming the field.
    target.gotoBuy = Utils.findRequiredViewAsType(source, R.id.layout_goto_buy, "field 'gotoBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appointRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.gotoBuy = null;

    this.target = null;
  }
}
