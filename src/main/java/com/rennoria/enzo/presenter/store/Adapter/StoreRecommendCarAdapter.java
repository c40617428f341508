/*
 * Shows a list of ItemInfoVO cars in a RecyclerView, one inflated grid item per entry, and opens a
 * detail screen when an item is tapped. onBindViewHolder reads the entry at the given position
 * from the shared items list and fills in its picture, title, registration date, mileage and
 * price. The car source decides both the badge shown and which detail activity the tap opens.
 * Either activity receives the item id under the ITEM_ID extra.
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

public class StoreRecommendCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is stored as is; getItemCount and every bind read it directly rather than
     * a snapshot.
     */
    private List<ItemInfoVO> items;
    private Context context;

    public StoreRecommendCarAdapter(Context mContext, List<ItemInfoVO> items) {
        this.items = items;
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buycar_grid_show_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches write the image view, so a null or empty URL shows the default_big image
        // rather than whatever a reused holder showed before.
        if (!TextUtils.isEmpty(items.get(position).getSummaryPictureUrl())) {
            ImageLoader.load(viewHolder.mIvItemPic, items.get(position).getSummaryPictureUrl());
        } else {
            viewHolder.mIvItemPic.setImageResource(R.mipmap.default_big);
        }
        viewHolder.mTvTitle.setText(items.get(position).getCarName());

        // Keeps the first eight characters of the formatted first-register date and appends a
        // suffix; a null date shows a fixed placeholder text instead.
        viewHolder.mTvDate.setText(items.get(position).getFirstRegisterDate() != null ? DateUtils.date2StringBy(items.get(position).getFirstRegisterDate()).substring(0, 8) + "上牌" : "未知");
        // Mileage is shown in units of ten thousand with two decimals: 56000 gives intValue 56000,
        // divided by 10000.00 is 5.6, printed as 5.60 plus the unit suffix. intValue drops any
        // fraction first, and a null mileage prints 0.00.
        viewHolder.mTvCourse.setText(String.format("%.2f", items.get(position).getCurrentMileage() != null ? items.get(position).getCurrentMileage().intValue() / 10000.00 : 0.00) + "万公里");
        // Price uses the same scaling, so 128000 becomes 12.80 followed by the unit suffix; a null
        // price prints 0.00.
        viewHolder.mTvPrice.setText(String.format("%.2f", items.get(position).getPrice() != null ? items.get(position).getPrice().intValue() / 10000.00 : 0.00) + "万");

        // Only items whose car source equals this literal can show a badge and open CarDetailsAty;
        // every other source hides the badge and opens ThirdCarDetailsAty.
        if (TextUtils.equals(items.get(position).getCarSource(), "chedaoshanqian")) {
            viewHolder.mIvAuth.setVisibility(View.VISIBLE);
            // carType 10 shows the high-quality icon and 20 the auth icon; any other value hides
            // the badge again right after it was made visible above.
            if (items.get(position).getCarType() == 10) {
                viewHolder.mIvAuth.setImageResource(R.mipmap.icon_high_quality);
            } else if (items.get(position).getCarType() == 20) {
                viewHolder.mIvAuth.setImageResource(R.mipmap.icon_auth);
            } else {
                viewHolder.mIvAuth.setVisibility(View.GONE);
            }

            // Each bind sets a new listener, replacing the one from the row's earlier binding; it
            // looks up items at the position passed to this bind call.
            viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent go_detail = new Intent(context, CarDetailsAty.class);
                    go_detail.putExtra("ITEM_ID", items.get(position).getItemId());
                    context.startActivity(go_detail);
                }
            });
        } else {
            viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent itemIntent = new Intent(context, ThirdCarDetailsAty.class);
                    itemIntent.putExtra("ITEM_ID", items.get(position).getItemId());
                    context.startActivity(itemIntent);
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

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // StoreRecommendCarAdapter$ViewHolder_ViewBinding, which throws if any of the ids is
            // missing from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
