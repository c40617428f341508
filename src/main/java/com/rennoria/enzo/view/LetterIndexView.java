package com.rennoria.enzo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters, each given an equal share of the height. A touch, and every
 * move onto another letter, reports that letter once through onLetterTouched; lifting the finger
 * calls onTouchReleased. The touched letter is drawn highlighted while the finger is down.
 */
public abstract class LetterIndexView extends View {

	private final String[] letters;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int textColor = Color.parseColor("#666666");
	private final int pressedBackground = Color.parseColor("#33000000");
	private int choose = -1;

	protected LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr, String[] letters) {
		super(context, attrs, defStyleAttr);
		this.letters = letters;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Called with the letter under the finger, once per change of letter. */
	protected abstract void onLetterTouched(String letter);

	/** Called when the finger lifts or the touch is cancelled. */
	protected abstract void onTouchReleased();

	/** The letter cell at a height within the bar; heights beyond its ends give the end cells. */
	private int indexAt(float y) {
		int index = (int) (y / getHeight() * letters.length);
		return Math.max(0, Math.min(letters.length - 1, index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float cell = (float) getHeight() / letters.length;
		float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		paint.setTextSize(Math.min(maxSize, cell * 0.8f));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? DialogViews.accent(getContext()) : textColor);
			paint.setFakeBoldText(i == choose);
			// Each letter is centred in its cell: the baseline sits half the text height below
			// the cell's middle.
			float baseline = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(letters[i], width / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int index = indexAt(event.getY());
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					setBackgroundColor(pressedBackground);
				}
				if (index != choose) {
					choose = index;
					invalidate();
					onLetterTouched(letters[index]);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				setBackgroundColor(Color.TRANSPARENT);
				invalidate();
				onTouchReleased();
				return true;
			default:
				return true;
		}
	}
}
