/*
 * Looks up the feedback screen's views by id under a root view and stores them in six FeedBackAty
 * fields, then clears those fields again on unbind. Either constructor fills all six fields at
 * once, and unbind may follow only once per binding.
 */
package com.rennoria.enzo.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the views of FeedBackAty to its fields by id (ButterKnife 8 binding).
 */
public class FeedBackAty_ViewBinding<T extends FeedBackAty> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackAty_ViewBinding(T target) {
    // The one-argument form searches the activity's window decor view, so the activity's content
    // view has to be set before this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackAty_ViewBinding(T target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.text_feedback_commit, "field 'backLayout'", RelativeLayout.class);
    target.commitText = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'commitText'", TextView.class);
    target.ideaEditText = Utils.findRequiredViewAsType(source, R.id.edit_feedback_idea, "field 'ideaEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_feedback_phone, "field 'phoneEditText'", EditText.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.layout_feedback_commit, "field 'commitLayout'", RelativeLayout.class);
    target.numText = Utils.findRequiredViewAsType(source, R.id.text_feedback_num, "field 'numText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.commitText = null;
    target.ideaEditText = null;
    target.phoneEditText = null;
    target.commitLayout = null;
    target.numText = null;

    this.target = null;
  }
}
