/*
 * Butter Knife binding for ChooseBrandAty. The lookups fill the list, letter bar, letter bubble
 * and toolbar fields by id and throw if any view is missing or of the wrong type; unbind nulls
 * those fields and forgets the target.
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
import com.rennoria.enzo.view.CustomLetterListView;

public class ChooseBrandAty_ViewBinding<T extends ChooseBrandAty> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseBrandAty_ViewBinding(T target) {
    // The one-argument form searches the activity's window decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBrandAty_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.provinceRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.provinceLetterView, "field 'letterListView'", CustomLetterListView.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.selectIndexTxt, "field 'selectText'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.centerText = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'centerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.letterListView = null;
    target.selectText = null;
    target.userBack = null;
    target.centerText = null;

    this.target = null;
  }
}
