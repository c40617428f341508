/*
 * Binds the four TextView fields of AboutUsAty to views looked up by id in source, and sets them
 * back to null on unbind. bind has to run before the activity uses those fields, and after unbind
 * each of them is null again.
 */
package com.rennoria.enzo.presenter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class AboutUsAty$$ViewBinder<T extends AboutUsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks the id up in source, and castView turns
    // the result into a TextView. The quoted field description is what the finder reports if
    // either step fails.
    view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
    view = (View) finder.findRequiredView(source, R.id.to_clause, "field 'toClause'");
    target.toClause = (TextView) finder.castView(view, R.id.to_clause, "field 'toClause'");
    view = (View) finder.findRequiredView(source, R.id.text_app_version, "field 'appVersion'");
    target.appVersion = (TextView) finder.castView(view, R.id.text_app_version, "field 'appVersion'");
    view = (View) finder.findRequiredView(source, R.id.text_app_version_code, "field 'versionCode'");
    target.versionCode = (TextView) finder.castView(view, R.id.text_app_version_code, "field 'versionCode'");
  }

  /**
   * Dropping the view references lets the views be released while the activity object may still be
   * held.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.toClause = null;
    target.appVersion = null;
    target.versionCode = null;
  }
}
