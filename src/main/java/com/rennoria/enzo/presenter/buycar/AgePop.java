/*
 * Builds a focusable, full-width popup from the age layout. Each of its five rows reports a fixed
 * integer to one registered AgeChangedListener. ButterKnife binds the rows in ViewHolder, and the
 * constructor wires all five click handlers. setOnAgeChangedListener therefore has to be called
 * before any row is clicked, because each handler calls the listener field directly.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class AgePop extends PopupWindow {

    /**
     * Holds a single listener, and a later setOnAgeChangedListener call replaces the earlier one.
     */
    private AgeChangedListener listener;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private View contentView;

    public void setOnAgeChangedListener(AgeChangedListener listener) {
        this.listener = listener;
    }

    public interface AgeChangedListener {
        void onChanged(int age);
    }

    static class ViewHolder {
        @BindView(R.id.layout_buycar_age1)
        RelativeLayout ageLayout1;
        @BindView(R.id.layout_buycar_age2)
        RelativeLayout ageLayout2;
        @BindView(R.id.layout_buycar_age3)
        RelativeLayout ageLayout3;
        @BindView(R.id.layout_buycar_age4)
        RelativeLayout ageLayout4;
        @BindView(R.id.layout_buycar_age5)
        RelativeLayout ageLayout5;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public AgePop(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_age, null);
        viewHolder = new ViewHolder(contentView);
        // Being focusable lets the popup receive key events such as back while it is shown.
        setFocusable(true);
        setContentView(contentView);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        // The rows do not map in order: row 1 sends 5, and rows 2 to 5 send 1 to 4. The value
        // follows each row's id, not its position.
        viewHolder.ageLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChanged(5);
            }
        });
        viewHolder.ageLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChanged(1);
            }
        });
        viewHolder.ageLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChanged(2);
            }
        });
        viewHolder.ageLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChanged(3);
            }
        });
        viewHolder.ageLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChanged(4);
            }
        });


    }
}
