package com.rennoria.enzo.presenter.buycar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * ButterKnife binder that fills the sort popup's holder fields by id. The quoted field names only
 * appear in error messages, so they must follow any field rename.
 */
public class SortPop$ViewHolder$$ViewBinder<T extends SortPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated view, and castView throws if
    // the view has a different type. Every id here must exist in layout_buycar_sort with the
    // declared widget type.
    view = finder.findRequiredView(source, R.id.layout_buycar_sort_default, "field 'defaultLayout'");
    target.defaultLayout = finder.castView(view, R.id.layout_buycar_sort_default, "field 'defaultLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sort_age, "field 'ageLayout'");
    target.ageLayout = finder.castView(view, R.id.layout_buycar_sort_age, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sort_price, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.layout_buycar_sort_price, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sort_course, "field 'couseLayout'");
    target.couseLayout = finder.castView(view, R.id.layout_buycar_sort_course, "field 'couseLayout'");
    view = finder.findRequiredView(source, R.id.text_buycar_sort_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.text_buycar_sort_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.text_buycar_sort_age, "field 'ageText'");
    target.ageText = finder.castView(view, R.id.text_buycar_sort_age, "field 'ageText'");
    // courseText is bound from text_buycar_sort_road, not from a "course" id. Renaming either side
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.text_buycar_sort_road, "field 'courseText'");
    target.courseText = finder.castView(view, R.id.text_buycar_sort_road, "field 'courseText'");
    view = finder.findRequiredView(source, R.id.img_buycar_sort_price, "field 'priceImg'");
    target.priceImg = finder.castView(view, R.id.img_buycar_sort_price, "field 'priceImg'");
    view = finder.findRequiredView(source, R.id.img_buycar_sort_age, "field 'ageImg'");
    target.ageImg = finder.castView(view, R.id.img_buycar_sort_age, "field 'ageImg'");
    view = finder.findRequiredView(source, R.id.img_buycar_sort_course, "field 'courseImg'");
    target.courseImg = finder.castView(view, R.id.img_buycar_sort_course, "field 'courseImg'");
  }

  /**
   * Nulls every field so the holder stops referencing the views. Any use of the fields after this
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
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
  }
}
