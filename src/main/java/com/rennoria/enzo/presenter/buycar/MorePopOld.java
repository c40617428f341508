/*
 * Shows a full-width popup holding seven category rows and a container area. A tap on a row
 * reports the matching MoreDetailsEnum value to the registered listener and then makes the
 * container visible. The container stays visible until a caller runs hideContainer. The popup's
 * height is the display height minus an offset given by the caller, so it can leave room for a bar
 * above it.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.data.enums.MoreDetailsEnum;

public class MorePopOld extends PopupWindow {

    /**
     * Read once in the constructor from the default display, and later display changes do not
     * update it.
     */
    protected int screenHeight;
    private View contentView;
    private LayoutInflater inflater;
    /**
     * Subtracted from screenHeight to size the popup.
     */
    private int heightOffset = 0;
    private ViewHolder viewHolder;
    /**
     * Every row handler calls this without a null check, so setListener must be called before a
     * row can be tapped.
     */
    private OnDetailSelectedListener listener;

    public interface OnDetailSelectedListener {
        void onDetailSelected(MoreDetailsEnum detailsType);
    }

    public void setListener(OnDetailSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * For example, a 1920-pixel display and heightOffset 300 give a popup 1620 pixels tall.
     */
    public MorePopOld(Context context, int heightOffset) {
        super(context);
        this.heightOffset = heightOffset;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        screenHeight = wm.getDefaultDisplay().getHeight();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout's root layout parameters, so the size
        // comes from setHeight and setWidth below.
        contentView = inflater.inflate(
                R.layout.layout_buycar_more, null);
        // The holder's constructor binds every row view, and it throws if the layout lacks one.
        viewHolder = new ViewHolder(contentView);

        // A focusable popup takes key events such as back while it is shown.
        setFocusable(true);

        setContentView(contentView);
        // A heightOffset larger than screenHeight gives a negative height, which the popup does
        // not treat as a real size.
        setHeight(screenHeight - heightOffset);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // The listener runs before the container is shown, so if the listener throws, the
        // container stays hidden.
        viewHolder.typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.TYPE);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.SPEED);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.COURSE);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.displayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.DISPLAY);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });


        viewHolder.standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.STANDARD);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });


        viewHolder.colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.COLOR);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });

        viewHolder.nationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailSelected(MoreDetailsEnum.NATION);
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * The only call here that hides the container again. A caller uses it when a category's detail
     * should be closed while the popup stays open.
     */
    public void hideContainer() {
        viewHolder.containerLayout.setVisibility(View.GONE);
    }

    /**
     * ButterKnife.bind returns an Unbinder that is not kept, so these bindings last as long as the
     * holder.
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
            // Runs MorePopOld$ViewHolder_ViewBinding against the inflated view, which fills all
            // ten fields.
            ButterKnife.bind(this, view);
        }
    }

}
