package com.rennoria.enzo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a linear list: for a VERTICAL list a band below each item but the
 * last, for a HORIZONTAL one a band to the right of each. The band is filled with the drawable;
 * its thickness is the given size in pixels, or the drawable's own size when that is 0.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final int orientation;
	private final Drawable divider;
	private final int size;

	public DividerItemDecoration(Context context, int orientation, int drawableId, float dividerSize) {
		this.orientation = orientation;
		this.divider = ContextCompat.getDrawable(context, drawableId);
		int intrinsic = orientation == LinearLayoutManager.VERTICAL
				? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
		this.size = dividerSize > 0 ? (int) dividerSize : Math.max(intrinsic, 1);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
			outRect.set(0, 0, 0, 0);
		} else if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, size, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
				divider.setBounds(parent.getPaddingLeft(), top,
						parent.getWidth() - parent.getPaddingRight(), top + size);
			} else {
				int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
				divider.setBounds(left, parent.getPaddingTop(),
						left + size, parent.getHeight() - parent.getPaddingBottom());
			}
			divider.draw(c);
		}
	}
}
