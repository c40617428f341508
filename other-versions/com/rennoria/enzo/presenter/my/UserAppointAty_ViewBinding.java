/*
 * Assigns the views of a UserAppointAty layout to its fields and sends taps on three views to its
 * onClick. The constructor looks up each id under source, stores it on target, and keeps every
 * view that gets a listener in a private field. unbind nulls the target fields and detaches those
 * listeners, and must run once: a repeat throws because target has been cleared.
 */
package com.rennoria.enzo.presenter.my;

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

public class UserAppointAty_ViewBinding<T extends UserAppointAty> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind; null means the bindings are
   * gone.
   */
  protected T target;

  /**
   * The three view fields exist only so unbind can remove the click listeners it set.
   */
  private View gotoBuyView;

  private View userBackView;

  private View refreshButtonView;

  @UiThread
  public UserAppointAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // class, so layout mismatches surface at bind time.
    target.appointRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'appointRecycler'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetWorkView'", LinearLayout.class);
    // layout_goto_buy is both a field and a tap target, so it is looked up once and cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.layout_goto_buy, "field 'mGoToBuy' and method 'onClick'");
    target.mGoToBuy = Utils.castView(view, R.id.layout_goto_buy, "field 'mGoToBuy'", TextView.class);
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_back and btn_refresh get only a listener, no field on target.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    userBackView = view;
    // Debouncing skips taps that arrive before the previous one has finished, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButtonView = view;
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
    // A second unbind fails here rather than with a null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appointRecycler = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.emptyView = null;
    target.mNoNetWorkView = null;
    target.mGoToBuy = null;

    // Clearing the listeners releases the anonymous classes holding target, so the views stop
    // referencing the activity.
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    userBackView.setOnClickListener(null);
    userBackView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;

    this.target = null;
  }
}
