/*
 * Stores the one RecyclerView found by id under the given source view in
 * MoreDetailsPop.ViewHolder's recycler field, and clears it on unbind so the holder keeps no
 * reference to that view afterwards.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the views of MoreDetailsPop.ViewHolder to its fields by id (ButterKnife 8 binding).
 */
public class MoreDetailsPop$ViewHolder_ViewBinding<T extends MoreDetailsPop.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MoreDetailsPop$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_more_details, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works once; a repeat call throws, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;

        this.target = null;
    }
}
