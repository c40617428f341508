/*
 * Binds two RelativeLayouts found in the given source view into the cancleLayout and okLayout
 * fields of an AppointPop.ViewHolder, and sets those fields back to null on unbind.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Each id is required. Binding fails if the layout lacks it, and findRequiredViewAsType fails if
 * the view is not a RelativeLayout.
 */
public class AppointPop$ViewHolder_ViewBinding<T extends AppointPop.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind reads a null here as bindings already
   * cleared.
   */
  protected T target;

  @UiThread
  public AppointPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cancleLayout = Utils.findRequiredViewAsType(source, R.id.layout_appoint_24_cancle, "field 'cancleLayout'", RelativeLayout.class);
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.layout_appoint_24_yes, "field 'okLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancleLayout = null;
    target.okLayout = null;

    // Dropping the holder last makes any later unbind call throw.
    this.target = null;
  }
}
