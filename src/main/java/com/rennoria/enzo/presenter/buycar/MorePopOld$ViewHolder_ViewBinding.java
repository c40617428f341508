/*
 * Binds the ten RelativeLayout fields of a MorePopOld.ViewHolder to views in a source view by
 * resource id, and unbind later clears them. The constructor throws if any id is missing or is not
 * a RelativeLayout. unbind nulls every field, then drops the target, so a second call throws
 * IllegalStateException. No listeners are installed here, and MorePopOld sets click behaviour
 * itself.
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
 * Typed on the holder so that the fields, which are package-private, can be written directly from
 * this package.
 */
public class MorePopOld$ViewHolder_ViewBinding<T extends MorePopOld.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Runs inside ButterKnife.bind from the holder's constructor, on the UI thread.
   */
  @UiThread
  public MorePopOld$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a RelativeLayout, so the holder
    // is never left half-bound without an error.
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_1, "field 'typeLayout'", RelativeLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_2, "field 'speedLayout'", RelativeLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_3, "field 'courseLayout'", RelativeLayout.class);
    target.displayLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_4, "field 'displayLayout'", RelativeLayout.class);
    target.standardLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_5, "field 'standardLayout'", RelativeLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_6, "field 'colorLayout'", RelativeLayout.class);
    target.nationLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_7, "field 'nationLayout'", RelativeLayout.class);
    // The reset and ok layouts are bound like the others, although MorePopOld gives them no
    // listener.
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_reset, "field 'resetLayout'", RelativeLayout.class);
    target.okLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_ok, "field 'okLayout'", RelativeLayout.class);
    // The container is the layout that MorePopOld shows after a category tap and hides through
    // hideContainer.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more_container, "field 'containerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Cleared after the fields so the guard above catches any repeat call.
    this.target = null;
  }
}
