package com.rennoria.enzo.presenter.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.view.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_viewPager) ViewPager mViewPager;

    @BindView(R.id.guide_indicator) PageIndicatorView mPageIndicatorView;

    private GuidePagerAdapter pagerAdapter;

    private List<View> pageViews = new ArrayList<>();

    private int[] guideImages = new int[] {
            R.mipmap.guide_one,
            R.mipmap.guide_two,
            R.mipmap.guide_three};

    public GuideActivity() {
        super(R.layout.activity_guide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViewPager, which uses the injected mViewPager.
        ButterKnife.bind(this);
        initViewPager();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private void initViewPager() {
        createGuidePages();
        pagerAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Each page view is built once and kept in pageViews for the adapter to reuse.
     */
    private void createGuidePages() {
        for (int i = 0; i < guideImages.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.ix_guide_page, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            imageView.setImageResource(guideImages[i]);
            // Only the last page shows start_use. It opens HomeAty and finishes this screen, since
            // back is ignored here.
            if (i == guideImages.length - 1) {
                TextView start = (TextView) view.findViewById(R.id.start_use);
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(GuideActivity.this, HomeAty.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            pageViews.add(view);
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // The indicator is hidden when position equals getIndicatorSize, and shown on every other
        // page.
        if (position == mPageIndicatorView.getIndicatorSize()) {
            mPageIndicatorView.setVisibility(View.GONE);
        } else {
            mPageIndicatorView.setVisibility(View.VISIBLE);
        }
        mPageIndicatorView.setSelectedIndex(position);
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same stored view is added and returned, so isViewFromObject can compare by
            // identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private int getStatusBarHeight()
    {
        int result = 0;
        // Returns 0 when the platform has no status_bar_height dimension.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getScreenHeight()
    {

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * Crops an image taller than the window. Example: bitmap 1920, screen 1280, status bar 50
     * gives offsetY 690, crop height 1230, start row 552, end row 1782. An image that is not
     * taller is returned uncropped.
     */
    private Bitmap loadGuideBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);

        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        int offsetX = 0;
        int offsetY = bitmapHeight - getScreenHeight() + getStatusBarHeight();
        int scropWidth = bitmapWidth;
        int croopHeight = getScreenHeight() - getStatusBarHeight();


        if (offsetY > 0 && croopHeight > 0)
        {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            bitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY * 4 / 5, scropWidth, croopHeight);
        }

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        return bitmap;
    }

    /**
     * Back is ignored, so the start button is the only way out of the guide.
     */
    @Override
    public void onBackPressed() {
    }
}
