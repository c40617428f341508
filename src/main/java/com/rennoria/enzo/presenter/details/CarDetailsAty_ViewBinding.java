/*
 * Looks up fifteen views of the car-details screen in source by resource id and stores each one on
 * a field of the activity. A view that is absent, or of the wrong type, makes the constructor
 * throw. No click listeners are set here, and the binding keeps no view references of its own.
 * unbind only has to null the target fields and then drop target.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.DetailsRefreshFooterView;
import com.rennoria.enzo.view.MarqueeTextView;

public class CarDetailsAty_ViewBinding<T extends CarDetailsAty> implements Unbinder {
    protected T target;

    /**
     * Uses the window's decor view as the lookup root. The activity's content must already be set,
     * or the required lookups throw for the missing views.
     */
    @UiThread
    public CarDetailsAty_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains all fifteen ids. Binding stops at the first id that is
     * missing or of the wrong type, and fields assigned before that point stay set.
     */
    @UiThread
    public CarDetailsAty_ViewBinding(T target, View source) {
        this.target = target;

        target.layoutToolBarBackground = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layoutToolBarBackground'", LinearLayout.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_details_back, "field 'backLayout'", RelativeLayout.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.text_car_info, "field 'carInfo'", MarqueeTextView.class);
        // The view at R.id.swipe_target must be a RecyclerView, or the type check throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", DetailsRefreshFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.detailToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'detailToolBar'", Toolbar.class);
        target.appointLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_bottom_appoint, "field 'appointLayout'", RelativeLayout.class);
        // Bound as a plain View, so no type is checked for R.id.devide_line.
        target.devideLine = Utils.findRequiredView(source, R.id.devide_line, "field 'devideLine'");
        target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
        target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
        target.appointText = Utils.findRequiredViewAsType(source, R.id.text_appoint, "field 'appointText'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.layout_details_share, "field 'shareLayout'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_details_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    /**
     * Nulls every bound field, so any field added to the constructor must also be cleared here.
     * Code touching these views after unbind sees null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the last step of this method clears this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Drops the binding's reference to the activity and makes any later unbind call fail the
        // check above.
        this.target = null;
    }
}
