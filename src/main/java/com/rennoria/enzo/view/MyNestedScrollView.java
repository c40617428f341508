package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * NestedScrollView that takes over a touch only when the finger moves more vertically than
 * horizontally, so that sideways swipes reach the pagers and lists inside it.
 */
public class MyNestedScrollView extends NestedScrollView {

	private final int touchSlop;
	private float downX;
	private float downY;

	public MyNestedScrollView(Context context) {
		this(context, null);
	}

	public MyNestedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				if (dx > touchSlop && dx > dy) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
