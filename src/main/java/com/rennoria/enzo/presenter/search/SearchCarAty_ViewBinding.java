/*
 * Assigns six views from SearchCarAty's layout to its fields by id and clears them again in
 * unbind. No listeners are set, so unbind only nulls fields. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.rennoria.enzo.presenter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.MyListView;

/**
 * Binds the views of SearchCarAty to its fields by id (ButterKnife 8 binding).
 */
public class SearchCarAty_ViewBinding<T extends SearchCarAty> implements Unbinder {
  protected T target;

  @UiThread
  public SearchCarAty_ViewBinding(T target) {
    // getDecorView is the activity window's root, so setContentView must already have run, or each
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCarAty_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is not in the layout.
    // The cast must match the field's declared view type.
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchPagerListView, "field 'searchListView'", MyListView.class);
    // The lookups are independent. A failure on any id stops the constructor, and the fields
    // assigned before it stay set.
    target.clearHis = Utils.findRequiredViewAsType(source, R.id.clearSearchHis, "field 'clearHis'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchPagerEdittxt, "field 'searchText'", EditText.class);
    target.cleanBtn = Utils.findRequiredViewAsType(source, R.id.searchEditTxtCleanBtn, "field 'cleanBtn'", LinearLayout.class);
    target.searchHis = Utils.findRequiredViewAsType(source, R.id.layout_searchhis, "field 'searchHis'", LinearLayout.class);
    target.keywordGridView = Utils.findRequiredViewAsType(source, R.id.keywordGridView, "field 'keywordGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled only after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchListView = null;
    target.clearHis = null;
    target.searchText = null;
    target.cleanBtn = null;
    target.searchHis = null;
    target.keywordGridView = null;

    // Clearing target is what makes the guard above detect a repeated call.
    this.target = null;
  }
}
