/*
 * Binds the single text view of a SearchListAdapter row to the holder's mTvSearch field and clears
 * it on unbind. The lookup fails if the row has no view with that id or the view is not a
 * TextView, and a second unbind throws because target is already null.
 */
package com.rennoria.enzo.presenter.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SearchListAdapter$SearchListViewHolder_ViewBinding<T extends SearchListAdapter.SearchListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchListAdapter$SearchListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSearch = null;

    this.target = null;
  }
}
