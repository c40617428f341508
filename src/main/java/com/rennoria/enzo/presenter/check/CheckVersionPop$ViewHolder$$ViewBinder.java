package com.rennoria.enzo.presenter.check;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Each id must exist in layout_check_version_pop with the declared view type, or bind throws.
 * unbind clears every field, so the holder cannot be used afterwards.
 */
public class CheckVersionPop$ViewHolder$$ViewBinder<T extends CheckVersionPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_check_version_new, "field 'newVersionText'");
    target.newVersionText = finder.castView(view, R.id.text_check_version_new, "field 'newVersionText'");
    view = finder.findRequiredView(source, R.id.text_check_version_now, "field 'nowVersionText'");
    target.nowVersionText = finder.castView(view, R.id.text_check_version_now, "field 'nowVersionText'");
    view = finder.findRequiredView(source, R.id.layout_check_version_cancle, "field 'cancleLayout'");
    target.cancleLayout = finder.castView(view, R.id.layout_check_version_cancle, "field 'cancleLayout'");
    view = finder.findRequiredView(source, R.id.layout_check_version_ok, "field 'okLayout'");
    target.okLayout = finder.castView(view, R.id.layout_check_version_ok, "field 'okLayout'");
  }

  @Override public void unbind(T target) {
    target.newVersionText = null;
    target.nowVersionText = null;
    target.cancleLayout = null;
    target.okLayout = null;
  }
}
