package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter bar with A to Z only, for lists without a hot-city section. It reports the touched
 * letter to its listener like CustomLetterListView.
 */
public class CustomLetterListViewNew extends CustomLetterListView {

	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	public CustomLetterListViewNew(Context context) {
		this(context, null);
	}

	public CustomLetterListViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomLetterListViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, LETTERS);
	}
}
