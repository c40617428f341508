/*
 * Fills the ten view fields of a ContrastListViewHolder from its row: the images, the texts, the
 * radio container and the grey overlay. Each lookup fails if the id is missing or, for typed
 * fields, if the view is of another class. unbind nulls every field and the target, and throws if
 * the bindings were already cleared.
 */
package com.rennoria.enzo.presenter.contrast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ContrastListAdapter$ContrastListViewHolder_ViewBinding<T extends ContrastListAdapter.ContrastListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContrastListAdapter$ContrastListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'mIvRadio'", ImageView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvToDetail = Utils.findRequiredViewAsType(source, R.id.iv_to_detail, "field 'mIvToDetail'", ImageView.class);
    target.mBtnRadio = Utils.findRequiredViewAsType(source, R.id.btn_radio, "field 'mBtnRadio'", LinearLayout.class);
    // The grey overlay is bound as a plain View, so no cast is checked for it.
    target.mViewGrey = Utils.findRequiredView(source, R.id.view_grey, "field 'mViewGrey'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRadio = null;
    target.mIvPicture = null;
    target.mIvAuth = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvMileage = null;
    target.mTvPrice = null;
    target.mIvToDetail = null;
    target.mBtnRadio = null;
    target.mViewGrey = null;

    this.target = null;
  }
}
