/*
 * Connects the adapter's ViewHolder fields to the views inside one inflated list row and later
 * detaches them. The constructor looks up each of the five ids in the row view and stores the view
 * in the holder, failing if an id is missing or its view has the wrong type; unbind nulls the same
 * five fields and releases the holder.
 */
package com.rennoria.enzo.presenter.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class BrandSearchResultAdapter$ViewHolder_ViewBinding<T extends BrandSearchResultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrandSearchResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'mIvStoreAvatar'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStoreAvatar = null;
    target.mTvStoreName = null;
    target.mRbEvaluate = null;
    target.mTvRate = null;
    target.mTvTag = null;

    this.target = null;
  }
}
