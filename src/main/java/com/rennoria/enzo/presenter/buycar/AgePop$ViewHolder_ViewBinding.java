/*
 * Wires the five age-choice rows of an AgePop holder from an inflated view and releases them on
 * unbind. The constructor must run before any row is used, and unbind may run only once.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the five row layouts of AgePop.ViewHolder. Each id must exist in layout_buycar_age,
 * otherwise findRequiredView throws.
 */
public class AgePop$ViewHolder_ViewBinding<T extends AgePop.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * There is no window-based constructor, so the caller passes the inflated popup view to search.
   */
  @UiThread
  public AgePop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ageLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age1, "field 'ageLayout1'", RelativeLayout.class);
    target.ageLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age2, "field 'ageLayout2'", RelativeLayout.class);
    target.ageLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age3, "field 'ageLayout3'", RelativeLayout.class);
    target.ageLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age4, "field 'ageLayout4'", RelativeLayout.class);
    target.ageLayout5 = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age5, "field 'ageLayout5'", RelativeLayout.class);
  }

  /**
   * Clears the row references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ageLayout1 = null;
    target.ageLayout2 = null;
    target.ageLayout3 = null;
    target.ageLayout4 = null;
    target.ageLayout5 = null;

    // Dropping the target reference lets the holder be collected even if this binder is kept.
    this.target = null;
  }
}
