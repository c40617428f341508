package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item click support for a RecyclerView: a single tap on a row reports the row's view and its
 * adapter position. Drags and flings are left to the list.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	private final OnItemClickListener listener;
	private final GestureDetector gestureDetector;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
		View childView = view.findChildViewUnder(e.getX(), e.getY());
		// The detector sees every event over a row, so that it can tell a tap from a drag.
		if (childView != null && gestureDetector.onTouchEvent(e)) {
			int position = view.getChildAdapterPosition(childView);
			if (position != RecyclerView.NO_POSITION) {
				listener.onItemClick(childView, position);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
