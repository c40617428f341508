/*
 * Feeds a list of name/value property beans into an AdapterView, one item_car_detail row per bean.
 * getView inflates a row only when no recycled view is offered. It caches the row's three child
 * views in a PropertyViewHolder stored as the view's tag, so reused rows skip the id lookups.
 * Every third row gets a different background colour.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.data.bean.CarDetailPropertiesBean;

import java.util.List;

/**
 * 闲车详情车属性适配器
 */
public class CarDetailPropertiesAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<CarDetailPropertiesBean> properties;

    /**
     * The list is kept by reference, and getCount reads its size on each call, so changes to it
     * take effect on the next layout pass.
     */
    public CarDetailPropertiesAdapter(Context context, List<CarDetailPropertiesBean> properties) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PropertyViewHolder holder;

        // A non-null convertView was made by this adapter earlier, so its tag already holds a
        // PropertyViewHolder.
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_car_detail,parent, false);
            holder = new PropertyViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (PropertyViewHolder) convertView.getTag();
        }

        holder.titleView.setText(properties.get(position).getName());
        holder.valueView.setText(properties.get(position).getValue());
        // The colour uses one-based row numbers: positions 2, 5 and 8 (rows 3, 6 and 9) get
        // bg_car_detail_service, and every other position gets border. The colour is resolved
        // against the application context, not the stored one.
        holder.bgLayout.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), (position+1) % 3 == 0 ? R.color.bg_car_detail_service : R.color.border));

        return convertView;
    }

    private final class PropertyViewHolder{

        private TextView titleView;
        private TextView valueView;
        private RelativeLayout bgLayout;

        PropertyViewHolder(View view){
            valueView = (TextView) view.findViewById(R.id.tv_value);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            bgLayout  = (RelativeLayout) view.findViewById(R.id.rl_bg_car_detail);
        }

    }



}
