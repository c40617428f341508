package com.rennoria.enzo.presenter.buycar;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class PricePop$ViewHolder$$ViewBinder<T extends com.rennoria.enzo.presenter.buycar.PricePop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from source, and the quoted field name
    // identifies the field in that error.
    view = finder.findRequiredView(source, R.id.layout_buycar_price_1, "field 'price1Layout'");
    target.price1Layout = finder.castView(view, R.id.layout_buycar_price_1, "field 'price1Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_2, "field 'price2Layout'");
    target.price2Layout = finder.castView(view, R.id.layout_buycar_price_2, "field 'price2Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_3, "field 'price3Layout'");
    target.price3Layout = finder.castView(view, R.id.layout_buycar_price_3, "field 'price3Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_4, "field 'price4Layout'");
    target.price4Layout = finder.castView(view, R.id.layout_buycar_price_4, "field 'price4Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_5, "field 'price5Layout'");
    target.price5Layout = finder.castView(view, R.id.layout_buycar_price_5, "field 'price5Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_6, "field 'price6Layout'");
    target.price6Layout = finder.castView(view, R.id.layout_buycar_price_6, "field 'price6Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_7, "field 'price7Layout'");
    target.price7Layout = finder.castView(view, R.id.layout_buycar_price_7, "field 'price7Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_8, "field 'price8Layout'");
    target.price8Layout = finder.castView(view, R.id.layout_buycar_price_8, "field 'price8Layout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_price_check, "field 'priceCheck'");
    target.priceCheck = finder.castView(view, R.id.layout_buycar_price_check, "field 'priceCheck'");
    // The start and end inputs are cast to EditText, so the layout must use an EditText (or a
    // subclass) for these two ids. priceOne is the start and priceTwo is the end.
    view = finder.findRequiredView(source, R.id.edit_buycar_price_start, "field 'priceOne'");
    target.priceOne = finder.castView(view, R.id.edit_buycar_price_start, "field 'priceOne'");
    view = finder.findRequiredView(source, R.id.edit_buycar_price_end, "field 'priceTwo'");
    target.priceTwo = finder.castView(view, R.id.edit_buycar_price_end, "field 'priceTwo'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the holder releases the views. Reading the price fields after
    // this would hit null.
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
  }
}
