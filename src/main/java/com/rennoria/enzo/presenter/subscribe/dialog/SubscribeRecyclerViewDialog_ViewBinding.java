/*
 * Connects a SubscribeRecyclerViewDialog to its views. The constructor finds the RecyclerView and
 * both buttons, assigns the grid to the dialog field, and forwards each button's clicks to
 * target.onClick. unbind clears the listeners and references. Each lookup fails with an error
 * naming the field or method if its id is missing from the layout.
 */
package com.rennoria.enzo.presenter.subscribe.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SubscribeRecyclerViewDialog_ViewBinding<T extends SubscribeRecyclerViewDialog> implements Unbinder {
    protected T target;

    private View btnConfirmView;
    private View ivCloseView;

    @UiThread
    public SubscribeRecyclerViewDialog_ViewBinding(T target) {
        // Searches the dialog window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeRecyclerViewDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerSubscribe = Utils.findRequiredViewAsType(source, R.id.recycler_subscibe, "field 'mRecyclerSubscribe'", RecyclerView.class);
        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        // Debouncing drops repeat clicks that arrive in quick succession, which keeps a double tap
        // from posting the subscription twice.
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

        target.mRecyclerSubscribe = null;

        // The listeners are cleared before the references are dropped, so the buttons no longer
        // call into the dialog.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
