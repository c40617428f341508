/*
 * Connects a SubscribeDialog to its views. The constructor finds the FlowLayout and both buttons,
 * assigns the layout to the dialog field, and forwards each button's clicks to target.onClick.
 * unbind reverses this. Each lookup fails with an error naming the field or method if its id is
 * missing from the layout.
 */
package com.rennoria.enzo.presenter.subscribe.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.FlowLayout;

public class SubscribeDialog_ViewBinding<T extends SubscribeDialog> implements Unbinder {
    protected T target;

    private View btnConfirmView;
    private View ivCloseView;

    @UiThread
    public SubscribeDialog_ViewBinding(T target) {
        // Searches the dialog window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFlowSubscribe = Utils.findRequiredViewAsType(source, R.id.flow_subscribe, "field 'mFlowSubscribe'", FlowLayout.class);
        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which
        // keeps a double tap from sending two subscribe requests.
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlowSubscribe = null;

        // The listeners are cleared before the references are dropped, so the buttons stop calling
        // into the dialog.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
