/*
 * Renders the comparison table for two cars. Each ContrastInfoBean is one row whose name is the
 * title and whose first two values fill the two columns. The adapter reads the list it was given
 * by reference, so the owner must notify it after changing that list.
 */
package com.rennoria.enzo.presenter.contrast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.ContrastInfoBean;

import java.util.List;

public class ContrastDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ContrastInfoBean> items;

    public ContrastDetailAdapter(Context context, List<ContrastInfoBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contrast_detail, parent, false);
        return new ContrastDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContrastDetailViewHolder viewHolder = (ContrastDetailViewHolder) holder;
        ContrastInfoBean item = items.get(position);
        if (item != null) {
            viewHolder.mTvTitle.setText(item.getName());
            List<String> values = item.getValues();
            // Missing values show "-". A one-value list such as ["2.0T"] gives "2.0T" and "-", and
            // a null or empty list gives "-" in both columns; values past the second are not
            // shown.
            if (values != null && values.size() > 0) {
                viewHolder.mTvFirstValue.setText(values.get(0));
                viewHolder.mTvSecondValue.setText(values.size() > 1 ? values.get(1) : "-");
            } else {
                viewHolder.mTvFirstValue.setText("-");
                viewHolder.mTvSecondValue.setText("-");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContrastDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_first_value)
        TextView mTvFirstValue;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_second_value)
        TextView mTvSecondValue;

        ContrastDetailViewHolder(View view) {
            super(view);
            // Binding in the constructor means each inflated row looks up its views once and keeps
            // them when the row is recycled.
            ButterKnife.bind(this, view);
        }
    }
}
