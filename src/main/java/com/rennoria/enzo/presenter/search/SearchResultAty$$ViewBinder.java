package com.rennoria.enzo.presenter.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

public class SearchResultAty$$ViewBinder<T extends com.rennoria.enzo.presenter.search.SearchResultAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Every field listed here is required, so none can be null after this
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The "field 'x'" text
    // names the field in that error. castView then enforces the declared widget type, so changing
    // a view type in the layout requires changing the field type too.
    view = finder.findRequiredView(source, R.id.layout_search_sort, "field 'sortLayout'");
    target.sortLayout = (RelativeLayout) finder.castView(view, R.id.layout_search_sort, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.layout_search_brand, "field 'brandLayout'");
    target.brandLayout = (RelativeLayout) finder.castView(view, R.id.layout_search_brand, "field 'brandLayout'");
    view = finder.findRequiredView(source, R.id.layout_search_age, "field 'ageLayout'");
    target.ageLayout = (RelativeLayout) finder.castView(view, R.id.layout_search_age, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.layout_search_price, "field 'priceLayout'");
    target.priceLayout = (RelativeLayout) finder.castView(view, R.id.layout_search_price, "field 'priceLayout'");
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
    view = finder.findRequiredView(source, R.id.layout_buycar_sift, "field 'siftLayout'");
    target.siftLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_sift, "field 'siftLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_buycar, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) finder.castView(view, R.id.flowlayout_buycar, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_reset, "field 'resetLayout'");
    target.resetLayout = (RelativeLayout) finder.castView(view, R.id.layout_buycar_reset, "field 'resetLayout'");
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
    view = finder.findRequiredView(source, R.id.searchPagerEdittxt, "field 'searchEdit'");
    target.searchEdit = (EditText) finder.castView(view, R.id.searchPagerEdittxt, "field 'searchEdit'");
  }

  /**
   * Drops every view reference held by the activity. Any later access to these fields, for example
   * from a delayed handler post or a popup callback, sees null.
   */
  @Override public void unbind(T target) {
    target.sortLayout = null;
    target.brandLayout = null;
    target.ageLayout = null;
    target.priceLayout = null;
    target.moreLayout = null;
    target.containerLayout = null;
    target.shadowLayout = null;
    target.toolbarLayout = null;
    target.belowLayout = null;
    target.siftLayout = null;
    target.flowLayout = null;
    target.resetLayout = null;
    target.sortText = null;
    target.sortImg = null;
    target.brandText = null;
    target.brandImg = null;
    target.priceText = null;
    target.priceImg = null;
    target.ageText = null;
    target.ageImg = null;
    target.searchEdit = null;
  }
}
