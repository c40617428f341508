/*
 * Connects the two version texts and the cancel and confirm rows of a CheckVersionPop holder, then
 * lets unbind drop them. The binder is single-use, since a second unbind throws.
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
 * Each id must exist in layout_check_version_pop with the declared view type, or bind throws.
 * unbind clears every field, so the holder cannot be used afterwards.
 */
public class CheckVersionPop$ViewHolder_ViewBinding<T extends CheckVersionPop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckVersionPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // newVersionText reads text_check_version_new and nowVersionText reads text_check_version_now;
    // swapping the ids swaps which text each field fills.
    target.newVersionText = Utils.findRequiredViewAsType(source, R.id.text_check_version_new, "field 'newVersionText'", TextView.class);
    target.nowVersionText = Utils.findRequiredViewAsType(source, R.id.text_check_version_now, "field 'nowVersionText'", TextView.class);
    // The field and the id both keep the spelling cancle, so a rename must change the field, the
    // id and the quoted name together.
    target.cancleLayout = Utils.findRequiredViewAsType(source, R.id.layout_check_version_cancle, "field 'cancleLayout'", RelativeLayout.class);
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.layout_check_version_ok, "field 'okLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newVersionText = null;
    target.nowVersionText = null;
    target.cancleLayout = null;
    target.okLayout = null;

    this.target = null;
  }
}
