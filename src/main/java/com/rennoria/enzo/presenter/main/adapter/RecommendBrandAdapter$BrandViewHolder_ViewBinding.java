/*
 * Wires a brand row's views into a RecommendBrandAdapter.BrandViewHolder and later clears them.
 * The constructor must run before the holder's fields are read, and unbind may run only once after
 * it.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class RecommendBrandAdapter$BrandViewHolder_ViewBinding<T extends RecommendBrandAdapter.BrandViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendBrandAdapter$BrandViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws, naming the quoted field, if the view is
    // missing or of another class, so the row layout must contain all three ids.
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'mIvBrand'", ImageView.class);
    target.mLlBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'mLlBrand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBrand = null;
    target.mIvBrand = null;
    target.mLlBrand = null;

    this.target = null;
  }
}
