/*
 * Assigns six views from a UserAppointAty layout to its fields and clears them on unbind. It
 * attaches no listeners, so unbinding only nulls the fields and resets target. A repeated unbind
 * throws.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

/**
 * Binds the views of UserAppointAty to its fields by id (ButterKnife 8 binding).
 */
public class UserAppointAty_ViewBinding<T extends UserAppointAty> implements Unbinder {
    /**
     * Non-null from construction until unbind; the check in unbind relies on that.
     */
    protected T target;

    @UiThread
    public UserAppointAty_ViewBinding(T target) {
        // Using the decor view as the root lets lookups reach any id in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAppointAty_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has another class, so the layout
        // must contain all six views.
        target.appointRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'appointRecycler'", RecyclerView.class);
        // userBack is bound only as a field; no tap handler is attached for it here.
        target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of nulling fields on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appointRecycler = null;
        target.userBack = null;
        target.swipeToLoadLayout = null;
        target.loadmoreFooter = null;
        target.refreshHeader = null;
        target.emptyView = null;

        // Cleared after the fields, so the check above stops any later call.
        this.target = null;
    }
}
