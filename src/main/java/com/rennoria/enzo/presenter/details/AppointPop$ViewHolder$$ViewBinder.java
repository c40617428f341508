package com.rennoria.enzo.presenter.details;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Each id is required. Binding fails if the layout lacks it, and castView fails if the view is not
 * a RelativeLayout.
 */
public class AppointPop$ViewHolder$$ViewBinder<T extends AppointPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_appoint_24_cancle, "field 'cancleLayout'");
    target.cancleLayout = finder.castView(view, R.id.layout_appoint_24_cancle, "field 'cancleLayout'");
    view = finder.findRequiredView(source, R.id.layout_appoint_24_yes, "field 'okLayout'");
    target.okLayout = finder.castView(view, R.id.layout_appoint_24_yes, "field 'okLayout'");
  }

  /**
   * Clears both fields so the holder keeps no view references.
   */
  @Override
  public void unbind(T target) {
    target.cancleLayout = null;
    target.okLayout = null;
  }
}
