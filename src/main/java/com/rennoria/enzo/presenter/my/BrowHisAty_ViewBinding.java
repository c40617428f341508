/*
 * Assigns six views from a BrowHisAty layout to its fields and clears them again on unbind. No
 * listeners are attached, so unbind only nulls fields and resets target, and a second call throws.
 */
package com.rennoria.enzo.presenter.my;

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

/**
 * Binds the views of BrowHisAty to its fields by id (ButterKnife 8 binding).
 */
public class BrowHisAty_ViewBinding<T extends BrowHisAty> implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind depends on it.
   */
  protected T target;

  @UiThread
  public BrowHisAty_ViewBinding(T target) {
    // The decor view holds the whole window, so any id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if a view id is missing from the layout; findRequiredViewAsType casts
   * it to the field's type.
   */
  @UiThread
  public BrowHisAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so every bound view must exist in the layout.
    target.hisRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'hisRecycler'", RecyclerView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // Only fields are bound here; any tap handling for userBack or cleanHis has to be set up
    // somewhere else.
    target.cleanHis = Utils.findRequiredViewAsType(source, R.id.clean_his, "field 'cleanHis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hisRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.cleanHis = null;

    // Reset last, so the check above rejects any later call.
    this.target = null;
  }
}
