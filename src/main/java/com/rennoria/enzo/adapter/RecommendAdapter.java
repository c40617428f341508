/*
 * Lists recommended vehicles in a RecyclerView. Each card shows a title, price, mileage,
 * registration date and a picture sized from a device display value. Every card root shares the
 * adapter as its click listener. Binding stores the ItemSummaryVO as the root's tag, and onClick
 * reads that tag back and hands it to the listener set through setOnItemClickListener. The list
 * comes from the constructor and is held by reference.
 */
package com.rennoria.enzo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder>
        implements View.OnClickListener{

    private Activity mContext;
    private ArrayList<ItemSummaryVO> carInfos;

    private String itemID;
    private static final int GO_TO_LOGIN = 1;

    public RecommendAdapter(Activity context, ArrayList<ItemSummaryVO> carInfos) {
        this.mContext = context;
        this.carInfos = carInfos;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_good_car, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One listener instance serves every card. The clicked entry is found later through the
        // view tag set in onBindViewHolder, not through the position.
        view.setOnClickListener(this);
        return holder;
    }
    /**
     * Recomputed on every bind and shared by all cards, so these hold only the last size used to
     * build a picture URL.
     */
    private int urlWidth;
    private int urlHeight;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (carInfos != null) {
            float display = new DeviceInfo(mContext).getDisplayParametersD();
            float display1 = display + 1;
            // A new DeviceInfo supplies the display value on each bind. The 400 by 300 base is
            // scaled by one plus that value and truncated by the cast: a value of 2.0 gives 1200
            // by 900.
            urlWidth = (int) (400 * display1);
            urlHeight = (int) (300 * display1);

            Intent intent = new Intent();

            ItemSummaryVO infoVO = new ItemSummaryVO();
            infoVO = carInfos.get(position);
            LogUtil.d("车辆列表信息" + infoVO.toString());

            // The title needs all four parts and each part's name to be non-null, joined with
            // single spaces. If any is missing, the recycled view keeps its earlier text.
            if (infoVO.getBrand() != null) {
                if (infoVO.getBrand().getBrandCategoryName() != null) {
                    if ((infoVO.getSeries() != null) && (infoVO.getSeries().getBrandCategoryName() != null)) {
                        if (infoVO.getYear() != null) {
                            if (infoVO.getYear().getBrandCategoryName() != null) {
                                if ((infoVO.getModel() != null) && (infoVO.getModel().getBrandCategoryName() != null)) {
                                    holder.carInfo.setText(infoVO.getBrand().getBrandCategoryName() + " " + infoVO.getSeries().getBrandCategoryName() + " " + infoVO.getYear().getBrandCategoryName() + " " + infoVO.getModel().getBrandCategoryName());
                                }
                            }
                        }
                    }
                }
            }

            double miles = 0;
            double priceValue = 0;

            DecimalFormat df = new DecimalFormat("######0.00");

            if (infoVO.getPrice() != null) {
                // intValue truncates before dividing into ten-thousands, so 98000 shows "9.80万". A
                // missing price shows "0.00万".
                priceValue = infoVO.getPrice().intValue() / 10000.0;
                LogUtil.d("价格" + priceValue);
            }
            holder.carPrice.setText(String.format("%.2f", priceValue) + "万");

            if (infoVO.getCurrentMileage() != null) {
                miles = infoVO.getCurrentMileage().intValue() / 10000.0;
            }
            // Zero or missing mileage displays as "0.01万公里" instead of 0.00.
            if (miles == 0) {
                miles = 0.01;
            }
            holder.carMiles.setText(String.format("%.2f", miles) + "万公里");

            String starTimer = "未知";
            if (infoVO.getFirstRegisterDate() != null) {
                long starTimerLong = infoVO.getFirstRegisterDate().getTime();
                // Only the first eight characters of the DateUtils.date2StringBy result are kept.
                // A shorter string would make substring throw. Without a date the card reads the
                // default text followed by the registration suffix.
                starTimer = DateUtils.date2StringBy(starTimerLong).substring(0, 8);
            }
            holder.carYear.setText(starTimer + "上牌");

            if (infoVO.getSummaryPicture() != null) {
                // A suffix of the form @<w>w_<h>h_60q is built from the computed size, so 1200 by
                // 900 ends the URL in "@1200w_900h_60q". The empty image serves as both
                // placeholder and error fallback. The disk cache stores both source and
                // transformed results.
                Glide.with(mContext).load(infoVO.getSummaryPicture().getPictureUrl() + "@" + urlWidth + "w_" + urlHeight + "h_60q").
                        centerCrop().error(R.mipmap.image_empty).placeholder(R.mipmap.image_empty).diskCacheStrategy(DiskCacheStrategy.ALL).
                        skipMemoryCache(false).into(holder.carImage);
            } else {
                // Without a picture the empty image is set directly, and no load request is
                // started.
                holder.carImage.setImageResource(R.mipmap.image_empty);
            }

            // getItemId must be non-null here, or toString throws.
            itemID = infoVO.getItemId().toString();
            // onClick casts this tag back to ItemSummaryVO. It is set on every bind so a recycled
            // card always carries its current entry.
            holder.itemView.setTag(infoVO);
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        // Clicks before a listener is registered are ignored. The cast relies on the tag written
        // in onBindViewHolder.
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(v, (ItemSummaryVO) v.getTag());
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, ItemSummaryVO item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size is called here without the null check that
        // onBindViewHolder makes.
        return carInfos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView carImage;
        private TextView carPrice;
        private TextView carInfo;
        private TextView carYear;
        private TextView carMiles;
        private ImageView collectCar;

        public MyViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.car_image);
            carPrice = (TextView) itemView.findViewById(R.id.car_price);
            carInfo = (TextView) itemView.findViewById(R.id.car_info);
            carYear = (TextView) itemView.findViewById(R.id.car_year);
            carMiles = (TextView) itemView.findViewById(R.id.car_miles);
            collectCar = (ImageView) itemView.findViewById(R.id.car_collect);
        }
    }
}
