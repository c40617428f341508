/*
 * Looks up the activity's list, back button, swipe layout, load-more footer, empty and no-network
 * views in a source view and stores them in the activity's fields. It also wires three clickable
 * views to the activity's single onClick. The constructor does all lookups and listeners, and
 * unbind undoes them and can run only once.
 */
package com.rennoria.enzo.presenter.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;

public class UserCollectAty_ViewBinding<T extends UserCollectAty> implements Unbinder {
  protected T target;

  /**
   * These three fields exist so unbind can detach the listeners, since the go-to-buy and refresh
   * views have no field on the activity.
   */
  private View userBackView;

  private View gotoBuyView;

  private View btnRefreshView;

  @UiThread
  public UserCollectAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appointRecycler = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'appointRecycler'", RecyclerView.class);
    // Lookup and cast are separate so the one found view serves both the userBack field and its
    // listener. A missing id or wrong class throws, naming the quoted field.
    view = Utils.findRequiredView(source, R.id.user_back, "field 'userBack' and method 'onClick'");
    target.userBack = Utils.castView(view, R.id.user_back, "field 'userBack'", TextView.class);
    userBackView = view;
    // Every listener here calls the same target.onClick with the tapped view, so that method must
    // tell the back, go-to-buy and refresh views apart by it. Debouncing drops a tap that arrives
    // before the last one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadmoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadmoreFooter'", ClassicLoadMoreFooterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.noNetWorkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetWorkView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_goto_buy, "method 'onClick'");
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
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

    target.appointRecycler = null;
    target.userBack = null;
    target.swipeToLoadLayout = null;
    target.loadmoreFooter = null;
    target.emptyView = null;
    target.noNetWorkView = null;

    // Detaching the listeners drops their captured reference to the activity, so these views stop
    // keeping it reachable.
    userBackView.setOnClickListener(null);
    userBackView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    this.target = null;
  }
}
