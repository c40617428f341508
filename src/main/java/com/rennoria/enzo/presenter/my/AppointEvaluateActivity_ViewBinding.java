/*
 * Binds the views of AppointEvaluateActivity to its fields and connects its text-change and tap
 * handlers, then undoes both in unbind. Views with a handler are kept in private fields, and the
 * TextWatcher is kept too, because listener removal needs those exact objects. The one-argument
 * constructor looks views up under the window's decor view; the two-argument one takes any root.
 * unbind nulls the fields and detaches every listener, and throws if called a second time.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.RoundImageView;

public class AppointEvaluateActivity_ViewBinding<T extends AppointEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The edit view and its watcher are kept together so unbind can remove this exact watcher
   * instance.
   */
  private View etEvaluateView;

  private TextWatcher textWatcher;

  /**
   * The four view fields below exist only so unbind can clear their click listeners.
   */
  private View publishView;

  private View userBackView;

  private View storeLayoutView;

  private View carDetailLayoutView;

  @UiThread
  public AppointEvaluateActivity_ViewBinding(T target) {
    // The decor view holds the activity's whole window, so every id in its content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another class, so a layout
    // mismatch shows up at bind time.
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'mTvStore'", TextView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", RoundImageView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", TextView.class);
    target.mRbEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'mRbEvaluate'", RatingBar.class);
    // et_evaluate is looked up once to serve both the field and the text handler.
    view = Utils.findRequiredView(source, R.id.et_evaluate, "field 'mEtEvaluate' and method 'onTextChanged'");
    target.mEtEvaluate = Utils.castView(view, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
    etEvaluateView = view;
    // Only onTextChanged forwards to the activity, where it updates the character count; the
    // before and after callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    // Both are plain fields with no handler, so nothing for them is kept for unbind.
    target.mTvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextNumber'", TextView.class);
    target.mTvTtitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_center, "field 'mTvTtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onClick'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", TextView.class);
    publishView = view;
    // The debouncing listener ignores further taps until its re-enable has run on the main thread,
    // so a double tap on publish submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_back, ll_store and ll_car_detail get a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClick'");
    userBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_detail, "method 'onClick'");
    carDetailLayoutView = view;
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
    // A second unbind stops here, before the steps below that assume the kept views are non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStore = null;
    target.mIvCar = null;
    target.mTvCarInfo = null;
    target.mTvCarPrice = null;
    target.mRbEvaluate = null;
    target.mEtEvaluate = null;
    target.mTvTextNumber = null;
    target.mTvTtitle = null;
    target.mBtnPublish = null;

    ((TextView) etEvaluateView).removeTextChangedListener(textWatcher);
    // removeTextChangedListener matches by instance, which is why the watcher had to be kept until
    // now.
    textWatcher = null;
    etEvaluateView = null;
    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    publishView.setOnClickListener(null);
    publishView = null;
    userBackView.setOnClickListener(null);
    userBackView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    carDetailLayoutView.setOnClickListener(null);
    carDetailLayoutView = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
