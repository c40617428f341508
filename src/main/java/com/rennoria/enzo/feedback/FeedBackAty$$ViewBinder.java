package com.rennoria.enzo.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class FeedBackAty$$ViewBinder<T extends com.rennoria.enzo.feedback.FeedBackAty> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.text_feedback_commit, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.text_feedback_commit, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_container, "field 'commitText'");
    target.commitText = finder.castView(view, R.id.toolbar_container, "field 'commitText'");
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
   * Clears every bound field so the activity no longer holds its views after unbinding.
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
