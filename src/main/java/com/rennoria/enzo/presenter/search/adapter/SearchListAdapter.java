/*
 * Shows branch names as a RecyclerView list, one text row per BranchDetailBean in the caller's
 * list. onCreateViewHolder inflates the row and binds mTvSearch. onBindViewHolder writes the
 * branch name and wires a click that passes the bean and position to the listener registered with
 * setOnItemClickListener.
 */
package com.rennoria.enzo.presenter.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.BranchDetailBean;

import java.util.List;

/**
 *查询列表页面适配器
 */
public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BranchDetailBean> branches;
    private OnItemClickListener itemClickListener;

    public SearchListAdapter(Context context, List<BranchDetailBean> branches) {
        this.branches = branches;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_list, parent, false);
        return new SearchListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchListViewHolder searchViewHolder = (SearchListViewHolder) holder;
        final BranchDetailBean bean = branches.get(position);
        // A null entry still takes a row, and its text and click listener are cleared so a
        // recycled holder neither shows nor reports the entry it held before.
        if (bean != null) {
            searchViewHolder.bind(branches.get(position), position);
            searchViewHolder.mTvSearch.setText(bean.getBranchName());
        } else {
            searchViewHolder.mTvSearch.setText(null);
            searchViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so the caller must notify the adapter after
        // changing the list.
        return branches.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class SearchListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search)
        TextView mTvSearch;
        SearchListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * A new listener is set on each bind, and it reads itemClickListener when clicked, so
         * clicks made before a listener is registered are ignored.
         */
        public void bind(final BranchDetailBean branch, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(branch, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BranchDetailBean branch, int position);
    }

}
