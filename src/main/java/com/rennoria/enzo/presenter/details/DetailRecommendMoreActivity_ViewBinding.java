/*
 * Binds the activity's layout views into its fields and sends clicks on seven views to its single
 * onClick method through debounced listeners. unbind later nulls those fields and detaches the
 * listeners. The one-argument constructor searches the window's decor view, so it must run after
 * the activity's content is set. Every lookup is required, and a missing id fails during binding
 * with the description string in its message.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;

public class DetailRecommendMoreActivity_ViewBinding<T extends DetailRecommendMoreActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Views that received click listeners are kept here so unbind can detach them. The back and
     * price buttons have no field in the activity and exist only here.
     */
    private View defaultButton;
    private View ageLeastButton;
    private View newButton;
    private View mileageLeastButton;
    private View backButton;
    private View switchViewButton;
    private View priceButton;

    @UiThread
    public DetailRecommendMoreActivity_ViewBinding(T target) {
        // Uses the window's decor view as the root from which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailRecommendMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looks up the view by id and casts it to the given class in one step; the quoted text
        // names the field in any failure message.
        target.mRecyclerCar = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerCar'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.refreshHeadView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeadView'", TwitterRefreshHeaderView.class);
        target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
        target.mTitleMidText = Utils.findRequiredViewAsType(source, R.id.webTitleMidText, "field 'mTitleMidText'", TextView.class);
        // One lookup serves both the field and the click listener: castView checks the type, and
        // the same view is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.btn_switch_view, "field 'mBtnSwitchView' and method 'onClick'");
        target.mBtnSwitchView = Utils.castView(view, R.id.btn_switch_view, "field 'mBtnSwitchView'", ImageView.class);
        switchViewButton = view;
        // Every listener forwards to the one onClick, which tells the buttons apart by id; the
        // debouncing base drops a repeat click that arrives before its re-enable post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onClick'");
        target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", TextView.class);
        defaultButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'onClick'");
        target.mBtnNew = Utils.castView(view, R.id.btn_new, "field 'mBtnNew'", TextView.class);
        newButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_price is bound without a listener; price clicks come from the separate btn_price view
        // bound below.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_age_least, "field 'mBtnAgeLeast' and method 'onClick'");
        target.mBtnAgeLeast = Utils.castView(view, R.id.btn_age_least, "field 'mBtnAgeLeast'", TextView.class);
        ageLeastButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mileage_least, "field 'mBtnMileageLeast' and method 'onClick'");
        target.mBtnMileageLeast = Utils.castView(view, R.id.btn_mileage_least, "field 'mBtnMileageLeast'", TextView.class);
        mileageLeastButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is looked up only to attach the listener and is never assigned to an
        // activity field.
        view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_price, "method 'onClick'");
        priceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views; after this point the
        // activity must not touch them.
        target.mRecyclerCar = null;
        target.mSwipeToLoadLayout = null;
        target.refreshHeadView = null;
        target.loadmoreFooter = null;
        target.emptyView = null;
        target.noNetWorkView = null;
        target.mTitleMidText = null;
        target.mBtnSwitchView = null;
        target.mBtnDefault = null;
        target.mBtnNew = null;
        target.mTvPrice = null;
        target.mBtnAgeLeast = null;
        target.mBtnMileageLeast = null;
        // Listeners are detached so the views can no longer call onClick on the activity after
        // unbinding.
        switchViewButton.setOnClickListener(null);
        switchViewButton = null;
        defaultButton.setOnClickListener(null);
        defaultButton = null;
        newButton.setOnClickListener(null);
        newButton = null;
        ageLeastButton.setOnClickListener(null);
        ageLeastButton = null;
        mileageLeastButton.setOnClickListener(null);
        mileageLeastButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        priceButton.setOnClickListener(null);
        priceButton = null;
        // Clearing target marks these bindings as released and lets the activity be collected
        // independently of this object.
        this.target = null;
    }
}
