/*
 * Fills ContrastDetailActivity's view fields with views found by id under a root view, and routes
 * clicks on the two appoint buttons, refresh and back to the activity's onClick. Each clickable
 * view is also kept in its own field so unbind can detach its listener. unbind nulls every bound
 * field and the target, so a second call throws IllegalStateException.
 */
package com.rennoria.enzo.presenter.contrast;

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

import com.rennoria.enzo.R;

public class ContrastDetailActivity_ViewBinding<T extends ContrastDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are held separately because refresh and back have no field on the target
   * through which unbind could reach them.
   */
  private View viewFirstAppoint;

  private View viewSecondAppoint;

  private View viewRefresh;

  private View viewUserBack;

  @UiThread
  public ContrastDetailActivity_ViewBinding(T target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContrastDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.mIvFirstPicture = Utils.findRequiredViewAsType(source, R.id.iv_first_picture, "field 'mIvFirstPicture'", ImageView.class);
    target.mTvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'mTvFirstTitle'", TextView.class);
    target.mIvSecondPicture = Utils.findRequiredViewAsType(source, R.id.iv_second_picture, "field 'mIvSecondPicture'", ImageView.class);
    target.mTvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'mTvSecondTitle'", TextView.class);
    target.mRecyclerContrastDetail = Utils.findRequiredViewAsType(source, R.id.recycler_contrast_detail, "field 'mRecyclerContrastDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_first_appoint, "field 'mBtnFirstAppoint' and method 'onClick'");
    target.mBtnFirstAppoint = Utils.castView(view, R.id.btn_first_appoint, "field 'mBtnFirstAppoint'", TextView.class);
    viewFirstAppoint = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_second_appoint, "field 'mBtnSecondAppoint' and method 'onClick'");
    target.mBtnSecondAppoint = Utils.castView(view, R.id.btn_second_appoint, "field 'mBtnSecondAppoint'", TextView.class);
    viewSecondAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    target.mIvFirstAuth = Utils.findRequiredViewAsType(source, R.id.iv_first_auth, "field 'mIvFirstAuth'", ImageView.class);
    target.mIvSecondAuth = Utils.findRequiredViewAsType(source, R.id.iv_second_auth, "field 'mIvSecondAuth'", ImageView.class);
    // Refresh and back are looked up without a cast because the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    viewUserBack = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFirstPicture = null;
    target.mTvFirstTitle = null;
    target.mIvSecondPicture = null;
    target.mTvSecondTitle = null;
    target.mRecyclerContrastDetail = null;
    target.mBtnFirstAppoint = null;
    target.mBtnSecondAppoint = null;
    target.mNoNetworkView = null;
    target.mLlMain = null;
    target.mIvFirstAuth = null;
    target.mIvSecondAuth = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewFirstAppoint.setOnClickListener(null);
    viewFirstAppoint = null;
    viewSecondAppoint.setOnClickListener(null);
    viewSecondAppoint = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;

    this.target = null;
  }
}
