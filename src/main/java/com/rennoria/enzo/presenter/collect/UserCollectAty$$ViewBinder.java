package com.rennoria.enzo.presenter.collect;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Each field is looked up by id in the bound layout. findRequiredView throws if that id is not in
 * the layout.
 */
public class UserCollectAty$$ViewBinder<T extends com.rennoria.enzo.presenter.collect.UserCollectAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'appointRecycler'");
    target.appointRecycler = finder.castView(view, R.id.swipe_target, "field 'appointRecycler'");
    view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.layout_goto_buy, "field 'gotoBuy'");
    target.gotoBuy = finder.castView(view, R.id.layout_goto_buy, "field 'gotoBuy'");
  }

  @Override
  public void unbind(T target) {
    // All fields are nulled here, which is why setEmptyView checks its views for null before using
    // them.
    target.appointRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.gotoBuy = null;
  }
}
