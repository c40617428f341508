package com.rennoria.enzo.presenter.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class BrowHisAty$$ViewBinder<T extends BrowHisAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if a view id is missing from the layout; castView casts it to the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'hisRecycler'");
    target.hisRecycler = finder.castView(view, R.id.swipe_target, "field 'hisRecycler'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.clean_his, "field 'cleanHis'");
    target.cleanHis = finder.castView(view, R.id.clean_his, "field 'cleanHis'");
  }

  /**
   * Nulls every bound view so the activity stops holding them; setEmptyView checks for this.
   */
  @Override public void unbind(T target) {
    target.hisRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.cleanHis = null;
  }
}
