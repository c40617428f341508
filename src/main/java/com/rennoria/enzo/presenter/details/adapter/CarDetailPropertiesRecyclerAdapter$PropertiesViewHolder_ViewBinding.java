/*
 * Binds a PropertiesViewHolder's value text, title text and background layout to the children of
 * its row view by id, and clears those three fields on unbind. After unbind the stored holder is
 * null, so a second call throws instead of clearing twice.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class CarDetailPropertiesRecyclerAdapter$PropertiesViewHolder_ViewBinding<T extends CarDetailPropertiesRecyclerAdapter.PropertiesViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarDetailPropertiesRecyclerAdapter$PropertiesViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the field's name if the row lacks the id or the view has another
        // type. So item_car_detail must keep all three ids with these view classes.
        target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlBgDetail = Utils.findRequiredViewAsType(source, R.id.rl_bg_car_detail, "field 'mRlBgDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvValue = null;
        target.mTvTitle = null;
        target.mRlBgDetail = null;

        this.target = null;
    }
}
