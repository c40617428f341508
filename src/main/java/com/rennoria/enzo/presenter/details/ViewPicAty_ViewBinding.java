/*
 * Copies eight views found by id in a source view into a ViewPicAty's fields, with no listeners
 * attached. unbind sets those same fields back to null, and a null target marks the binding as
 * already cleared.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.CycleViewPager;

/**
 * Binds the views of ViewPicAty to its fields by id (ButterKnife 8 binding).
 */
public class ViewPicAty_ViewBinding<T extends ViewPicAty> implements Unbinder {
  protected T target;

  /**
   * Uses the window's decor view as source, so the activity's content view must already be set or
   * the first lookup throws.
   */
  @UiThread
  public ViewPicAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPicAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class; a failure midway leaves the earlier fields assigned.
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.text_car_info, "field 'carInfo'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewLargePicViewPager, "field 'viewPager'", CycleViewPager.class);
    target.desPos = Utils.findRequiredViewAsType(source, R.id.text_description_pos, "field 'desPos'", TextView.class);
    target.curPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'curPosition'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'description'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutDes = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layoutDes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carInfo = null;
    target.userBack = null;
    target.viewPager = null;
    target.desPos = null;
    target.curPosition = null;
    target.description = null;
    target.layoutTitle = null;
    target.layoutDes = null;

    // Clearing target last is what makes the check above reject a repeat call.
    this.target = null;
  }
}
