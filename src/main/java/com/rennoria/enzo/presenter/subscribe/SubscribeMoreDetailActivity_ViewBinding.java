/*
 * Wires the activity's views to its fields and sends clicks on seven views to the activity's one
 * onClick(View) handler, then undoes all of it in unbind(). The constructor looks up each view by
 * id in the source view and stores the typed view in the target's field. For clickable views it
 * also keeps the raw View here, so unbind can detach its listener. Construction must come after
 * the activity's layout is in place, and unbind may run only once, since a second call throws.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class SubscribeMoreDetailActivity_ViewBinding<T extends SubscribeMoreDetailActivity> implements Unbinder {
  protected T target;

  private View viewBtnSwitchView;

  private View viewBtnDefault;

  private View viewBtnNew;

  private View viewBtnAgeLeast;

  private View viewBtnMileageLeast;

  /**
   * The back view and the price button have no field on the target, so these references are the
   * only handle unbind has for clearing their listeners.
   */
  private View viewUserBack;

  private View viewBtnPrice;

  @UiThread
  public SubscribeMoreDetailActivity_ViewBinding(T target) {
    // The window's decor view is the search root, so every id below must already be in the
    // activity's inflated hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeMoreDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTitleMidText = Utils.findRequiredViewAsType(source, R.id.webTitleMidText, "field 'mTitleMidText'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both uses
    // so a missing-id error points at each.
    view = Utils.findRequiredView(source, R.id.btn_switch_view, "field 'mBtnSwitchView' and method 'onClick'");
    target.mBtnSwitchView = Utils.castView(view, R.id.btn_switch_view, "field 'mBtnSwitchView'", ImageView.class);
    viewBtnSwitchView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, so a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target.onClick, which has to tell the buttons apart
        // by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onClick'");
    target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", TextView.class);
    viewBtnDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'onClick'");
    target.mBtnNew = Utils.castView(view, R.id.btn_new, "field 'mBtnNew'", TextView.class);
    viewBtnNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_age_least, "field 'mBtnAgeLeast' and method 'onClick'");
    target.mBtnAgeLeast = Utils.castView(view, R.id.btn_age_least, "field 'mBtnAgeLeast'", TextView.class);
    viewBtnAgeLeast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mileage_least, "field 'mBtnMileageLeast' and method 'onClick'");
    target.mBtnMileageLeast = Utils.castView(view, R.id.btn_mileage_least, "field 'mBtnMileageLeast'", TextView.class);
    viewBtnMileageLeast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is wired for the back view; no field receives it.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    viewUserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "method 'onClick'");
    viewBtnPrice = view;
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
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its hold on the view hierarchy.
    target.mTitleMidText = null;
    target.mBtnSwitchView = null;
    target.mBtnDefault = null;
    target.mBtnNew = null;
    target.mTvPrice = null;
    target.mBtnAgeLeast = null;
    target.mBtnMileageLeast = null;

    // Each anonymous listener holds the target, so listeners are removed before the view
    // references are dropped; a listener left on a live view would keep the activity reachable.
    viewBtnSwitchView.setOnClickListener(null);
    viewBtnSwitchView = null;
    viewBtnDefault.setOnClickListener(null);
    viewBtnDefault = null;
    viewBtnNew.setOnClickListener(null);
    viewBtnNew = null;
    viewBtnAgeLeast.setOnClickListener(null);
    viewBtnAgeLeast = null;
    viewBtnMileageLeast.setOnClickListener(null);
    viewBtnMileageLeast = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewBtnPrice.setOnClickListener(null);
    viewBtnPrice = null;

    this.target = null;
  }
}
