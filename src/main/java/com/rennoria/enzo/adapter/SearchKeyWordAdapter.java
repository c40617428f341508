/*
 * Feeds a ListView with one single-line TextView per keyword, built in code and recycled through
 * convertView.
 */
package com.rennoria.enzo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the search history, one keyword a row. The list is kept by reference, so clearing it and
 * calling notifyDataSetChanged empties the rows.
 */
public class SearchKeyWordAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> keywords;

	public SearchKeyWordAdapter(Context context, List<String> keywords) {
		this.mContext = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			// Long keywords stay on one line and are cut off rather than making the row taller.
			textView.setSingleLine(true);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
					mContext.getResources().getDisplayMetrics());
			textView.setPadding(pad, 0, pad, 0);
			// The row height is 11/4 of the 16dp padding, about 44dp; at density 3, pad is 48px
			// and the row is 132px, with integer division rounding down.
			textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					pad * 11 / 4));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(Color.parseColor("#666666"));
		}
		// The text is set on every bind because a recycled view still shows its previous keyword.
		textView.setText(keywords.get(position));
		return textView;
	}
}
