/*
 * Fills the three text fields of a ContrastDetailViewHolder from its row view, failing if any id
 * is missing or is not a TextView. unbind clears the fields again.
 */
package com.rennoria.enzo.presenter.contrast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ContrastDetailAdapter$ContrastDetailViewHolder_ViewBinding<T extends ContrastDetailAdapter.ContrastDetailViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ContrastDetailAdapter$ContrastDetailViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvSecondValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvFirstValue = null;
        target.mTvTitle = null;
        target.mTvSecondValue = null;

        this.target = null;
    }
}
