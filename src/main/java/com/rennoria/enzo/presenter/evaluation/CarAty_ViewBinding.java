/*
 * Butter Knife view binding for CarAty. The constructor finds the tab indicator, pager, centred
 * toolbar text and back view under source by id and stores them in the target's fields, failing
 * with an exception if a view is missing or of another type. unbind undoes this by nulling those
 * fields and dropping the target.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CarAty_ViewBinding<T extends CarAty> implements Unbinder {
  protected T target;

  @UiThread
  public CarAty_ViewBinding(T target, View source) {
    this.target = target;

    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tabPageIndicator'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'toolbarText'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of succeeding quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabPageIndicator = null;
    target.viewPager = null;
    target.toolbarText = null;
    target.userBack = null;

    this.target = null;
  }
}
