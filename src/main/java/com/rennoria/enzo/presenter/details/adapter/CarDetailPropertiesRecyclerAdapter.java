/*
 * Shows the car property list in a RecyclerView, one item_car_detail row per
 * CarDetailPropertiesBean, with its name and value. onCreateViewHolder inflates the row and
 * ButterKnife fills the holder's fields. onBindViewHolder writes the bean's text and picks the
 * row's background colour. The list is read live, so its size at each call decides how many rows
 * exist.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.CarDetailPropertiesBean;

import java.util.List;

/**
 * 闲车详情一 车属性适配
 */
public class CarDetailPropertiesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<CarDetailPropertiesBean> properties;

    public CarDetailPropertiesRecyclerAdapter(Context context, List<CarDetailPropertiesBean> properties) {
        this.properties = properties;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_detail, parent, false);
        return new PropertiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only PropertiesViewHolder.
        PropertiesViewHolder myViewHolder = (PropertiesViewHolder) viewHolder;
        myViewHolder.mTvTitle.setText(properties.get(position).getName());
        myViewHolder.mTvValue.setText(properties.get(position).getValue());
        // (position + 1) % 3 == 0 is true for positions 2, 5 and 8, which get
        // bg_car_detail_service. All other positions get border, the same striping as
        // CarDetailPropertiesAdapter.
        myViewHolder.mRlBgDetail.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), (position + 1) % 3 == 0 ? R.color.bg_car_detail_service : R.color.border));


    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    public class PropertiesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_value)
        TextView  mTvValue;
        @BindView(R.id.tv_title)
        TextView  mTvTitle;
        @BindView(R.id.rl_bg_car_detail)
        RelativeLayout mRlBgDetail;

        PropertiesViewHolder(View view) {
            super(view);
            // Runs the PropertiesViewHolder binding, which throws if any of the three ids is
            // missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

}
