/*
 * Displays the saved comparison cars as rows with picture, name, registration date, mileage, price
 * and a badge. Row clicks and long clicks are forwarded to listeners set by the activity. The item
 * list is the activity's own list, so the activity changes it and then calls notifyDataSetChanged.
 * Each bind rereads the item's grey and selected flags: grey rows get an overlay and lose click
 * handling, and the radio icon follows the selected flag. The detail arrow opens one of two detail
 * screens depending on the car's source.
 */
package com.rennoria.enzo.presenter.contrast.adapter;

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

public class ContrastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The same instance the activity holds; nothing here adds or removes entries.
     */
    private List<ItemInfoVO> items;

    /**
     * Either listener may be null. A click then does nothing, and a long click returns false so
     * the view's default handling continues.
     */
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ContrastListAdapter(Context context, List<ItemInfoVO> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contrast_list, parent, false);
        return new ContrastListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContrastListViewHolder viewHolder = (ContrastListViewHolder) holder;
        final ItemInfoVO item = items.get(position);
        if (item != null) {

            // Listeners are rebound on each bind so they carry the current item and position. This
            // must come before the setClickable calls below, because setting a click or long-click
            // listener makes the view clickable again.
            viewHolder.bindListeners(viewHolder, items.get(position), position);

            // 设置图片
            if (!TextUtils.isEmpty(item.getSummaryPictureUrl())) {
                ImageLoader.load(viewHolder.mIvPicture, item.getSummaryPictureUrl());
            } else {
                viewHolder.mIvPicture.setImageResource(R.mipmap.default_big);
            }

            viewHolder.mTvTitle.setText(items.get(position).getCarName());
            // Shows the first eight characters of the text DateUtils returns, followed by the
            // registration suffix; a null date shows the unknown label.
            viewHolder.mTvDate.setText((item.getFirstRegisterDate() != null
                    ? (DateUtils.date2StringBy(item.getFirstRegisterDate()).substring(0, 8) + "上牌") : "未知"));
            // Mileage and price are truncated to int and shown in units of ten thousand with two
            // decimals in the default locale. E.g. a mileage of 123456 gives "12.35" and a price
            // of 158000 gives "15.80"; null gives "0.00".
            viewHolder.mTvMileage.setText(String.format("%.2f", (item.getCurrentMileage() != null
                    ? item.getCurrentMileage().intValue() / 10000.00 : 0.00)) + "万公里");
            viewHolder.mTvPrice.setText(String.format("%.2f", (item.getPrice() != null
                    ? item.getPrice().intValue() / 10000.00 : 0.00)) + "万");
            // 设置车源信息
            if (TextUtils.equals(item.getCarSource(), "chedaoshanqian")) {
                viewHolder.mIvAuth.setVisibility(View.VISIBLE);
                if (item.getCarType() == 10) {
                    // 优质车源
                    viewHolder.mIvAuth.setImageResource(R.mipmap.icon_high_quality);
                } else if (item.getCarType() == 20) {
                    // 认证车源
                    viewHolder.mIvAuth.setImageResource(R.mipmap.icon_auth);
                } else {
                    viewHolder.mIvAuth.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mIvAuth.setVisibility(View.GONE);
            }

            // The listener captures the final item, so the arrow opens the car last bound to this
            // row and passes its id as ITEM_ID. The target screen is chosen by the same source
            // comparison as the badge.
            viewHolder.mIvToDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转详情
                    context.startActivity(new Intent(context,
                            TextUtils.equals(item.getCarSource(), "chedaoshanqian") ?
                                    CarDetailsAty.class : ThirdCarDetailsAty.class)
                            .putExtra("ITEM_ID", item.getItemId()));
                }
            });
            // Grey rows are covered by the overlay, and their radio and arrow stop taking clicks
            // and long clicks, so no third car can be selected once two are.
            viewHolder.mViewGrey.setVisibility(item.isGrey() ? View.VISIBLE : View.GONE);

            viewHolder.mBtnRadio.setClickable(!item.isGrey());
            viewHolder.mBtnRadio.setLongClickable(!item.isGrey());

            viewHolder.mIvToDetail.setClickable(!item.isGrey());
            viewHolder.mIvToDetail.setLongClickable(!item.isGrey());

            viewHolder.mIvRadio.setImageResource(item.isContrastSelected() ? R.mipmap.icon_contrast_selected : R.mipmap.icon_contrast_not_selected);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContrastListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView mIvPicture;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_mileage)
        TextView mTvMileage;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.iv_to_detail)
        ImageView mIvToDetail;
        @BindView(R.id.btn_radio)
        LinearLayout mBtnRadio;
        @BindView(R.id.iv_radio)
        ImageView mIvRadio;
        @BindView(R.id.view_grey)
        View mViewGrey;

        ContrastListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Wires the radio container's click to the item listener. Both its long click and the
         * detail arrow's long click go to the long-click listener. The holder, item and position
         * passed along are those of the bind that set them.
         */
        public void bindListeners(final ContrastListViewHolder holder, final ItemInfoVO item, final int position) {

            mBtnRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder, item, position);
                    }
                }
            });

            mBtnRadio.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(holder, item, position);
                        // Returning true consumes the long press, so no click follows on release.
                        return true;
                    }
                    return false;
                }
            });

            mIvToDetail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(holder, item, position);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Replaces any previous listener. Rows bound earlier use the new one, because their listeners
     * read this field when clicked.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ContrastListViewHolder holder, ItemInfoVO item, int position);
    }
    public interface ItemLongClickListener {
        void onItemLongClick(ContrastListViewHolder holder, ItemInfoVO item, int position);
    }
}
