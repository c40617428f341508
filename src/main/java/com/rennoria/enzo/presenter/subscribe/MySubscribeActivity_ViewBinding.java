/*
 * Binds MySubscribeActivity's four view fields and routes clicks on the back, go-to-buy and
 * refresh views to its onClick method, then undoes all of it in unbind. The three clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class MySubscribeActivity_ViewBinding<T extends MySubscribeActivity> implements Unbinder {
  protected T target;

  private View viewUserBack;

  private View viewGotoBuy;

  private View viewRefresh;

  @UiThread
  public MySubscribeActivity_ViewBinding(T target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the typed lookups also throw if the
    // view has another class.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    viewUserBack = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goto_buy, "method 'onClick'");
    viewGotoBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewRefresh = view;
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
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mEmptyView = null;
    target.mNoNetworkView = null;
    target.mTvTip = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that reference target.
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewGotoBuy.setOnClickListener(null);
    viewGotoBuy = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    this.target = null;
  }
}
