package com.rennoria.enzo.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.enzo.data.entity.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the regions of the lettered region list for a RecyclerView adapter; subclasses make and
 * bind the rows (and, for sticky headers, the section headers) from getItem.
 */
public abstract class BaseSectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final List<RegionInfo> items = new ArrayList<RegionInfo>();

	/** Replaces the items; the caller notifies the change. */
	public void setData(List<? extends RegionInfo> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	public RegionInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
