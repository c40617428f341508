/*
 * Connects an EvaluationDetailsAty's view fields to the views in its layout and later clears them.
 * The two-argument constructor looks up each view by resource id and casts it to the field's type.
 * The one-argument constructor uses the activity window's decor view as the search root. unbind()
 * may run once after construction: it sets every bound field back to null and drops the target, so
 * a second call throws. No listeners are attached, so unbinding only releases view references.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class EvaluationDetailsAty_ViewBinding<T extends EvaluationDetailsAty> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind() runs,
   * and unbind() uses that null state to detect a repeated call.
   */
  protected T target;

  /**
   * Lookups start at the window's decor view, which contains the whole inflated window, so every
   * id below must exist somewhere in it.
   */
  @UiThread
  public EvaluationDetailsAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws an exception carrying the quoted field description if
   * the id is absent or the view is not of the given class. A layout change that removes or
   * retypes one of these views therefore fails here at bind time, not later as a null dereference.
   */
  @UiThread
  public EvaluationDetailsAty_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_title, "field 'titleView'", TextView.class);
    target.newCarMoneyView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_money, "field 'newCarMoneyView'", TextView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_city, "field 'cityView'", TextView.class);
    target.onSighView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_onsigh, "field 'onSighView'", TextView.class);
    target.courseView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_course, "field 'courseView'", TextView.class);
    target.standardView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_standard, "field 'standardView'", TextView.class);
    target.purchaseView = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_circle_money, "field 'purchaseView'", TextView.class);
    // The three tab containers and the three level layouts are cast to RelativeLayout, so changing
    // their layout element to another container type breaks the cast.
    target.viewTab1 = Utils.findRequiredViewAsType(source, R.id.view1_evaluation_details_tab, "field 'viewTab1'", RelativeLayout.class);
    target.viewTab2 = Utils.findRequiredViewAsType(source, R.id.view2_evaluation_details_tab, "field 'viewTab2'", RelativeLayout.class);
    target.viewTab3 = Utils.findRequiredViewAsType(source, R.id.view3_evaluation_details_tab, "field 'viewTab3'", RelativeLayout.class);
    target.outStandingLayout = Utils.findRequiredViewAsType(source, R.id.layout_evaluation_details_outstanding, "field 'outStandingLayout'", RelativeLayout.class);
    target.goodLayout = Utils.findRequiredViewAsType(source, R.id.layout_evaluation_details_good, "field 'goodLayout'", RelativeLayout.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.layout_evaluation_details_normal, "field 'normalLayout'", RelativeLayout.class);
    target.outstandingText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_outstanding, "field 'outstandingText'", TextView.class);
    target.goodText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_details_good, "field 'goodText'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_detail_normal, "field 'normalText'", TextView.class);
    target.centerView = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'centerView'", TextView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'backView'", TextView.class);
    target.textLine1 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line1, "field 'textLine1'", TextView.class);
    target.textLine2 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line2, "field 'textLine2'", TextView.class);
    target.textLine3 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line3, "field 'textLine3'", TextView.class);
    target.textLine4 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line4, "field 'textLine4'", TextView.class);
    target.textLine5 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line5, "field 'textLine5'", TextView.class);
    target.textLine6 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line6, "field 'textLine6'", TextView.class);
    target.textLine7 = Utils.findRequiredViewAsType(source, R.id.text_evaluation_line7, "field 'textLine7'", TextView.class);
    target.mTvDealerBuy =
        Utils.findRequiredViewAsType(source, R.id.tv_dealer_buy, "field 'mTvDealerBuy'", TextView.class);
    target.mTvPersonBuy =
        Utils.findRequiredViewAsType(source, R.id.tv_person_buy, "field 'mTvPersonBuy'", TextView.class);
    target.mTvDealerSell =
        Utils.findRequiredViewAsType(source, R.id.tv_dealer_sell, "field 'mTvDealerSell'", TextView.class);
  }

  /**
   * Releases the view references held by the activity so they cannot outlive the layout. The
   * CallSuper annotation requires any subclass override to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a null here means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.newCarMoneyView = null;
    target.cityView = null;
    target.onSighView = null;
    target.courseView = null;
    target.standardView = null;
    target.purchaseView = null;
    target.viewTab1 = null;
    target.viewTab2 = null;
    target.viewTab3 = null;
    target.outStandingLayout = null;
    target.goodLayout = null;
    target.normalLayout = null;
    target.outstandingText = null;
    target.goodText = null;
    target.normalText = null;
    target.centerView = null;
    target.backView = null;
    target.textLine1 = null;
    target.textLine2 = null;
    target.textLine3 = null;
    target.textLine4 = null;
    target.textLine5 = null;
    target.textLine6 = null;
    target.textLine7 = null;
    target.mTvDealerBuy = null;
    target.mTvPersonBuy = null;
    target.mTvDealerSell = null;

    // Clearing the target last drops the reference to the activity and arms the check above for
    // any later call.
    this.target = null;
  }
}
