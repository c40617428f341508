/*
 * Wires the twelve views of one four-slot tool page into a RecommendToolsAdapter.ViewHolder: a
 * container, a label and an icon for each of the slots first through four. The constructor must
 * run before the adapter reads any holder field. unbind returns every field to null and drops the
 * target, after which a further unbind throws.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class RecommendToolsAdapter$ViewHolder_ViewBinding<T extends RecommendToolsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendToolsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Containers are bound first, then labels, then icons. Each lookup throws with the quoted
    // field name if the page layout lacks that id or holds a view of another class, so one missing
    // view aborts binding of the whole page.
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    target.mLlSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
    target.mLlThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLlThree'", LinearLayout.class);
    target.mLlFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'mLlFour'", LinearLayout.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mIvFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'mIvFour'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so repeating unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlFirst = null;
    target.mLlSecond = null;
    target.mLlThree = null;
    target.mLlFour = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mIvFirst = null;
    target.mIvSecond = null;
    target.mIvThree = null;
    target.mIvFour = null;

    this.target = null;
  }
}
