/*
 * Wraps one text view from the brand popup layout in a focusable, fixed-size popup whose text
 * callers change through setText.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class AssortPop extends PopupWindow {

    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private View contentView;

    static class ViewHolder {
        @BindView(R.id.txt_school_popup_window)
        TextView txtSchoolPopupWindow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public AssortPop(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_brand_popwin, null);
        viewHolder = new ViewHolder(contentView);
        setFocusable(true);
        setContentView(contentView);
        // These MATCH_PARENT sizes are overwritten by the later setHeight and setWidth calls. The
        // popup ends up a square with school_popup_window_size on each side.
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setHeight((int) context.getResources().getDimension(R.dimen.school_popup_window_size));
        setWidth((int) context.getResources().getDimension(R.dimen.school_popup_window_size));
    }

    /**
     * Only changes the bound text view; it neither shows nor resizes the popup.
     */
    public void setText(String hint) {
        viewHolder.txtSchoolPopupWindow.setText(hint);
    }
}
