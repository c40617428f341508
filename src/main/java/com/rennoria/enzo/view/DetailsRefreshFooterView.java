package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Footer at the end of a car's detail page, for SwipeToLoadLayout. The page arrives whole, so
 * pulling up only tells the user where they are: "上拉查看更多", past the footer's height
 * "释放查看更多", a spinner while the layout reports loading, and "已经到底了" when done.
 */
public class DetailsRefreshFooterView extends ClassicLoadMoreFooterView {

	public DetailsRefreshFooterView(Context context) {
		this(context, null);
	}

	public DetailsRefreshFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DetailsRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 13, "上拉查看更多", "释放查看更多", "已经到底了");
	}
}
