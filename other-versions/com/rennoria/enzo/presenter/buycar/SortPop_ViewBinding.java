/*
 * Binds the views of a SortPop's layout to its fields and sends clicks on six sort-option rows to
 * its single onClick method. For each row the constructor stores a label, an image and a
 * RelativeLayout on the target. Only the RelativeLayout gets a debouncing click listener. unbind
 * nulls all eighteen target fields, removes the six listeners and drops the target, after which a
 * second unbind throws.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SortPop_ViewBinding<T extends SortPop> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as a repeated call.
   */
  protected T target;

  /**
   * Kept only for the six clickable row containers, so unbind can detach their listeners.
   */
  private View viewDefaultSort;

  private View viewPriceAscendingOrder;

  private View viewPriceDescendingOrder;

  private View viewLatestPublish;

  private View viewAgeLeast;

  private View viewMileageLeast;

  /**
   * source must contain every id looked up below. A missing id, or a view of another class, makes
   * the ButterKnife Utils calls throw IllegalStateException with the quoted field description, so
   * construction fails as a whole.
   */
  @UiThread
  public SortPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each row's label and image are bound without listeners of their own.
    target.mTvDefaultSort = Utils.findRequiredViewAsType(source, R.id.tv_default_sort, "field 'mTvDefaultSort'", TextView.class);
    target.mIvDefaultSort = Utils.findRequiredViewAsType(source, R.id.iv_default_sort, "field 'mIvDefaultSort'", ImageView.class);
    // The row container must be a RelativeLayout for castView to accept it. It is stored on the
    // target, kept in viewDefaultSort, then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_default_sort, "field 'btnDefaultSort' and method 'onClick'");
    target.btnDefaultSort = Utils.castView(view, R.id.btn_default_sort, "field 'btnDefaultSort'", RelativeLayout.class);
    viewDefaultSort = view;
    // All six listeners call the same target.onClick, so that method must distinguish rows by the
    // view passed in, which is the RelativeLayout rather than its label or image. The debouncing
    // base class lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPriceAscendingOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_ascending_order, "field 'mTvPriceAscendingOrder'", TextView.class);
    target.mIvPriceAscendingOrder = Utils.findRequiredViewAsType(source, R.id.iv_price_ascending_order, "field 'mIvPriceAscendingOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_price_ascending_order, "field 'btnPriceAscendingOrder' and method 'onClick'");
    target.btnPriceAscendingOrder = Utils.castView(view, R.id.btn_price_ascending_order, "field 'btnPriceAscendingOrder'", RelativeLayout.class);
    viewPriceAscendingOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPriceDescendingOrder = Utils.findRequiredViewAsType(source, R.id.tv_price_descending_order, "field 'mTvPriceDescendingOrder'", TextView.class);
    target.mIvPriceDescendingOrder = Utils.findRequiredViewAsType(source, R.id.iv_price_descending_order, "field 'mIvPriceDescendingOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_price_descending_order, "field 'btnPriceDescendingOrder' and method 'onClick'");
    target.btnPriceDescendingOrder = Utils.castView(view, R.id.btn_price_descending_order, "field 'btnPriceDescendingOrder'", RelativeLayout.class);
    viewPriceDescendingOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLatestPublish = Utils.findRequiredViewAsType(source, R.id.tv_latest_publish, "field 'mTvLatestPublish'", TextView.class);
    target.mIvLatestPublish = Utils.findRequiredViewAsType(source, R.id.iv_latest_publish, "field 'mIvLatestPublish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_latest_publish, "field 'btnLatestPublish' and method 'onClick'");
    target.btnLatestPublish = Utils.castView(view, R.id.btn_latest_publish, "field 'btnLatestPublish'", RelativeLayout.class);
    viewLatestPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAgeLeast = Utils.findRequiredViewAsType(source, R.id.tv_age_least, "field 'mTvAgeLeast'", TextView.class);
    target.mIvAgeLeast = Utils.findRequiredViewAsType(source, R.id.iv_age_least, "field 'mIvAgeLeast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_age_least, "field 'btnAgeLeast' and method 'onClick'");
    target.btnAgeLeast = Utils.castView(view, R.id.btn_age_least, "field 'btnAgeLeast'", RelativeLayout.class);
    viewAgeLeast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMileageLeast = Utils.findRequiredViewAsType(source, R.id.tv_mileage_least, "field 'mTvMileageLeast'", TextView.class);
    target.mIvMileageLeast = Utils.findRequiredViewAsType(source, R.id.iv_mileage_least, "field 'mIvMileageLeast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_mileage_least, "field 'btnMileageLeast' and method 'onClick'");
    target.btnMileageLeast = Utils.castView(view, R.id.btn_mileage_least, "field 'btnMileageLeast'", RelativeLayout.class);
    viewMileageLeast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the target's eighteen view fields so the SortPop stops referencing its views.
    target.mTvDefaultSort = null;
    target.mIvDefaultSort = null;
    target.btnDefaultSort = null;
    target.mTvPriceAscendingOrder = null;
    target.mIvPriceAscendingOrder = null;
    target.btnPriceAscendingOrder = null;
    target.mTvPriceDescendingOrder = null;
    target.mIvPriceDescendingOrder = null;
    target.btnPriceDescendingOrder = null;
    target.mTvLatestPublish = null;
    target.mIvLatestPublish = null;
    target.btnLatestPublish = null;
    target.mTvAgeLeast = null;
    target.mIvAgeLeast = null;
    target.btnAgeLeast = null;
    target.mTvMileageLeast = null;
    target.mIvMileageLeast = null;
    target.btnMileageLeast = null;

    // Detaching listeners drops the views' references to the anonymous listeners, which captured
    // target. The constructor sets all six fields, so none is null on the first call.
    viewDefaultSort.setOnClickListener(null);
    viewDefaultSort = null;
    viewPriceAscendingOrder.setOnClickListener(null);
    viewPriceAscendingOrder = null;
    viewPriceDescendingOrder.setOnClickListener(null);
    viewPriceDescendingOrder = null;
    viewLatestPublish.setOnClickListener(null);
    viewLatestPublish = null;
    viewAgeLeast.setOnClickListener(null);
    viewAgeLeast = null;
    viewMileageLeast.setOnClickListener(null);
    viewMileageLeast = null;

    // Set last, so any later unbind hits the check at the top.
    this.target = null;
  }
}
