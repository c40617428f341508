/*
 * Builds a price-filter popup. Eight preset rows each send an int code to a price listener, and a
 * check row reads two text fields and passes both strings to a second listener. The constructor
 * inflates layout_buycar_price, binds its views through ViewHolder, sizes the window to its
 * content at full width, and wires the handlers. The preset handlers call the price listener
 * without a null check, so it must be set before any tap. The check handler does nothing while its
 * listener is unset.
 */
package com.rennoria.enzo.presenter.buycar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class PricePop extends PopupWindow {

    private LayoutInflater inflater;
    private View contentView;

    /**
     * Receives the preset code. Each call of the setter replaces the previous one.
     */
    private PriceChangeListener listener;
    /**
     * Receives the two typed bounds. It may stay null; the check handler tests for that.
     */
    private CheckClickListener checkClickListener;

    public void setOnPriceChangeListener(PriceChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckClickListener(CheckClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    private ViewHolder viewHolder;
    public PricePop(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_buycar_price, null);
        viewHolder = new ViewHolder(contentView);
        this.setFocusable(true);
        this.setContentView(contentView);
        // Wrap-content height makes the window only as tall as its layout needs, rather than
        // filling the rest of the screen.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.PopupWindowAnim);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));
        // The first row sends 8, and rows 2 to 8 send 1 to 7 in order. The code therefore equals
        // the row index minus one for every row but the first; for example, tapping price3Layout
        // sends 2.
        viewHolder.price1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(8);
            }
        });
        viewHolder.price2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(1);
            }
        });
        viewHolder.price3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(2);
            }
        });
        viewHolder.price4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(3);
            }
        });
        viewHolder.price5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(4);
            }
        });
        viewHolder.price6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(5);
            }
        });
        viewHolder.price7Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(6);
            }
        });
        viewHolder.price8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChanged(7);
            }
        });

        // The field text is passed as typed, start then end, with no parsing or validation here.
        // An empty field gives an empty string.
        viewHolder.priceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkClickListener != null) {
                    checkClickListener.onClick(viewHolder.priceOne.getText().toString(),
                            viewHolder.priceTwo.getText().toString());
                }
            }
        });
    }

    /**
     * ButterKnife binds these fields by id from the inflated price layout. Binding throws if any
     * required id is absent.
     */
    static class ViewHolder {
        @BindView(R.id.layout_buycar_price_1)
        RelativeLayout price1Layout;

        @BindView(R.id.layout_buycar_price_2)
        RelativeLayout price2Layout;

        @BindView(R.id.layout_buycar_price_3)
        RelativeLayout price3Layout;

        @BindView(R.id.layout_buycar_price_4)
        RelativeLayout price4Layout;

        @BindView(R.id.layout_buycar_price_5)
        RelativeLayout price5Layout;

        @BindView(R.id.layout_buycar_price_6)
        RelativeLayout price6Layout;

        @BindView(R.id.layout_buycar_price_7)
        RelativeLayout price7Layout;

        @BindView(R.id.layout_buycar_price_8)
        RelativeLayout price8Layout;

        @BindView(R.id.layout_buycar_price_check)
        RelativeLayout priceCheck;

        @BindView(R.id.edit_buycar_price_start)
        EditText priceOne;

        @BindView(R.id.edit_buycar_price_end)
        EditText priceTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the int code of the tapped preset row, one call per tap.
     */
    public interface PriceChangeListener {
        void onChanged(int price);
    }

    /**
     * start comes from edit_buycar_price_start and end from edit_buycar_price_end, both as raw
     * text.
     */
    public interface CheckClickListener {
        void onClick(String start, String end);
    }

}
