/*
 * Attaches the seven views of a new-car row to a StoreNewCarAdapter.ViewHolder and detaches them
 * again. The constructor resolves each id inside the row view and stores the result in the
 * matching holder field. unbind sets those fields to null and then drops the target, after which
 * the holder holds no views.
 */
package com.rennoria.enzo.presenter.store.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class StoreNewCarAdapter$ViewHolder_ViewBinding<T extends StoreNewCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreNewCarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the inflated row with the listed widget type; a missing or mistyped
    // view stops the binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_date, "field 'mTvDate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_price, "field 'mTvPrice'", TextView.class);
    target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_course, "field 'mTvCourse'", TextView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mIvItemPic = Utils.findRequiredViewAsType(source, R.id.img_buycar_show_item, "field 'mIvItemPic'", ImageView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvPrice = null;
    target.mTvCourse = null;
    target.mIvAuth = null;
    target.mIvItemPic = null;
    target.mItemView = null;

    this.target = null;
  }
}
