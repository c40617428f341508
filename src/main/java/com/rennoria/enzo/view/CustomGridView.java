/*
 * GridView that hides its selection highlight and measures itself tall enough to show every row;
 * it logs the result of each touch event.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.rennoria.enzo.utils.LogUtil;

public class CustomGridView extends GridView {

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A fully transparent colour as the selector hides the pressed and focused highlight; all
		// three constructors set it.
		setSelector(new ColorDrawable(0));
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSelector(new ColorDrawable(0));
	}

	public CustomGridView(Context context) {
		super(context);
		setSelector(new ColorDrawable(0));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the largest size is shifted right by
		// two to fit. With AT_MOST the grid takes its full content height instead of scrolling.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		boolean result = super.onTouchEvent(ev);
		LogUtil.d("CustomGridView onTouchEvent:"+result);
		return result;
	}
	
	
}
