/*
 * Attaches debounced click listeners to the dialog's car and store buttons, both forwarding to the
 * dialog's onClick, and removes them again in unbind. No dialog fields are assigned, and a second
 * unbind throws.
 */
package com.rennoria.enzo.presenter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ChooseSearchDialog_ViewBinding<T extends ChooseSearchDialog> implements Unbinder {
  protected T target;

  private View viewSearchCar;

  private View viewSearchStore;

  @UiThread
  public ChooseSearchDialog_ViewBinding(T target) {
    // The root is the dialog window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSearchDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search_car, "method 'onClick'");
    viewSearchCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_store, "method 'onClick'");
    viewSearchStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewSearchCar.setOnClickListener(null);
    viewSearchCar = null;
    viewSearchStore.setOnClickListener(null);
    viewSearchStore = null;

    // Clearing target last marks the binding as done.
    this.target = null;
  }
}
