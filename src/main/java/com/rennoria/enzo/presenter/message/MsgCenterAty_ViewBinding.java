/*
 * Looks up twelve views of a MsgCenterAty layout by id and assigns them to the activity's fields.
 * No click handling is attached. unbind nulls the same twelve fields and marks the binding as
 * cleared, so the constructor must run first and unbind only once.
 */
package com.rennoria.enzo.presenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class MsgCenterAty_ViewBinding<T extends MsgCenterAty> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads a null value as proof that it has
   * already run.
   */
  protected T target;

  /**
   * The caller chooses source, and its subtree must contain all twelve ids. Each lookup throws on
   * a missing id, or on a view that is not of the class given.
   */
  @UiThread
  public MsgCenterAty_ViewBinding(T target, View source) {
    this.target = target;

    target.promotion = Utils.findRequiredViewAsType(source, R.id.layout_promotion, "field 'promotion'", LinearLayout.class);
    target.sysMsg = Utils.findRequiredViewAsType(source, R.id.layout_system, "field 'sysMsg'", LinearLayout.class);
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", TextView.class);
    target.promotionContent = Utils.findRequiredViewAsType(source, R.id.promotion_content, "field 'promotionContent'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.unreadImg = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unreadImg'", ImageView.class);
    target.unreadSys = Utils.findRequiredViewAsType(source, R.id.unread_sys, "field 'unreadSys'", ImageView.class);
    target.proTime = Utils.findRequiredViewAsType(source, R.id.promotion_time, "field 'proTime'", TextView.class);
    target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set this.target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views, so any later use of them
    // sees null.
    target.promotion = null;
    target.sysMsg = null;
    target.promotionTitle = null;
    target.promotionContent = null;
    target.msgTitle = null;
    target.msgContent = null;
    target.userBack = null;
    target.unreadImg = null;
    target.unreadSys = null;
    target.proTime = null;
    target.sysTime = null;
    target.emptyView = null;

    this.target = null;
  }
}
