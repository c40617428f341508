/*
 * Presents a fixed set of eight brand names as text cells for an adapter-backed list or grid.
 * Recycled cells are reused through a holder kept in each view's tag.
 */
package com.rennoria.enzo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennoria.enzo.R;

public class KeywordHotAdapter extends BaseAdapter{
	/**
	 * The index in this array is the position, the item id and the source of getItem, and its
	 * length is the count.
	 */
	private String[] hotword = new String[]{"大众","本田","奔驰","宝马","雪佛兰","日产","别克","奥迪"};
	private Context mcontext;
	private LayoutInflater mInflater;
	private ViewHolder viewHolder;
	public KeywordHotAdapter(Context context) {
		this.mcontext = context;
		mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return hotword.length;
	}

	@Override
	public Object getItem(int position) {
		return hotword[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cell is inflated without a parent, so its root's layout attributes are not
			// resolved against one. The text view is looked up once and cached in the holder.
			convertView = mInflater.inflate(R.layout.layout_hotword_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.text_hot_word);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String keyword = hotword[position];
		viewHolder.name.setText(keyword + "");
		return convertView;
	}

	public static class ViewHolder { // 品牌名称
		public TextView name;
	}
}
