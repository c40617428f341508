/*
 * Looks up the views of an AppointDetailAty layout by resource id, stores them in the activity's
 * fields, and sends clicks on nine of them to the activity's single onClick method. The
 * constructor does every lookup and attaches every listener against a root view the caller
 * supplies. unbind reverses this: it nulls the activity's fields and removes each listener. The
 * nine private View fields are the state the two methods share, because unbind reaches the
 * clickable views through them. Construction must come before unbind, and unbind may run only
 * once.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.RoundImageView;

public class AppointDetailAty_ViewBinding<T extends AppointDetailAty> implements Unbinder {
  /**
   * The activity whose fields receive the views. The constructor sets it and unbind clears it to
   * null, and a null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these nine fields keeps a clickable view separately from the activity's fields, so
   * unbind can still remove its listener after the activity field has been nulled.
   */
  private View contactUsView;

  private View userBackView;

  private View carDetailView;

  private View evaluateView;

  private View confirmView;

  private View viewEvaluateView;

  private View cancelAppointView;

  /**
   * storeView and callView are the only references kept to these two views, because they are bound
   * for clicks alone and get no activity field.
   */
  private View storeView;

  private View callView;

  /**
   * Every id bound here must lie in the subtree of source. A missing id, or a widget of the wrong
   * class, makes the ButterKnife Utils call throw, and the fields set before that point stay
   * bound. Call this on the UI thread.
   */
  @UiThread
  public AppointDetailAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appointNum = Utils.findRequiredViewAsType(source, R.id.appoint_num, "field 'appointNum'", TextView.class);
    target.appointStatus = Utils.findRequiredViewAsType(source, R.id.text_appoint_status, "field 'appointStatus'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.seeTime = Utils.findRequiredViewAsType(source, R.id.user_see_time, "field 'seeTime'", TextView.class);
    target.seePlace = Utils.findRequiredViewAsType(source, R.id.user_seecar_place, "field 'seePlace'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency, "field 'agencyName'", TextView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", RoundImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    // Lookup and cast are done in separate steps so the same View can be cast into the activity
    // field and also kept untyped in contactUsView. The description string names both uses and is
    // what a failure message reports.
    view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onClick'");
    target.contactUs = Utils.castView(view, R.id.contact_us, "field 'contactUs'", LinearLayout.class);
    contactUsView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable posted by the
    // previous click has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same target.onClick and pass the clicked view. The activity
        // must therefore tell the nine sources apart by that view, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back, "field 'userBack' and method 'onClick'");
    target.userBack = Utils.castView(view, R.id.user_back, "field 'userBack'", TextView.class);
    userBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_detail, "field 'layoutCarInfo' and method 'onClick'");
    target.layoutCarInfo = Utils.castView(view, R.id.ll_car_detail, "field 'layoutCarInfo'", LinearLayout.class);
    carDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'mBtnEvaluate' and method 'onClick'");
    target.mBtnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'mBtnEvaluate'", LinearLayout.class);
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlFinishWait = Utils.findRequiredViewAsType(source, R.id.ll_finish_wait, "field 'mLlFinishWait'", LinearLayout.class);
    target.mLlWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'mLlWait'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", LinearLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_evaluate, "field 'mBtnViewEvaluate' and method 'onClick'");
    target.mBtnViewEvaluate = Utils.castView(view, R.id.btn_view_evaluate, "field 'mBtnViewEvaluate'", LinearLayout.class);
    viewEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canel_appoint, "field 'mBtnCanelAppoint' and method 'onClick'");
    target.mBtnCanelAppoint = Utils.castView(view, R.id.btn_canel_appoint, "field 'mBtnCanelAppoint'", TextView.class);
    cancelAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlMainDetail = Utils.findRequiredViewAsType(source, R.id.ll_main_detail, "field 'mLlMainDetail'", LinearLayout.class);
    // Bound for the click method only: no activity field is set, so storeView holds the only
    // reference this binding keeps to the view.
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_call, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves this.target null, so a second call throws here before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 22 fields drops the activity's references to the view tree. Code that reads
    // these fields after unbind gets null.
    target.appointNum = null;
    target.appointStatus = null;
    target.mTvUserInfo = null;
    target.seeTime = null;
    target.seePlace = null;
    target.agencyName = null;
    target.mIvCar = null;
    target.mIvStatus = null;
    target.mTvCarInfo = null;
    target.contactUs = null;
    target.userBack = null;
    target.mTvTitle = null;
    target.layoutCarInfo = null;
    target.mTvDesc = null;
    target.mTvCarPrice = null;
    target.mBtnEvaluate = null;
    target.mLlFinishWait = null;
    target.mLlWait = null;
    target.mBtnConfirm = null;
    target.mBtnViewEvaluate = null;
    target.mBtnCanelAppoint = null;
    target.mLlMainDetail = null;

    // Each listener is an anonymous class that captures target. Removing the listener drops that
    // reference from the view, and nulling the field drops this binding's reference to the view.
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    userBackView.setOnClickListener(null);
    userBackView = null;
    carDetailView.setOnClickListener(null);
    carDetailView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    viewEvaluateView.setOnClickListener(null);
    viewEvaluateView = null;
    cancelAppointView.setOnClickListener(null);
    cancelAppointView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    callView.setOnClickListener(null);
    callView = null;


    // This is cleared last, after all the work above, so the guard at the top rejects any later
    // call.
    this.target = null;
  }
}
