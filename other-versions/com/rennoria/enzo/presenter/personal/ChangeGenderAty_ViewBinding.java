/*
 * Binds ChangeGenderAty's image and row views and its click handling to the layout under a given
 * root view, and undoes that binding on unbind. The constructor looks up each view by id and
 * stores it in the activity's fields. It attaches a debounced click listener to the three rows and
 * the back view, and each listener passes the tapped view to the activity's one onClick. The four
 * clickable views are kept in private fields so that unbind can detach their listeners. Each
 * binding instance can be unbound only once.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ChangeGenderAty_ViewBinding<T extends ChangeGenderAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in
   * target.layoutNan.
   */
  private View nanLayoutListenerView;

  private View nvLayoutListenerView;

  private View secretLayoutListenerView;

  private View backClickView;

  @UiThread
  public ChangeGenderAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.genderNan = Utils.findRequiredViewAsType(source, R.id.gender_nan, "field 'genderNan'", ImageView.class);
    target.genderNv = Utils.findRequiredViewAsType(source, R.id.gender_nv, "field 'genderNv'", ImageView.class);
    target.genderSecret = Utils.findRequiredViewAsType(source, R.id.gender_secret, "field 'genderSecret'", ImageView.class);
    // One lookup serves both the field and the click binding. The raw view is cast to
    // RelativeLayout separately and is also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_nan, "field 'layoutNan' and method 'onClick'");
    target.layoutNan = Utils.castView(view, R.id.layout_nan, "field 'layoutNan'", RelativeLayout.class);
    nanLayoutListenerView = view;
    // The debouncing listener ignores quick repeat taps, so a double tap reaches onClick once. The
    // tapped view is passed through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nv, "field 'layoutNv' and method 'onClick'");
    target.layoutNv = Utils.castView(view, R.id.layout_nv, "field 'layoutNv'", RelativeLayout.class);
    nvLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_secret, "field 'layoutSecret' and method 'onClick'");
    target.layoutSecret = Utils.castView(view, R.id.layout_secret, "field 'layoutSecret'", RelativeLayout.class);
    secretLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view is looked up only to take its click. No activity field holds it.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call nulled target, instead of reaching the
    // listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.genderNan = null;
    target.genderNv = null;
    target.genderSecret = null;
    target.layoutNan = null;
    target.layoutNv = null;
    target.layoutSecret = null;

    // Clearing each listener drops the anonymous handler that captured target, so the views no
    // longer keep the activity reachable.
    nanLayoutListenerView.setOnClickListener(null);
    nanLayoutListenerView = null;
    nvLayoutListenerView.setOnClickListener(null);
    nvLayoutListenerView = null;
    secretLayoutListenerView.setOnClickListener(null);
    secretLayoutListenerView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
