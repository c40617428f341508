/*
 * Connects StoreAllCarFragment to its inflated layout. The constructor finds each required view
 * under source, stores it in the fragment's fields, and routes taps on the four sort and layout
 * buttons to the fragment's onClick through a debouncing listener. The clickable views are also
 * kept here, so unbind can remove their listeners after clearing the fragment's fields. unbind may
 * run once; a second call throws.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class StoreAllCarFragment_ViewBinding<T extends StoreAllCarFragment> implements Unbinder {
	/**
	 * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
	 * is detected.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the click listeners from these views.
	 */
	private View btnDefaultView;
	private View btnNewView;
	private View btnPriceView;
	private View btnShowStyleView;

	@UiThread
	public StoreAllCarFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Finds the view and fails with the quoted description if the id is missing from the
		// layout, then casts it for the field. The same view object is kept for unbind and gets
		// the listener.
		btnDefaultView = view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onClick'");
		target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", TextView.class);
		// Collapses rapid repeated taps, then forwards to the fragment's single onClick, which
		// switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		btnNewView = view = Utils.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'onClick'");
		target.mBtnNew = Utils.castView(view, R.id.btn_new, "field 'mBtnNew'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		btnPriceView = view = Utils.findRequiredView(source, R.id.btn_price, "field 'mBtnPrice' and method 'onClick'");
		target.mBtnPrice = Utils.castView(view, R.id.btn_price, "field 'mBtnPrice'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		btnShowStyleView = view = Utils.findRequiredView(source, R.id.btn_show_style, "field 'mBtnShowStyle' and method 'onClick'");
		target.mBtnShowStyle = Utils.castView(view, R.id.btn_show_style, "field 'mBtnShowStyle'", ImageView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views with no click handler are found and type-checked in one call and are not kept in
		// this class.
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", NestedScrollView.class);
		target.mRecyclerAllCar = Utils.findRequiredViewAsType(source, R.id.recycler_all_car, "field 'mRecyclerAllCar'", RecyclerView.class);
		target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
		target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBtnDefault = null;
		target.mBtnNew = null;
		target.mBtnPrice = null;
		target.mBtnShowStyle = null;
		target.mScrollView = null;
		target.mRecyclerAllCar = null;
		target.mSwipeToLoadLayout = null;
		target.loadmoreFooter = null;

		// Removing the listeners means the views no longer hold the fragment through the anonymous
		// listener classes.
		btnDefaultView.setOnClickListener(null);
		btnDefaultView = null;
		btnNewView.setOnClickListener(null);
		btnNewView = null;
		btnPriceView.setOnClickListener(null);
		btnPriceView = null;
		btnShowStyleView.setOnClickListener(null);
		btnShowStyleView = null;

		this.target = null;
	}
}
