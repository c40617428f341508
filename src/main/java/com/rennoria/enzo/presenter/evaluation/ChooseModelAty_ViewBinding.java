/*
 * Butter Knife view binding for ChooseModelAty. The constructor finds the three annotated views by
 * id in a source view and assigns them to the activity's fields; Utils.findRequiredViewAsType
 * fails if one is missing or of another type. unbind nulls those fields again and can run only
 * once per binding.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ChooseModelAty_ViewBinding<T extends ChooseModelAty> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseModelAty_ViewBinding(T target) {
    // Uses the window's decor view as the source, so the activity's content layout must already be
    // set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseModelAty_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.childbrand_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'toolbarTitle'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.toolbarTitle = null;
    target.userBack = null;

    this.target = null;
  }
}
