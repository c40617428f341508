/*
 * Builds a year-and-month picker dialog from DialogViews pieces. It has a fixed title, two
 * NumberPickers followed by their "年" and "月" labels, and a cancel and confirm row. Confirm reads
 * both wheels at the moment of the tap and passes the values on, together with day 1. Cancel
 * cancels the dialog.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennoria.enzo.common.ResultCallback;

/**
 * Picks a year and month, the year between the minimum and maximum given (both included),
 * starting at the maximum. Confirm hands the callback the year, the month (1 to 12) and the day
 * 1 as Integers; the caller closes the dialog.
 */
public class DatePickerDialog extends Dialog {

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private final ResultCallback callback;

	public DatePickerDialog(Context context, ResultCallback callback, int minYear, int maxYear) {
		super(context);
		this.callback = callback;
		initView(context, minYear, maxYear);
	}

	private void initView(Context context, int minYear, int maxYear) {
		LinearLayout panel = DialogViews.panel(context);
		TextView title = DialogViews.title(context);
		title.setText("选择上牌时间");
		panel.addView(title);

		LinearLayout pickers = new LinearLayout(context);
		pickers.setOrientation(LinearLayout.HORIZONTAL);
		pickers.setGravity(Gravity.CENTER);
		yearPicker = new NumberPicker(context);
		// For example, with minYear 2005 and maxYear 2020 the wheel offers 2005 to 2020 and starts
		// on 2020.
		yearPicker.setMinValue(minYear);
		yearPicker.setMaxValue(maxYear);
		yearPicker.setValue(maxYear);
		// Wrapping is turned off, so scrolling past the newest year does not jump to the oldest.
		// The month wheel keeps NumberPicker's default behaviour.
		yearPicker.setWrapSelectorWheel(false);
		monthPicker = new NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(1);
		pickers.addView(yearPicker);
		pickers.addView(unit(context, "年"));
		pickers.addView(monthPicker);
		pickers.addView(unit(context, "月"));
		panel.addView(pickers);

		panel.addView(DialogViews.divider(context, false));
		LinearLayout row = DialogViews.buttonRow(context);
		TextView cancel = DialogViews.button(context, DialogViews.TEXT_GRAY);
		cancel.setText("取消");
		TextView confirm = DialogViews.button(context, DialogViews.accent(context));
		confirm.setText("确定");
		row.addView(cancel);
		row.addView(DialogViews.divider(context, true));
		row.addView(confirm);
		panel.addView(row);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The values are read only here, so whatever the wheels show at the tap is what
				// gets passed on, with the day fixed at 1.
				callback.onResult(yearPicker.getValue(), monthPicker.getValue(), 1);
			}
		});
		DialogViews.setPanel(this, panel);
	}

	/**
	 * Makes a 16 sp dark label with 8 dp at each side to sit between the wheels.
	 */
	private static TextView unit(Context context, String text) {
		TextView unit = DialogViews.text(context, 16, DialogViews.TEXT_DARK);
		unit.setText(text);
		int pad = DialogViews.dp(context, 8);
		unit.setPadding(pad, 0, pad, 0);
		return unit;
	}
}
