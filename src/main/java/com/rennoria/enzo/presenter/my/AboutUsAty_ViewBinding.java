/*
 * Assigns four text views of an AboutUsAty layout, found by id, to the activity's fields, and
 * clears them again in unbind.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class AboutUsAty_ViewBinding<T extends AboutUsAty> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsAty_ViewBinding(T target) {
    // Binds against the decor view of the activity's window, which contains the four views only
    // after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAty_ViewBinding(T target, View source) {
    this.target = target;

    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.toClause = Utils.findRequiredViewAsType(source, R.id.to_clause, "field 'toClause'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_app_version, "field 'appVersion'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.text_app_version_code, "field 'versionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls this.target at its end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userBack = null;
    target.toClause = null;
    target.appVersion = null;
    target.versionCode = null;

    this.target = null;
  }
}
