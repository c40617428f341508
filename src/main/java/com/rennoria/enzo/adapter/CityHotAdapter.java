/*
 * Feeds a list or grid widget a fixed set of nine city labels, one text cell per entry. Recycled
 * cells are reused through a holder stored in each view's tag.
 */
package com.rennoria.enzo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennoria.enzo.R;

public class CityHotAdapter extends BaseAdapter{
	/**
	 * The index in this array serves as position, item id and the source of getItem, and its
	 * length is the count.
	 */
	private String[] mlist = new String[]{"全国","北京","广州","深圳","武汉","上海","西安","南京","杭州"};
	private Context mcontext;
	private LayoutInflater mInflater;
	private ViewHolder viewHolder;
	public CityHotAdapter(Context context) {
		this.mcontext = context;
		mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return mlist.length;
	}

	@Override
	public Object getItem(int position) {
		return mlist[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout parameters on the item's root are not resolved
			// against any parent. The holder is kept as the view tag, so recycled cells skip the
			// findViewById lookup.
			convertView = mInflater.inflate(R.layout.item_city_hot, null);
			viewHolder = new CityHotAdapter.ViewHolder();
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.hotCityText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityHotAdapter.ViewHolder) convertView.getTag();
		}
		final String cityName = mlist[position];
		viewHolder.titleText.setText(cityName + "");
		return convertView;
	}

	public static class ViewHolder { // 城市名称
		public TextView titleText;
	}

}
