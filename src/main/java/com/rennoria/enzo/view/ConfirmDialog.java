/*
 * Builds a confirm prompt in code from the shared DialogViews pieces: a bold title, a centred grey
 * message, a horizontal line, then a row with the cancel and confirm buttons split by a vertical
 * line. The setters change the texts and the listener at any time after construction, because the
 * constructor has already built every view. Cancel always cancels the dialog. Confirm hands the
 * dialog to the listener and leaves it open, or dismisses it when no listener is set.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm an action: a title, a message, a cancel button that closes the dialog
 * and a confirm button that calls the confirm listener.
 */
public class ConfirmDialog extends Dialog {

	private TextView titleText;
	private TextView messageText;
	private TextView cancelButton;
	private TextView confirmButton;
	private ConfirmDialogListener confirmListener;

	public interface ConfirmDialogListener {
		void onConfirm(ConfirmDialog dialog);
	}

	public ConfirmDialog(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout panel = DialogViews.panel(context);
		titleText = DialogViews.title(context);
		panel.addView(titleText);

		// The message gets 20 dp at the sides and bottom but none on top, because the title's own
		// 8 dp bottom padding already separates the two.
		int pad = DialogViews.dp(context, 20);
		messageText = DialogViews.text(context, 15, DialogViews.TEXT_GRAY);
		messageText.setGravity(Gravity.CENTER);
		messageText.setPadding(pad, 0, pad, pad);
		panel.addView(messageText);

		panel.addView(DialogViews.divider(context, false));
		LinearLayout row = DialogViews.buttonRow(context);
		cancelButton = DialogViews.button(context, DialogViews.TEXT_GRAY);
		// The buttons start with the platform's cancel and OK strings, until setCancelText or
		// setConfirmText replaces them.
		cancelButton.setText(android.R.string.cancel);
		confirmButton = DialogViews.button(context, DialogViews.accent(context));
		confirmButton.setText(android.R.string.ok);
		row.addView(cancelButton);
		// The order of the addView calls sets the left-to-right order, and each button's weight of
		// 1 gives both of them half of what the one-pixel line leaves.
		row.addView(DialogViews.divider(context, true));
		row.addView(confirmButton);
		panel.addView(row);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialog.cancel(), unlike dismiss(), also runs any cancel listener set on the
				// dialog before closing it.
				cancel();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a listener set, the dialog stays open, so the listener has to dismiss it
				// itself.
				if (confirmListener != null) {
					confirmListener.onConfirm(ConfirmDialog.this);
				} else {
					dismiss();
				}
			}
		});
		// setPanel comes last so that the finished panel becomes the content view, with the window
		// title removed and the window sized to four fifths of the screen width.
		DialogViews.setPanel(this, panel);
	}

	/** Shows the title in the dialog's own title line. */
	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setConfirmListener(ConfirmDialogListener listener) {
		confirmListener = listener;
	}
}
