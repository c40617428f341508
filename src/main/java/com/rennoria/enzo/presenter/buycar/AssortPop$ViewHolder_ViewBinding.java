/*
 * Attaches the one text view of an AssortPop holder and detaches it on unbind; calling unbind
 * twice throws IllegalStateException.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the single text view of AssortPop.ViewHolder, which must exist in layout_brand_popwin.
 */
public class AssortPop$ViewHolder_ViewBinding<T extends AssortPop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AssortPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be a TextView or a subclass, or the typed lookup fails.
    target.txtSchoolPopupWindow = Utils.findRequiredViewAsType(source, R.id.txt_school_popup_window, "field 'txtSchoolPopupWindow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSchoolPopupWindow = null;

    // Nulling target marks the binder as spent, which the check above relies on.
    this.target = null;
  }
}
