package com.rennoria.enzo.adapter;

import android.support.v7.widget.RecyclerView;

import com.rennoria.enzo.data.entity.BrandVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the brands of the brand chooser for a RecyclerView adapter; subclasses make and bind the
 * rows (and, for sticky headers, the section headers) from getItem.
 */
public abstract class BaseBrandAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final List<BrandVO> items = new ArrayList<BrandVO>();

	/** Replaces the items; the caller notifies the change. */
	public void setItems(List<? extends BrandVO> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	public BrandVO getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
