/*
 * Binds the dialog row's condition TextView into its view holder and clears that field on unbind,
 * which throws if called a second time.
 */
package com.rennoria.enzo.presenter.subscribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SubscribeDialogAdapter$SubscribeDialogViewHolder_ViewBinding<T extends SubscribeDialogAdapter.SubscribeDialogViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeDialogAdapter$SubscribeDialogViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tv_condition is missing from the row or is not a TextView.
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCondition = null;

    this.target = null;
  }
}
