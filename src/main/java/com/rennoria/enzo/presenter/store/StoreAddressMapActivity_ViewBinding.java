/*
 * Binds StoreAddressMapActivity's MapView field and sends clicks on the back and navigation views
 * to its onClick. unbind clears the field and both listeners, and it can be called only once.
 */
package com.rennoria.enzo.presenter.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.rennoria.enzo.R;

public class StoreAddressMapActivity_ViewBinding<T extends StoreAddressMapActivity> implements Unbinder {
  protected T target;

  private View userBackView;

  private View navigationView;

  @UiThread
  public StoreAddressMapActivity_ViewBinding(T target) {
    // Uses the window's decor view as the place to look up views, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAddressMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming the field, when map_View is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    userBackView = view;
    // The debouncing listener ignores rapid repeat clicks and then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onClick'");
    navigationView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    // The listeners are removed so that clicks stop reaching the unbound activity.
    userBackView.setOnClickListener(null);
    userBackView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;

    this.target = null;
  }
}
