package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.enzo.R;

/**
 * Builds the views the app's small dialogs share in code: a white rounded panel, title and body
 * texts, thin dividers and the buttons of a bottom row, so that the dialogs need no layouts.
 */
final class DialogViews {

	static final int TEXT_DARK = Color.parseColor("#333333");
	static final int TEXT_GRAY = Color.parseColor("#999999");
	static final int LINE = Color.parseColor("#E5E5E5");

	private DialogViews() {
	}

	static int dp(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	static int accent(Context context) {
		return ContextCompat.getColor(context, R.color.colorPrimary);
	}

	/** A vertical panel with a white rounded background. */
	static LinearLayout panel(Context context) {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(context, 8));
		panel.setBackgroundDrawable(background);
		return panel;
	}

	/** A bold, centred title with room around it. */
	static TextView title(Context context) {
		TextView title = text(context, 17, TEXT_DARK);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setGravity(Gravity.CENTER);
		int pad = dp(context, 16);
		title.setPadding(pad, pad, pad, dp(context, 8));
		return title;
	}

	static TextView text(Context context, float sp, int color) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setTextColor(color);
		return text;
	}

	/** A button of a bottom row: it takes an equal share of the row's width. */
	static TextView button(Context context, int color) {
		TextView button = text(context, 16, color);
		button.setGravity(Gravity.CENTER);
		button.setClickable(true);
		button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(context, 48), 1));
		return button;
	}

	/** A one-pixel line, across the panel or, when vertical, between two buttons. */
	static View divider(Context context, boolean vertical) {
		View line = new View(context);
		line.setBackgroundColor(LINE);
		line.setLayoutParams(vertical
				? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return line;
	}

	/** A horizontal row holding the bottom buttons. */
	static LinearLayout buttonRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		return row;
	}

	/**
	 * Shows the panel as the whole dialog: no window title, a transparent window and a width of
	 * four fifths of the screen.
	 */
	static void setPanel(Dialog dialog, View panel) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(panel);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		int width = dialog.getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
