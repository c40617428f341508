package com.rennoria.enzo.presenter.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.DetailsRefreshFooterView;
import com.rennoria.enzo.view.MarqueeTextView;

/**
 * Binds fifteen views. Every id is required, so binding fails, naming the field, when the layout
 * lacks an id or the view type does not match the field.
 */
public class CarDetailsAty$$ViewBinder<T extends CarDetailsAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layoutToolBarBackground'");
        target.layoutToolBarBackground = finder.castView(view, R.id.layout_toolbar_container, "field 'layoutToolBarBackground'");
        view = finder.findRequiredView(source, R.id.layout_toolbar_details_back, "field 'backLayout'");
        target.backLayout = finder.castView(view, R.id.layout_toolbar_details_back, "field 'backLayout'");
        view = finder.findRequiredView(source, R.id.text_car_info, "field 'carInfo'");
        target.carInfo = finder.castView(view, R.id.text_car_info, "field 'carInfo'");
        // swipe_target and swipe_load_more_footer are child ids SwipeToLoadLayout looks up itself.
        // They follow the library, not the field names.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'footerView'");
        target.footerView = finder.castView(view, R.id.swipe_load_more_footer, "field 'footerView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'detailToolBar'");
        target.detailToolBar = finder.castView(view, R.id.toolbar, "field 'detailToolBar'");
        view = finder.findRequiredView(source, R.id.layout_details_bottom_appoint, "field 'appointLayout'");
        target.appointLayout = finder.castView(view, R.id.layout_details_bottom_appoint, "field 'appointLayout'");
        view = finder.findRequiredView(source, R.id.devide_line, "field 'devideLine'");
        // devideLine is a plain View field, so no cast is needed.
        target.devideLine = view;
        view = finder.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect'");
        target.layoutCollect = finder.castView(view, R.id.layout_collect, "field 'layoutCollect'");
        view = finder.findRequiredView(source, R.id.collect_img, "field 'collectImg'");
        target.collectImg = finder.castView(view, R.id.collect_img, "field 'collectImg'");
        view = finder.findRequiredView(source, R.id.text_appoint, "field 'appointText'");
        target.appointText = finder.castView(view, R.id.text_appoint, "field 'appointText'");
        view = finder.findRequiredView(source, R.id.layout_details_share, "field 'shareLayout'");
        target.shareLayout = finder.castView(view, R.id.layout_details_share, "field 'shareLayout'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.layout_details_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_details_bottom, "field 'layoutBottom'");
    }

    /**
     * Nulls every bound field, so any field added to bind must also be cleared here. Code touching
     * these views after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.layoutToolBarBackground = null;
        target.backLayout = null;
        target.carInfo = null;
        target.recyclerView = null;
        target.footerView = null;
        target.swipeToLoadLayout = null;
        target.detailToolBar = null;
        target.appointLayout = null;
        target.devideLine = null;
        target.layoutCollect = null;
        target.collectImg = null;
        target.appointText = null;
        target.shareLayout = null;
        target.emptyView = null;
        target.layoutBottom = null;
    }
}
