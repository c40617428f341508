package com.rennoria.enzo.presenter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

public class BuyCarFrag$$ViewBinder<T extends BuyCarFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup; only the cast result is kept.
    View view;
    view = finder.findRequiredView(source, R.id.layout_buycar_sort, "field 'sortLayout'");
    target.sortLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_sort, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_brand, "field 'brandLayout'");
    target.brandLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_brand, "field 'brandLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_age, "field 'ageLayout'");
    target.ageLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_age, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price, "field 'priceLayout'");
    target.priceLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_price, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more, "field 'moreLayout'");
    target.moreLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_more, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    target.containerLayout = (LinearLayout) finder.castView(view, R.id.layout_buycar_menu_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    target.shadowLayout = (LinearLayout) finder.castView(view, R.id.layout_buycar_shadow, "field 'shadowLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
    target.toolbarLayout = (LinearLayout) finder.castView(view, R.id.layout_buycar_toolbar, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_below_parent, "field 'belowLayout'");
    target.belowLayout = (LinearLayout) finder.castView(view, R.id.layout_buycar_below_parent, "field 'belowLayout'");
    view = finder.findRequiredView(source, R.id.layout_toolbar_buycar_container, "field 'toolBarContainer'");
    target.toolBarContainer = (RelativeLayout) finder.castView(view, R.id.layout_toolbar_buycar_container, "field 'toolBarContainer'");
    view = finder.findRequiredView(source, R.id.layout_buycar_sift, "field 'siftLayout'");
    target.siftLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_sift, "field 'siftLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_buycar, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.flowlayout_buycar, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_reset, "field 'resetLayout'");
    target.resetLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_reset, "field 'resetLayout'");
    // The search entry is bound as a LinearLayout even though its id starts with img; the layout
    // must declare it with that class.
    view = finder.findRequiredView(source, R.id.img_toolbar_search, "field 'imgSearch'");
    target.imgSearch = (LinearLayout) finder.castView(view, R.id.img_toolbar_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.text_buycar_sort, "field 'sortText'");
    target.sortText = (TextView) finder.castView(view, R.id.text_buycar_sort, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.img_buycar_sort, "field 'sortImg'");
    target.sortImg = (ImageView) finder.castView(view, R.id.img_buycar_sort, "field 'sortImg'");
    view = finder.findRequiredView(source, R.id.text_buycar_brand, "field 'brandText'");
    target.brandText = (TextView) finder.castView(view, R.id.text_buycar_brand, "field 'brandText'");
    view = finder.findRequiredView(source, R.id.img_buycar_brand, "field 'brandImg'");
    target.brandImg = (ImageView) finder.castView(view, R.id.img_buycar_brand, "field 'brandImg'");
    view = finder.findRequiredView(source, R.id.text_buycar_price, "field 'priceText'");
    target.priceText = (TextView) finder.castView(view, R.id.text_buycar_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.img_buycar_price, "field 'priceImg'");
    target.priceImg = (ImageView) finder.castView(view, R.id.img_buycar_price, "field 'priceImg'");
    view = finder.findRequiredView(source, R.id.text_buycar_age, "field 'ageText'");
    target.ageText = (TextView) finder.castView(view, R.id.text_buycar_age, "field 'ageText'");
    view = finder.findRequiredView(source, R.id.img_buycar_age, "field 'ageImg'");
    target.ageImg = (ImageView) finder.castView(view, R.id.img_buycar_age, "field 'ageImg'");
  }

  /**
   * Sets every bound field back to null so the views can be released. After this, any code in
   * BuyCarFrag that touches these fields, such as the filter pop listeners, will hit null.
   */
  @Override
  public void unbind(T target) {
    target.sortLayout = null;
    target.brandLayout = null;
    target.ageLayout = null;
    target.priceLayout = null;
    target.moreLayout = null;
    target.containerLayout = null;
    target.shadowLayout = null;
    target.toolbarLayout = null;
    target.belowLayout = null;
    target.toolBarContainer = null;
    target.siftLayout = null;
    target.flowLayout = null;
    target.resetLayout = null;
    target.imgSearch = null;
    target.sortText = null;
    target.sortImg = null;
    target.brandText = null;
    target.brandImg = null;
    target.priceText = null;
    target.priceImg = null;
    target.ageText = null;
    target.ageImg = null;
  }
}
