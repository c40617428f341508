package com.rennoria.enzo.presenter.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class UserAppointAty$$ViewBinder<T extends UserAppointAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, so every bound id must
        // exist in activity_my_appoint.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'appointRecycler'");
        target.appointRecycler = finder.castView(view, R.id.swipe_target, "field 'appointRecycler'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = finder.castView(view, R.id.user_back, "field 'userBack'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
        target.loadmoreFooter = finder.castView(view, R.id.swipe_load_more_footer, "field 'loadmoreFooter'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_header, "field 'refreshHeader'");
        target.refreshHeader = finder.castView(view, R.id.swipe_refresh_header, "field 'refreshHeader'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, these fields are null. setEmptyView checks for this so that late network
        // callbacks are ignored.
        target.appointRecycler = null;
        target.userBack = null;
        target.swipeToLoadLayout = null;
        target.loadmoreFooter = null;
        target.refreshHeader = null;
        target.emptyView = null;
    }
}
