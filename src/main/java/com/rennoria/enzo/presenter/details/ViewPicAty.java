/*
 * Full-screen viewer that pages through the pictures passed in the intent, showing a 1-based
 * counter, a position label and a description for the current one. onCreate reads the start
 * position, picture list and title, computes the requested image size, wraps the position and
 * hands the adapter to the pager; the page listener then keeps the three labels in step with the
 * selected page. The adapter loads each picture with Glide and attaches a PhotoViewAttacher whose
 * taps toggle the title and description bars through the shared isVisible flag.
 */
package com.rennoria.enzo.presenter.details;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.entity.ItemPictureVO;
import com.rennoria.enzo.data.enums.ItemPicPosition;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CycleViewPager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览界面
 */
public class ViewPicAty extends BaseActivity {

    @BindView(R.id.text_car_info)
    TextView carInfo;

    @BindView(R.id.user_back)
    TextView userBack;

    @BindView(R.id.viewLargePicViewPager)
    CycleViewPager viewPager;

    @BindView(R.id.text_description_pos)
    TextView desPos;
    @BindView(R.id.text_position)
    TextView curPosition;
    @BindView(R.id.text_description)
    TextView description;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_des)
    LinearLayout layoutDes;

    /**
     * 1-based index of the shown picture; picInfo is read at currentPos - 1.
     */
    private int currentPos;
    private int screenwidth;
    private String carTitle;
    /**
     * Pixel size appended to each picture URL, set once in onCreate.
     */
    private int urlWidth;
    private int urlHeight;
    /**
     * Shared by the tap listeners of every page, so one tap on any page flips the bars for the
     * whole screen.
     */
    private boolean isVisible=true;
    private ArrayList<ItemPictureVO> picInfo;
    private ArrayList<String> picPathList;
    private PhotoViewAttacher mAttacher;
    private PreviewmageAdapter previewmageAdapter;

    public ViewPicAty() {
        super(R.layout.activity_view_pic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);//全透明状态栏
        // Defaults to 1 when the extra is absent; picList must be present, as picInfo is used
        // below without a null check.
        currentPos = getIntent().getIntExtra("currentPos", 1);
        picInfo = (ArrayList<ItemPictureVO>) getIntent().getSerializableExtra("picList");
        carTitle = getIntent().getStringExtra("carInfo");
        if (carTitle != null) {
            carInfo.setText(carTitle);
        }
        initListener();//设置监听器
        DeviceInfo device = new DeviceInfo(mContext);
        // Scale is getDisplayParametersD() plus one: a value of 2 gives 3, so urlWidth = 600 and
        // urlHeight = 450.
        float density = device.getDisplayParametersD()+1;//密度
        urlWidth = (int)(200*density);
        urlHeight = (int)(150*density);
       // Out-of-range positions wrap: with 5 pictures, 7 becomes 1 and 0 becomes 5; with an empty
       // list the value stays 1 and picInfo.get(0) below throws.
       if(currentPos > picInfo.size()){
           currentPos = 1;
       }else if(currentPos < 1){
           currentPos = picInfo.size();
       }
        previewmageAdapter = new PreviewmageAdapter();
        viewPager.setAdapter(previewmageAdapter);
        // The pager receives the 1-based value unchanged while the labels read index currentPos -
        // 1.
        viewPager.setCurrentItem(currentPos);
        curPosition.setText(currentPos + "/" + picInfo.size());
        // ItemPicPosition.valueOf needs the code to equal a constant name exactly, otherwise it
        // throws IllegalArgumentException; the constant's toString is what is shown.
        desPos.setText(ItemPicPosition.valueOf(picInfo.get(currentPos-1).getPicturePositionCode()).toString());
        LogUtil.d("------位置描述----" + currentPos +ItemPicPosition.valueOf(picInfo.get(currentPos -1).getPicturePositionCode()).toString());
        description.setText(picInfo.get(currentPos - 1).getPictureDescription());
    }

    /**
     * 设置监听
     */
    private void initListener(){
        //设置页码切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected index after wrapping, kept on this listener instance.
            public int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pageIndex) {
                    // pageIndex goes through the same wrap as in onCreate: with 5 pictures, page 6
                    // shows 1/5 and page 0 shows 5/5.
                    this.position = pageIndex;
                if(position > picInfo.size()){
                    position = 1;
                }else if(position < 1) {
                    position = picInfo.size();
                }
                LogUtil.d("------position----" + position);
                curPosition.setText(position + "/" + picInfo.size());//显示当前页码
                desPos.setText(ItemPicPosition.valueOf(picInfo.get(position-1).getPicturePositionCode()).toString());
                description.setText(picInfo.get(position - 1).getPictureDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onResume() {
        // Page start is reported on every resume, page end on every pause.
        TCAgent.onPageStart(getApplicationContext(),"进入图片浏览");
        super.onResume();
    }

    @Override
    protected void onPause() {
        // End is reported before super.onPause, mirroring the start reported before
        // super.onResume.
        TCAgent.onPageEnd(getApplicationContext(),"退出图片浏览");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 大图浏览适配器
     */
    private class PreviewmageAdapter extends PagerAdapter {
        private PhotoView viewPic;
        /**
         * Countdown set by notifyDataSetChanged: getItemPosition answers POSITION_NONE that many
         * times so the pager destroys and rebuilds its existing pages, then falls back to the
         * default answer.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            // instantiateItem indexes picInfo with the pager position directly, unlike the 1-based
            // labels.
            return picInfo.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
                // The object is the page view returned by instantiateItem, which is also why
                // isViewFromObject compares by identity.
                container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(ViewPicAty.this, R.layout.item_photo_view, null);
            viewPic = (PhotoView) view.findViewById(R.id.photo);
            // With urlWidth 600 and urlHeight 450 the loaded address is the picture URL followed
            // by @600w_450h_60q.
            LogUtil.d("------picurl----" + picInfo.get(position).getPictureUrl() + "@" + urlWidth + "w_" + urlHeight + "h_60q");
            // The same drawable serves as placeholder and error image; DiskCacheStrategy.ALL keeps
            // both the source and the resized result on disk.
            Glide
                    .with(mContext)
                    .load(picInfo.get(position).getPictureUrl()
                            + "@" + urlWidth + "w_" + urlHeight + "h_60q")
                    .placeholder(R.mipmap.default_big)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.mipmap.default_big)
                    .into(viewPic);
            // A new attacher is built for each page; the field keeps only the most recent one.
            mAttacher = new PhotoViewAttacher(viewPic);
            if (mAttacher != null) {
                mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        // INVISIBLE hides the bars but keeps their space, so the layout does not
                        // shift when they reappear.
                        if(isVisible){
                            isVisible=false;
                            layoutTitle.setVisibility(View.INVISIBLE);
                            layoutDes.setVisibility(View.INVISIBLE);
                        }else{
                            isVisible=true;
                            layoutTitle.setVisibility(View.VISIBLE);
                            layoutDes.setVisibility(View.VISIBLE);
                        }

                    }
                });
                // PhotoView 1.2.4 reports a tap outside the photo to the view-tap listener.
                mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        // Same toggle as the photo tap, so a tap anywhere on the page flips the
                        // bars.
                        if(isVisible){
                            isVisible=false;
                            layoutTitle.setVisibility(View.INVISIBLE);
                            layoutDes.setVisibility(View.INVISIBLE);
                        }else{
                            isVisible=true;
                            layoutTitle.setVisibility(View.VISIBLE);
                            layoutDes.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
            // The page view itself is the returned key that isViewFromObject and destroyItem later
            // receive.
            container.addView(view);
            return view;
        }
    }
}
