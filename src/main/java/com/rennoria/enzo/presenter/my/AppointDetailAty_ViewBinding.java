/*
 * Fills seventeen AppointDetailAty fields with views found by id under a root view. unbind sets
 * those fields back to null and drops the activity reference. No click listeners are attached, so
 * contactUs, userBack and layoutCarInfo are only stored. unbind must follow construction and can
 * run only once.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the views of AppointDetailAty to its fields by id (ButterKnife 8 binding).
 */
public class AppointDetailAty_ViewBinding<T extends AppointDetailAty> implements Unbinder {
  /**
   * Holds the bound activity until unbind nulls it; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Binds from the decor view of the activity's window. Use it only after the content view is set,
   * or the first lookup below throws.
   */
  @UiThread
  public AppointDetailAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind from any root view, as long as all seventeen ids lie in its subtree.
   */
  @UiThread
  public AppointDetailAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails, naming the field in its message, if the id is missing from the
    // inflated layout. Every bound view must therefore exist in that layout. findRequiredViewAsType
    // casts to the field's declared type. A different widget type in the layout under the same id
    // fails here.
    target.appointNum = Utils.findRequiredViewAsType(source, R.id.appoint_num, "field 'appointNum'", TextView.class);
    target.appointStatus = Utils.findRequiredViewAsType(source, R.id.text_appoint_status, "field 'appointStatus'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.moreAppointInfo = Utils.findRequiredViewAsType(source, R.id.layout_appoint_detail, "field 'moreAppointInfo'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_phone_num, "field 'userPhoneNum'", TextView.class);
    target.seeTime = Utils.findRequiredViewAsType(source, R.id.user_see_time, "field 'seeTime'", TextView.class);
    target.seePlace = Utils.findRequiredViewAsType(source, R.id.user_seecar_place, "field 'seePlace'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agencyName'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'carImg'", ImageView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
    // contactUs, userBack and layoutCarInfo are stored here as plain views. No listener is set on
    // them, so unbind has no listeners to remove.
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", LinearLayout.class);
    target.finishSee = Utils.findRequiredViewAsType(source, R.id.finish_car, "field 'finishSee'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.layoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'layoutCarInfo'", LinearLayout.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.appoint_attention, "field 'attention'", TextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone_num, "field 'layoutPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the first unbind left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree, so code that
    // reads these fields after unbind sees null.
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

    // Done after the fields are cleared, so the guard above rejects any later unbind.
    this.target = null;
  }
}
