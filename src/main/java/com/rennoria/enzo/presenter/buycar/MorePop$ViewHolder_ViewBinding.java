/*
 * Binds the ten views of a MorePop.ViewHolder from a source view: the seven numbered option rows,
 * the reset and ok rows and the container, all as RelativeLayout. The constructor sets every field
 * before returning, and unbind sets each of them back to null, so the holder's fields are either
 * all bound or all cleared. Unbind may run once per binding.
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
 * Binds the views of MorePop.ViewHolder to its fields by id (ButterKnife 8 binding).
 */
public class MorePop$ViewHolder_ViewBinding<T extends MorePop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MorePop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name appears
    // in that error. findRequiredViewAsType fails if the view is not a RelativeLayout.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_1, "field 'typeLayout'", RelativeLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_2, "field 'speedLayout'", RelativeLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_3, "field 'courseLayout'", RelativeLayout.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_4, "field 'displayLayout'", RelativeLayout.class);
    target.standardLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_5, "field 'standardLayout'", RelativeLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_6, "field 'colorLayout'", RelativeLayout.class);
    target.nationLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_7, "field 'nationLayout'", RelativeLayout.class);
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_reset, "field 'resetLayout'", RelativeLayout.class);
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_ok, "field 'okLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_container, "field 'containerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check reject a repeated unbind before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other, or the holder keeps a view after unbind.
    target.typeLayout = null;
    target.speedLayout = null;
    target.courseLayout = null;
    target.displayLayout = null;
    target.standardLayout = null;
    target.colorLayout = null;
    target.nationLayout = null;
    target.resetLayout = null;
    target.okLayout = null;
    target.containerLayout = null;

    // Clearing target last is what makes the check above fail on the next call.
    this.target = null;
  }
}
