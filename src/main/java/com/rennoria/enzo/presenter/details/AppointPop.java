/*
 * Shows a full-screen, focusable popup built from layout_appoint_24 and turns taps on its two
 * RelativeLayout areas into calls on two caller-supplied callbacks. The constructor inflates the
 * view, lets ViewHolder bind both areas through ButterKnife, then wires each area to its callback
 * field, which the two setters fill before or after construction.
 */
package com.rennoria.enzo.presenter.details;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * 24小时预约弹窗
 */
public class AppointPop extends PopupWindow{

    private View contentView;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private OkClickListener okClickListener;
    private CancleClickListener cancleClickListener;

    public void setOnOkClickListener(OkClickListener okClickListener){
        this.okClickListener=okClickListener;
    }

    public void setOnCancleClickListener(CancleClickListener cancleClickListener){
        this.cancleClickListener=cancleClickListener;
    }

    public AppointPop(Context context){
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_appoint_24, null);
        viewHolder = new ViewHolder(contentView);
        // Focus together with the background drawable set below lets the popup take key input such
        // as Back instead of the window underneath.
        setFocusable(true);
        setContentView(contentView);
        // Both dimensions are MATCH_PARENT, so the popup and the black_80 drawable behind its
        // content fill the whole window.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAlphaAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // Neither tap handler checks for null, so each setter must have run before the user taps
        // its area, or the tap throws NullPointerException.
        viewHolder.okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClickListener.onOk();
            }
        });

        viewHolder.cancleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleClickListener.onCancle();
            }
        });
    }

    /**
     *设置言语
     * */
    public void setAppoitPopText(String carName,String stotePrice){

    }
    /**
     * ButterKnife.bind fills both fields from the inflated view, so the layout must contain both
     * ids.
     */
    static class ViewHolder{
        @BindView(R.id.layout_appoint_24_cancle)
        RelativeLayout cancleLayout;

        @BindView(R.id.layout_appoint_24_yes)
        RelativeLayout okLayout;

       ViewHolder(View viewHolder){
            ButterKnife.bind(this, viewHolder);
        }
    }

    public interface OkClickListener{
        public void onOk();
    }

    public interface CancleClickListener{
        public void onCancle();
    }

}
