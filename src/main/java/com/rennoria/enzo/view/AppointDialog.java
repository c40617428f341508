/*
 * Builds the booking prompt in code on a DialogViews panel. The panel holds a header frame with
 * the title and a corner close mark, a centred message, and a full-width confirm button. Each tap
 * goes to its own listener if one is set. A set listener replaces the default dismissal, so it
 * must dismiss the dialog itself if the dialog should close.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to book a viewing of the car: a close mark in the corner calls the close
 * listener, the confirm button calls the confirm listener. Without a listener either one just
 * closes the dialog.
 */
public class AppointDialog extends Dialog {

	/**
	 * Either listener may be set or replaced at any time, even while the dialog is showing,
	 * because the click handlers read these fields when tapped.
	 */
	private OnDialogClickListener confirmListener;
	private OnDialogClickListener closeListener;

	public interface OnDialogClickListener {
		void onClick(AppointDialog dialog);
	}

	public AppointDialog(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout panel = DialogViews.panel(context);

		FrameLayout head = new FrameLayout(context);
		TextView title = DialogViews.title(context);
		title.setText("预约看车");
		head.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		TextView close = DialogViews.text(context, 20, DialogViews.TEXT_GRAY);
		close.setText("×");
		close.setGravity(Gravity.CENTER);
		int size = DialogViews.dp(context, 44);
		// The close mark is a 44 dp square placed at the end-top corner of the same frame as the
		// full-width title, so it overlaps the title's end.
		head.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
		panel.addView(head);

		int pad = DialogViews.dp(context, 20);
		TextView message = DialogViews.text(context, 15, DialogViews.TEXT_GRAY);
		message.setGravity(Gravity.CENTER);
		message.setPadding(pad, 0, pad, pad);
		message.setText("提交预约后，门店顾问会尽快与您电话联系，确认看车时间和地点。");
		panel.addView(message);

		TextView confirm = DialogViews.button(context, Color.WHITE);
		confirm.setText("确认预约");
		confirm.setBackgroundColor(DialogViews.accent(context));
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 44));
		confirmParams.setMargins(pad, 0, pad, pad);
		panel.addView(confirm, confirmParams);

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (closeListener != null) {
					closeListener.onClick(AppointDialog.this);
				} else {
					dismiss();
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmListener != null) {
					confirmListener.onClick(AppointDialog.this);
				} else {
					dismiss();
				}
			}
		});
		// Called last, once every view and both click handlers are in place.
		DialogViews.setPanel(this, panel);
	}

	public void setConfirmListener(OnDialogClickListener listener) {
		confirmListener = listener;
	}

	public void setCloseListener(OnDialogClickListener listener) {
		closeListener = listener;
	}
}
