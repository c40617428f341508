/*
 * Builds its three children in code and switches them as SwipeToLoadLayout reports the pull.
 * onMove sets the arrow and text while the pull is not complete. onRefresh swaps the arrow for the
 * spinner, onComplete hides both, and onReset restores the starting state. A flag records the
 * arrow's direction, so a change of direction starts one animation rather than one per move.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Refresh header for SwipeToLoadLayout. While pulled it shows an arrow and "下拉刷新"; past its own
 * height the arrow turns up and the text becomes "释放刷新"; while refreshing a spinner shows
 * "正在刷新"; when done it shows "刷新完成" until it is reset.
 */
public class TwitterRefreshHeaderView extends LinearLayout implements SwipeTrigger, SwipeRefreshTrigger {

	private TextView arrowView;
	private ProgressBar progressBar;
	private TextView textView;
	/**
	 * True once the arrow has been turned up; reset on complete and reset.
	 */
	private boolean rotated;

	public TwitterRefreshHeaderView(Context context) {
		this(context, null);
	}

	public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// onMove compares the pull distance with the view's height, so this minimum sets the least
		// pull that shows the release text.
		setMinimumHeight(DialogViews.dp(context, 60));
		arrowView = DialogViews.text(context, 18, DialogViews.TEXT_GRAY);
		arrowView.setText("↓");
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		textView = DialogViews.text(context, 14, DialogViews.TEXT_GRAY);
		textView.setPadding(DialogViews.dp(context, 10), 0, 0, 0);
		textView.setText("下拉刷新");
		addView(arrowView);
		addView(progressBar);
		addView(textView);
	}

	@Override
	public void onRefresh() {
		arrowView.setVisibility(GONE);
		progressBar.setVisibility(VISIBLE);
		textView.setText("正在刷新");
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onMove(int y, boolean isComplete, boolean automatic) {
		// Moves reported after completion, as the header slides back, keep the finished text.
		if (!isComplete) {
			arrowView.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			// E.g. with a height of 120px, y = 130 shows the release text and turns the arrow to
			// 180 degrees; falling back to y = 100 turns it to 0.
			if (y >= getHeight()) {
				textView.setText("释放刷新");
				if (!rotated) {
					arrowView.animate().rotation(180).setDuration(150).start();
					rotated = true;
				}
			} else {
				textView.setText("下拉刷新");
				if (rotated) {
					arrowView.animate().rotation(0).setDuration(150).start();
					rotated = false;
				}
			}
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onComplete() {
		rotated = false;
		arrowView.setVisibility(GONE);
		progressBar.setVisibility(GONE);
		textView.setText("刷新完成");
	}

	@Override
	public void onReset() {
		rotated = false;
		// Stops a running rotation first, so that it cannot overwrite the reset to 0.
		arrowView.animate().cancel();
		arrowView.setRotation(0);
		arrowView.setVisibility(VISIBLE);
		progressBar.setVisibility(GONE);
		textView.setText("下拉刷新");
	}
}
