/*
 * Fills five CarShowFrag fields with views found by id in a source view, and unbind sets them back
 * to null. No click listeners are set, so unbind only clears fields.
 */
package com.rennoria.enzo.presenter.carshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

/**
 * Binds the views of CarShowFrag to its fields by id (ButterKnife 8 binding).
 */
public class CarShowFrag_ViewBinding<T extends CarShowFrag> implements Unbinder {
	/**
	 * Null after unbind, which is how a repeated unbind is caught.
	 */
	protected T target;

	@UiThread
	public CarShowFrag_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from source or the view is not of the stated
		// class, naming the quoted field in the message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
		target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.refreshHeadView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeadView'", TwitterRefreshHeaderView.class);
		target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
		target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields stops the fragment from holding on to its views after unbind.
		target.recyclerView = null;
		target.swipeToLoadLayout = null;
		target.refreshHeadView = null;
		target.loadmoreFooter = null;
		target.emptyView = null;

		this.target = null;
	}
}
