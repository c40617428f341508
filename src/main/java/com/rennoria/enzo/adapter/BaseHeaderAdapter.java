package com.rennoria.enzo.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.enzo.data.entity.CarCityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cities of the valuation city chooser for a RecyclerView adapter; subclasses make and
 * bind the rows (and, for sticky headers, the section headers) from getItem.
 */
public abstract class BaseHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final List<CarCityInfo> items = new ArrayList<CarCityInfo>();

	/** Replaces the items; the caller notifies the change. */
	public void setData(List<? extends CarCityInfo> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	public CarCityInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
