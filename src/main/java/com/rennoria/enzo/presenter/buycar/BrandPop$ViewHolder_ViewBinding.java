/*
 * Fills the fields of a BrandPop.ViewHolder with the views found by id under a source view, and
 * empties them again on unbind. There is only the two-argument constructor, so the caller passes
 * the inflated view that holds the brand list, the RelativeLayout containers, the AssortView and
 * the FrameLayout. Every id must be present under that view.
 */
package com.rennoria.enzo.presenter.buycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.AssortView;

public class BrandPop$ViewHolder_ViewBinding<T extends BrandPop.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BrandPop$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view found is not of the
        // given class, so a layout change that drops or retypes one of these views fails here at
        // once.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_buycar_brand, "field 'recyclerView'", RecyclerView.class);
        target.receiveLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_brand_receive, "field 'receiveLayout'", RelativeLayout.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_brand_container, "field 'containerLayout'", RelativeLayout.class);
        target.brandAll = Utils.findRequiredViewAsType(source, R.id.layout_buycar_brand_all, "field 'brandAll'", RelativeLayout.class);
        target.assortView = Utils.findRequiredViewAsType(source, R.id.ast_brand, "field 'assortView'", AssortView.class);
        target.vesselLayout = Utils.findRequiredViewAsType(source, R.id.layout_buycar_brand_vessel, "field 'vesselLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.receiveLayout = null;
        target.containerLayout = null;
        target.brandAll = null;
        target.assortView = null;
        target.vesselLayout = null;

        this.target = null;
    }
}
