/*
 * Shows a full-screen popup with the installed and the new version strings, a cancel button and an
 * OK button. Cancel just dismisses the popup. OK calls the registered OnUpdateListener and leaves
 * the popup open, so the caller decides what happens next. setText fills both version labels and
 * can be called at any time after construction.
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

public class CheckVersionPop extends PopupWindow {
    static class ViewHolder {
        @BindView(R.id.text_check_version_new)
        TextView newVersionText;
        @BindView(R.id.text_check_version_now)
        TextView nowVersionText;
        @BindView(R.id.layout_check_version_cancle)
        RelativeLayout cancleLayout;
        @BindView(R.id.layout_check_version_ok)
        RelativeLayout okLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * StrongCheckPop reuses this interface for its single OK button.
     */
    public interface OnUpdateListener {
        void onUpdate();
    }

    /**
     * Must be set before OK is tapped, because the OK handler calls the listener without a null
     * check.
     */
    public void setOnUpdaterListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    private LayoutInflater inflater;
    private View contentView;
    private ViewHolder viewHolder;
    private OnUpdateListener listener;

    public CheckVersionPop(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_check_version_pop, null);
        viewHolder = new ViewHolder(contentView);
        // 设置view
        setFocusable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAlphaAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // Cancel never notifies the listener; it only closes the popup.
        viewHolder.cancleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the listener has to call dismiss if the prompt
                // should close.
                listener.onUpdate();
            }
        });
    }

    /**
     * The parameters come in the order (now, new); for example, setText("1.0", "1.2") shows 1.2 as
     * the new version.
     */
    public void setText(String nowVersion, String newVersion) {
        this.viewHolder.newVersionText.setText(newVersion);
        this.viewHolder.nowVersionText.setText(nowVersion);
    }
}
