package com.rennoria.enzo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider below every item of a vertical list or grid, as wide as the item and drawn with the
 * drawable, so that it also works for items side by side in columns. The plain form uses the
 * theme's list divider at its own height; the other takes a drawable, a band height in pixels and
 * an inset in pixels kept clear at both ends of the line.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;
	private final int height;
	private final int inset;

	public DividerDecoration(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
		divider = a.getDrawable(0);
		a.recycle();
		height = Math.max(divider.getIntrinsicHeight(), 1);
		inset = 0;
	}

	public DividerDecoration(Context context, int inset, int drawableId, float height) {
		this.divider = ContextCompat.getDrawable(context, drawableId);
		this.height = height > 0 ? (int) height : Math.max(divider.getIntrinsicHeight(), 1);
		this.inset = inset;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, height);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
			divider.setBounds(child.getLeft() + inset, top, child.getRight() - inset, top + height);
			divider.draw(c);
		}
	}
}
