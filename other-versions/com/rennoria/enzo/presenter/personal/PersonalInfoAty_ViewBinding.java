/*
 * Connects PersonalInfoAty's profile rows, text fields and avatar image to the layout under a
 * given root view, and removes those links again on unbind. The name, gender and location rows and
 * the back view get debounced click listeners that all call the activity's single onClick with the
 * tapped view. The phone row, the four text views, the head icon row and the avatar are bound as
 * fields only. The clickable views are remembered in private fields, because unbind must detach
 * their listeners before it drops them. Unbind throws if called again after the bindings were
 * cleared.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoAty_ViewBinding<T extends PersonalInfoAty> implements Unbinder {
  protected T target;

  /**
   * Holds the name row for listener removal in unbind. The field target.layoutName holds the same
   * view.
   */
  private View nameLayoutListenerView;

  private View genderLayoutListenerView;

  private View locLayoutListenerView;

  private View backClickView;

  @UiThread
  public PersonalInfoAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The name row is both a field and a click source. It is found once, cast to LinearLayout for
    // the field, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.layout_user_name, "field 'layoutName' and method 'onClick'");
    target.layoutName = Utils.castView(view, R.id.layout_user_name, "field 'layoutName'", LinearLayout.class);
    nameLayoutListenerView = view;
    // Debounced so a burst of taps produces one onClick. Passing the tapped view lets onClick tell
    // the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The phone row only fills a field and has no click listener, unlike the name, gender and
    // location rows.
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_user_phone, "field 'layoutPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_user_gender, "field 'layoutGender' and method 'onClick'");
    target.layoutGender = Utils.castView(view, R.id.layout_user_gender, "field 'layoutGender'", LinearLayout.class);
    genderLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_loc, "field 'layoutLoc' and method 'onClick'");
    target.layoutLoc = Utils.castView(view, R.id.layout_user_loc, "field 'layoutLoc'", LinearLayout.class);
    locLayoutListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'userPhone'", TextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'userGender'", TextView.class);
    target.userLoc = Utils.findRequiredViewAsType(source, R.id.text_loc, "field 'userLoc'", TextView.class);
    target.headIconLayout = Utils.findRequiredViewAsType(source, R.id.layout_personal_info_headicon, "field 'headIconLayout'", LinearLayout.class);
    // The avatar is expected to be a CircleImageView. A plain ImageView with this id would fail
    // the type check.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'logoImg'", CircleImageView.class);
    // The back view has no activity field and is bound only for its click.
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
    // Guards against a repeated unbind. Reading target into a local first lets the rest of the
    // method use it after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutName = null;
    target.layoutPhone = null;
    target.layoutGender = null;
    target.layoutLoc = null;
    target.userName = null;
    target.userPhone = null;
    target.userGender = null;
    target.userLoc = null;
    target.headIconLayout = null;
    target.logoImg = null;

    // Removing each listener releases the anonymous handler that holds target, so the activity is
    // not kept alive through its views.
    nameLayoutListenerView.setOnClickListener(null);
    nameLayoutListenerView = null;
    genderLayoutListenerView.setOnClickListener(null);
    genderLayoutListenerView = null;
    locLayoutListenerView.setOnClickListener(null);
    locLayoutListenerView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
