/*
 * Feeds a RecyclerView with recommended brands, showing each brand's category name and icon in an
 * inflated row and reporting taps to a registered listener. onCreateViewHolder inflates the row
 * and binds its fields through ButterKnife. onBindViewHolder fills them for one position, and
 * getItemCount limits how many positions the list asks for.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.RecommendBrandBean;

import java.util.List;

public class RecommendBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecommendBrandBean> brands;
    private Context context;
    private OnBrandClickListener listener;

    public RecommendBrandAdapter(Context context,List<RecommendBrandBean> brands){
        this.brands = brands;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        // The click handler captures this bean and position at bind time, so a tap reports the
        // values from this row's most recent bind.
        viewHolder.bindClickListener(brands.get(position), position);
        viewHolder.mTvBrand.setText(brands.get(position).getBrandCategoryName());
        // Glide is tied to the application instance rather than a view or activity, so the load
        // does not follow a screen's lifecycle. All disk caching is on, and the image is fitted
        // inside the view without a fade.
        Glide.with(MyApplication.getApplicationInstance()).load(brands.get(position).getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().fitCenter().into(viewHolder.mIvBrand);
    }

    @Override
    public int getItemCount() {
        // at most 8 brands are shown
        return brands.size()<=8?brands.size():8;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public interface OnBrandClickListener {
        void onBrandClick(RecommendBrandBean recommendBrandBean, int pos);
    }


    public class BrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.iv_brand)
        ImageView mIvBrand;
        @BindView(R.id.ll_brand)
        LinearLayout mLlBrand;

        BrandViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindClickListener(final RecommendBrandBean brand, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so a listener set after
                    // binding still receives clicks. With none set, taps do nothing.
                    if (listener != null) {
                        listener.onBrandClick(brand, position);
                    }
                }
            });
        }
    }
}
