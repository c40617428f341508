/*
 * Binds five RecommendFrag view fields to views under a given root, without any click listeners,
 * and clears them on unbind, which may run only once.
 */
package com.rennoria.enzo.presenter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class RecommendFrag_ViewBinding<T extends RecommendFrag> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFrag_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source or the view is not of the stated class, so home_city and home_search must be
    // LinearLayouts.
    target.locCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'locCityName'", TextView.class);
    target.chooseCity = Utils.findRequiredViewAsType(source, R.id.home_city, "field 'chooseCity'", LinearLayout.class);
    target.searchCar = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'searchCar'", LinearLayout.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolBarContainer'", LinearLayout.class);
    target.scanCode = Utils.findRequiredViewAsType(source, R.id.code_scan, "field 'scanCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locCityName = null;
    target.chooseCity = null;
    target.searchCar = null;
    target.toolBarContainer = null;
    target.scanCode = null;

    this.target = null;
  }
}
