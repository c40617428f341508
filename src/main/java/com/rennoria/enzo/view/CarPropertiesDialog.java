/*
 * Builds the parameter list in code. A header frame holds the title and a corner close mark, then
 * one horizontal row per bean sits inside a ScrollView. That ScrollView is wrapped in a
 * FrameLayout whose measuring caps its height. The close mark and a touch outside both dismiss the
 * dialog, and there is no listener.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennoria.enzo.data.bean.CarDetailPropertiesBean;

import java.util.List;

/**
 * Lists every parameter of a car, one name and value per row, in a scrolling panel that a close
 * mark or a touch outside closes. Rows alternate their background so that long lists stay
 * readable.
 */
public class CarPropertiesDialog extends Dialog {

	public CarPropertiesDialog(Context context, int themeResId, List<CarDetailPropertiesBean> properties) {
		super(context, themeResId);
		initView(context, properties);
	}

	private void initView(Context context, List<CarDetailPropertiesBean> properties) {
		LinearLayout panel = DialogViews.panel(context);

		FrameLayout head = new FrameLayout(context);
		TextView title = DialogViews.title(context);
		title.setText("车辆参数");
		head.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		TextView close = DialogViews.text(context, 20, DialogViews.TEXT_GRAY);
		close.setText("×");
		close.setGravity(Gravity.CENTER);
		int size = DialogViews.dp(context, 44);
		head.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
		panel.addView(head);

		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		int pad = DialogViews.dp(context, 16);
		int rowPad = DialogViews.dp(context, 10);
		// The list must not be null. An empty list gives the header over an empty area.
		for (int i = 0; i < properties.size(); i++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(pad, rowPad, pad, rowPad);
			// Even rows, counting from 0, are light gray and odd rows are white, so the first row
			// is gray.
			row.setBackgroundColor(i % 2 == 0 ? Color.parseColor("#F7F7F7") : Color.WHITE);
			TextView name = DialogViews.text(context, 14, DialogViews.TEXT_GRAY);
			name.setText(properties.get(i).getName());
			TextView value = DialogViews.text(context, 14, DialogViews.TEXT_DARK);
			value.setText(properties.get(i).getValue());
			value.setGravity(Gravity.END);
			// Zero width with weight 1 on both the name and the value splits each row into equal
			// halves, with the value right-aligned in its half.
			row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			rows.addView(row);
		}
		ScrollView scroll = new ScrollView(context);
		scroll.addView(rows);
		// The list takes at most three fifths of the screen height and scrolls beyond that.
		final int maxHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
		// The cap is computed once, at construction: on a screen 1920 px tall it is 1920 * 3 / 5 =
		// 1152 px.
		FrameLayout limit = new FrameLayout(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// Replacing the height spec with AT_MOST keeps a short list at its own height and
				// stops a long one at maxHeight, which gives the ScrollView a bounded height to
				// scroll in.
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
			}
		};
		limit.addView(scroll);
		panel.addView(limit);
		// Bottom padding only, so the last row does not touch the panel's lower edge.
		panel.setPadding(0, 0, 0, pad);

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(true);
		DialogViews.setPanel(this, panel);
	}
}
