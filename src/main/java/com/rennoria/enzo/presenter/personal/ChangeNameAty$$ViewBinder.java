/*
 * Binds ChangeNameAty's four view fields: bind finds each required view by id in source, casts it
 * to the field's type and assigns it to target. unbind nulls the same four fields, so the binder's
 * field list and the activity's annotated fields must match.
 */
package com.rennoria.enzo.presenter.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class ChangeNameAty$$ViewBinder<T extends ChangeNameAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used in the error ButterKnife raises when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.edit_change_name, "field 'changeName'");
    target.changeName = finder.castView(view, R.id.edit_change_name, "field 'changeName'");
    view = finder.findRequiredView(source, R.id.cleanbtn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.cleanbtn, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.text_save, "field 'saveChange'");
    target.saveChange = finder.castView(view, R.id.text_save, "field 'saveChange'");
  }

  /**
   * Clearing the references stops the target from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.changeName = null;
    target.cleanBtn = null;
    target.userBack = null;
    target.saveChange = null;
  }
}
