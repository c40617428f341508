package com.rennoria.enzo.presenter.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.CycleViewPager;

public class ViewPicAty$$ViewBinder<T extends ViewPicAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_car_info, "field 'carInfo'");
    target.carInfo = finder.castView(view, R.id.text_car_info, "field 'carInfo'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.viewLargePicViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewLargePicViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.text_description_pos, "field 'desPos'");
    target.desPos = finder.castView(view, R.id.text_description_pos, "field 'desPos'");
    view = finder.findRequiredView(source, R.id.text_position, "field 'curPosition'");
    target.curPosition = finder.castView(view, R.id.text_position, "field 'curPosition'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'description'");
    target.description = finder.castView(view, R.id.text_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layoutDes'");
    target.layoutDes = finder.castView(view, R.id.layout_des, "field 'layoutDes'");
  }

  /**
   * Clears every bound field, so page callbacks that run after unbind would see null views.
   */
  @Override
  public void unbind(T target) {
    target.carInfo = null;
    target.userBack = null;
    target.viewPager = null;
    target.desPos = null;
    target.curPosition = null;
    target.description = null;
    target.layoutTitle = null;
    target.layoutDes = null;
  }
}
