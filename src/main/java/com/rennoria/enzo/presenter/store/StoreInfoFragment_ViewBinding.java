/*
 * Connects StoreInfoFragment to its inflated layout. The constructor finds each required view by
 * id, checks its type and writes it into the fragment's fields, then wires two clickable views to
 * the fragment's onClick. unbind reverses this by nulling the fields and detaching the listeners,
 * and it refuses to run twice.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.rennoria.enzo.R;

public class StoreInfoFragment_ViewBinding<T extends StoreInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set here; addressMapView serves the same
   * purpose for the address row.
   */
  private View ivCallView;

  private View addressMapView;

  @UiThread
  public StoreInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBranchAddress = Utils.findRequiredViewAsType(source, R.id.tv_branch_address, "field 'mTvBranchAddress'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mMapView'", TextureMapView.class);
    target.mTvBranchType = Utils.findRequiredViewAsType(source, R.id.tv_branch_type, "field 'mTvBranchType'", TextView.class);
    target.mIvBranchType = Utils.findRequiredViewAsType(source, R.id.iv_branch_type, "field 'mIvBranchType'", ImageView.class);
    target.mSlStoreInfo = Utils.findRequiredViewAsType(source, R.id.sl_store_info, "field 'mSlStoreInfo'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    ivCallView = view;
    // The debouncing listener drops a click that comes right after another. Both ids route to the
    // same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_map, "method 'onClick'");
    addressMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRate = null;
    target.mTvOpenTime = null;
    target.mTvPhone = null;
    target.mTvBranchAddress = null;
    target.mMapView = null;
    target.mTvBranchType = null;
    target.mIvBranchType = null;
    target.mSlStoreInfo = null;

    ivCallView.setOnClickListener(null);
    ivCallView = null;
    addressMapView.setOnClickListener(null);
    addressMapView = null;

    this.target = null;
  }
}
