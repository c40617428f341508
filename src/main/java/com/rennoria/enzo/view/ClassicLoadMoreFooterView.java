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
 * Load-more footer for SwipeToLoadLayout. While pulled up it shows "上拉加载更多", past its own
 * height "释放加载更多"; while loading a spinner and "正在加载..."; when done "加载完成" until it is
 * reset.
 */
public class ClassicLoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

	private ProgressBar progressBar;
	private TextView textView;
	private final String pullText;
	private final String releaseText;
	private final String doneText;

	public ClassicLoadMoreFooterView(Context context) {
		this(context, null);
	}

	public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 14, "上拉加载更多", "释放加载更多", "加载完成");
	}

	/** A footer with its own text size and pull, release and done texts. */
	protected ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr, int textSize,
			String pullText, String releaseText, String doneText) {
		super(context, attrs, defStyleAttr);
		this.pullText = pullText;
		this.releaseText = releaseText;
		this.doneText = doneText;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setMinimumHeight(DialogViews.dp(context, 50));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(GONE);
		textView = DialogViews.text(context, textSize, DialogViews.TEXT_GRAY);
		textView.setPadding(DialogViews.dp(context, 10), 0, 0, 0);
		textView.setText(pullText);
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
			textView.setText(Math.abs(y) >= getHeight() ? releaseText : pullText);
		}
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onComplete() {
		progressBar.setVisibility(GONE);
		textView.setText(doneText);
	}

	@Override
	public void onReset() {
		progressBar.setVisibility(GONE);
		textView.setText(pullText);
	}
}
