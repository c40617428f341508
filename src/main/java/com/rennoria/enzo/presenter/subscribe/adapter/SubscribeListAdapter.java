/*
 * Renders SubscribeBean subscriptions as rows showing series or brand, price range, a count of
 * newly listed cars with a red dot, and a label. Taps and long presses are forwarded with the bean
 * and its position to optional listeners. onBindViewHolder sets every view on each bind, null
 * entries included, so a recycled row never keeps another item's text or listeners.
 */
package com.rennoria.enzo.presenter.subscribe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.SubscribeBean;
import com.rennoria.enzo.data.bean.SubscribeConditionBean;

import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference and read on every bind and count.
     */
    private List<SubscribeBean> items;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;


    public SubscribeListAdapter(Context context, List<SubscribeBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false);
        return new SubscribeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SubscribeListViewHolder subscribeListViewHolder = (SubscribeListViewHolder) holder;
        SubscribeBean subscribeBean = items.get(position);
        // A null entry still gets a row; the else branch blanks it and removes both click handlers
        // so a recycled holder cannot report an earlier item.
        if (subscribeBean != null) {
            subscribeListViewHolder.bindClickListeners(items.get(position), position);
            // TextUtils.isEmpty covers both null and empty, so a missing label shows as blank
            // text.
            subscribeListViewHolder.mTvOtherInfo.setText(TextUtils.isEmpty(subscribeBean.getLabel()) ? "" : subscribeBean.getLabel());

            SubscribeConditionBean subscribeConditionBean = subscribeBean.getItemSubscribeConditionVO();
            //0的时候，表示无更新，不是0时表示有更新，显示红点
            if (subscribeBean.getNewOnShelvesItemCount() > 0) {
                // Example: a count of 3 shows 更新3辆车 with the red dot visible; a count of 0 or less
                // shows 暂无更新 and hides the dot.
                subscribeListViewHolder.mTvUpdateCount.setText("更新" + subscribeBean.getNewOnShelvesItemCount() + "辆车");
                subscribeListViewHolder.mIvRedPoint.setVisibility(View.VISIBLE);
            }else {
                subscribeListViewHolder.mTvUpdateCount.setText("暂无更新");
                subscribeListViewHolder.mIvRedPoint.setVisibility(View.GONE);

            }

            if (subscribeConditionBean != null) {
                // Uses the series label, then the brand label, then 全部品牌 when both are empty; for
                // example, an empty series with brand text present shows the brand.
                subscribeListViewHolder.mTvSeries.setText(!TextUtils.isEmpty(subscribeConditionBean.getSeriesLabel()) ? subscribeConditionBean.getSeriesLabel() :
                        !TextUtils.isEmpty(subscribeConditionBean.getBrandLabel()) ? subscribeConditionBean.getBrandLabel() : "全部品牌");
                // An empty or null price label falls back to 不限价格.
                subscribeListViewHolder.mTvPrice.setText(TextUtils.isEmpty(subscribeConditionBean.getPriceLabel()) ? "不限价格" : subscribeConditionBean.getPriceLabel());
            } else {
                // Without a condition object, series and price are blanked rather than given the
                // defaults above.
                subscribeListViewHolder.mTvSeries.setText("");
                subscribeListViewHolder.mTvPrice.setText("");
            }
        } else {
            subscribeListViewHolder.itemView.setOnClickListener(null);
            subscribeListViewHolder.itemView.setOnLongClickListener(null);
            subscribeListViewHolder.mTvOtherInfo.setText("");
            subscribeListViewHolder.mTvUpdateCount.setText("");
            subscribeListViewHolder.mIvRedPoint.setVisibility(View.GONE);
            subscribeListViewHolder.mTvSeries.setText("");
            subscribeListViewHolder.mTvPrice.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SubscribeListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_series)
        TextView mTvSeries;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_update_count)
        TextView mTvUpdateCount;
        @BindView(R.id.tv_other_info)
        TextView mTvOtherInfo;
        @BindView(R.id.iv_red_point)
        ImageView mIvRedPoint;

        SubscribeListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Replaces any listeners a recycled holder still had, capturing this bean and position for
         * later callbacks.
         */
        public void bindClickListeners(final SubscribeBean subscribeBean, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(subscribeBean, position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(subscribeBean, position);
                    }
                    // Returning true consumes the long press even when no listener is set, so a
                    // normal click does not also fire after it.
                    return true;
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(SubscribeBean subscribeBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(SubscribeBean subscribeBean, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
