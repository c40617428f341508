/*
 * Binds a CarAgePop's view fields to views found inside a source view by resource id. It also
 * sends clicks on seven age-option texts, the confirm view and the close image to the target's
 * single onClick method. The constructor looks up each required view, checks its widget type and
 * stores it on the target. Each clickable view is also kept in this object so that unbind can
 * detach its listener later. unbind clears every target field, removes the nine listeners and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * The type parameter lets a subclass of CarAgePop reuse this binding, because only fields and
 * onClick declared on CarAgePop are touched.
 */
public class CarAgePop_ViewBinding<T extends CarAgePop> implements Unbinder {
  /**
   * Set to null at the end of unbind, and unbind uses that null as its already-cleared flag.
   */
  protected T target;

  /**
   * This field and view2 through view9 hold the nine views that got click listeners, so unbind can
   * reach them after the target's own fields are nulled.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  /**
   * The constructor touches views and installs listeners, so it must run on the UI thread.
   */
  @UiThread
  public CarAgePop_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. It shadows the field of the same name, which
    // is why the field is written through this.view.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_age_one_below, "field 'mTvAgeOneBelow' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here rather than at first use.
    target.mTvAgeOneBelow = Utils.castView(view, R.id.tv_age_one_below, "field 'mTvAgeOneBelow'", TextView.class);
    this.view = view;
    // The listener is debounced, so a tap that arrives before the previous click's re-enable has
    // run on the main thread is dropped. It captures target, which unbind releases by clearing the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image views are looked up and cast in one call and get no listener, so taps on them
    // reach onClick only if the text view covers them.
    target.mIvAgeOneBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_one_below, "field 'mIvAgeOneBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_two_below, "field 'mTvAgeTwoBelow' and method 'onClick'");
    target.mTvAgeTwoBelow = Utils.castView(view, R.id.tv_age_two_below, "field 'mTvAgeTwoBelow'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeTwoBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_two_below, "field 'mIvAgeTwoBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_three_below, "field 'mTvAgeThreeBelow' and method 'onClick'");
    target.mTvAgeThreeBelow = Utils.castView(view, R.id.tv_age_three_below, "field 'mTvAgeThreeBelow'", TextView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeThreeBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_three_below, "field 'mIvAgeThreeBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_five_below, "field 'mTvAgeFiveBelow' and method 'onClick'");
    target.mTvAgeFiveBelow = Utils.castView(view, R.id.tv_age_five_below, "field 'mTvAgeFiveBelow'", TextView.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeFiveBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_five_below, "field 'mIvAgeFiveBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_eight_below, "field 'mTvAgeEightBelow' and method 'onClick'");
    target.mTvAgeEightBelow = Utils.castView(view, R.id.tv_age_eight_below, "field 'mTvAgeEightBelow'", TextView.class);
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeEightBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_eight_below, "field 'mIvAgeEightBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_ten_below, "field 'mTvAgeTenBelow' and method 'onClick'");
    target.mTvAgeTenBelow = Utils.castView(view, R.id.tv_age_ten_below, "field 'mTvAgeTenBelow'", TextView.class);
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeTenBelow = Utils.findRequiredViewAsType(source, R.id.iv_age_ten_below, "field 'mIvAgeTenBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_ten_above, "field 'mTvAgeTenAbove' and method 'onClick'");
    target.mTvAgeTenAbove = Utils.castView(view, R.id.tv_age_ten_above, "field 'mTvAgeTenAbove'", TextView.class);
    this.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAgeTenAbove = Utils.findRequiredViewAsType(source, R.id.iv_age_ten_above, "field 'mIvAgeTenAbove'", ImageView.class);
    // The two EditText fields are only bound here, and whatever the target does with their text
    // happens in its own code.
    target.mEtAgeStart = Utils.findRequiredViewAsType(source, R.id.et_age_start, "field 'mEtAgeStart'", EditText.class);
    target.mEtAgeEnd = Utils.findRequiredViewAsType(source, R.id.et_age_end, "field 'mEtAgeEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    // The confirm view is typed as TextView, so the layout may use any TextView subclass at this
    // id.
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    this.view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    // Close is an ImageView and feeds the same onClick as the age options, so onClick must tell
    // them apart by the clicked view.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    this.view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the target fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise throw a NullPointerException on the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the target from holding the view tree after unbinding.
    target.mTvAgeOneBelow = null;
    target.mIvAgeOneBelow = null;
    target.mTvAgeTwoBelow = null;
    target.mIvAgeTwoBelow = null;
    target.mTvAgeThreeBelow = null;
    target.mIvAgeThreeBelow = null;
    target.mTvAgeFiveBelow = null;
    target.mIvAgeFiveBelow = null;
    target.mTvAgeEightBelow = null;
    target.mIvAgeEightBelow = null;
    target.mTvAgeTenBelow = null;
    target.mIvAgeTenBelow = null;
    target.mTvAgeTenAbove = null;
    target.mIvAgeTenAbove = null;
    target.mEtAgeStart = null;
    target.mEtAgeEnd = null;
    target.mBtnConfirm = null;
    target.btnClose = null;

    // In this method view refers to the field, not the constructor's local. Removing each listener
    // drops the anonymous class that still references target.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
