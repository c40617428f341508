/*
 * Copies five views from the fragment's layout into its package-visible fields during bind, and
 * sets those same five fields back to null in unbind so the fragment keeps no references to a
 * destroyed view.
 */
package com.rennoria.enzo.presenter.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Each view is looked up by resource id with findRequiredView, so a layout missing any of the five
 * ids fails at bind time instead of leaving a null field. castView then checks the view's type,
 * and the quoted field name appears in the failure message.
 */
public class RecommendFrag$$ViewBinder<T extends com.rennoria.enzo.presenter.main.RecommendFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_city_name, "field 'locCityName'");
    target.locCityName = (TextView) finder.castView(view, R.id.text_city_name, "field 'locCityName'");
    view = finder.findRequiredView(source, R.id.home_city, "field 'chooseCity'");
    target.chooseCity = (LinearLayout) finder.castView(view, R.id.home_city, "field 'chooseCity'");
    view = finder.findRequiredView(source, R.id.home_search, "field 'searchCar'");
    target.searchCar = (LinearLayout) finder.castView(view, R.id.home_search, "field 'searchCar'");
    view = finder.findRequiredView(source, R.id.toolbar_container, "field 'toolBarContainer'");
    target.toolBarContainer = (LinearLayout) finder.castView(view, R.id.toolbar_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.code_scan, "field 'scanCode'");
    target.scanCode = (LinearLayout) finder.castView(view, R.id.code_scan, "field 'scanCode'");
  }

  @Override
  public void unbind(T target) {
    target.locCityName = null;
    target.chooseCity = null;
    target.searchCar = null;
    target.toolBarContainer = null;
    target.scanCode = null;
  }
}
