/*
 * Supplies the car's service names to a two-column AdapterView, one layout_car_head_service_item
 * cell per entry, with a check mark beside each named service. getCount pads the list before
 * reporting its size, and getView hides the check mark for the padding cell. Cells are recycled
 * through a ServiceViewHolder kept in the view's tag.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennoria.enzo.R;

import java.util.List;

/**
 * 车详情二 车服务
 */
public class CarDetailServiceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference and changed in place by getCount, so the caller's list gains the padding
     * entry too. The list must therefore support add.
     */
    private List<String> services;

    public CarDetailServiceAdapter(Context context, List<String> services) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {

        // pad to an even count so the two-column grid is filled
        if (services.size() % 2 != 0) {
            // This adds an entry at most once, since the size is even afterwards: three services
            // become four, with null at position 3.
            services.add(null);
        }

        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_car_head_service_item, parent, false);
            ServiceViewHolder itemHolder = new ServiceViewHolder();
            itemHolder.contentView = (TextView) convertView.findViewById(R.id.text_service_item_content);
            itemHolder.checkView = (ImageView) convertView.findViewById(R.id.img_service_item_check);

            // A new cell for the null or empty padding entry keeps the layout's default text and
            // only hides the check mark.
            if (TextUtils.isEmpty(services.get(position))) {

                itemHolder.checkView.setVisibility(View.GONE);
            } else {
                itemHolder.contentView.setText(services.get(position));
                itemHolder.checkView.setVisibility(View.VISIBLE);
            }
            convertView.setTag(itemHolder);
        } else {

            ServiceViewHolder itemHolder = (ServiceViewHolder) convertView.getTag();
            // A recycled cell must overwrite its old text, so the padding entry sets null text
            // here, which a TextView shows as empty.
            itemHolder.contentView.setText(services.get(position));
            itemHolder.checkView.setVisibility(TextUtils.isEmpty(services.get(position)) ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    private final class ServiceViewHolder {
        private TextView contentView;
        private ImageView checkView;
    }

}
