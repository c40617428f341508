/*
 * Binds HomeAty's bottom tab bar views to fields and releases them on unbind. Each of the three
 * tabs has an image, a text and a LinearLayout container, and bottomLayout holds the bar itself.
 * The one-argument constructor searches from the window's decor view, so the activity's layout
 * must be set before binding.
 */
package com.rennoria.enzo.presenter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class HomeAty_ViewBinding<T extends HomeAty> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAty_ViewBinding(T target) {
    // Delegates to the two-argument form, passing the decor view as the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view is of another class.
    target.recommendTab = Utils.findRequiredViewAsType(source, R.id.img_recommend_tab, "field 'recommendTab'", ImageView.class);
    target.recommendText = Utils.findRequiredViewAsType(source, R.id.text_recommend_tab, "field 'recommendText'", TextView.class);
    target.buyTab = Utils.findRequiredViewAsType(source, R.id.img_buy_tab, "field 'buyTab'", ImageView.class);
    target.buyText = Utils.findRequiredViewAsType(source, R.id.text_buy_tab, "field 'buyText'", TextView.class);
    target.myTab = Utils.findRequiredViewAsType(source, R.id.img_my_tab, "field 'myTab'", ImageView.class);
    target.myText = Utils.findRequiredViewAsType(source, R.id.text_my_tab, "field 'myText'", TextView.class);
    target.indexTab = Utils.findRequiredViewAsType(source, R.id.layout_index_tab, "field 'indexTab'", LinearLayout.class);
    target.buycarTab = Utils.findRequiredViewAsType(source, R.id.layout_buycar_tab, "field 'buycarTab'", LinearLayout.class);
    target.mineTab = Utils.findRequiredViewAsType(source, R.id.layout_mine_tab, "field 'mineTab'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call left target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.recommendTab = null;
    target.recommendText = null;
    target.buyTab = null;
    target.buyText = null;
    target.myTab = null;
    target.myText = null;
    target.indexTab = null;
    target.buycarTab = null;
    target.mineTab = null;
    target.bottomLayout = null;

    this.target = null;
  }
}
