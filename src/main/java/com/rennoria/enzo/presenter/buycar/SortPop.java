/*
 * Shows a full-width popup of sort options (default, price, age, course) and reports each choice
 * to a SortChangedListener as a CarOrderEnum plus a direction flag. Three boolean fields hold the
 * direction for price, age and course. A click on one of these clears the other two flags, flips
 * its own, notifies the listener, then highlights that option's text and arrow. Every handler
 * first calls resetTextColor, so only the option just chosen stays highlighted. The handlers call
 * the listener without a null check, so setSortChangedListener has to be called before any option
 * is tapped.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.enums.CarOrderEnum;

public class SortPop extends PopupWindow {
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private View contentView;
    private Context context;
    private SortChangedListener listener;

    // 开关
    private boolean isPriceUp = false;
    /**
     * Each flag only matters for its own option; clicking another option sets it back to false.
     */
    private boolean isAgeUp = false;
    private boolean isCourseUp = false;

    /**
     * ButterKnife fills these package-private fields from the inflated content view, so each id
     * must exist in layout_buycar_sort.
     */
    static class ViewHolder {
        @BindView(R.id.layout_buycar_sort_default)
        RelativeLayout defaultLayout;
        @BindView(R.id.layout_buycar_sort_age)
        RelativeLayout ageLayout;
        @BindView(R.id.layout_buycar_sort_price)
        RelativeLayout priceLayout;
        @BindView(R.id.layout_buycar_sort_course)
        RelativeLayout couseLayout;

        @BindView(R.id.text_buycar_sort_price)
        TextView priceText;
        @BindView(R.id.text_buycar_sort_age)
        TextView ageText;
        @BindView(R.id.text_buycar_sort_road)
        TextView courseText;

        @BindView(R.id.img_buycar_sort_price)
        ImageView priceImg;
        @BindView(R.id.img_buycar_sort_age)
        ImageView ageImg;
        @BindView(R.id.img_buycar_sort_course)
        ImageView courseImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 排序切换监听
     */
    public interface SortChangedListener {
        /**
         * isUp is always false for DEFAULT; for the other options it is true after an odd number
         * of clicks in a row on that option.
         */
        void onChanged(CarOrderEnum CarOrderEnum, boolean isUp);
    }

    public void setSortChangedListener(SortChangedListener listener) {
        this.listener = listener;
    }

    public SortPop(Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the root element's layout params, so the popup's size
        // comes from the setHeight and setWidth calls below.
        contentView = inflater.inflate(R.layout.layout_buycar_sort, null);
        viewHolder = new ViewHolder(contentView);
        // 设置view
        setFocusable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // 买入车排序全部
        viewHolder.defaultLayout.setOnClickListener(new OnDefaultClickListener());
        // 价格排序
        viewHolder.priceLayout.setOnClickListener(new OnPriceClickListener());
        // 车龄排序
        viewHolder.ageLayout.setOnClickListener(new OnAgeClickListener());
        // 行驶里程
        viewHolder.couseLayout.setOnClickListener(new OnCourseClickListener());
    }

    public class OnDefaultClickListener implements View.OnClickListener {
        public void onClick(View view) {
            resetTextColor();
            listener.onChanged(CarOrderEnum.DEFAULT, false);
            // Clearing every flag means the next price, age or course click starts from true (up).
            isPriceUp = isAgeUp = isCourseUp = false;
        }
    }

    public class OnPriceClickListener implements View.OnClickListener {
        public void onClick(View view) {
            resetTextColor();
            // Example: price tapped twice gives (PRICE, true) then (PRICE, false); tapping age and
            // then price again gives (PRICE, true), because age cleared isPriceUp.
            isAgeUp = isCourseUp = false;
            isPriceUp = !isPriceUp;
            // The listener gets the value after the flip, so the reported direction always matches
            // the arrow drawn below.
            listener.onChanged(CarOrderEnum.PRICE, isPriceUp);

            viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.Base));
            if (isPriceUp) {
                viewHolder.priceImg.setImageResource(R.mipmap.up_yes);
            } else {
                viewHolder.priceImg.setImageResource(R.mipmap.down_yes);
            }
        }
    }

    public class OnAgeClickListener implements View.OnClickListener {
        public void onClick(View view) {
            resetTextColor();
            // Same pattern as price: the other flags are cleared before this one is flipped.
            isPriceUp = isCourseUp = false;
            isAgeUp = !isAgeUp;
            listener.onChanged(CarOrderEnum.AGE, isAgeUp);

            viewHolder.ageText.setTextColor(context.getResources().getColor(R.color.Base));
            if (isAgeUp) {
                viewHolder.ageImg.setImageResource(R.mipmap.up_yes);
            } else {
                viewHolder.ageImg.setImageResource(R.mipmap.down_yes);
            }
        }
    }

    public class OnCourseClickListener implements View.OnClickListener {
        public void onClick(View view) {
            resetTextColor();
            // Same pattern as price and age, keyed to the course option.
            isPriceUp = isAgeUp = false;
            isCourseUp = !isCourseUp;
            listener.onChanged(CarOrderEnum.COURSE, isCourseUp);

            viewHolder.courseText.setTextColor(context.getResources().getColor(R.color.Base));
            if (isCourseUp) {
                viewHolder.courseImg.setImageResource(R.mipmap.up_yes);
            } else {
                viewHolder.courseImg.setImageResource(R.mipmap.down_yes);
            }
        }
    }

    /**
     * Resets all three arrows to up_no as well as the text colours, which gives each handler a
     * neutral state before it highlights its own option.
     */
    public void resetTextColor() {
        viewHolder.priceImg.setImageResource(R.mipmap.up_no);
        viewHolder.ageImg.setImageResource(R.mipmap.up_no);
        viewHolder.courseImg.setImageResource(R.mipmap.up_no);

        viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.font_color));
        viewHolder.ageText.setTextColor(context.getResources().getColor(R.color.font_color));
        viewHolder.courseText.setTextColor(context.getResources().getColor(R.color.font_color));
    }

}
