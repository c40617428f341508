/*
 * Binds the nine view fields of UserSetAty to views found by id in the given source, and clears
 * them again, using ButterKnife's Finder to look each view up and cast it.
 */
package com.rennoria.enzo.presenter.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

/**
 * Generic over T, so any subclass of UserSetAty is bound with this same set of fields.
 */
public class UserSetAty$$ViewBinder<T extends UserSetAty> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each id is looked up with findRequiredView and cast to the field's type with castView.
        // The quoted field name only labels the error Finder reports when the view is missing or
        // has another type, so these ids must stay in step with the BindView annotations in
        // UserSetAty.
        view = (View) finder.findRequiredView(source, R.id.user_back, "field 'userBack'");
        target.userBack = (TextView) finder.castView(view, R.id.user_back, "field 'userBack'");
        view = (View) finder.findRequiredView(source, R.id.logout, "field 'logout'");
        target.logout = (TextView) finder.castView(view, R.id.logout, "field 'logout'");
        view = (View) finder.findRequiredView(source, R.id.layout_clear_cache, "field 'clearCache'");
        target.clearCache = (LinearLayout) finder.castView(view, R.id.layout_clear_cache, "field 'clearCache'");
        view = (View) finder.findRequiredView(source, R.id.text_cache, "field 'cacheSize'");
        target.cacheSize = (TextView) finder.castView(view, R.id.text_cache, "field 'cacheSize'");
        view = (View) finder.findRequiredView(source, R.id.layout_user_info_check_version, "field 'checkLayout'");
        target.checkLayout = (LinearLayout) finder.castView(view, R.id.layout_user_info_check_version, "field 'checkLayout'");
        view = (View) finder.findRequiredView(source, R.id.test_version, "field 'verionName'");
        target.verionName = (TextView) finder.castView(view, R.id.test_version, "field 'verionName'");
        view = (View) finder.findRequiredView(source, R.id.layout_user_back, "field 'userBackLayout'");
        target.userBackLayout = (LinearLayout) finder.castView(view, R.id.layout_user_back, "field 'userBackLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_about_us, "field 'aboutUs'");
        target.aboutUs = (LinearLayout) finder.castView(view, R.id.layout_about_us, "field 'aboutUs'");
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind sets, so the target keeps no view references after
        // unbinding; a field added to bind must also be cleared here.
        target.userBack = null;
        target.logout = null;
        target.clearCache = null;
        target.cacheSize = null;
        target.checkLayout = null;
        target.verionName = null;
        target.userBackLayout = null;
        target.aboutUs = null;
        target.container = null;
    }
}
