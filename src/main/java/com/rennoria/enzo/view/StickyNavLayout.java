package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout of a top view, a navigation bar and a content view (its first three
 * children). Scrolling up first slides the top view away; then the bar sticks at the top and the
 * content scrolls on its own. Scrolling down brings the top view back once the content is at its
 * start. The content is as tall as the layout less the bar, so it fills the screen below it.
 * Scrolling lists inside the content take part through nested scrolling; drags on the top view
 * move the layout directly.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

	private View topView;
	private View navView;
	private View contentView;
	private int topViewHeight;
	private final OverScroller scroller;
	private final int touchSlop;
	private final int maximumVelocity;
	private final int minimumVelocity;
	private VelocityTracker velocityTracker;
	private float lastY;
	private boolean dragging;

	public StickyNavLayout(Context context) {
		this(context, null);
	}

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = getChildAt(0);
		navView = getChildAt(1);
		contentView = getChildAt(2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (contentView == null) {
			return;
		}
		// The content takes the height left below the bar once the top view has scrolled away.
		int navHeight = navView == null ? 0 : navView.getMeasuredHeight();
		int contentHeight = getMeasuredHeight() - navHeight;
		topViewHeight = topView.getMeasuredHeight();
		contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
		setMeasuredDimension(getMeasuredWidth(), topViewHeight + navHeight + contentHeight);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, Math.max(0, Math.min(topViewHeight, y)));
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private void fling(int velocityY) {
		scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	// Nested scrolling: the layout scrolls before its content on the way up, after it on the
	// way down.

	@Override
	public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
		return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onNestedScrollAccepted(View child, View target, int axes) {
		scroller.abortAnimation();
	}

	@Override
	public void onStopNestedScroll(View target) {
	}

	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		boolean hideTop = dy > 0 && getScrollY() < topViewHeight;
		boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
		if (hideTop || showTop) {
			int before = getScrollY();
			scrollBy(0, dy);
			consumed[1] = getScrollY() - before;
		}
	}

	@Override
	public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
		return false;
	}

	@Override
	public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
		// While the top view is partly shown, a fling moves the layout rather than the content.
		boolean hideTop = velocityY > 0 && getScrollY() < topViewHeight;
		boolean showTop = velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
		if (hideTop || showTop) {
			fling((int) velocityY);
			return true;
		}
		return false;
	}

	@Override
	public int getNestedScrollAxes() {
		return ViewCompat.SCROLL_AXIS_VERTICAL;
	}

	// Direct drags, for touches that start on the top view.

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a vertical drag that starts on the visible part of the top view is taken.
				boolean onTop = lastY < topViewHeight - getScrollY();
				if (onTop && Math.abs(ev.getY() - lastY) > touchSlop) {
					dragging = true;
					lastY = ev.getY();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.abortAnimation();
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - lastY;
				if (!dragging && Math.abs(dy) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					scrollBy(0, (int) -dy);
					lastY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					int velocityY = (int) velocityTracker.getYVelocity();
					if (Math.abs(velocityY) > minimumVelocity) {
						fling(-velocityY);
					}
				}
				recycleVelocityTracker();
				dragging = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				recycleVelocityTracker();
				dragging = false;
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
