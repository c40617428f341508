/*
 * Shows a popup that is as tall as its parent and 85 dp narrower than the screen, slides in
 * horizontally, and holds a vertical list of one-character labels. The constructor sets up the
 * window, fills mDatas through initData and then attaches MyAdapter, which writes each string into
 * the title of the brand item layout.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoreDetailsPop extends PopupWindow{


    private Context context;


    protected int screenHeight;
    protected int screenWidth;

    private ViewHolder viewHolder;
    private LayoutInflater inflater;

    private View contentView;
    private  List<String> mDatas;



    public MoreDetailsPop(Context context) {
        super(context);
        this.context = context;


        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_more_details, null);

        viewHolder=new ViewHolder(contentView);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(screenWidth- DensityUtil.dip2px(context,85));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupWindowAnimHorizontal);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.black_80));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);

        viewHolder.recycler.setLayoutManager(linearLayoutManager);
        viewHolder.recycler.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray,
                2 * context.getResources().getDimension(R.dimen.eight_dip)));


        // mDatas must be filled before the adapter is attached, since getItemCount reads its size.
        initData();
        viewHolder.recycler.setAdapter(new MyAdapter());

    }
    private void initData()
    {
        mDatas = new ArrayList<>();
        // The loop stops before 'z', so it adds 57 strings from "A" through "y", including the six
        // characters that lie between 'Z' and 'a'.
        for (char c = 'A'; c < 'z'; c++)
        {
            mDatas.add("" + c);
        }
    }


    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>
    {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {

            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches the view itself.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    context).inflate(R.layout.layout_item_brand, parent,
                    false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position)
        {
            holder.tv.setText(mDatas.get(position));
        }

        @Override
        public int getItemCount()
        {
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder
        {
            TextView tv;

            public MyViewHolder(View view)
            {
                super(view);
                tv = (TextView) view
                        .findViewById(R.id.text_item_brand_title);
            }
        }

    }

    /**
     * ButterKnife binds the popup's RecyclerView from the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.recycler_more_details)
        RecyclerView recycler;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
