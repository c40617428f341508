/*
 * Shows recommended tools in a ViewPager, four per page, each slot with a label, an icon and a tap
 * target. instantiateItem gets a page view from inflation or recycledViews and reaches its views
 * through a tag-stored ViewHolder. It copies them into three scratch lists so slots index 0 to 3,
 * fills as many slots as the page has tools, then empties the lists. destroyItem detaches the
 * page, and isViewFromObject relies on the page view itself being the key object.
 */
package com.rennoria.enzo.presenter.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.entity.RecommendToolsBean;
import com.rennoria.enzo.view.image.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecommendToolsAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private LinkedList<View> recycledViews;
    private List<RecommendToolsBean> tools;
    private OnToolClickListener listener;
    /**
     * These scratch lists are refilled and cleared within each instantiateItem call, so they are
     * empty between calls. Index i in each list refers to slot i of the page being built.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    private Context context;
    public RecommendToolsAdapter(Context context,List<RecommendToolsBean> tools) {
        this.context = context;
        this.tools = tools;
        this.inflater = LayoutInflater.from(this.context);
        recycledViews = new LinkedList<>();
    }

    public void setOnToolClickListener(OnToolClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // four tools per page
        return (tools.size() % 4 == 0 ? tools.size() / 4 : tools.size() / 4 + 1);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewHolder holder;
        View view;
        if (recycledViews.size() == 0) {
            view = inflater.inflate(R.layout.item_page_main, container, false);
            holder = new ViewHolder(view);
            // The holder is kept as the view's tag so that a reused view recovers its bound fields
            // without another lookup.
            view.setTag(holder);
        } else {
            view = recycledViews.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        textViews.add(holder.mTvFirst);
        textViews.add(holder.mTvSecond);
        textViews.add(holder.mTvThree);
        textViews.add(holder.mTvFour);
        imageViews.add(holder.mIvFirst);
        imageViews.add(holder.mIvSecond);
        imageViews.add(holder.mIvThree);
        imageViews.add(holder.mIvFour);
        //线性布局
        linearLayouts.add(holder.mLlFirst);
        linearLayouts.add(holder.mLlSecond);
        linearLayouts.add(holder.mLlThree);
        linearLayouts.add(holder.mLlFour);

        // Slots to fill: when tools.size()/(position+1) reaches 4 the page is full, otherwise it
        // gets the tools left after earlier pages. With 10 tools, page 0 gives 10/1 = 10 so 4,
        // page 1 gives 10/2 = 5 so 4, and page 2 gives 10/3 = 3 so 10 - 8 = 2.
        for (int i = 0; i < (tools.size()/(position+1) >= 4 ? 4 : tools.size() - position * 4); i++) {
            textViews.get(i).setText(tools.get(position * 4 + i).getName());
            // Ids 1 to 6 each pass a matching mipmap drawable as the last argument to
            // ImageLoader.loadImage, and any other id passes -1 there.
            if(tools.get(position * 4 + i).getId() == 1){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_borrowing);
            }else if(tools.get(position * 4 + i).getId() == 2){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_fast_evaluate);
            }else if(tools.get(position * 4 + i).getId() == 3){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_license_query);
            }else if(tools.get(position * 4 + i).getId() == 4){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_limit_move);
            }else if(tools.get(position * 4 + i).getId() == 5){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_maintain_query);
            }else if(tools.get(position * 4 + i).getId() == 6){
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1
                        ,R.mipmap.icon_illegal_query);
            }else{
                ImageLoader.loadImage(imageViews.get(i),tools.get(position * 4 + i).getUrl(),1,-1,-1);
            }

            // i changes on each pass, so a final copy is captured for the click handler. The tool
            // reported is the one at global index position*4+slot; for example, page 2 slot 1
            // reports tool 9.
            final int slot = i;

            linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at tap time, so a listener set after the page was built
                    // still receives the click.
                    if (listener != null)
                        listener.onToolClick(tools.get(position * 4 + slot), position * 4 + slot);
                }
            });
        }

        // Emptied before returning so the next page's views land again at indices 0 to 3.
        textViews.clear();
        imageViews.clear();
        linearLayouts.clear();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view from the container; object is the view that instantiateItem
        // returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its key.
        return view == object;
    }

    class ViewHolder {
        @BindView(R.id.iv_first)
        ImageView mIvFirst;
        @BindView(R.id.tv_first)
        TextView mTvFirst;
        @BindView(R.id.iv_second)
        ImageView mIvSecond;
        @BindView(R.id.tv_second)
        TextView mTvSecond;
        @BindView(R.id.iv_three)
        ImageView mIvThree;
        @BindView(R.id.tv_three)
        TextView mTvThree;
        @BindView(R.id.iv_four)
        ImageView mIvFour;
        @BindView(R.id.tv_four)
        TextView mTvFour;
        @BindView(R.id.ll_first)
        LinearLayout mLlFirst;
        @BindView(R.id.ll_second)
        LinearLayout mLlSecond;
        @BindView(R.id.ll_three)
        LinearLayout mLlThree;
        @BindView(R.id.ll_four)
        LinearLayout mLlFour;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnToolClickListener {
        void onToolClick(RecommendToolsBean tool, int pos);
    }
}
