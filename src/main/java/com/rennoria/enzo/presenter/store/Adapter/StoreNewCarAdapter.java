/*
 * Shows cars (ItemInfoVO) in a RecyclerView using a single list-row layout. onCreateViewHolder
 * inflates the row, and onBindViewHolder fills in the picture, title, registration date, mileage,
 * price and badge. A tap opens CarDetailsAty or ThirdCarDetailsAty depending on the car source,
 * passing the item id. The items list and context come from the constructor and are read at bind
 * and tap time.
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

public class StoreNewCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ItemInfoVO> items;
	private Context context;

	public StoreNewCarAdapter(Context context, List<ItemInfoVO> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// One layout serves every position, so the default single view type is used.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buycar_show_item, parent, false);
		RecyclerView.ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		// A missing picture URL falls back to a default image, which also clears any picture left
		// in a recycled holder.
		if (!TextUtils.isEmpty(items.get(position).getSummaryPictureUrl())) {
			ImageLoader.load(viewHolder.mIvItemPic, items.get(position).getSummaryPictureUrl());
		} else {
			viewHolder.mIvItemPic.setImageResource(R.mipmap.default_big);
		}
		viewHolder.mTvTitle.setText(items.get(position).getCarName());
		String dateString = items.get(position).getFirstRegisterDate() != null
				? DateUtils.date2StringBy(items.get(position).getFirstRegisterDate()).substring(0, 8) + "上牌" : "未知";
		viewHolder.mTvDate.setText(dateString);
		// Mileage is truncated to an int and divided by 10000, e.g. 85000 becomes 8.50 in
		// ten-thousand-kilometre units; the price below uses the same scaling, and null values
		// print 0.00.
		double mileage = items.get(position).getCurrentMileage() != null ? items.get(position).getCurrentMileage().intValue() / 10000.0 : 0.0;
		viewHolder.mTvCourse.setText(String.format("%.2f", mileage) + "万公里");
		double price = items.get(position).getPrice() != null ? items.get(position).getPrice().intValue() / 10000.0 : 0.0;
		viewHolder.mTvPrice.setText(String.format("%.2f", price) + "万");
		if (TextUtils.equals(items.get(position).getCarSource(), "chedaoshanqian")) {//做认证车的判断。
			// Any carType other than the two handled values hides the badge again, even for this
			// source.
			viewHolder.mIvAuth.setVisibility(View.VISIBLE);
			//10 代表 high quality  20  只是认证车；
			if (items.get(position).getCarType() == 10) {
				viewHolder.mIvAuth.setImageResource(R.mipmap.icon_high_quality);
			} else if (items.get(position).getCarType() == 20) {
				viewHolder.mIvAuth.setImageResource(R.mipmap.icon_auth);
			} else {
				viewHolder.mIvAuth.setVisibility(View.GONE);
			}

			viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both branches pass the item id under ITEM_ID; only the destination screen
					// differs.
					Intent toDetails = new Intent(context, CarDetailsAty.class);
					toDetails.putExtra("ITEM_ID", items.get(position).getItemId());
					context.startActivity(toDetails);
				}
			});
		} else {
			viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ThirdCarDetailsAty.class);
					intent.putExtra("ITEM_ID", items.get(position).getItemId());
					context.startActivity(intent);
				}
			});
			// Hiding the badge here resets rows recycled from a car that showed one.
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
