/*
 * Binds the home screen's ten view fields to views found by resource id, and clears them again.
 * bind looks up each id in the source and casts the view to the field's type. unbind nulls the
 * same fields so the target no longer holds its views.
 */
package com.rennoria.enzo.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class HomeAty$$ViewBinder<T extends HomeAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field when the
   * id is absent from the source, so every one of these views must exist in the layout. castView
   * then converts the View to the ImageView, TextView or LinearLayout type declared for that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_recommend_tab, "field 'recommendTab'");
    target.recommendTab = finder.castView(view, R.id.img_recommend_tab, "field 'recommendTab'");
    view = finder.findRequiredView(source, R.id.text_recommend_tab, "field 'recommendText'");
    target.recommendText = finder.castView(view, R.id.text_recommend_tab, "field 'recommendText'");
    view = finder.findRequiredView(source, R.id.img_buy_tab, "field 'buyTab'");
    target.buyTab = finder.castView(view, R.id.img_buy_tab, "field 'buyTab'");
    view = finder.findRequiredView(source, R.id.text_buy_tab, "field 'buyText'");
    target.buyText = finder.castView(view, R.id.text_buy_tab, "field 'buyText'");
    view = finder.findRequiredView(source, R.id.img_my_tab, "field 'myTab'");
    target.myTab = finder.castView(view, R.id.img_my_tab, "field 'myTab'");
    view = finder.findRequiredView(source, R.id.text_my_tab, "field 'myText'");
    target.myText = finder.castView(view, R.id.text_my_tab, "field 'myText'");
    view = finder.findRequiredView(source, R.id.layout_index_tab, "field 'indexTab'");
    target.indexTab = finder.castView(view, R.id.layout_index_tab, "field 'indexTab'");
    view = finder.findRequiredView(source, R.id.layout_buycar_tab, "field 'buycarTab'");
    target.buycarTab = finder.castView(view, R.id.layout_buycar_tab, "field 'buycarTab'");
    view = finder.findRequiredView(source, R.id.layout_mine_tab, "field 'mineTab'");
    target.mineTab = finder.castView(view, R.id.layout_mine_tab, "field 'mineTab'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.ll_bottom, "field 'bottomLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigns. The target's view fields stay unusable until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.recommendTab = null;
    target.recommendText = null;
    target.buyTab = null;
    target.buyText = null;
    target.myTab = null;
    target.myText = null;
    target.indexTab = null;
    target.buycarTab = null;
    target.mineTab = null;
    target.bottomLayout = null;
  }
}
