/*
 * Binds the five views of a collected-store row into a StoreCollectAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id in the inflated row and assigns the
 * matching field; unbind nulls every field and then the target.
 */
package com.rennoria.enzo.presenter.store.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class StoreCollectAdapter$ViewHolder_ViewBinding<T extends StoreCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCollectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must be present in the row layout with the listed view type, or the lookup fails.
    target.mIvStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'mIvStoreAvatar'", ImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mLlStoreView = Utils.findRequiredViewAsType(source, R.id.ll_store_view, "field 'mLlStoreView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStoreAvatar = null;
    target.mTvStoreName = null;
    target.mRbEvaluate = null;
    target.mTvRate = null;
    target.mLlStoreView = null;

    this.target = null;
  }
}
