package com.rennoria.enzo.presenter.buycar;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Binds the five row layouts of AgePop.ViewHolder. Each id must exist in layout_buycar_age,
 * otherwise findRequiredView throws.
 */
public class AgePop$ViewHolder$$ViewBinder<T extends com.rennoria.enzo.presenter.buycar.AgePop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_buycar_age1, "field 'ageLayout1'");
    target.ageLayout1 = finder.castView(view, R.id.layout_buycar_age1, "field 'ageLayout1'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age2, "field 'ageLayout2'");
    target.ageLayout2 = finder.castView(view, R.id.layout_buycar_age2, "field 'ageLayout2'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age3, "field 'ageLayout3'");
    target.ageLayout3 = finder.castView(view, R.id.layout_buycar_age3, "field 'ageLayout3'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age4, "field 'ageLayout4'");
    target.ageLayout4 = finder.castView(view, R.id.layout_buycar_age4, "field 'ageLayout4'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age5, "field 'ageLayout5'");
    target.ageLayout5 = finder.castView(view, R.id.layout_buycar_age5, "field 'ageLayout5'");
  }

  /**
   * Clears the row references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ageLayout1 = null;
    target.ageLayout2 = null;
    target.ageLayout3 = null;
    target.ageLayout4 = null;
    target.ageLayout5 = null;
  }
}
