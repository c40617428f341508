/*
 * Shows a list of strings in a RecyclerView, one row per string, with the text placed in the row's
 * condition TextView. Row taps go to an optional listener along with the string and its position.
 * Rows are inflated from item_subscribe_dialog and bound through ButterKnife in the holder.
 */
package com.rennoria.enzo.presenter.subscribe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

import java.util.List;

public class SubscribeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, so changes to it appear only after the adapter is
     * notified.
     */
    private List<String> items;
    private Context context;
    private ItemClickListener itemClickListener;


    public SubscribeDialogAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_dialog, parent, false);
        return new SubscribeDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeDialogViewHolder subscribeDialogViewHolder = (SubscribeDialogViewHolder) holder;
        // The position is captured at bind time and can go stale if rows move without a rebind.
        subscribeDialogViewHolder.bindClick(items.get(position), position);
        subscribeDialogViewHolder.mTvCondition.setText(items.get(position));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SubscribeDialogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_condition)
        TextView mTvCondition;

        SubscribeDialogViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindClick(final String s, final int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after binding
                    // still gets taps; with none set, a tap does nothing.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(s, position);
                    }
                }
            });
        }

    }

    public interface ItemClickListener{
        void onItemClick(String s, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
