/*
 * Shows a car's pictures in a RecyclerView, one row per URL in the supplied list, with Glide
 * loading each image into the holder's image view. Tapping a picture opens ViewPicAty with the
 * whole URL list, the tapped picture's one-based position and the car info string given to the
 * constructor. Each holder finds its image view through ButterKnife when it is created.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.presenter.details.ViewPicAty;

import java.io.Serializable;
import java.util.List;

/**
 * 车详情一 图片显示
 */
public class CarDetailPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> pictureUrls;

    private int selectedIndex;
    private String carInfo;

    /**
     * The list is stored by reference, so later changes to it show up in getItemCount and in
     * binding.
     */
    public CarDetailPictureAdapter(Context context, List<String> pictureUrl, String carInfo) {
        this.pictureUrls = pictureUrl;
        this.context = context;
        this.carInfo = carInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_details_car_item, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
         // The cast holds because onCreateViewHolder creates only PictureViewHolder instances.
         PictureViewHolder v = (PictureViewHolder)viewHolder;

        // 使用glide加载图片
        Glide.with(context).load(pictureUrls.get(position)).centerCrop().error(R.mipmap.default_big)
                .dontAnimate().placeholder(R.mipmap.default_big)
                .into(v.mIvPicture);

        v.mIvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context, ViewPicAty.class);
                // The cast requires the constructor's list to be Serializable, such as an
                // ArrayList. Otherwise the tap throws ClassCastException.
                intent.putExtra("picList", (Serializable) pictureUrls);
                // The position is sent one-based: tapping the first picture (position 0) passes
                // currentPos 1.
                intent.putExtra("currentPos", position + 1);
                intent.putExtra("carInfo",carInfo);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return pictureUrls.size();
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_details_car_item)
        ImageView mIvPicture;

        PictureViewHolder(View view) {
            super(view);
            // Fills mIvPicture through the matching binding class. The returned unbinder is not
            // kept, so the view reference lasts as long as the holder.
            ButterKnife.bind(this, view);
        }
    }

}
