/*
 * Binds GuideActivity's pager and page indicator. The one-argument constructor searches the
 * window's decor view; the two-argument one looks both views up in the given view, fails with the
 * field's name if one is missing or the wrong type, and assigns them to the activity. unbind
 * clears both fields and the stored activity.
 */
package com.rennoria.enzo.presenter.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.PageIndicatorView;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T activity;

    @UiThread
    public GuideActivity_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        this.activity = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.activity;
        // A second unbind throws because activity is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mPageIndicatorView = null;
        this.activity = null;
    }
}
