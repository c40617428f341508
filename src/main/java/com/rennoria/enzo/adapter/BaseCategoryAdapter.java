package com.rennoria.enzo.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.enzo.data.entity.BrandCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the brand categories (series) of the brand chooser for a RecyclerView adapter; subclasses
 * make and bind the rows (and, for sticky headers, the section headers) from getItem.
 */
public abstract class BaseCategoryAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final List<BrandCategory> items = new ArrayList<BrandCategory>();

	/** Replaces the items; the caller notifies the change. */
	public void setItems(List<? extends BrandCategory> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	public BrandCategory getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
