package com.rennoria.enzo.presenter.check;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Every id is required in layout_strong_check_pop with the declared type, or bind throws. unbind
 * nulls all three fields.
 */
public class StrongCheckPop$ViewHolder$$ViewBinder<T extends StrongCheckPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_check_version_new, "field 'newVersionText'");
    target.newVersionText = finder.castView(view, R.id.text_check_version_new, "field 'newVersionText'");
    view = finder.findRequiredView(source, R.id.text_check_version_now, "field 'nowVersionText'");
    target.nowVersionText = finder.castView(view, R.id.text_check_version_now, "field 'nowVersionText'");
    view = finder.findRequiredView(source, R.id.layout_strong_check_ok, "field 'okLayout'");
    target.okLayout = finder.castView(view, R.id.layout_strong_check_ok, "field 'okLayout'");
  }

  @Override public void unbind(T target) {
    target.newVersionText = null;
    target.nowVersionText = null;
    target.okLayout = null;
  }
}
