/*
 * Gives LetterIndexView its letter list, "热" followed by A to Z, and forwards each letter that
 * view reports to a listener set from outside. Lifting the finger is ignored here.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter bar of the city and brand lists: "热" (the hot cities at the top) and A to Z. It reports
 * the touched letter to its listener.
 */
public class CustomLetterListView extends LetterIndexView {

	private static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public CustomLetterListView(Context context) {
		this(context, null);
	}

	public CustomLetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, LETTERS);
	}

	/**
	 * This protected constructor lets a subclass pass its own letter array along the same
	 * constructor chain.
	 */
	protected CustomLetterListView(Context context, AttributeSet attrs, int defStyleAttr, String[] letters) {
		super(context, attrs, defStyleAttr, letters);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onLetterTouched(String letter) {
		// With no listener set, touches still highlight letters but nothing is reported.
		if (onTouchingLetterChangedListener != null) {
			onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
		}
	}

	/**
	 * The base view has already cleared the highlight and the pressed background before it calls
	 * this method, so nothing is left to do here.
	 */
	@Override
	protected void onTouchReleased() {
	}
}
