/*
 * Feeds a RecyclerView with branch search results, one row per BranchDetailBean in the list given
 * to the constructor. onCreateViewHolder inflates the row and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder fills the avatar, name, rating, rate text and type tag
 * from the bean at that position. It also attaches a click handler that reports the bean and
 * position to the listener set through setOnItemClickListener.
 */
package com.rennoria.enzo.presenter.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.view.image.ImageLoader;

import java.util.List;

/**
 * 品牌规格搜索结果界面适配器
 */

public class BrandSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list object, held by reference; its size is the item count and its indexes
     * are the adapter positions.
     */
    private List<BranchDetailBean> branches;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;
    private Context context;

    public BrandSearchResultAdapter(Context context, List<BranchDetailBean> branches) {
        this.branches = branches;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(branches.get(position), position);
        // An empty or null logo URL falls back to the default store icon instead of calling the
        // image loader.
        if (TextUtils.isEmpty(branches.get(position).getBranchLogoUrl())) {
            ((ViewHolder) holder).mIvStoreAvatar.setImageResource(R.mipmap.icon_default_store);
        } else {
            ImageLoader.load(((ViewHolder) holder).mIvStoreAvatar, branches.get(position).getBranchLogoUrl(), R.mipmap.icon_default_store, R.mipmap.icon_default_store);
        }

        ((ViewHolder) holder).mTvStoreName.setText(branches.get(position).getBranchName());
        ((ViewHolder) holder).mRbEvaluate.setRating(TextUtils.isEmpty(branches.get(position).getEvaluation()) ? 0f : Float.parseFloat(branches.get(position).getEvaluation()));
        ((ViewHolder) holder).mTvRate.setText(String.valueOf(branches.get(position).getEvaluation()));
        // Branch types 1 and 2 each show the tag with its own text and background color, and any
        // other type hides it with GONE, which also frees its space. Each case sets visibility, so
        // a recycled row never keeps the previous branch's tag.
        if (branches.get(position).getBranchType() == 1) {
            ((ViewHolder) holder).mTvTag.setText("认证");
            ((ViewHolder) holder).mTvTag.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTvTag.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.bg_business_auth));
        } else if (branches.get(position).getBranchType() == 2) {
            ((ViewHolder) holder).mTvTag.setText("优质");
            ((ViewHolder) holder).mTvTag.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTvTag.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
        } else {
            ((ViewHolder) holder).mTvTag.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_store_avatar)
        ImageView mIvStoreAvatar;
        @BindView(R.id.tv_store_name)
        TextView mTvStoreName;
        @BindView(R.id.rb_evaluate)
        RatingBar mRbEvaluate;
        @BindView(R.id.tv_rate)
        TextView mTvRate;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Runs on every bind and replaces the previous click listener, so a recycled row reports
         * its current bean and position. The listener field is read at click time, so a listener
         * set after binding still receives clicks.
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
