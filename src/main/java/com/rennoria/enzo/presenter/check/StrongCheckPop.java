/*
 * Shows a full-screen version prompt like CheckVersionPop, but its layout has only an OK button
 * and no cancel. Tapping OK calls the CheckVersionPop.OnUpdateListener passed to
 * setOnUpdaterListener and does not dismiss the popup. setText fills the installed and new version
 * labels.
 */
package com.rennoria.enzo.presenter.check;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class StrongCheckPop extends PopupWindow {
    /**
     * Reuses the version text ids from CheckVersionPop, so layout_strong_check_pop must declare
     * those ids too, along with its own OK id.
     */
    static class ViewHolder {
        @BindView(R.id.text_check_version_new)
        TextView newVersionText;
        @BindView(R.id.text_check_version_now)
        TextView nowVersionText;
        @BindView(R.id.layout_strong_check_ok)
        RelativeLayout okLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called when OK is tapped; the prompt stays open, as there is no way round the update.
     */
    public void setOnUpdaterListener(CheckVersionPop.OnUpdateListener listener) {
        this.listener = listener;
    }

    private LayoutInflater inflater;
    private View contentView;
    private ViewHolder viewHolder;
    private CheckVersionPop.OnUpdateListener listener;

    /**
     * Set up like CheckVersionPop: inflated content, full-screen size, focusable, fade animation
     * and a dark background.
     */
    public StrongCheckPop(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_strong_check_pop, null);
        viewHolder = new ViewHolder(contentView);
        // 设置view
        setFocusable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAlphaAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        viewHolder.okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a null check, tapping OK before a listener is set throws; the listener
                // also decides whether to dismiss.
                listener.onUpdate();
            }
        });
    }

    /**
     * As in CheckVersionPop, the arguments come in the order (now, new), not the order in which
     * the labels are set.
     */
    public void setText(String nowVersion, String newVersion) {
        this.viewHolder.newVersionText.setText(newVersion);
        this.viewHolder.nowVersionText.setText(nowVersion);
    }
}
