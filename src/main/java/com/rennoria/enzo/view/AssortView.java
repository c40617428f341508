/*
 * Passes the fixed 26 letters to LetterIndexView and turns its two touch hooks into calls on an
 * optional listener. While no listener is set, touches are ignored.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter bar A to Z beside the brand list. It reports the touched letter, and the lifting of the
 * finger, to its listener.
 */
public class AssortView extends LetterIndexView {

	/**
	 * Upper-case Latin letters only, in alphabetical order. A brand that starts with any other
	 * character has no entry here.
	 */
	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private OnTouchAssortListener onTouchAssortListener;

	public interface OnTouchAssortListener {
		void onTouchAssortListener(String str);

		void onTouchAssortUP();
	}

	public AssortView(Context context) {
		this(context, null);
	}

	public AssortView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AssortView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, LETTERS);
	}

	public void setOnTouchAssortListener(OnTouchAssortListener listener) {
		this.onTouchAssortListener = listener;
	}

	/**
	 * Receives the touched letter's string, such as "K", and passes it on unchanged as the
	 * argument of onTouchAssortListener.
	 */
	@Override
	protected void onLetterTouched(String letter) {
		if (onTouchAssortListener != null) {
			onTouchAssortListener.onTouchAssortListener(letter);
		}
	}

	@Override
	protected void onTouchReleased() {
		if (onTouchAssortListener != null) {
			onTouchAssortListener.onTouchAssortUP();
		}
	}
}
