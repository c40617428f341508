/*
 * Connects ContrastListActivity to its layout. It finds the contrast button, list, empty view and
 * no-network view inside the given root and stores them in the activity's fields. Clicks on the
 * contrast button, back view and refresh view are routed to the activity's onClick through
 * ButterKnife debouncing listeners. The three clicked views are kept so unbind can detach their
 * listeners; unbind then clears the fields and target, and a second unbind throws.
 */
package com.rennoria.enzo.presenter.contrast;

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

public class ContrastListActivity_ViewBinding<T extends ContrastListActivity> implements Unbinder {
  protected T target;

  private View viewContrast;

  private View viewUserBack;

  private View viewRefresh;

  @UiThread
  public ContrastListActivity_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrastListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_contrast, "field 'mBtnContrast' and method 'onClick'");
    target.mBtnContrast = Utils.castView(view, R.id.btn_contrast, "field 'mBtnContrast'", TextView.class);
    viewContrast = view;
    // The debouncing listener drops a rapid second click, so a double tap does not run onClick
    // twice and start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerContrast = Utils.findRequiredViewAsType(source, R.id.recycler_contrast, "field 'mRecyclerContrast'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    viewUserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewRefresh = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnContrast = null;
    target.mRecyclerContrast = null;
    target.mEmptyView = null;
    target.mNoNetworkView = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    viewContrast.setOnClickListener(null);
    viewContrast = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    this.target = null;
  }
}
