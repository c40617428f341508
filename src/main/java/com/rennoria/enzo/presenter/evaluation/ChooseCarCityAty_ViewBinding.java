/*
 * Assigns the activity's five view fields from the layout by id and sets them to null again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when an id is missing or has the wrong type, and its message names the affected field.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.CustomLetterListView;

public class ChooseCarCityAty_ViewBinding<T extends ChooseCarCityAty> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseCarCityAty_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCarCityAty_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.provinceRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.letterListView = Utils.findRequiredViewAsType(source, R.id.provinceLetterView, "field 'letterListView'", CustomLetterListView.class);
        target.selectText = Utils.findRequiredViewAsType(source, R.id.selectIndexTxt, "field 'selectText'", TextView.class);
        target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
        target.centerView = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'centerView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; the target is cleared at the end, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.letterListView = null;
        target.selectText = null;
        target.userBack = null;
        target.centerView = null;

        this.target = null;
    }
}
