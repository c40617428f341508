/*
 * Binds the views of a PricePop.ViewHolder from a source view: eight numbered price rows, the
 * priceCheck row and two EditText boxes, then releases them all on unbind. The constructor and
 * unbind touch the same eleven fields, so after unbind none of them still points at a view.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the views of PricePop.ViewHolder to its fields by id (ButterKnife 8 binding).
 */
public class PricePop$ViewHolder_ViewBinding<T extends PricePop.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PricePop$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view
    // found is not a RelativeLayout; the layout must hold all eight numbered rows.
    target.price1Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_1, "field 'price1Layout'", RelativeLayout.class);
    target.price2Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_2, "field 'price2Layout'", RelativeLayout.class);
    target.price3Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_3, "field 'price3Layout'", RelativeLayout.class);
    target.price4Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_4, "field 'price4Layout'", RelativeLayout.class);
    target.price5Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_5, "field 'price5Layout'", RelativeLayout.class);
    target.price6Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_6, "field 'price6Layout'", RelativeLayout.class);
    target.price7Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_7, "field 'price7Layout'", RelativeLayout.class);
    target.price8Layout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_8, "field 'price8Layout'", RelativeLayout.class);
    target.priceCheck = Utils.findRequiredViewAsType(source, R.id.layout_buycar_price_check, "field 'priceCheck'", RelativeLayout.class);
    // priceOne takes the start box and priceTwo the end box, by their ids.
    target.priceOne = Utils.findRequiredViewAsType(source, R.id.edit_buycar_price_start, "field 'priceOne'", EditText.class);
    target.priceTwo = Utils.findRequiredViewAsType(source, R.id.edit_buycar_price_end, "field 'priceTwo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Called a second time, unbind stops here with an exception rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price1Layout = null;
    target.price2Layout = null;
    target.price3Layout = null;
    target.price4Layout = null;
    target.price5Layout = null;
    target.price6Layout = null;
    target.price7Layout = null;
    target.price8Layout = null;
    target.priceCheck = null;
    target.priceOne = null;
    target.priceTwo = null;

    // Nulling target after the fields makes any later unbind reach the exception above.
    this.target = null;
  }
}
