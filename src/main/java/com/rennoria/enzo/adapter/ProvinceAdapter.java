/*
 * Backs PinnedHeaderListView with region rows, each a vertical layout holding an inflated letter
 * header above a name TextView. ProvinceSectionIndexer decides which row opens a section. getView
 * shows the header only on that row, and getPinnedHeaderState and configurePinnedHeader use the
 * same indexer to show, push up or hide the floating letter and set what it reads. The region list
 * must follow the order and counts the indexer was built from, since the indexer knows only the
 * counts.
 */
package com.rennoria.enzo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.view.PinnedHeaderListView;

import java.util.List;

/**
 * Rows of the lettered city list. The first row of each section carries the section's letter
 * above the city name; the indexer says where sections start. It also serves the pinned letter
 * of PinnedHeaderListView. The row set with setSelectPosition is highlighted (-1 for none).
 */
public class ProvinceAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

	private static final int SELECTED_COLOR = Color.parseColor("#F2F2F2");

	private Context mContext;
	private List<RegionInfo> regionInfos;
	private ProvinceSectionIndexer indexer;
	private LayoutInflater mInflater;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set; the caller must redraw
	 * after setting it.
	 */
	private int selectPosition = -1;

	public ProvinceAdapter(Context context, List<RegionInfo> regionInfos, ProvinceSectionIndexer indexer) {
		this.mContext = context;
		this.regionInfos = regionInfos;
		this.indexer = indexer;
		mInflater = LayoutInflater.from(context);
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public int getCount() {
		return regionInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return regionInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Every row holds both parts, so a recycled row fits any position; the header is only
		// shown or hidden.
		if (convertView == null) {
			LinearLayout row = new LinearLayout(mContext);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			viewHolder = new ViewHolder();
			viewHolder.header = mInflater.inflate(R.layout.item_pinned_head, row, false);
			viewHolder.letter = (TextView) viewHolder.header.findViewById(R.id.pinnealphaText);
			row.addView(viewHolder.header);
			viewHolder.name = new TextView(mContext);
			viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			viewHolder.name.setTextColor(Color.parseColor("#333333"));
			viewHolder.name.setGravity(Gravity.CENTER_VERTICAL);
			int pad = dp(16);
			viewHolder.name.setPadding(pad, 0, pad, 0);
			row.addView(viewHolder.name, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
			convertView = row;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		int section = indexer.getSectionForPosition(position);
		// A row is a section's first when the start of its section equals its position; with
		// counts {2,3}, positions 0 and 2 show a letter while 1, 3 and 4 do not. A section of -1
		// covers rows beyond the counted total.
		if (section != -1 && indexer.getPositionForSection(section) == position) {
			viewHolder.letter.setText(String.valueOf(indexer.getSections()[section]));
			viewHolder.header.setVisibility(View.VISIBLE);
		} else {
			viewHolder.header.setVisibility(View.GONE);
		}
		viewHolder.name.setText(regionInfos.get(position).getRegionName());
		// Set on every bind so that a recycled row does not keep a previous highlight.
		viewHolder.name.setBackgroundColor(position == selectPosition ? SELECTED_COLOR : Color.WHITE);
		return convertView;
	}

	/**
	 * Gone outside the rows, pushed up on the last row of a section, visible otherwise.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Positions outside the list, for example when it is empty, hide the pinned letter.
		if (position < 0 || position >= getCount()) {
			return PINNED_HEADER_GONE;
		}
		int section = indexer.getSectionForPosition(position);
		if (section == -1) {
			return PINNED_HEADER_GONE;
		}
		// With counts {2,3}, position 1 sits just before section 1 starts at 2 and is PUSHED_UP;
		// for position 4, section 2 is out of range, so -1 leaves it VISIBLE.
		int nextSectionPosition = indexer.getPositionForSection(section + 1);
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int section = indexer.getSectionForPosition(position);
		if (section != -1) {
			TextView letter = (TextView) header.findViewById(R.id.pinnealphaText);
			letter.setText(String.valueOf(indexer.getSections()[section]));
		}
		// alpha arrives in the range 0 to 255 while View.setAlpha takes 0 to 1, so 128 becomes
		// about 0.5.
		header.setAlpha(alpha / 255f);
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				mContext.getResources().getDisplayMetrics());
	}

	/**
	 * Stored as the row's tag so that a recycled row's parts are found without calling
	 * findViewById again.
	 */
	public static class ViewHolder {
		public View header;
		public TextView letter;
		public TextView name;
	}
}
