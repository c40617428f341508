/*
 * Binds MineFrag's seventeen view fields to views under a given root and clears them on unbind.
 * Each id is looked up and cast to the stated class, which for the user picture is the hdodenhof
 * library's CircleImageView. unbind nulls the same seventeen fields and then the target, and it
 * throws if called again.
 */
package com.rennoria.enzo.presenter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * This binding sets no click listeners, so it only assigns fields.
   */
  @UiThread
  public MineFrag_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the quoted field, so the view tree passed as source must contain all seventeen ids.
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    // The cast needs a CircleImageView or a subclass at image_user_pic; a plain ImageView there
    // would make it throw.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.image_user_pic, "field 'userImage'", CircleImageView.class);
    target.toLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'toLogin'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'userPhone'", TextView.class);
    target.toolBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_my_container, "field 'toolBarContainer'", RelativeLayout.class);
    target.userAppoint = Utils.findRequiredViewAsType(source, R.id.layout_appoint, "field 'userAppoint'", LinearLayout.class);
    target.browHis = Utils.findRequiredViewAsType(source, R.id.layout_browhis, "field 'browHis'", LinearLayout.class);
    target.myCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'myCollect'", LinearLayout.class);
    target.msgCenter = Utils.findRequiredViewAsType(source, R.id.layout_message_center, "field 'msgCenter'", LinearLayout.class);
    target.unreadLabel = Utils.findRequiredViewAsType(source, R.id.unread_label, "field 'unreadLabel'", ImageView.class);
    target.mCollectStore = Utils.findRequiredViewAsType(source, R.id.layout_collect_store, "field 'mCollectStore'", LinearLayout.class);
    target.mMySubscribe = Utils.findRequiredViewAsType(source, R.id.layout_my_subscribe, "field 'mMySubscribe'", LinearLayout.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", TextView.class);
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    target.mFlDownload = Utils.findRequiredViewAsType(source, R.id.fl_download, "field 'mFlDownload'", FrameLayout.class);
    target.mLlRedPoint = Utils.findRequiredViewAsType(source, R.id.ll_red_point, "field 'mLlRedPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call leaves target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this every view field set by the constructor is null, so fragment code that runs after
    // unbind must not use them.
    target.layoutUserInfo = null;
    target.layoutSetting = null;
    target.userImage = null;
    target.toLogin = null;
    target.userPhone = null;
    target.toolBarContainer = null;
    target.userAppoint = null;
    target.browHis = null;
    target.myCollect = null;
    target.msgCenter = null;
    target.unreadLabel = null;
    target.mCollectStore = null;
    target.mMySubscribe = null;
    target.mBtnClose = null;
    target.mIvDownload = null;
    target.mFlDownload = null;
    target.mLlRedPoint = null;

    // Nulled last so the guard above catches any repeat call.
    this.target = null;
  }
}
