/*
 * Connects the two version texts and a single confirm row of a StrongCheckPop holder; unlike
 * CheckVersionPop, it binds no cancel row.
 */
package com.rennoria.enzo.presenter.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Every id is required in layout_strong_check_pop with the declared type, or bind throws. unbind
 * nulls all three fields.
 */
public class StrongCheckPop$ViewHolder_ViewBinding<T extends StrongCheckPop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StrongCheckPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The two text ids are the same ones CheckVersionPop binds, so both popup layouts must define
    // them.
    target.newVersionText = Utils.findRequiredViewAsType(source, R.id.text_check_version_new, "field 'newVersionText'", TextView.class);
    target.nowVersionText = Utils.findRequiredViewAsType(source, R.id.text_check_version_now, "field 'nowVersionText'", TextView.class);
    // The confirm row uses its own id, layout_strong_check_ok, not the one CheckVersionPop uses.
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.layout_strong_check_ok, "field 'okLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newVersionText = null;
    target.nowVersionText = null;
    target.okLayout = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
