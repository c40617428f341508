/*
 * Feeds a ListView from a flat list of strings, drawing each one as a TextView built in code. An
 * entry is a group title when the tag list contains an equal string. Titles get a shorter grey row
 * and are disabled, so the list ignores taps on them. Both lists are held by reference, so changes
 * show after notifyDataSetChanged.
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
 * Rows of a city list mixed with group titles: an entry that is also in the tag list is a title
 * (a grey, narrow row that cannot be tapped), every other entry a city.
 */
public class CityAdapter extends BaseAdapter {

	private static final int TYPE_CITY = 0;
	private static final int TYPE_TAG = 1;

	private Context mContext;
	private List<String> list;
	private List<String> listTag;

	public CityAdapter(Context context, List<String> list, List<String> listTag) {
		this.mContext = context;
		this.list = list;
		this.listTag = listTag;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Decided by string equality and a linear search of the tag list on every call, so any
		// entry equal to a tag string is drawn as a title.
		return listTag.contains(list.get(position)) ? TYPE_TAG : TYPE_CITY;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Together with areAllItemsEnabled returning false, this keeps title rows from being
		// clicked or selected.
		return getItemViewType(position) == TYPE_CITY;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean tag = getItemViewType(position) == TYPE_TAG;
		TextView textView = (TextView) convertView;
		// Styling is applied only when a view is created; reusing convertView is sound because the
		// two view types keep title and city views in separate recycle pools.
		if (textView == null) {
			textView = new TextView(mContext);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			int pad = dp(16);
			textView.setPadding(pad, 0, pad, 0);
			textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					dp(tag ? 28 : 44)));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag ? 13 : 15);
			textView.setTextColor(Color.parseColor(tag ? "#999999" : "#333333"));
			textView.setBackgroundColor(tag ? Color.parseColor("#F2F2F2") : Color.WHITE);
		}
		textView.setText(list.get(position));
		return textView;
	}

	/**
	 * Converts dp to pixels with truncation, e.g. 16dp at density 2.75 gives 44px.
	 */
	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				mContext.getResources().getDisplayMetrics());
	}
}
