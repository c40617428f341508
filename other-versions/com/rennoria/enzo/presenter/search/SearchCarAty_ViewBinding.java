/*
 * Connects SearchCarAty's views to its fields and sends editor actions, text changes and clicks to
 * the activity's own handler methods. The constructor looks up each id under source and casts it
 * to the field's type. It keeps every view that got a listener in a private field, so that unbind
 * can detach exactly those views. unbind nulls the activity's view fields, removes the listeners
 * and clears target. A second unbind call throws, because target is already null.
 */
package com.rennoria.enzo.presenter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCarAty_ViewBinding<T extends SearchCarAty> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null here as "already cleared".
   * Subclasses can read it but must not null it early, or unbind will throw.
   */
  protected T target;

  /**
   * Holds the search field and the watcher instance added to it. removeTextChangedListener only
   * removes that same object, so a new watcher could not detach this one.
   */
  private View searchTextView;
  private TextWatcher searchTextWatcher;
  private View cleanBtnView;
  private View searchTypeBtn;
  private View deleteBtn;

  @UiThread
  public SearchCarAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view backs a field and two listeners, so it is found once and cast separately. The
    // description string names all three bindings in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.searchPagerEdittxt, "field 'searchText', method 'onEditorAction', and method 'onTextChanged'");
    target.searchText = Utils.castView(view, R.id.searchPagerEdittxt, "field 'searchText'", EditText.class);
    searchTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Passes the activity's return value straight back: true tells the TextView the action was
        // handled, false lets default editor handling run.
        return target.onEditorAction(v, actionId, event);
      }
    });
    // Only onTextChanged is forwarded. The other two methods stay empty because TextWatcher
    // requires all three.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.searchEditTxtCleanBtn, "field 'cleanBtn' and method 'onClick'");
    target.cleanBtn = Utils.castView(view, R.id.searchEditTxtCleanBtn, "field 'cleanBtn'", LinearLayout.class);
    cleanBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so the activity
    // sees at most one of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this binding reaches the same onClick, so the activity must branch on v's
        // id to tell the buttons apart.
        target.onClick(v);
      }
    });
    // These views have no listener, so find and cast happen in one call and no private reference
    // is kept, because unbind has nothing to detach from them.
    target.mFlowLayoutCarSearch = Utils.findRequiredViewAsType(source, R.id.flow_layout_car_search, "field 'mFlowLayoutCarSearch'", TagFlowLayout.class);
    target.mFlowLayoutBranchSearch = Utils.findRequiredViewAsType(source, R.id.flow_layout_branch_search, "field 'mFlowLayoutBranchSearch'", TagFlowLayout.class);
    target.mFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot, "field 'mFlowLayoutHot'", TagFlowLayout.class);
    target.mLlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'mLlHistorySearch'", LinearLayout.class);
    target.mLlHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLlHot'", LinearLayout.class);
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RelativeLayout.class);
    // btn_search_type and btn_delete have no field on the activity. Only their click listener is
    // bound, and the view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search_type, "method 'onClick'");
    searchTypeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    deleteBtn = view;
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
    // Guards against a double unbind: the first call sets target to null at the end, so a second
    // call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree, so later code must not
    // use them after unbind.
    target.searchText = null;
    target.cleanBtn = null;
    target.mFlowLayoutCarSearch = null;
    target.mFlowLayoutBranchSearch = null;
    target.mFlowLayoutHot = null;
    target.mLlHistorySearch = null;
    target.mLlHot = null;
    target.mTvSearchType = null;
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;
    target.mRlSearchResult = null;

    ((TextView) searchTextView).setOnEditorActionListener(null);
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    // The watcher is dropped only after it has been removed from the view.
    searchTextWatcher = null;
    searchTextView = null;
    // Clearing each click listener releases the anonymous listener, which captures target, so the
    // views no longer keep the activity reachable.
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    searchTypeBtn.setOnClickListener(null);
    searchTypeBtn = null;
    deleteBtn.setOnClickListener(null);
    deleteBtn = null;

    // Set last so that a failure partway through leaves target non-null.
    this.target = null;
  }
}
