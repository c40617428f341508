/*
 * Binds the views of a PricePop's layout to its fields and routes clicks on ten of them to its
 * single onClick method. The constructor looks up each view in source by resource id, checks its
 * class and stores it on the target. Eight price-range labels, plus a confirm view and a close
 * view, also get a debouncing click listener. unbind reverses this: it nulls the target's fields,
 * detaches the listeners and drops the target, and it may succeed only once per binding.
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

public class PricePop_ViewBinding<T extends PricePop> implements Unbinder {
  /**
   * Holds the bound PricePop until unbind runs; a null value marks the binding as already cleared,
   * and unbind checks for that before doing anything.
   */
  protected T target;

  /**
   * Each view field here keeps one clickable view only so unbind can remove the listener set on
   * it; views with no listener, such as the images and edit fields, are not kept.
   */
  private View viewThreeBelow;

  private View viewThreeFive;

  private View viewFiveTen;

  private View viewTenFifteen;

  private View viewFifteenTwenty;

  private View viewTwentyThirty;

  private View viewThirtyFifty;

  private View viewFiftyAbove;

  private View viewConfirm;

  private View viewClose;

  /**
   * Must run on the UI thread with source containing every id used below. Utils.findRequiredView
   * throws IllegalStateException naming the quoted field when an id is missing, and castView
   * throws when the found view has another class. A layout that drops or retypes one of these
   * views therefore fails here and no binding is returned.
   */
  @UiThread
  public PricePop_ViewBinding(final T target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view: it is found, cast into the target's field,
    // remembered in its own field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_price_three_below, "field 'mTvPriceThreeBelow' and method 'onClick'");
    target.mTvPriceThreeBelow = Utils.castView(view, R.id.tv_price_three_below, "field 'mTvPriceThreeBelow'", TextView.class);
    viewThreeBelow = view;
    // Every listener forwards to the same target.onClick, so that method must tell the ten views
    // apart by the view it receives. ButterKnife's DebouncingOnClickListener ignores further
    // clicks until its re-enable step has run on the main thread, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image beside each range label is bound but gets no listener of its own.
    target.mIvPriceThreeBelow = Utils.findRequiredViewAsType(source, R.id.iv_price_three_below, "field 'mIvPriceThreeBelow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_three_five, "field 'mTvPriceThreeFive' and method 'onClick'");
    target.mTvPriceThreeFive = Utils.castView(view, R.id.tv_price_three_five, "field 'mTvPriceThreeFive'", TextView.class);
    viewThreeFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceThreeFive = Utils.findRequiredViewAsType(source, R.id.iv_price_three_five, "field 'mIvPriceThreeFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_five_ten, "field 'mTvPriceFiveTen' and method 'onClick'");
    target.mTvPriceFiveTen = Utils.castView(view, R.id.tv_price_five_ten, "field 'mTvPriceFiveTen'", TextView.class);
    viewFiveTen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceFiveTen = Utils.findRequiredViewAsType(source, R.id.iv_price_five_ten, "field 'mIvPriceFiveTen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_ten_fifteen, "field 'mTvPriceTenFifteen' and method 'onClick'");
    target.mTvPriceTenFifteen = Utils.castView(view, R.id.tv_price_ten_fifteen, "field 'mTvPriceTenFifteen'", TextView.class);
    viewTenFifteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceTenFifteen = Utils.findRequiredViewAsType(source, R.id.iv_price_ten_fifteen, "field 'mIvPriceTenFifteen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_fifteen_twenty, "field 'mTvPriceFifteenTwenty' and method 'onClick'");
    target.mTvPriceFifteenTwenty = Utils.castView(view, R.id.tv_price_fifteen_twenty, "field 'mTvPriceFifteenTwenty'", TextView.class);
    viewFifteenTwenty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceFifteenTwenty = Utils.findRequiredViewAsType(source, R.id.iv_price_fifteen_twenty, "field 'mIvPriceFifteenTwenty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_twenty_thirty, "field 'mTvPriceTwentyThirty' and method 'onClick'");
    target.mTvPriceTwentyThirty = Utils.castView(view, R.id.tv_price_twenty_thirty, "field 'mTvPriceTwentyThirty'", TextView.class);
    viewTwentyThirty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceTwentyThirty = Utils.findRequiredViewAsType(source, R.id.iv_price_twenty_thirty, "field 'mIvPriceTwentyThirty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_thirty_fifty, "field 'mTvPriceThirtyFifty' and method 'onClick'");
    target.mTvPriceThirtyFifty = Utils.castView(view, R.id.tv_price_thirty_fifty, "field 'mTvPriceThirtyFifty'", TextView.class);
    viewThirtyFifty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceThirtyFifty = Utils.findRequiredViewAsType(source, R.id.iv_price_thirty_fifty, "field 'mIvPriceThirtyFifty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_fifty_above, "field 'mTvPriceFiftyAbove' and method 'onClick'");
    target.mTvPriceFiftyAbove = Utils.castView(view, R.id.tv_price_fifty_above, "field 'mTvPriceFiftyAbove'", TextView.class);
    viewFiftyAbove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPriceFiftyAbove = Utils.findRequiredViewAsType(source, R.id.iv_price_fifty_above, "field 'mIvPriceFiftyAbove'", ImageView.class);
    // The two edit fields are bound without listeners; their text is left for the target to read.
    target.mEtPriceStart = Utils.findRequiredViewAsType(source, R.id.et_price_start, "field 'mEtPriceStart'", EditText.class);
    target.mEtPriceEnd = Utils.findRequiredViewAsType(source, R.id.et_price_end, "field 'mEtPriceEnd'", EditText.class);
    // castView requires the btn_confirm view to be a TextView here, and the btn_close view below
    // to be an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    viewClose = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled so the PricePop no longer holds its views; code reading them
    // afterwards sees null.
    target.mTvPriceThreeBelow = null;
    target.mIvPriceThreeBelow = null;
    target.mTvPriceThreeFive = null;
    target.mIvPriceThreeFive = null;
    target.mTvPriceFiveTen = null;
    target.mIvPriceFiveTen = null;
    target.mTvPriceTenFifteen = null;
    target.mIvPriceTenFifteen = null;
    target.mTvPriceFifteenTwenty = null;
    target.mIvPriceFifteenTwenty = null;
    target.mTvPriceTwentyThirty = null;
    target.mIvPriceTwentyThirty = null;
    target.mTvPriceThirtyFifty = null;
    target.mIvPriceThirtyFifty = null;
    target.mTvPriceFiftyAbove = null;
    target.mIvPriceFiftyAbove = null;
    target.mEtPriceStart = null;
    target.mEtPriceEnd = null;
    target.mBtnConfirm = null;
    target.mBtnClose = null;

    // Each anonymous listener captured target, so leaving listeners on views that outlive the
    // binding would keep the PricePop reachable. None of these ten fields is null here, since the
    // constructor sets all of them before it returns.
    viewThreeBelow.setOnClickListener(null);
    viewThreeBelow = null;
    viewThreeFive.setOnClickListener(null);
    viewThreeFive = null;
    viewFiveTen.setOnClickListener(null);
    viewFiveTen = null;
    viewTenFifteen.setOnClickListener(null);
    viewTenFifteen = null;
    viewFifteenTwenty.setOnClickListener(null);
    viewFifteenTwenty = null;
    viewTwentyThirty.setOnClickListener(null);
    viewTwentyThirty = null;
    viewThirtyFifty.setOnClickListener(null);
    viewThirtyFifty = null;
    viewFiftyAbove.setOnClickListener(null);
    viewFiftyAbove = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    // Cleared last, so the null check at the top rejects any later unbind.
    this.target = null;
  }
}
