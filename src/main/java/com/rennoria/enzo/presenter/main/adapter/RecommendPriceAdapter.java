/*
 * Feeds a RecyclerView with recommended price entries: one inflated row per bean shows its
 * description text, and row taps are forwarded with the bean and its position to a registered
 * listener. Unlike the brand list, every item in the list is shown.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.RecommendPriceBean;

import java.util.List;

public class RecommendPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecommendPriceBean> prices;
    private Context context;
    private OnPriceClickListener listener;

    public RecommendPriceAdapter(Context context, List<RecommendPriceBean> prices) {
        this.prices = prices;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_price, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder viewHolder = (PriceViewHolder) holder;
        // The click handler is rebuilt on every bind, so a recycled row always reports the bean
        // and position it currently shows.
        viewHolder.bindClickListener(prices.get(position), position);
        viewHolder.mTvPrice.setText(prices.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        // There is no cap here: an empty list yields no rows, and a null list makes this call
        // throw.
        return prices.size();
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    public interface OnPriceClickListener {
        void onPriceClick(RecommendPriceBean recommendPriceBean, int pos);
    }


    public class PriceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price)
        TextView mTvPrice;

        PriceViewHolder(View view) {
            super(view);
            // Fills mTvPrice from the row view, which must happen before onBindViewHolder sets its
            // text.
            ButterKnife.bind(this, view);
        }

        public void bindClickListener(final RecommendPriceBean price, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so taps made before setOnPriceClickListener is called
                    // are dropped.
                    if (listener != null) {
                        listener.onPriceClick(price, position);
                    }
                }
            });
        }
    }
}
