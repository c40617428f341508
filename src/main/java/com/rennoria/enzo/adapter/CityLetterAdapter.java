/*
 * Shows a caller-supplied list of strings as text cells in an adapter-backed list. The list is
 * held by reference, not copied, so the count and the cells follow whatever the caller's list
 * contains when the widget asks.
 */
package com.rennoria.enzo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennoria.enzo.R;

import java.util.ArrayList;

public class CityLetterAdapter extends BaseAdapter{
	private ArrayList<String> cityLetter;
	private Context mcontext;
	private LayoutInflater mInflater;
	private CityLetterAdapter.ViewHolder viewHolder;
	/**
	 * The list must be non-null, because getCount calls size on it directly.
	 */
	public CityLetterAdapter(Context mcontext, ArrayList<String> cityLetter) {
		this.mcontext = mcontext;
		this.cityLetter = cityLetter;
		mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return cityLetter.size();
	}

	@Override
	public Object getItem(int position) {
		return cityLetter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated against the parent without attaching, so its root layout
			// parameters resolve for that parent. The holder kept as the tag spares recycled rows
			// another lookup.
			convertView = mInflater.inflate(R.layout.layout_cityletter_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.text_hot_word);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityLetterAdapter.ViewHolder) convertView.getTag();
		}
		String letter = cityLetter.get(position);
		// Appending an empty string turns a null entry into the text "null" instead of passing
		// null to setText.
		viewHolder.name.setText(letter + "");
		return convertView;
	}

	public static class ViewHolder {
		public TextView name;
	}
}
