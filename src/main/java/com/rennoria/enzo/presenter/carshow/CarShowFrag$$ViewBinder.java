package com.rennoria.enzo.presenter.carshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class CarShowFrag$$ViewBinder<T extends com.rennoria.enzo.presenter.carshow.CarShowFrag> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Fails if the id is missing from the inflated layout. The string names the field in that
		// error.
		view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
		view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = (View) finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeadView'");
		target.refreshHeadView = (TwitterRefreshHeaderView) finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeadView'");
		view = (View) finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
		target.loadmoreFooter = (ClassicLoadMoreFooterView) finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
		view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
		target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
	}

	/**
	 * Nulls every bound view. Code that runs after this must check for null, as setEmptyView does.
	 */
	@Override public void unbind(T target) {
		target.recyclerView = null;
		target.swipeToLoadLayout = null;
		target.refreshHeadView = null;
		target.loadmoreFooter = null;
		target.emptyView = null;
	}
}
