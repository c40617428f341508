/*
 * Lists recommended cars in a RecyclerView, using either a grid row layout or a list row layout
 * according to showGrid. getItemViewType reports the current mode, and onCreateViewHolder inflates
 * the matching layout into one shared ViewHolder class. onBindViewHolder fills in the picture,
 * name, registration date, mileage and price from the ItemInfoVO at that position. Tapping a row
 * opens CarDetailsAty or ThirdCarDetailsAty depending on the item's car source, passing the item
 * id as ITEM_ID.
 */
package com.rennoria.enzo.presenter.details.adapter;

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

/**
 * 车详情一 推荐车源
 */
public class CarDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ItemInfoVO> items;
    private boolean showGrid;
    /**
     * Both view types are compile-time constants, which lets them serve as case labels in
     * onCreateViewHolder.
     */
    private final int gridViewType = 1000;
    private final int listViewType = 1001;

    public CarDetailRecommendAdapter(Context context, List<ItemInfoVO> items, boolean showGrid) {
        this.items = items;
        this.context = context;
        this.showGrid = showGrid;
    }

    /**
     * Changes only the type reported for rows bound afterwards. Rows already on screen keep their
     * layout until the adapter is notified of a change.
     */
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    @Override
    public int getItemViewType(int position) {
        if (showGrid)
            return gridViewType;
        return listViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null is returned only for a view type other than the two constants, and getItemViewType
        // returns only those two.
        ViewHolder viewHolder = null;
        switch (viewType) {
            case gridViewType:
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_buycar_grid_show_item, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case listViewType:
                View view1 = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_detail_recommend_item, parent, false);
                viewHolder = new ViewHolder(view1);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ViewHolder v = (ViewHolder) viewHolder;

        // An item with a null or empty picture URL gets the default_big image directly instead of
        // going through ImageLoader.
        if (!TextUtils.isEmpty(items.get(position).getSummaryPictureUrl())) {
            ImageLoader.load(v.mIvItemPic, items.get(position).getSummaryPictureUrl());
        } else {
            v.mIvItemPic.setImageResource(R.mipmap.default_big);
        }

        v.mTvTitle.setText(items.get(position).getCarName());
        // Keeps the first eight characters of the string from DateUtils.date2StringBy and appends
        // 上牌. A null first-register date shows 未知 instead. The string must be at least eight
        // characters long, or substring throws.
        v.mTvDate.setText(items.get(position).getFirstRegisterDate() != null ? DateUtils.date2StringBy(items.get(position).getFirstRegisterDate()).substring(0, 8) + "上牌" : "未知");
        // Mileage is shown in units of ten thousand with two decimals: 123456 becomes 12.3456 and
        // prints as 12.35万公里. A null mileage prints 0.00. intValue drops any fraction before the
        // division.
        v.mTvCourse.setText(String.format("%.2f",
                (items.get(position).getCurrentMileage() != null ? items.get(position).getCurrentMileage().intValue() / 10000.0 : 0.0)) + "万公里");
        // Price uses the same scaling: 158000 prints as 15.80万, and a null price prints 0.00万.
        v.mTvPrice.setText(String.format("%.2f", items.get(position).getPrice() != null ? items.get(position).getPrice().intValue() / 10000.0 : 0.0) + "万");

        // The car source decides both the badge and the target screen. A matching source opens
        // CarDetailsAty; any other source opens ThirdCarDetailsAty and hides the badge.
        if (TextUtils.equals(items.get(position).getCarSource(), "chedaoshanqian")) {
            v.mIvAuth.setVisibility(View.VISIBLE);
            // Car type 10 shows icon_high_quality, 20 shows icon_auth, and any other value hides
            // the badge.
            if (items.get(position).getCarType() == 10) {
                v.mIvAuth.setImageResource(R.mipmap.icon_high_quality);
            } else if (items.get(position).getCarType() == 20) {
                v.mIvAuth.setImageResource(R.mipmap.icon_auth);
            } else {
                v.mIvAuth.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this call's position. A recycled
            // row therefore opens the item at the position it was last bound to.
            v.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CarDetailsAty.class);
                    intent.putExtra("ITEM_ID", items.get(position).getItemId());
                    context.startActivity(intent);

                }
            });

        } else {
            v.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ThirdCarDetailsAty.class);
                    intent.putExtra("ITEM_ID", items.get(position).getItemId());
                    context.startActivity(intent);

                }
            });
            v.mIvAuth.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One holder class serves both the grid and the list layouts. Its fields are filled by the
     * matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_buycar_show_item)
        ImageView mIvItemPic;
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
        @BindView(R.id.item_view)
        LinearLayout mItemView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
