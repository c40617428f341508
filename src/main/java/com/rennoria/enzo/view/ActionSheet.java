/*
 * Builds a bottom sheet dialog in code from arguments that the Builder packs into a Bundle. It has
 * one panel of other buttons separated by dividers, then a second panel holding the cancel button.
 * The isCancel field carries the way the sheet closed from the click handlers and onCancel to
 * onDismiss, which passes it to the listener. The listener is held in a field set by Builder.show
 * rather than in the arguments, so a sheet the system recreates has none, and its buttons only
 * close it.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of buttons rising from the bottom of the screen, built with createBuilder. A tap on one
 * of the other buttons reports its index (0 for the first) to the listener; the cancel button,
 * back, or a touch outside (when allowed) cancel the sheet. Every close ends with onDismiss,
 * telling whether the sheet was cancelled.
 */
public class ActionSheet extends DialogFragment {

	private static final String ARG_CANCEL_TITLE = "cancel_title";
	private static final String ARG_OTHER_TITLES = "other_titles";
	private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
	private static final String TAG = "actionSheet";

	private ActionSheetListener listener;
	/**
	 * Starts true, so any close that no other button has marked reports a cancel.
	 */
	private boolean isCancel = true;

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		Bundle args = getArguments();
		// A null title array gives an empty upper panel above the cancel button, because the loop
		// condition checks for it.
		String[] titles = args.getStringArray(ARG_OTHER_TITLES);

		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		int pad = DialogViews.dp(context, 8);
		sheet.setPadding(pad, pad, pad, pad);

		LinearLayout group = DialogViews.panel(context);
		for (int i = 0; titles != null && i < titles.length; i++) {
			// Dividers go only between buttons: three titles give button, divider, button,
			// divider, button.
			if (i > 0) {
				group.addView(DialogViews.divider(context, false));
			}
			// Copied into a final local so that each anonymous listener reports its own position.
			final int index = i;
			TextView button = sheetButton(context, titles[i], DialogViews.TEXT_DARK);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before the listener call and dismiss, so the onDismiss that follows
					// reports false.
					isCancel = false;
					if (listener != null) {
						listener.onOtherButtonClick(ActionSheet.this, index);
					}
					dismiss();
				}
			});
			group.addView(button);
		}
		sheet.addView(group);

		LinearLayout cancelGroup = DialogViews.panel(context);
		TextView cancelButton = sheetButton(context, args.getString(ARG_CANCEL_TITLE),
				DialogViews.accent(context));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCancel = true;
				dismiss();
			}
		});
		cancelGroup.addView(cancelButton);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = pad;
		sheet.addView(cancelGroup, cancelParams);

		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(sheet);
		// Builder.show always stores this flag, so it is false unless
		// setCancelableOnTouchOutside(true) was called.
		dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
		Window window = dialog.getWindow();
		// The transparent background, bottom gravity and full width make the window sit against
		// the bottom edge as a sheet instead of a centered dialog.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	private static TextView sheetButton(Context context, String title, int color) {
		TextView button = DialogViews.text(context, 17, color);
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setClickable(true);
		button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DialogViews.dp(context, 50)));
		return button;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back presses and touches outside come through here, and resetting the flag keeps them
		// reported as cancelled.
		isCancel = true;
		super.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The superclass's dismiss handling runs first. The listener is then told once per close,
		// with the flag left by whichever path closed the sheet.
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	/**
	 * Collects the sheet's buttons and listener; show adds the sheet to the fragment manager.
	 */
	public static class Builder {

		private final FragmentManager fragmentManager;
		private String cancelButtonTitle;
		private String[] otherButtonTitles;
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		private Builder(Context context, FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Any setter may be skipped: no cancel title gives an unlabelled cancel button, no other
		 * titles give no other buttons, and no listener gives a sheet that only closes.
		 */
		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
			args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
			sheet.setArguments(args);
			sheet.listener = listener;
			// Every sheet is added under the same fixed tag, so sheets shown at the same time
			// share it.
			sheet.show(fragmentManager, TAG);
			return sheet;
		}
	}
}
