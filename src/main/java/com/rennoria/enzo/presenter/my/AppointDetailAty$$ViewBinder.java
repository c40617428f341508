package com.rennoria.enzo.presenter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class AppointDetailAty$$ViewBinder<T extends AppointDetailAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the id is missing from the
    // inflated layout. Every bound view must therefore exist in that layout.
    view = finder.findRequiredView(source, R.id.appoint_num, "field 'appointNum'");
    // castView casts to the field's declared type. A different widget type in the layout under the
    // same id fails here.
    target.appointNum = finder.castView(view, R.id.appoint_num, "field 'appointNum'");
    view = finder.findRequiredView(source, R.id.text_appoint_status, "field 'appointStatus'");
    target.appointStatus = finder.castView(view, R.id.text_appoint_status, "field 'appointStatus'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.layout_appoint_detail, "field 'moreAppointInfo'");
    target.moreAppointInfo = finder.castView(view, R.id.layout_appoint_detail, "field 'moreAppointInfo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone_num, "field 'userPhoneNum'");
    target.userPhoneNum = finder.castView(view, R.id.user_phone_num, "field 'userPhoneNum'");
    view = finder.findRequiredView(source, R.id.user_see_time, "field 'seeTime'");
    target.seeTime = finder.castView(view, R.id.user_see_time, "field 'seeTime'");
    view = finder.findRequiredView(source, R.id.user_seecar_place, "field 'seePlace'");
    target.seePlace = finder.castView(view, R.id.user_seecar_place, "field 'seePlace'");
    view = finder.findRequiredView(source, R.id.agency, "field 'agencyName'");
    target.agencyName = finder.castView(view, R.id.agency, "field 'agencyName'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'carImg'");
    target.carImg = finder.castView(view, R.id.img_car, "field 'carImg'");
    view = finder.findRequiredView(source, R.id.car_info, "field 'carInfo'");
    target.carInfo = finder.castView(view, R.id.car_info, "field 'carInfo'");
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contactUs'");
    target.contactUs = finder.castView(view, R.id.contact_us, "field 'contactUs'");
    view = finder.findRequiredView(source, R.id.finish_car, "field 'finishSee'");
    target.finishSee = finder.castView(view, R.id.finish_car, "field 'finishSee'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.layout_car_info, "field 'layoutCarInfo'");
    target.layoutCarInfo = finder.castView(view, R.id.layout_car_info, "field 'layoutCarInfo'");
    view = finder.findRequiredView(source, R.id.appoint_attention, "field 'attention'");
    target.attention = finder.castView(view, R.id.appoint_attention, "field 'attention'");
    view = finder.findRequiredView(source, R.id.layout_phone_num, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone_num, "field 'layoutPhone'");
  }

  /**
   * Clears every view reference so the activity stops holding its views after unbinding. Any field
   * left out here keeps its view reachable.
   */
  @Override public void unbind(T target) {
    target.appointNum = null;
    target.appointStatus = null;
    target.userPhone = null;
    target.moreAppointInfo = null;
    target.userName = null;
    target.userPhoneNum = null;
    target.seeTime = null;
    target.seePlace = null;
    target.agencyName = null;
    target.carImg = null;
    target.carInfo = null;
    target.contactUs = null;
    target.finishSee = null;
    target.userBack = null;
    target.layoutCarInfo = null;
    target.attention = null;
    target.layoutPhone = null;
  }
}
