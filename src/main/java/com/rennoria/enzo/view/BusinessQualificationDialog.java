/*
 * Builds a fixed information panel in code: a title, a padded multi-line message, a divider, and a
 * one-button row whose tap only dismisses the dialog. The caller supplies the theme.
 */
package com.rennoria.enzo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains the dealer's verified badge: what the platform checked before granting it. One button
 * closes it.
 */
public class BusinessQualificationDialog extends Dialog {

	public BusinessQualificationDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout panel = DialogViews.panel(context);
		TextView title = DialogViews.title(context);
		title.setText("商家资质认证");
		panel.addView(title);

		int pad = DialogViews.dp(context, 20);
		TextView message = DialogViews.text(context, 14, DialogViews.TEXT_GRAY);
		message.setPadding(pad, 0, pad, pad);
		// Adds 4 dp of extra space between lines, with a multiplier of 1, so the numbered points
		// stay apart.
		message.setLineSpacing(DialogViews.dp(context, 4), 1);
		message.setText("该商家已通过平台资质审核：\n"
				+ "1. 营业执照真实有效；\n"
				+ "2. 经营场所经实地核实；\n"
				+ "3. 在售车源来源清晰，手续齐全。");
		panel.addView(message);

		panel.addView(DialogViews.divider(context, false));
		LinearLayout row = DialogViews.buttonRow(context);
		TextView ok = DialogViews.button(context, DialogViews.accent(context));
		ok.setText("知道了");
		row.addView(ok);
		panel.addView(row);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Called only after the button's handler is attached, so the panel is complete at this
		// point.
		DialogViews.setPanel(this, panel);
	}
}
