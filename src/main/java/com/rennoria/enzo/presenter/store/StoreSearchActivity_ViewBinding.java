/*
 * Connects StoreSearchActivity's fields and click handlers to views found under a root view. The
 * one-argument constructor uses the window's decor view as that root. The two-argument constructor
 * fills the three view fields and routes clicks on btn_canel and btn_delete to target.onClick.
 * unbind reverses all of this, so it may run only once per binding.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

public class StoreSearchActivity_ViewBinding<T extends StoreSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener later.
   */
  private View viewBtnCanel;

  private View viewBtnDelete;

  @UiThread
  public StoreSearchActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain all three views.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mFlowLayoutSearch = Utils.findRequiredViewAsType(source, R.id.flow_layout_search, "field 'mFlowLayoutSearch'", FlowLayout.class);
    target.mLlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'mLlHistorySearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_canel, "method 'onClick'");
    viewBtnCanel = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewBtnDelete = view;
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
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from keeping the views after the bindings are
    // released.
    target.mEtSearch = null;
    target.mFlowLayoutSearch = null;
    target.mLlHistorySearch = null;

    viewBtnCanel.setOnClickListener(null);
    viewBtnCanel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;

    this.target = null;
  }
}
