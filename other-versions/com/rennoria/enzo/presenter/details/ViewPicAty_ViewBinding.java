/*
 * Looks up the car-info text, the CycleViewPager, the position text and the title layout in a
 * source view and stores them in a ViewPicAty's fields. It then wires two callbacks: a ViewPager.f
 * listener whose b(int) passes the position to target.onPageChange, and a debounced click listener
 * on the source view itself that calls target.onClick. unbind clears the target's fields, hands
 * the stored listener to the pager's b method and removes the root click listener; it can succeed
 * only once.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.CycleViewPager;

public class ViewPicAty_ViewBinding<T extends ViewPicAty> implements Unbinder {
  protected T target;

  /**
   * Holds the source view itself, because that is where the click listener is attached.
   */
  private View rootView;

  /**
   * Kept so that unbind can pass the same instance that the constructor registered with the pager.
   */
  private ViewPager.f pageChangeListener;

  private View viewPagerView;

  /**
   * Each lookup throws if the id is missing or the view is of the wrong class, so source must
   * already hold the full layout. A failure partway leaves the fields assigned before it in place.
   */
  @UiThread
  public ViewPicAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.carInfo = Utils.findRequiredViewAsType(source, R.id.text_car_info, "field 'carInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewLargePicViewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewLargePicViewPager, "field 'viewPager'", CycleViewPager.class);
    viewPagerView = view;
    pageChangeListener = new ViewPager.f() {
      @Override
      public void a(int position, float offset, int offsetPixels) {
      }

      @Override
      public void a(int state) {
      }

      @Override
      public void b(int position) {
        target.onPageChange(position);
      }
    };
    ((ViewPager) view).a(pageChangeListener);
    target.curPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'curPosition'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // The click listener goes on source itself rather than on a child, so any click on the root
    // reaches target.onClick.
    view = source;
    rootView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carInfo = null;
    target.viewPager = null;
    target.curPosition = null;
    target.layoutTitle = null;

    ((ViewPager) viewPagerView).b(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
