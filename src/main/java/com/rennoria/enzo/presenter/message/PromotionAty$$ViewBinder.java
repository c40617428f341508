/*
 * Connects PromotionAty's view fields to its layout for ButterKnife: bind looks up each required
 * view by id in the source, casts it to the field's declared type and assigns it. unbind nulls the
 * same five fields so the activity no longer holds its views. The quoted field names are the
 * descriptions passed with each lookup and cast.
 */
package com.rennoria.enzo.presenter.message;

import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class PromotionAty$$ViewBinder<T extends PromotionAty> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'promotionRecycler'");
    target.promotionRecycler = finder.castView(view, R.id.swipe_target, "field 'promotionRecycler'");
  }

  /**
   * This must mirror bind: any field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.refreshHeader = null;
    target.promotionRecycler = null;
  }
}
