/*
 * Attaches the list view of a BrandDetaislPop holder by id and detaches it on unbind, after which
 * the holder's recyclerView is null.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the recycler view of BrandDetaislPop.ViewHolder, which must exist in
 * layout_buycar_more_details.
 */
public class BrandDetaislPop$ViewHolder_ViewBinding<T extends BrandDetaislPop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetaislPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // recycler_more_details is the same id that MoreDetailsPop binds, so both popups' layouts
    // carry a view with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_more_details, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
