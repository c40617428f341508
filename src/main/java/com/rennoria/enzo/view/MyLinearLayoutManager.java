package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list placed inside a scroll view: the list lays out all its rows and
 * does not scroll vertically on its own, so it moves with the scroll view around it.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
