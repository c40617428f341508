/*
 * Binds saved vehicle entries into RecyclerView cards showing a title, price, mileage,
 * registration date and picture. The caller's list is held by reference, and one layout is
 * inflated per holder. onBindViewHolder reads every value from the entry's item summary and shows
 * price and mileage in units of ten thousand.
 */
package com.rennoria.enzo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.CollectVO;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.LogUtil;

import java.util.ArrayList;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyViewHolder> {

	private Activity mContext;
	private ArrayList<CollectVO> collectInfos;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	private String itemID;

	/**
	 * The list is kept by reference and must be non-null whenever getItemCount runs, since that
	 * method calls size directly.
	 */
	public CollectAdapter(Activity context, ArrayList<CollectVO> carInfos,
						  View.OnClickListener collectListener, View.OnLongClickListener longClickListener) {
		this.mContext = context;
		this.collectInfos = carInfos;
		this.clickListener = collectListener;
		this.longClickListener = longClickListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_collect_item, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		if (collectInfos != null) {
			final CollectVO itemInfoVO = collectInfos.get(position);
			if (itemInfoVO.getItemSummary() != null) {
				// The title is set only when brand, series, year and model are all present, with
				// their names joined by single spaces. Otherwise the recycled view keeps its
				// earlier text.
				if ((itemInfoVO.getItemSummary().getBrand()
						!= null)&&(itemInfoVO.getItemSummary().getSeries() != null)&&(itemInfoVO.getItemSummary().getYear()
						!= null)&&(itemInfoVO.getItemSummary().getModel() != null)){
					holder.titleView.setText(itemInfoVO.getItemSummary().getBrand().getBrandCategoryName() + " "
							+ itemInfoVO.getItemSummary().getSeries().getBrandCategoryName() + " "
							+ itemInfoVO.getItemSummary().getYear().getBrandCategoryName() + " "
							+ itemInfoVO.getItemSummary().getModel().getBrandCategoryName());
				}
			}

			// Without a summary nothing further is bound, so price, mileage, date and image keep
			// whatever the holder last showed.
			if (itemInfoVO.getItemSummary() == null) {
				return;
			}
			double miles = 0;
			double priceValue = 0;
			if (itemInfoVO.getItemSummary().getPrice() != null) {
				// intValue drops any fraction before dividing into ten-thousands: 123456 becomes
				// 12.3456 and is shown as "12.35万". A missing price shows "0.00万".
				priceValue = itemInfoVO.getItemSummary().getPrice().intValue() / 10000.0;
				LogUtil.d("价格" + priceValue);
			}
			holder.priceView.setText(String.format("%.2f", priceValue) + "万");

			if (itemInfoVO.getItemSummary().getCurrentMileage() != null) {
				miles = itemInfoVO.getItemSummary().getCurrentMileage().intValue() / 10000.0;
			}
			// Zero or missing mileage is shown as "0.01万公里" rather than 0.00. A mileage of 45000
			// would show "4.50万公里".
			if (miles == 0) {
				miles = 0.01;
			}
			holder.courseView.setText(String.format("%.2f", miles) + "万公里");

			String starTimer = "未知";
			if (itemInfoVO.getItemSummary().getFirstRegisterDate() != null) {
				long starTimerCollectLong = itemInfoVO.getItemSummary().getFirstRegisterDate().getTime();
				// Only the first eight characters of the DateUtils.date2StringBy result are kept.
				// A shorter string would make substring throw.
				starTimer = DateUtils.date2StringBy(starTimerCollectLong).substring(0, 8);
			}
			holder.dateView.setText(starTimer + "上牌");

			if (itemInfoVO.getItemSummary().getSummaryPicture() != null) {
				Glide.with(mContext).load(itemInfoVO.getItemSummary().getSummaryPicture().getPictureUrl()).centerCrop().error(R.mipmap.image_empty).into(holder.imageView);
			} else {
				// Clearing cancels any pending load aimed at this recycled view, so an earlier
				// entry's picture cannot arrive after the drawable is emptied.
				Glide.clear(holder.imageView);
				holder.imageView.setImageDrawable(null);
			}
		}
	}

	@Override
	public int getItemCount() {
		return collectInfos.size();
	}

	/**
	 * As an inner class, each holder references its adapter. Views are looked up once here and
	 * reused on every bind.
	 */
	public  class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView imageView;
		private TextView titleView;
		private TextView dateView;
		private TextView priceView;
		private TextView courseView;


		public MyViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
			titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
			dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
			priceView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price);
			courseView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_course);
		}
	}

}
