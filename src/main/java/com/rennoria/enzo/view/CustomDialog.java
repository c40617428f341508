/*
 * Builds a two-button prompt from DialogViews pieces in which every optional part starts hidden.
 * The bold content title stays hidden until setContentTitleText, and each button stays hidden
 * until its text is set. updateDivider shows the vertical line only when both buttons are visible,
 * so a lone button's weight lets it fill the whole row. Each button either hands the dialog to its
 * listener, which then decides whether to close it, or dismisses the dialog when it has no
 * listener.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt with a title, an optional content title, a message and a left and a right button. A
 * button shows only once its text is set; a button without a listener just closes the dialog.
 */
public class CustomDialog extends Dialog {

	private TextView titleText;
	private TextView contentTitleText;
	private TextView contentText;
	private TextView leftButton;
	private TextView rightButton;
	/**
	 * This is the vertical line between the two buttons; only updateDivider changes its visibility
	 * after construction.
	 */
	private View buttonDivider;
	private OnCustomDialogClickListener leftClickListener;
	private OnCustomDialogClickListener rightClickListener;

	public interface OnCustomDialogClickListener {
		void onClick(CustomDialog customDialog);
	}

	public CustomDialog(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout panel = DialogViews.panel(context);
		titleText = DialogViews.title(context);
		panel.addView(titleText);

		int pad = DialogViews.dp(context, 20);
		contentTitleText = DialogViews.text(context, 15, DialogViews.TEXT_DARK);
		contentTitleText.setTypeface(Typeface.DEFAULT_BOLD);
		// A 6 dp gap separates the content title from the message below it; the message has no top
		// padding of its own.
		contentTitleText.setPadding(pad, 0, pad, DialogViews.dp(context, 6));
		// GONE rather than INVISIBLE, so the content title takes no height until it is set.
		contentTitleText.setVisibility(View.GONE);
		panel.addView(contentTitleText);

		contentText = DialogViews.text(context, 15, DialogViews.TEXT_GRAY);
		contentText.setGravity(Gravity.CENTER);
		contentText.setPadding(pad, 0, pad, pad);
		panel.addView(contentText);

		panel.addView(DialogViews.divider(context, false));
		LinearLayout row = DialogViews.buttonRow(context);
		leftButton = DialogViews.button(context, DialogViews.TEXT_GRAY);
		// While both buttons are GONE, the wrap-content row collapses to no height, but the
		// horizontal line above it still shows.
		leftButton.setVisibility(View.GONE);
		buttonDivider = DialogViews.divider(context, true);
		buttonDivider.setVisibility(View.GONE);
		rightButton = DialogViews.button(context, DialogViews.accent(context));
		rightButton.setVisibility(View.GONE);
		row.addView(leftButton);
		row.addView(buttonDivider);
		row.addView(rightButton);
		panel.addView(row);

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftClickListener != null) {
					leftClickListener.onClick(CustomDialog.this);
				} else {
					// The click calls dismiss(), not cancel(), so a cancel listener on the dialog
					// is not run from here.
					dismiss();
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightClickListener != null) {
					rightClickListener.onClick(CustomDialog.this);
				} else {
					dismiss();
				}
			}
		});
		DialogViews.setPanel(this, panel);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/** A line in bold above the message; hidden until set. */
	public void setContentTitleText(String text) {
		contentTitleText.setText(text);
		contentTitleText.setVisibility(View.VISIBLE);
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
		leftButton.setVisibility(View.VISIBLE);
		// Refreshing the divider after the button becomes visible makes it appear as soon as the
		// second button is shown.
		updateDivider();
	}

	public void setRightText(String text) {
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		updateDivider();
	}

	public void setLeftClickListener(OnCustomDialogClickListener listener) {
		// Passing null brings back the plain dismiss on click.
		leftClickListener = listener;
	}

	public void setRightClickListener(OnCustomDialogClickListener listener) {
		rightClickListener = listener;
	}

	private void updateDivider() {
		// For example, after only setRightText the left button is GONE, so both is false and the
		// divider stays GONE, leaving the right button the full row width.
		boolean both = leftButton.getVisibility() == View.VISIBLE
				&& rightButton.getVisibility() == View.VISIBLE;
		buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
	}
}
