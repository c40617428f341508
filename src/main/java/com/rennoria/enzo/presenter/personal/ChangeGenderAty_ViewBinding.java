/*
 * Finds ChangeGenderAty's three ImageViews and three RelativeLayouts by id and stores them in the
 * activity's fields. Unbind nulls them again, and it fails on a second call. This binding adds no
 * click listeners.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ChangeGenderAty_ViewBinding<T extends ChangeGenderAty> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeGenderAty_ViewBinding(T target) {
    // With no root given, the lookups search the activity window's decor view, so the content view
    // has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGenderAty_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes construction throw, with the quoted field
    // description in the message.
    target.genderNan = Utils.findRequiredViewAsType(source, R.id.gender_nan, "field 'genderNan'", ImageView.class);
    target.genderNv = Utils.findRequiredViewAsType(source, R.id.gender_nv, "field 'genderNv'", ImageView.class);
    target.genderSecret = Utils.findRequiredViewAsType(source, R.id.gender_secret, "field 'genderSecret'", ImageView.class);
    target.layoutNan = Utils.findRequiredViewAsType(source, R.id.layout_nan, "field 'layoutNan'", RelativeLayout.class);
    target.layoutNv = Utils.findRequiredViewAsType(source, R.id.layout_nv, "field 'layoutNv'", RelativeLayout.class);
    target.layoutSecret = Utils.findRequiredViewAsType(source, R.id.layout_secret, "field 'layoutSecret'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.genderNan = null;
    target.genderNv = null;
    target.genderSecret = null;
    target.layoutNan = null;
    target.layoutNv = null;
    target.layoutSecret = null;

    this.target = null;
  }
}
