package com.rennoria.enzo.presenter.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.MyListView;

public class SearchCarAty$$ViewBinder<T extends SearchCarAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.searchPagerListView, "field 'searchListView'");
    // The cast must match the field's declared view type.
    target.searchListView = finder.castView(view, R.id.searchPagerListView, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.clearSearchHis, "field 'clearHis'");
    target.clearHis = finder.castView(view, R.id.clearSearchHis, "field 'clearHis'");
    view = finder.findRequiredView(source, R.id.searchPagerEdittxt, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.searchPagerEdittxt, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.searchEditTxtCleanBtn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.searchEditTxtCleanBtn, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.layout_searchhis, "field 'searchHis'");
    target.searchHis = finder.castView(view, R.id.layout_searchhis, "field 'searchHis'");
    view = finder.findRequiredView(source, R.id.keywordGridView, "field 'keywordGridView'");
    target.keywordGridView = finder.castView(view, R.id.keywordGridView, "field 'keywordGridView'");
  }

  /**
   * Clears the view references so they are not held after unbinding. Reading these fields
   * afterwards throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.searchListView = null;
    target.clearHis = null;
    target.searchText = null;
    target.cleanBtn = null;
    target.searchHis = null;
    target.keywordGridView = null;
  }
}
