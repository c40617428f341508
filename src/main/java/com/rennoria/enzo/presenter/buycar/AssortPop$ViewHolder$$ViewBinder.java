package com.rennoria.enzo.presenter.buycar;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Binds the single text view of AssortPop.ViewHolder, which must exist in layout_brand_popwin.
 */
public class AssortPop$ViewHolder$$ViewBinder<T extends com.rennoria.enzo.presenter.buycar.AssortPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_school_popup_window, "field 'txtSchoolPopupWindow'");
    target.txtSchoolPopupWindow = finder.castView(view, R.id.txt_school_popup_window, "field 'txtSchoolPopupWindow'");
  }

  @Override public void unbind(T target) {
    target.txtSchoolPopupWindow = null;
  }
}
