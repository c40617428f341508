package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager that wraps its content: the grid measures itself to the height of all its
 * rows and does not scroll on its own, for a short grid inside a scroll view.
 */
public class AutoMeasureGridLayoutManager extends GridLayoutManager {

	public AutoMeasureGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
