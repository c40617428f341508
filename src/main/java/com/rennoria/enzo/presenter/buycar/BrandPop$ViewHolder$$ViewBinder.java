package com.rennoria.enzo.presenter.buycar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.AssortView;

/**
 * Fills BrandPop.ViewHolder fields from the inflated view by id.
 */
public class BrandPop$ViewHolder$$ViewBinder<T extends BrandPop.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the layout has no view with that
        // id. All six ids must therefore exist in the bound view.
        view = finder.findRequiredView(source, R.id.recycler_buycar_brand, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_buycar_brand, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout_buycar_brand_receive, "field 'receiveLayout'");
        target.receiveLayout = finder.castView(view, R.id.layout_buycar_brand_receive, "field 'receiveLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_brand_container, "field 'containerLayout'");
        target.containerLayout = finder.castView(view, R.id.layout_buycar_brand_container, "field 'containerLayout'");
        view = finder.findRequiredView(source, R.id.layout_buycar_brand_all, "field 'brandAll'");
        target.brandAll = finder.castView(view, R.id.layout_buycar_brand_all, "field 'brandAll'");
        view = finder.findRequiredView(source, R.id.ast_brand, "field 'assortView'");
        target.assortView = finder.castView(view, R.id.ast_brand, "field 'assortView'");
        view = finder.findRequiredView(source, R.id.layout_buycar_brand_vessel, "field 'vesselLayout'");
        target.vesselLayout = finder.castView(view, R.id.layout_buycar_brand_vessel, "field 'vesselLayout'");
    }

    /**
     * Clears every bound field so the holder no longer refers to the views.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.receiveLayout = null;
        target.containerLayout = null;
        target.brandAll = null;
        target.assortView = null;
        target.vesselLayout = null;
    }
}
