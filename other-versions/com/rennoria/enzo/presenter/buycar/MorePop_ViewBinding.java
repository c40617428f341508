/*
 * Connects a MorePop to the views inside a source hierarchy and sends every tap on its option rows
 * and buttons to one handler. The constructor finds each required view by id, stores a TextView
 * and ImageView pair into the target's fields for every mileage, gearbox, displacement, emission
 * standard and seat row, and attaches a debounced click listener that forwards to target.onClick.
 * It keeps its own reference to each clickable view so that unbind can later remove those
 * listeners. unbind clears the target's fields, detaches the listeners and marks this binding as
 * spent, so it can run at most once per binding.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * T is bounded by MorePop rather than fixed to it, so a subclass instance can be passed and its
 * inherited fields are filled the same way. Implementing Unbinder lets the owner release every
 * reference through the single unbind call.
 */
public class MorePop_ViewBinding<T extends MorePop> implements Unbinder {
  /**
   * Set by the constructor and nulled at the very end of unbind; unbind checks for null first, so
   * this field also records whether the binding has already been cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that got a click listener in the constructor, kept only
   * so unbind can remove that listener. For the option rows the target's TextView field points at
   * the same object, but the target's fields are nulled before the listeners are cleared, so these
   * copies are what unbind uses to reach the views.
   */
  private View mileageOneBelowView;

  private View mileageThreeBelowView;

  private View mileageSixBelowView;

  private View mileageTenBelowView;

  private View mileageTenAboveView;

  /**
   * The two gearbox rows follow the same pattern as the mileage rows: one clickable view each,
   * kept for unbinding.
   */
  private View gearboxAutoView;

  private View gearboxManualView;

  /**
   * The seven displacement rows run from below one through four and above, one field per row, in
   * the same order in which the constructor binds them.
   */
  private View displacementOneBelowView;

  private View displacementOnePointOneOnePointSixView;

  private View displacementOnePointSevenTwoView;

  private View displacementTwoPointOneTwoPointFiveView;

  private View displacementTwoPointSixThreeView;

  private View displacementThreePointOneFourView;

  private View displacementFourPointAboveView;

  /**
   * The four emission standard rows; like the others, each is assigned once in the constructor and
   * cleared once in unbind.
   */
  private View emissionStandardChinaFiveView;

  private View emissionStandardChinaFourAboveView;

  private View emissionStandardChinaThreeAboveView;

  private View emissionStandardChinaTwoAboveView;

  /**
   * The six seat rows, from two seats through seven and above.
   */
  private View seatTwoView;

  private View seatFourView;

  private View seatFiveView;

  private View seatSixView;

  private View seatSevenView;

  private View seatSevenAboveView;

  /**
   * The three action buttons have no matching field on the target, so these references are the
   * only handle on those views that this class keeps.
   */
  private View cancelButton;

  private View resetButton;

  private View confirmButton;

  /**
   * Expected on the UI thread because it sets listeners on live views. Binding is not
   * transactional: if a lookup fails part way, the fields already written on target stay set and
   * the exception leaves the constructor, so no binding object exists to unbind them. target is
   * final so the anonymous listeners below can capture it.
   */
  @UiThread
  public MorePop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView searches source for the id and throws IllegalStateException if it is
    // absent. The description string only feeds that error message, naming both the field and the
    // onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_mileage_one_below, "field 'mTvMileageOneBelow' and method 'onClick'");
    // castView checks that the found view is a TextView and throws otherwise, again quoting the
    // description. The same object is then stored in mileageOneBelowView, so the target field and
    // the private field refer to one view.
    target.mTvMileageOneBelow = Utils.castView(view, R.id.tv_mileage_one_below, "field 'mTvMileageOneBelow'", TextView.class);
    mileageOneBelowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a quick double tap reaches the handler once. In the library the enabled
    // flag is static and shared by every instance, so a tap on one row also briefly blocks taps on
    // every other row and button bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick and passes the tapped
        // view. The view v, for example through v.getId(), is therefore the only thing that tells
        // the handler which row or button was pressed.
        target.onClick(v);
      }
    });
    // The ImageView beside each row is found and cast in one step and gets no listener. For that
    // reason no private copy is kept, and unbind only nulls the target's field for it.
    target.mIvMileageOneBelow = Utils.findRequiredViewAsType(source, R.id.iv_mileage_one_below, "field 'mIvMileageOneBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mileage_three_below, "field 'mTvMileageThreeBelow' and method 'onClick'");
    target.mTvMileageThreeBelow = Utils.castView(view, R.id.tv_mileage_three_below, "field 'mTvMileageThreeBelow'", TextView.class);
    mileageThreeBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMileageThreeBelow = Utils.findRequiredViewAsType(source, R.id.iv_mileage_three_below, "field 'mIvMileageThreeBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mileage_six_below, "field 'mTvMileageSixBelow' and method 'onClick'");
    target.mTvMileageSixBelow = Utils.castView(view, R.id.tv_mileage_six_below, "field 'mTvMileageSixBelow'", TextView.class);
    mileageSixBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMileageSixBelow = Utils.findRequiredViewAsType(source, R.id.iv_mileage_six_below, "field 'mIvMileageSixBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mileage_ten_below, "field 'mTvMileageTenBelow' and method 'onClick'");
    target.mTvMileageTenBelow = Utils.castView(view, R.id.tv_mileage_ten_below, "field 'mTvMileageTenBelow'", TextView.class);
    mileageTenBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMileageTenBelow = Utils.findRequiredViewAsType(source, R.id.iv_mileage_ten_below, "field 'mIvMileageTenBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mileage_ten_above, "field 'mTvMileageTenAbove' and method 'onClick'");
    target.mTvMileageTenAbove = Utils.castView(view, R.id.tv_mileage_ten_above, "field 'mTvMileageTenAbove'", TextView.class);
    mileageTenAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMileageTenAbove = Utils.findRequiredViewAsType(source, R.id.iv_mileage_ten_above, "field 'mIvMileageTenAbove'", ImageView.class);
    // The gearbox rows repeat the mileage pattern: find and cast the TextView, keep it for
    // unbinding, forward its clicks to onClick, then bind the paired ImageView.
    view = Utils.findRequiredView(source, R.id.tv_gearbox_auto, "field 'mTvGearboxAuto' and method 'onClick'");
    target.mTvGearboxAuto = Utils.castView(view, R.id.tv_gearbox_auto, "field 'mTvGearboxAuto'", TextView.class);
    gearboxAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGearboxAuto = Utils.findRequiredViewAsType(source, R.id.iv_gearbox_auto, "field 'mIvGearboxAuto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_gearbox_manual, "field 'mTvGearboxManual' and method 'onClick'");
    target.mTvGearboxManual = Utils.castView(view, R.id.tv_gearbox_manual, "field 'mTvGearboxManual'", TextView.class);
    gearboxManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGearboxManual = Utils.findRequiredViewAsType(source, R.id.iv_gearbox_manual, "field 'mIvGearboxManual'", ImageView.class);
    // The displacement rows start here and follow the same five steps for each of the seven rows;
    // a missing id at any step stops the constructor with the earlier rows already bound.
    view = Utils.findRequiredView(source, R.id.tv_displacement_one_below, "field 'mTvDisplacementOneBelow' and method 'onClick'");
    target.mTvDisplacementOneBelow = Utils.castView(view, R.id.tv_displacement_one_below, "field 'mTvDisplacementOneBelow'", TextView.class);
    displacementOneBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementOneBelow = Utils.findRequiredViewAsType(source, R.id.iv_displacement_one_below, "field 'mIvDisplacementOneBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_one_point_one_one_point_six, "field 'mTvDisplacementOnePointOneOnePointSix' and method 'onClick'");
    target.mTvDisplacementOnePointOneOnePointSix = Utils.castView(view, R.id.tv_displacement_one_point_one_one_point_six, "field 'mTvDisplacementOnePointOneOnePointSix'", TextView.class);
    displacementOnePointOneOnePointSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementOnePointOneOnePointSix = Utils.findRequiredViewAsType(source, R.id.iv_displacement_one_point_one_one_point_six, "field 'mIvDisplacementOnePointOneOnePointSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_one_point_seven_two, "field 'mTvDisplacementOnePointSevenTwo' and method 'onClick'");
    target.mTvDisplacementOnePointSevenTwo = Utils.castView(view, R.id.tv_displacement_one_point_seven_two, "field 'mTvDisplacementOnePointSevenTwo'", TextView.class);
    displacementOnePointSevenTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementOnePointSevenTwo = Utils.findRequiredViewAsType(source, R.id.iv_displacement_one_point_seven_two, "field 'mIvDisplacementOnePointSevenTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_two_point_one_two_point_five, "field 'mTvDisplacementTwoPointOneTwoPointFive' and method 'onClick'");
    target.mTvDisplacementTwoPointOneTwoPointFive = Utils.castView(view, R.id.tv_displacement_two_point_one_two_point_five, "field 'mTvDisplacementTwoPointOneTwoPointFive'", TextView.class);
    displacementTwoPointOneTwoPointFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementTwoPointOneTwoPointFive = Utils.findRequiredViewAsType(source, R.id.iv_displacement_two_point_one_two_point_five, "field 'mIvDisplacementTwoPointOneTwoPointFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_two_point_six_three, "field 'mTvDisplacementTwoPointSixThree' and method 'onClick'");
    target.mTvDisplacementTwoPointSixThree = Utils.castView(view, R.id.tv_displacement_two_point_six_three, "field 'mTvDisplacementTwoPointSixThree'", TextView.class);
    displacementTwoPointSixThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementTwoPointSixThree = Utils.findRequiredViewAsType(source, R.id.iv_displacement_two_point_six_three, "field 'mIvDisplacementTwoPointSixThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_three_point_one_four, "field 'mTvDisplacementThreePointOneFour' and method 'onClick'");
    target.mTvDisplacementThreePointOneFour = Utils.castView(view, R.id.tv_displacement_three_point_one_four, "field 'mTvDisplacementThreePointOneFour'", TextView.class);
    displacementThreePointOneFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementThreePointOneFour = Utils.findRequiredViewAsType(source, R.id.iv_displacement_three_point_one_four, "field 'mIvDisplacementThreePointOneFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_displacement_four_point_above, "field 'mTvDisplacementFourPointAbove' and method 'onClick'");
    target.mTvDisplacementFourPointAbove = Utils.castView(view, R.id.tv_displacement_four_point_above, "field 'mTvDisplacementFourPointAbove'", TextView.class);
    displacementFourPointAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvDisplacementFourPointAbove = Utils.findRequiredViewAsType(source, R.id.iv_displacement_four_point_above, "field 'mIvDisplacementFourPointAbove'", ImageView.class);
    // The emission standard rows use the same sequence. Each id differs only in its suffix, so a
    // typo in one id shows up as a missing-view error naming that row's field.
    view = Utils.findRequiredView(source, R.id.tv_emission_standard_china_five, "field 'mTvEmissionStandardChinaFive' and method 'onClick'");
    target.mTvEmissionStandardChinaFive = Utils.castView(view, R.id.tv_emission_standard_china_five, "field 'mTvEmissionStandardChinaFive'", TextView.class);
    emissionStandardChinaFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEmissionStandardChinaFive = Utils.findRequiredViewAsType(source, R.id.iv_emission_standard_china_five, "field 'mIvEmissionStandardChinaFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_emission_standard_china_four_above, "field 'mTvEmissionStandardChinaFourAbove' and method 'onClick'");
    target.mTvEmissionStandardChinaFourAbove = Utils.castView(view, R.id.tv_emission_standard_china_four_above, "field 'mTvEmissionStandardChinaFourAbove'", TextView.class);
    emissionStandardChinaFourAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEmissionStandardChinaFourAbove = Utils.findRequiredViewAsType(source, R.id.iv_emission_standard_china_four_above, "field 'mIvEmissionStandardChinaFourAbove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_emission_standard_china_three_above, "field 'mTvEmissionStandardChinaThreeAbove' and method 'onClick'");
    target.mTvEmissionStandardChinaThreeAbove = Utils.castView(view, R.id.tv_emission_standard_china_three_above, "field 'mTvEmissionStandardChinaThreeAbove'", TextView.class);
    emissionStandardChinaThreeAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEmissionStandardChinaThreeAbove = Utils.findRequiredViewAsType(source, R.id.iv_emission_standard_china_three_above, "field 'mIvEmissionStandardChinaThreeAbove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_emission_standard_china_two_above, "field 'mTvEmissionStandardChinaTwoAbove' and method 'onClick'");
    target.mTvEmissionStandardChinaTwoAbove = Utils.castView(view, R.id.tv_emission_standard_china_two_above, "field 'mTvEmissionStandardChinaTwoAbove'", TextView.class);
    emissionStandardChinaTwoAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEmissionStandardChinaTwoAbove = Utils.findRequiredViewAsType(source, R.id.iv_emission_standard_china_two_above, "field 'mIvEmissionStandardChinaTwoAbove'", ImageView.class);
    // The seat rows complete the option groups. Their ImageViews are the last target fields
    // written before the buttons are bound.
    view = Utils.findRequiredView(source, R.id.tv_seat_two, "field 'mTvSeatTwo' and method 'onClick'");
    target.mTvSeatTwo = Utils.castView(view, R.id.tv_seat_two, "field 'mTvSeatTwo'", TextView.class);
    seatTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatTwo = Utils.findRequiredViewAsType(source, R.id.iv_seat_two, "field 'mIvSeatTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_four, "field 'mTvSeatFour' and method 'onClick'");
    target.mTvSeatFour = Utils.castView(view, R.id.tv_seat_four, "field 'mTvSeatFour'", TextView.class);
    seatFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatFour = Utils.findRequiredViewAsType(source, R.id.iv_seat_four, "field 'mIvSeatFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_five, "field 'mTvSeatFive' and method 'onClick'");
    target.mTvSeatFive = Utils.castView(view, R.id.tv_seat_five, "field 'mTvSeatFive'", TextView.class);
    seatFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatFive = Utils.findRequiredViewAsType(source, R.id.iv_seat_five, "field 'mIvSeatFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_six, "field 'mTvSeatSix' and method 'onClick'");
    target.mTvSeatSix = Utils.castView(view, R.id.tv_seat_six, "field 'mTvSeatSix'", TextView.class);
    seatSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatSix = Utils.findRequiredViewAsType(source, R.id.iv_seat_six, "field 'mIvSeatSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_seven, "field 'mTvSeatSeven' and method 'onClick'");
    target.mTvSeatSeven = Utils.castView(view, R.id.tv_seat_seven, "field 'mTvSeatSeven'", TextView.class);
    seatSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatSeven = Utils.findRequiredViewAsType(source, R.id.iv_seat_seven, "field 'mIvSeatSeven'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seat_seven_above, "field 'mTvSeatSevenAbove' and method 'onClick'");
    target.mTvSeatSevenAbove = Utils.castView(view, R.id.tv_seat_seven_above, "field 'mTvSeatSevenAbove'", TextView.class);
    seatSevenAboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSeatSevenAbove = Utils.findRequiredViewAsType(source, R.id.iv_seat_seven_above, "field 'mIvSeatSevenAbove'", ImageView.class);
    // The buttons are found without any cast or target field, so a missing id produces an error
    // that mentions only the onClick method. Each view is kept solely so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_canel, "method 'onClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The reset button forwards to the same onClick as every row, so the handler receives it like
    // any other tapped view.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button is bound last. The constructor only finishes after all three buttons and
    // every row have been found, so a binding object that exists has no null private View fields.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local means the null check and all the writes that follow use one
    // reference, even though this.target is cleared at the end.
    T target = this.target;
    // This check is the only guard against double unbinding; without it the second call would fail
    // later with a NullPointerException on the first cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views. It does not remove the views
    // from their parent or change what is shown on screen.
    target.mTvMileageOneBelow = null;
    target.mIvMileageOneBelow = null;
    target.mTvMileageThreeBelow = null;
    target.mIvMileageThreeBelow = null;
    target.mTvMileageSixBelow = null;
    target.mIvMileageSixBelow = null;
    target.mTvMileageTenBelow = null;
    target.mIvMileageTenBelow = null;
    target.mTvMileageTenAbove = null;
    target.mIvMileageTenAbove = null;
    target.mTvGearboxAuto = null;
    target.mIvGearboxAuto = null;
    target.mTvGearboxManual = null;
    target.mIvGearboxManual = null;
    target.mTvDisplacementOneBelow = null;
    target.mIvDisplacementOneBelow = null;
    target.mTvDisplacementOnePointOneOnePointSix = null;
    target.mIvDisplacementOnePointOneOnePointSix = null;
    target.mTvDisplacementOnePointSevenTwo = null;
    target.mIvDisplacementOnePointSevenTwo = null;
    target.mTvDisplacementTwoPointOneTwoPointFive = null;
    target.mIvDisplacementTwoPointOneTwoPointFive = null;
    target.mTvDisplacementTwoPointSixThree = null;
    target.mIvDisplacementTwoPointSixThree = null;
    target.mTvDisplacementThreePointOneFour = null;
    target.mIvDisplacementThreePointOneFour = null;
    target.mTvDisplacementFourPointAbove = null;
    target.mIvDisplacementFourPointAbove = null;
    target.mTvEmissionStandardChinaFive = null;
    target.mIvEmissionStandardChinaFive = null;
    target.mTvEmissionStandardChinaFourAbove = null;
    target.mIvEmissionStandardChinaFourAbove = null;
    target.mTvEmissionStandardChinaThreeAbove = null;
    target.mIvEmissionStandardChinaThreeAbove = null;
    target.mTvEmissionStandardChinaTwoAbove = null;
    target.mIvEmissionStandardChinaTwoAbove = null;
    target.mTvSeatTwo = null;
    target.mIvSeatTwo = null;
    target.mTvSeatFour = null;
    target.mIvSeatFour = null;
    target.mTvSeatFive = null;
    target.mIvSeatFive = null;
    target.mTvSeatSix = null;
    target.mIvSeatSix = null;
    target.mTvSeatSeven = null;
    target.mIvSeatSeven = null;
    target.mTvSeatSevenAbove = null;
    target.mIvSeatSevenAbove = null;

    // Each anonymous listener captures target, so a view that outlives the target would keep it
    // reachable through view, listener and target. Clearing the listener breaks that chain, and
    // nulling the field drops this binding's own reference. These calls cannot hit null after a
    // completed constructor, because every field was assigned before its listener was set.
    mileageOneBelowView.setOnClickListener(null);
    mileageOneBelowView = null;
    mileageThreeBelowView.setOnClickListener(null);
    mileageThreeBelowView = null;
    mileageSixBelowView.setOnClickListener(null);
    mileageSixBelowView = null;
    mileageTenBelowView.setOnClickListener(null);
    mileageTenBelowView = null;
    mileageTenAboveView.setOnClickListener(null);
    mileageTenAboveView = null;
    gearboxAutoView.setOnClickListener(null);
    gearboxAutoView = null;
    gearboxManualView.setOnClickListener(null);
    gearboxManualView = null;
    displacementOneBelowView.setOnClickListener(null);
    displacementOneBelowView = null;
    displacementOnePointOneOnePointSixView.setOnClickListener(null);
    displacementOnePointOneOnePointSixView = null;
    displacementOnePointSevenTwoView.setOnClickListener(null);
    displacementOnePointSevenTwoView = null;
    displacementTwoPointOneTwoPointFiveView.setOnClickListener(null);
    displacementTwoPointOneTwoPointFiveView = null;
    displacementTwoPointSixThreeView.setOnClickListener(null);
    displacementTwoPointSixThreeView = null;
    displacementThreePointOneFourView.setOnClickListener(null);
    displacementThreePointOneFourView = null;
    displacementFourPointAboveView.setOnClickListener(null);
    displacementFourPointAboveView = null;
    emissionStandardChinaFiveView.setOnClickListener(null);
    emissionStandardChinaFiveView = null;
    emissionStandardChinaFourAboveView.setOnClickListener(null);
    emissionStandardChinaFourAboveView = null;
    emissionStandardChinaThreeAboveView.setOnClickListener(null);
    emissionStandardChinaThreeAboveView = null;
    emissionStandardChinaTwoAboveView.setOnClickListener(null);
    emissionStandardChinaTwoAboveView = null;
    seatTwoView.setOnClickListener(null);
    seatTwoView = null;
    seatFourView.setOnClickListener(null);
    seatFourView = null;
    seatFiveView.setOnClickListener(null);
    seatFiveView = null;
    seatSixView.setOnClickListener(null);
    seatSixView = null;
    seatSevenView.setOnClickListener(null);
    seatSevenView = null;
    seatSevenAboveView.setOnClickListener(null);
    seatSevenAboveView = null;
    // The buttons are cleared the same way. Because the target has no fields for them, this is the
    // only place their listeners are removed.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    // This runs last so that the state check at the top sees a spent binding only after every view
    // field has been cleared; a repeated call then fails fast at that check.
    this.target = null;
  }
}
