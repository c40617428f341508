/*
 * Wires the price row's single TextView into RecommendPriceAdapter.PriceViewHolder and clears it
 * on unbind. The lookup throws if the row lacks a TextView with id tv_price, and a second unbind
 * throws because target is already null.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class RecommendPriceAdapter$PriceViewHolder_ViewBinding<T extends RecommendPriceAdapter.PriceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendPriceAdapter$PriceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrice = null;

    this.target = null;
  }
}
