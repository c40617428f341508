package com.rennoria.enzo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the section at the top pinned above the rows. As the last row
 * of a section scrolls away, the next section pushes the pinned header up and out. The adapter
 * says, per row, whether the header shows and fills it in (PinnedHeaderAdapter). Call
 * configureHeaderView with the first visible position from the list's scroll listener. List
 * header views (addHeaderView) show no pinned header over them.
 */
public class PinnedHeaderListView extends ListView {

	/**
	 * Adapter side of the pinned header. Positions are the adapter's, without list headers.
	 */
	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		int PINNED_HEADER_PUSHED_UP = 2;

		/** One of the PINNED_HEADER_ states for the row at the top of the list. */
		int getPinnedHeaderState(int position);

		/** Fills the header for the section of the row, drawn with the given alpha (0 to 255). */
		void configurePinnedHeader(View header, int position, int alpha);
	}

	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter pinnedAdapter;
	private View headerView;
	private boolean headerViewVisible;
	private int headerViewWidth;
	private int headerViewHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		// The header is drawn over the rows, so the list's fading edge would show through it.
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerViewWidth = headerView.getMeasuredWidth();
			headerViewHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerViewWidth, headerViewHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * Places and fills the pinned header for the list position at the top.
	 */
	public void configureHeaderView(int position) {
		if (headerView == null || pinnedAdapter == null) {
			return;
		}
		int adapterPosition = position - getHeaderViewsCount();
		int state = adapterPosition < 0 ? PinnedHeaderAdapter.PINNED_HEADER_GONE
				: pinnedAdapter.getPinnedHeaderState(adapterPosition);
		switch (state) {
			case PinnedHeaderAdapter.PINNED_HEADER_GONE:
				headerViewVisible = false;
				break;
			case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
				pinnedAdapter.configurePinnedHeader(headerView, adapterPosition, MAX_ALPHA);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerViewWidth, headerViewHeight);
				}
				headerViewVisible = true;
				break;
			case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
				// The top row is the last of its section: once its bottom rises above the
				// header's height, the header moves up with it and fades.
				View firstView = getChildAt(0);
				if (firstView == null) {
					break;
				}
				int bottom = firstView.getBottom();
				int y = 0;
				int alpha = MAX_ALPHA;
				if (bottom < headerViewHeight) {
					y = bottom - headerViewHeight;
					alpha = MAX_ALPHA * (headerViewHeight + y) / headerViewHeight;
				}
				pinnedAdapter.configurePinnedHeader(headerView, adapterPosition, alpha);
				if (headerView.getTop() != y) {
					headerView.layout(0, y, headerViewWidth, headerViewHeight + y);
				}
				headerViewVisible = true;
				break;
			default:
				break;
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerViewVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
