/*
 * Connects ViewEvaluateActivity's eight @BindView fields to views found by id under a root view,
 * and routes clicks on the back, store and car-detail views to its onClick. The one-argument
 * constructor uses the activity window's decor view as the root. Each lookup throws if the id is
 * absent or, for fields, if the view has the wrong type. The three clickable views are kept
 * privately so that unbind can detach their listeners after nulling the target's fields. unbind
 * then drops the target, and a second call throws IllegalStateException.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.RoundImageView;

public class ViewEvaluateActivity_ViewBinding<T extends ViewEvaluateActivity> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can clear the listeners attached in the constructor; these views have no
	 * target field.
	 */
	private View viewUserBack;
	private View viewStore;
	private View viewCarDetail;

	@UiThread
	public ViewEvaluateActivity_ViewBinding(T target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ViewEvaluateActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'mTvTitle'", TextView.class);
		target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
		target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", RoundImageView.class);
		target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
		target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
		target.mTvAppointNum = Utils.findRequiredViewAsType(source, R.id.appoint_num, "field 'mTvAppointNum'", TextView.class);
		target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
		target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
		// Only the click method is bound for these ids, so findRequiredView is used without a type
		// check.
		view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
		viewUserBack = view;
		// The debouncing listener drops clicks that arrive before its posted re-enable runs on the
		// main thread, so a double tap opens one detail screen, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
		viewStore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_car_detail, "method 'onClick'");
		viewCarDetail = view;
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
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mTvTitle = null;
		target.mTvStore = null;
		target.mIvCar = null;
		target.mTvCarInfo = null;
		target.mTvCarPrice = null;
		target.mTvAppointNum = null;
		target.mRbEvaluate = null;
		target.mTvEvaluate = null;

		// Setting the listeners back to null stops these views from reaching the activity through
		// the anonymous listeners, which capture target.
		viewUserBack.setOnClickListener(null);
		viewUserBack = null;
		viewStore.setOnClickListener(null);
		viewStore = null;
		viewCarDetail.setOnClickListener(null);
		viewCarDetail = null;

		this.target = null;
	}
}
