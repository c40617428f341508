/*
 * Wires a FastEvaluationAty to its layout. It fills the activity's seven view fields, routes
 * clicks on five views to the activity's onClick, and forwards text changes of the mileage
 * EditText to its onTextChanged. Each view that gets a listener is also kept in a private field.
 * unbind() uses those fields to detach exactly those listeners, then nulls the activity's fields
 * and the target, and a second unbind() throws.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class FastEvaluationAty_ViewBinding<T extends FastEvaluationAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listeners installed here. The back, model, city and date
   * click views have no matching activity field.
   */
  private View startJudgeView;
  private View backView;
  private View modelView;
  private View cityView;
  private View onsighView;
  private View courseEditTextView;
  private TextWatcher courseTextWatcher;

  @UiThread
  public FastEvaluationAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastEvaluationAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.centerView = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'centerView'", TextView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.layout_evaluation_quickly_course, "field 'courseLayout'", RelativeLayout.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener. The description names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'startJudgeLayout' and method 'onClick'");
    target.startJudgeLayout = Utils.castView(view, R.id.btn_evaluate, "field 'startJudgeLayout'", TextView.class);
    startJudgeView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_evaluation_quickly, "field 'courseEditText' and method 'onTextChanged'");
    target.courseEditText = Utils.castView(view, R.id.edittext_evaluation_quickly, "field 'courseEditText'", EditText.class);
    courseEditTextView = view;
    // Only onTextChanged is forwarded, and the other two callbacks are empty. The watcher is kept
    // so unbind() can remove the same instance.
    courseTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(courseTextWatcher);
    target.modelFinalText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_quickly_model, "field 'modelFinalText'", TextView.class);
    target.cityFinalText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_quickly_city, "field 'cityFinalText'", TextView.class);
    target.onsighFinalText = Utils.findRequiredViewAsType(source, R.id.text_evaluation_quickly_onsigh, "field 'onsighFinalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_evaluation_quickly_model, "method 'onClick'");
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_evaluation_quickly_city, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_evaluation_quickly_onsigh, "method 'onClick'");
    onsighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.centerView = null;
    target.courseLayout = null;
    target.startJudgeLayout = null;
    target.courseEditText = null;
    target.modelFinalText = null;
    target.cityFinalText = null;
    target.onsighFinalText = null;

    // Listeners are detached before the references are dropped, so the views stop calling into a
    // target whose fields are now null.
    startJudgeView.setOnClickListener(null);
    startJudgeView = null;
    ((TextView) courseEditTextView).removeTextChangedListener(courseTextWatcher);
    courseTextWatcher = null;
    courseEditTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    onsighView.setOnClickListener(null);
    onsighView = null;

    this.target = null;
  }
}
