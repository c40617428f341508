package com.rennoria.enzo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of dots for the pages of a pager, the selected one drawn in the accent colour. It has
 * three dots, one for each guide page, unless the layout gives another number with the
 * app:indicatorSize attribute.
 */
public class PageIndicatorView extends View {

	private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
	private static final int DEFAULT_INDICATOR_SIZE = 3;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int indicatorSize;
	private final float dotRadius;
	private final float dotSpacing;
	private int selectedIndex;

	public PageIndicatorView(Context context) {
		this(context, null);
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		indicatorSize = attrs == null ? DEFAULT_INDICATOR_SIZE
				: attrs.getAttributeIntValue(APP_NAMESPACE, "indicatorSize", DEFAULT_INDICATOR_SIZE);
		dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				context.getResources().getDisplayMetrics());
		dotSpacing = dotRadius * 3;
	}

	public int getIndicatorSize() {
		return indicatorSize;
	}

	/** Marks the dot of a page; an index past the dots marks none. */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (indicatorSize * dotRadius * 2 + Math.max(0, indicatorSize - 1) * dotSpacing)
				+ getPaddingLeft() + getPaddingRight();
		int height = (int) (dotRadius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = indicatorSize * dotRadius * 2 + Math.max(0, indicatorSize - 1) * dotSpacing;
		float x = (getWidth() - total) / 2 + dotRadius;
		float y = getHeight() / 2f;
		for (int i = 0; i < indicatorSize; i++) {
			paint.setColor(i == selectedIndex ? DialogViews.accent(getContext()) : Color.parseColor("#CCCCCC"));
			canvas.drawCircle(x, y, dotRadius, paint);
			x += dotRadius * 2 + dotSpacing;
		}
	}
}
