/*
 * Fills the six view fields of the feedback activity from its layout and clears them again. bind
 * looks up each view by its id with findRequiredView and casts it to the field's declared type.
 * unbind sets the same six fields back to null, so the activity stops holding its views.
 */
package com.rennoria.enzo.presenter.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class FeedBackAty$$ViewBinder<T extends com.rennoria.enzo.presenter.feedback.FeedBackAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail with the
    // quoted field name in the message, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.layout_feedback_back, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.layout_feedback_back, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.text_feedback_commit, "field 'commitText'");
    target.commitText = finder.castView(view, R.id.text_feedback_commit, "field 'commitText'");
    view = finder.findRequiredView(source, R.id.edit_feedback_idea, "field 'ideaEditText'");
    target.ideaEditText = finder.castView(view, R.id.edit_feedback_idea, "field 'ideaEditText'");
    view = finder.findRequiredView(source, R.id.edit_feedback_phone, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.edit_feedback_phone, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.layout_feedback_commit, "field 'commitLayout'");
    target.commitLayout = finder.castView(view, R.id.layout_feedback_commit, "field 'commitLayout'");
    view = finder.findRequiredView(source, R.id.text_feedback_num, "field 'numText'");
    target.numText = finder.castView(view, R.id.text_feedback_num, "field 'numText'");
  }

  /**
   * Must null exactly the fields bind assigns, so adding a binding means adding its reset here.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.commitText = null;
    target.ideaEditText = null;
    target.phoneEditText = null;
    target.commitLayout = null;
    target.numText = null;
  }
}
