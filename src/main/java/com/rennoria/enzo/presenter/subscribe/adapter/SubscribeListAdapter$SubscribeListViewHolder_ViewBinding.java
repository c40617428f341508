/*
 * Binds the five views of a subscription row, four TextViews and the red-point ImageView, into the
 * list view holder and nulls them on unbind. Each lookup throws if its id is missing or of the
 * wrong type. A second unbind throws because target has already been cleared.
 */
package com.rennoria.enzo.presenter.subscribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SubscribeListAdapter$SubscribeListViewHolder_ViewBinding<T extends SubscribeListAdapter.SubscribeListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeListAdapter$SubscribeListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'mTvSeries'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'mTvUpdateCount'", TextView.class);
    target.mTvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'mTvOtherInfo'", TextView.class);
    target.mIvRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'mIvRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSeries = null;
    target.mTvPrice = null;
    target.mTvUpdateCount = null;
    target.mTvOtherInfo = null;
    target.mIvRedPoint = null;

    this.target = null;
  }
}
