package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.ChildBrandBean;

import java.util.List;

/**
 * Rows of the child brands (series) of one brand in BrandDetaislPop, one name a row. A tap
 * reports the row's view and position to the item click listener.
 */
public class BrandDetailsAdapter extends RecyclerView.Adapter<BrandDetailsAdapter.MyViewHolder> {

	private Context mContext;
	private List<ChildBrandBean> brands;
	private OnItemClickLitener onItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	public BrandDetailsAdapter(Context context, List<ChildBrandBean> brands) {
		this.mContext = context;
		this.brands = brands;
	}

	public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
		this.onItemClickLitener = onItemClickLitener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_brand, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		holder.title.setText(brands.get(position).getBrandCategoryName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickLitener != null) {
					// The holder's current position, since rows are rebound as they scroll.
					onItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return brands == null ? 0 : brands.size();
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title;

		MyViewHolder(View view) {
			super(view);
			title = (TextView) view.findViewById(R.id.text_item_brand_title);
		}
	}
}
