/*
 * Connects the five view fields of SysNoticeAty to the views with matching ids in a layout source,
 * casting each to its field's type, and nulls them again on unbind so the activity stops holding
 * those views.
 */
package com.rennoria.enzo.presenter.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class SysNoticeAty$$ViewBinder<T extends SysNoticeAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source instead of leaving the field
   * null, so every field below is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
    target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
    // The ids swipe_refresh_header, swipe_target and swipe_load_more_footer are the child ids the
    // SwipeToLoadLayout library looks for, so the notice list is bound under the generic
    // swipe_target id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'sysnoticeRecycler'");
    target.sysnoticeRecycler = finder.castView(view, R.id.swipe_target, "field 'sysnoticeRecycler'");
  }

  /**
   * Clears only the references set in bind; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.sysnoticeRecycler = null;
  }
}
