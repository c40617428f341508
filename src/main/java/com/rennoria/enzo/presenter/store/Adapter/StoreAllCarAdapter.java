/*
 * Shows cars (ItemInfoVO) in a RecyclerView, either as grid cells or as list rows depending on
 * gridMode. getItemViewType turns the mode into one of two view types, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills in the picture, title, registration date,
 * mileage, price and badge, then wires a tap that opens one of two detail screens chosen by the
 * car source. The items list and context are kept from the constructor and read at bind and tap
 * time.
 */
package com.rennoria.enzo.presenter.store.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.details.ThirdCarDetailsAty;
import com.rennoria.enzo.view.image.ImageLoader;
import com.rennoria.enzo.utils.DateUtils;

import java.util.List;

public class StoreAllCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ItemInfoVO> items;
	private Context context;
	/**
	 * True selects the grid layout and false the list layout; it is read each time RecyclerView
	 * asks for a view type.
	 */
	private boolean gridMode;

	/**
	 * The two view-type codes only need to be distinct and to match between getItemViewType and
	 * onCreateViewHolder.
	 */
	private final int gridType = 1000;

	private final int listType = 1001;

	public StoreAllCarAdapter(Context context, List<ItemInfoVO> items, boolean gridMode) {
		this.items = items;
		this.context = context;
		this.gridMode = gridMode;
	}

	/**
	 * This affects only view types requested after the call; rows already on screen keep their
	 * layout until the adapter is notified and rebinds them.
	 */
	public void setGridMode(boolean gridMode) {
		this.gridMode = gridMode;
	}

	/**
	 * Return the view type of the item at <code>position</code> for the purposes
	 * of view recycling.
	 *
	 * <p> The default implementation of this method returns 0, making the assumption of
	 * a single view type for the adapter. Unlike ListView adapters, types need not
	 * be contiguous. Consider using id resources to uniquely identify item view types.
	 *
	 * @param position position to query
	 * @return integer value identifying the type of the view needed to represent the item at
	 * <code>position</code>. Type codes need not be contiguous.
	 */
	@Override
	public int getItemViewType(int position) {
		// Every position gets the same type, so all rows share one layout at a time.
		return gridMode ? gridType : listType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = null;
		View view = null;
		// Any other viewType would leave holder null, but getItemViewType only ever produces the
		// two codes handled here.
		switch (viewType) {
		case gridType:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buycar_grid_show_item, parent, false);
			holder = new ViewHolder(view);
			break;
		case listType:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buycar_show_item, parent, false);
			holder = new ViewHolder(view);
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		// A null or empty URL falls back to a bundled default picture, so a recycled holder never
		// keeps the previous car's image.
		if (!TextUtils.isEmpty(items.get(position).getSummaryPictureUrl())) {
			ImageLoader.load(viewHolder.mIvItemPic, items.get(position).getSummaryPictureUrl());
		} else {
			viewHolder.mIvItemPic.setImageResource(R.mipmap.default_big);
		}
		viewHolder.mTvTitle.setText(items.get(position).getCarName());
		// Only the first eight characters of the formatted date are kept, so the formatted string
		// must be at least that long; a null date shows the unknown text instead.
		String dateString = items.get(position).getFirstRegisterDate() != null
				? DateUtils.date2StringBy(items.get(position).getFirstRegisterDate()).substring(0, 8) + "上牌" : "未知";
		viewHolder.mTvDate.setText(dateString);
		// intValue drops any fraction, then dividing by 10000 gives the distance in units of ten
		// thousand kilometres, e.g. 123456 becomes 12.3456 and prints as 12.35; a null mileage
		// prints 0.00.
		double mileage = items.get(position).getCurrentMileage() != null ? items.get(position).getCurrentMileage().intValue() / 10000.0 : 0.0;
		viewHolder.mTvCourse.setText(String.format("%.2f", mileage) + "万公里");
		// Price uses the same scaling: 158000 prints as 15.80 with the ten-thousand unit, and a
		// null price prints 0.00.
		double price = items.get(position).getPrice() != null ? items.get(position).getPrice().intValue() / 10000.0 : 0.0;
		viewHolder.mTvPrice.setText(String.format("%.2f", price) + "万");
		if (TextUtils.equals(items.get(position).getCarSource(), "chedaoshanqian")) {//做认证车的判断。
			// Badge visibility is set on every branch because holders are recycled and may still
			// carry the badge of an earlier row.
			viewHolder.mIvAuth.setVisibility(View.VISIBLE);
			//10 代表 high quality  20  只是认证车；
			if (items.get(position).getCarType() == 10) {
				viewHolder.mIvAuth.setImageResource(R.mipmap.icon_high_quality);
			} else if (items.get(position).getCarType() == 20) {
				viewHolder.mIvAuth.setImageResource(R.mipmap.icon_auth);
			} else {
				viewHolder.mIvAuth.setVisibility(View.GONE);
			}

			// The listener reads the item at the position captured at bind time, so it opens
			// whatever item sits at that index when the row is tapped.
			viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent toDetails = new Intent(context, com.rennoria.enzo.presenter.details.CarDetailsAty.class);
					toDetails.putExtra("ITEM_ID", items.get(position).getItemId());
					context.startActivity(toDetails);
				}
			});
		} else {
			viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent toDetails = new Intent(context, ThirdCarDetailsAty.class);
					toDetails.putExtra("ITEM_ID", items.get(position).getItemId());
					context.startActivity(toDetails);
				}
			});
			viewHolder.mIvAuth.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_buycar_show_item_title)
		TextView mTvTitle;
		@BindView(R.id.text_buycar_show_item_date)
		TextView mTvDate;
		@BindView(R.id.text_buycar_show_item_price)
		TextView mTvPrice;
		@BindView(R.id.text_buycar_show_item_course)
		TextView mTvCourse;
		@BindView(R.id.iv_auth)
		ImageView mIvAuth;
		@BindView(R.id.img_buycar_show_item)
		ImageView mIvItemPic;
		@BindView(R.id.item_view)
		LinearLayout mItemView;

		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
