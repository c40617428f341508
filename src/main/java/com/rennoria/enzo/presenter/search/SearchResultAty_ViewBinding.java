/*
 * Assigns SearchResultAty's sort, brand, age and price filter bars, their label and icon views,
 * the menu containers and the search box to its fields by id. Only fields are set, with no
 * listeners, so unbind just nulls them and then target. The one-argument constructor searches the
 * activity window's decor view, so the content view must be set first.
 */
package com.rennoria.enzo.presenter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

/**
 * Binds the views of SearchResultAty to its fields by id (ButterKnife 8 binding).
 */
public class SearchResultAty_ViewBinding<T extends SearchResultAty> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultAty_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated layout. The "field 'x'" text
    // names the field in that error. findRequiredViewAsType then enforces the declared widget type,
    // so changing a view type in the layout requires changing the field type too.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_sort, "field 'sortLayout'", RelativeLayout.class);
    // The four filter bars are RelativeLayouts. Each one has a matching text and image pair bound
    // below, such as text_buycar_brand and img_buycar_brand.
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_brand, "field 'brandLayout'", RelativeLayout.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_age, "field 'ageLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_price, "field 'priceLayout'", RelativeLayout.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_more, "field 'moreLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_menu_container, "field 'containerLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_shadow, "field 'shadowLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_toolbar, "field 'toolbarLayout'", LinearLayout.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_below_parent, "field 'belowLayout'", LinearLayout.class);
    target.siftLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_sift, "field 'siftLayout'", RelativeLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_buycar, "field 'flowLayout'", FlowLayout.class);
    // layout_buycar_reset is stored as a RelativeLayout field and gets no click listener.
    target.resetLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_reset, "field 'resetLayout'", RelativeLayout.class);
    // Each filter has a TextView label and an ImageView icon. The field types must stay TextView
    // and ImageView to match these casts.
    target.sortText = Utils.findRequiredViewAsType(source, R.id.text_buycar_sort, "field 'sortText'", TextView.class);
    target.sortImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_sort, "field 'sortImg'", ImageView.class);
    target.brandText = Utils.findRequiredViewAsType(source, R.id.text_buycar_brand, "field 'brandText'", TextView.class);
    target.brandImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_brand, "field 'brandImg'", ImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.text_buycar_price, "field 'priceText'", TextView.class);
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_price, "field 'priceImg'", ImageView.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.text_buycar_age, "field 'ageText'", TextView.class);
    target.ageImg = Utils.findRequiredViewAsType(source, R.id.img_buycar_age, "field 'ageImg'", ImageView.class);
    // The lookup searches only under source, so searchPagerEdittxt is resolved within this
    // activity's own view tree.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchPagerEdittxt, "field 'searchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was set to null by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field nulled here was set in the constructor. A field added there must also be cleared
    // here, or the activity keeps a reference to the view.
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

    // Cleared last so the guard above can tell that the bindings are gone.
    this.target = null;
  }
}
