/*
 * Builds a popup that sits beneath a top bar of a given height and offers seven detail categories.
 * Tapping a category reports the matching MoreDetailsEnum to the registered listener and shows a
 * shared container layout, which stays visible until setGone hides it. The constructor inflates
 * layout_buycar_more, binds its rows through the nested ViewHolder, sizes and styles the window,
 * and then wires the click handlers. Each handler calls the listener directly, so it must be set
 * before any row is tapped. The reset and ok rows are bound, but no handler is attached to them
 * here.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.enums.MoreDetailsEnum;

public class MorePop extends PopupWindow {

    private LayoutInflater inflater;
    /**
     * Default display height in pixels, read once at construction. It is protected so subclasses
     * can read it.
     */
    protected int screenHeight;
    private View contentView;
    /**
     * Height of the bar above the popup, as passed to the constructor.
     */
    private int topHeight;

    /**
     * Receives category taps. Each call of the setter replaces the previous listener, so only one
     * is held at a time.
     */
    private OnMoreDetailsChooseListener listener;

    public void setOnMoreDetailsChooseListener(OnMoreDetailsChooseListener listener) {
        this.listener = listener;
    }

    private ViewHolder viewHolder;
    /**
     * Sizes the window from the display height minus height. For example, a 1920-pixel display
     * with height 200 gives a window 1720 pixels tall.
     */
    public MorePop(Context context, int height) {
        super(context);
        topHeight = height;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root size attributes have no effect; the
        // window's width and height are set explicitly below.
        contentView = inflater.inflate(R.layout.layout_buycar_more, null);
        viewHolder = new ViewHolder(contentView);
        // Focusable, so the popup takes key events such as back, which dismisses it.
        this.setFocusable(true);
        this.setContentView(contentView);
        // fills the screen below the top bar
        this.setHeight(screenHeight - height);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.PopupWindowAnim);
        // Uses a semi-transparent black color resource as the backdrop behind the rows.
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // All seven handlers below follow the same order: notify the listener with the category
        // first, then make the container visible.
        viewHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.TYPE);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.SPEED);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.COURSE);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.displayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.DISPLAY);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.STANDARD);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.COLOR);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.nationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(MoreDetailsEnum.NATION);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the container that any category tap made visible. GONE also removes it from layout, so
     * the rows above reclaim its space.
     */
    public void setGone() {
        viewHolder.containerLayout.setVisibility(View.GONE);
    }

    /**
     * ButterKnife fills these fields from the inflated view by id. Binding throws if a required id
     * is missing from layout_buycar_more.
     */
    static class ViewHolder {
        @BindView(R.id.layout_buycar_more_1)
        RelativeLayout typeLayout;

        @BindView(R.id.layout_buycar_more_2)
        RelativeLayout speedLayout;

        @BindView(R.id.layout_buycar_more_3)
        RelativeLayout courseLayout;

        @BindView(R.id.layout_buycar_more_4)
        RelativeLayout displayLayout;

        @BindView(R.id.layout_buycar_more_5)
        RelativeLayout standardLayout;

        @BindView(R.id.layout_buycar_more_6)
        RelativeLayout colorLayout;

        @BindView(R.id.layout_buycar_more_7)
        RelativeLayout nationLayout;

        @BindView(R.id.layout_buycar_more_reset)
        RelativeLayout resetLayout;

        @BindView(R.id.layout_buycar_more_ok)
        RelativeLayout okLayout;

        @BindView(R.id.layout_buycar_more_container)
        RelativeLayout containerLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called once per category tap, with the tapped category.
     */
    public interface OnMoreDetailsChooseListener {
        void onChanged(MoreDetailsEnum area);
    }

}
