package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Footer at the end of a car's detail page, for SwipeToLoadLayout. The page arrives whole, so
 * pulling up only tells the user where they are: "上拉查看更多", past the footer's height
 * "释放查看更多", a spinner while the layout reports loading, and "已经到底了" when done.
 */
public class DetailsRefreshFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

	private ProgressBar progressBar;
	private TextView textView;

	public DetailsRefreshFooterView(Context context) {
		this(context, null);
	}

	public DetailsRefreshFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DetailsRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setMinimumHeight(DialogViews.dp(context, 50));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		textView = DialogViews.text(context, 13, DialogViews.TEXT_GRAY);
		textView.setPadding(DialogViews.dp(context, 10), 0, 0, 0);
		textView.setText("上拉查看更多");
		addView(progressBar);
		addView(textView);
	}

	@Override
	public void onLoadMore() {
		progressBar.setVisibility(VISIBLE);
		textView.setText("正在加载...");
	}

	@Override
	public void onPrepare() {
	}

	/**
	 * The layout reports the footer's offset as a negative y, since the content moves up.
	 */
	@Override
	public void onMove(int y, boolean isComplete, boolean automatic) {
		if (!isComplete) {
			progressBar.setVisibility(GONE);
			textView.setText(Math.abs(y) >= getHeight() ? "释放查看更多" : "上拉查看更多");
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onComplete() {
		progressBar.setVisibility(GONE);
		textView.setText("已经到底了");
	}

	@Override
	public void onReset() {
		progressBar.setVisibility(GONE);
		textView.setText("上拉查看更多");
	}
}
