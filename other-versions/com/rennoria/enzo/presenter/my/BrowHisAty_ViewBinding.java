/*
 * Wires the views of a BrowHisAty layout into its fields and sends four kinds of taps to its
 * onClick, then undoes all of it in unbind. The constructor looks up each id under source and
 * assigns the matching field on target. It keeps its own reference to every view that gets a
 * listener, so unbind can detach those listeners later. Each listener forwards the tapped view to
 * target.onClick, which branches on the id. Call unbind once, after construction; a second call
 * throws because target is already null.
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

public class BrowHisAty_ViewBinding<T extends BrowHisAty> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Held only so unbind can clear the listener set on this view; the three view fields below exist
   * for the same reason.
   */
  private View userBackView;

  private View cleanHisView;

  private View refreshButtonView;

  private View gotoBuyView;

  @UiThread
  public BrowHisAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class, so a layout change fails here at bind time instead of as a later null.
    target.hisRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'hisRecycler'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the description string only feeds
    // the error message.
    view = Utils.findRequiredView(source, R.id.user_back, "field 'userBack' and method 'onClick'");
    target.userBack = Utils.castView(view, R.id.user_back, "field 'userBack'", TextView.class);
    userBackView = view;
    // The debouncing listener ignores further taps until its re-enable step has run on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetworkView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clean_his, "field 'cleanHis' and method 'onClick'");
    target.cleanHis = Utils.castView(view, R.id.clean_his, "field 'cleanHis'", TextView.class);
    cleanHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_refresh and layout_goto_buy have no field on target, only a listener, so the view is
    // held here solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goto_buy, "method 'onClick'");
    gotoBuyView = view;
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
    // Rejects a second unbind; the steps below assume the view fields set in the constructor are
    // still non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hisRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetworkView = null;
    target.cleanHis = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity after unbind.
    userBackView.setOnClickListener(null);
    userBackView = null;
    cleanHisView.setOnClickListener(null);
    cleanHisView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
