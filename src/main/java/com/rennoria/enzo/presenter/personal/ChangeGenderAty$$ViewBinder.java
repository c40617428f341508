package com.rennoria.enzo.presenter.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Assigns the fields directly, so they must stay non-private. Each lookup is required, so a layout
 * lacking any of these six IDs fails here at bind time instead of leaving a null field.
 */
public class ChangeGenderAty$$ViewBinder<T extends ChangeGenderAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gender_nan, "field 'genderNan'");
    target.genderNan = finder.castView(view, R.id.gender_nan, "field 'genderNan'");
    view = finder.findRequiredView(source, R.id.gender_nv, "field 'genderNv'");
    target.genderNv = finder.castView(view, R.id.gender_nv, "field 'genderNv'");
    view = finder.findRequiredView(source, R.id.gender_secret, "field 'genderSecret'");
    target.genderSecret = finder.castView(view, R.id.gender_secret, "field 'genderSecret'");
    view = finder.findRequiredView(source, R.id.layout_nan, "field 'layoutNan'");
    target.layoutNan = finder.castView(view, R.id.layout_nan, "field 'layoutNan'");
    view = finder.findRequiredView(source, R.id.layout_nv, "field 'layoutNv'");
    target.layoutNv = finder.castView(view, R.id.layout_nv, "field 'layoutNv'");
    view = finder.findRequiredView(source, R.id.layout_secret, "field 'layoutSecret'");
    target.layoutSecret = finder.castView(view, R.id.layout_secret, "field 'layoutSecret'");
  }

  /**
   * Drops the view references so the activity no longer holds them once unbound.
   */
  @Override public void unbind(T target) {
    target.genderNan = null;
    target.genderNv = null;
    target.genderSecret = null;
    target.layoutNan = null;
    target.layoutNv = null;
    target.layoutSecret = null;
  }
}
