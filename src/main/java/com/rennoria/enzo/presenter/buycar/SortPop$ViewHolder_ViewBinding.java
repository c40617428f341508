/*
 * Fills the fields of a SortPop.ViewHolder with views found by id under a source view, and clears
 * them on unbind. Four sort rows (default, age, price and course) are bound as RelativeLayout,
 * with one TextView and one ImageView each for price, age and course. Unbind nulls the same ten
 * fields and then the target, and may be called only once.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SortPop$ViewHolder_ViewBinding<T extends SortPop.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, as the annotation marks; target is the holder whose fields receive
   * these views.
   */
  @UiThread
  public SortPop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated view, and
    // findRequiredViewAsType throws if the view has a different type. Every id here must exist in
    // layout_buycar_sort with the declared widget type.
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sort_default, "field 'defaultLayout'", RelativeLayout.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sort_age, "field 'ageLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sort_price, "field 'priceLayout'", RelativeLayout.class);
    target.couseLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sort_course, "field 'couseLayout'", RelativeLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.text_buycar_sort_price, "field 'priceText'", TextView.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.text_buycar_sort_age, "field 'ageText'", TextView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.text_buycar_sort_road, "field 'courseText'", TextView.class);
    // The image lookups ask for ImageView, so a view of another class under these ids makes the
    // lookup throw.
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_sort_price, "field 'priceImg'", ImageView.class);
    target.ageImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_sort_age, "field 'ageImg'", ImageView.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_sort_course, "field 'courseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultLayout = null;
    target.ageLayout = null;
    target.priceLayout = null;
    target.couseLayout = null;
    target.priceText = null;
    target.ageText = null;
    target.courseText = null;
    target.priceImg = null;
    target.ageImg = null;
    target.courseImg = null;

    this.target = null;
  }
}
