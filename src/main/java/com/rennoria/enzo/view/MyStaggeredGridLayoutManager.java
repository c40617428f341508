package com.rennoria.enzo.view;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager for a grid placed inside a scroll view: the grid lays out all its
 * items and does not scroll vertically on its own, so it moves with the scroll view around it.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

	public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}

	/** Measures the grid by its items even with GAP_HANDLING_NONE (which turns auto-measure off). */
	@Override
	public boolean isAutoMeasureEnabled() {
		return true;
	}
}
