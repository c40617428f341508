package com.rennoria.enzo.presenter.buycar;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Binds the recycler view of BrandDetaislPop.ViewHolder, which must exist in
 * layout_buycar_more_details.
 */
public class BrandDetaislPop$ViewHolder$$ViewBinder<T extends com.rennoria.enzo.presenter.buycar.BrandDetaislPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_more_details, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_more_details, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
