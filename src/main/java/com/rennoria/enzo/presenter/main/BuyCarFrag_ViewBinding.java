/*
 * Fills BuyCarFrag's view fields from a view tree and empties them on unbind, without installing
 * any click handling. The constructor looks up 22 ids under source, casts each view to the class
 * given and stores it straight into the fragment. unbind nulls the same 22 fields and then the
 * target, so it may be called once per constructor call.
 */
package com.rennoria.enzo.presenter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

/**
 * Binds the views of BuyCarFrag to its fields by id (ButterKnife 8 binding).
 */
public class BuyCarFrag_ViewBinding<T extends BuyCarFrag> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks only whether it is null.
   */
  protected T target;

  /**
   * A missing id under source, or a view that is not of the requested class, makes the lookup
   * throw IllegalStateException naming the quoted field; fragment fields assigned before that
   * point stay set.
   */
  @UiThread
  public BuyCarFrag_ViewBinding(T target, View source) {
    this.target = target;

    // The five menu rows are cast to RelativeLayout, so the layout must declare each of them as
    // that class or a subclass.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sort, "field 'sortLayout'", RelativeLayout.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_brand, "field 'brandLayout'", RelativeLayout.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_age, "field 'ageLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price, "field 'priceLayout'", RelativeLayout.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more, "field 'moreLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_menu_container, "field 'containerLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_shadow, "field 'shadowLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'", LinearLayout.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_below_parent, "field 'belowLayout'", LinearLayout.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_buycar_container, "field 'toolBarContainer'", RelativeLayout.class);
    target.siftLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sift, "field 'siftLayout'", RelativeLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_buycar, "field 'flowLayout'", FlowLayout.class);
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_reset, "field 'resetLayout'", RelativeLayout.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_toolbar_search, "field 'imgSearch'", LinearLayout.class);
    // The text and image views come in pairs, one pair each for sort, brand, price and age.
    target.sortText = Utils.findRequiredViewAsType(source, R.id.text_buycar_sort, "field 'sortText'", TextView.class);
    target.sortImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_sort, "field 'sortImg'", ImageView.class);
    target.brandText = Utils.findRequiredViewAsType(source, R.id.text_buycar_brand, "field 'brandText'", TextView.class);
    target.brandImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_brand, "field 'brandImg'", ImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.text_buycar_price, "field 'priceText'", TextView.class);
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_price, "field 'priceImg'", ImageView.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.text_buycar_age, "field 'ageText'", TextView.class);
    target.ageImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_age, "field 'ageImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null here means unbind has already run, and the exception stops a second pass.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be released while the fragment object survives; fragment
    // code must not use these fields after unbind.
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

    // Nulled last so the guard above trips on any later call.
    this.target = null;
  }
}
