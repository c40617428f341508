/*
 * Binds ResetPasswordActivity's views from a root view into the activity's fields and routes their
 * events back to the activity. The three edit fields all report focus changes to one shared
 * onFocusChange, and each reports text changes to its own handler. The get-code, confirm, three
 * clear icons and back views all forward clicks to the activity's single onClick. Every view that
 * gets a listener is also kept in a private field, so unbind can detach exactly those listeners;
 * unbind may run only once.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same field assignments.
 */
public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * unbind sets this to null, so it doubles as the marker that bindings were already cleared.
   */
  protected T target;

  private View viewLoginPhone;

  /**
   * Kept so unbind can remove this same instance; removeTextChangedListener only drops the exact
   * watcher object that was added.
   */
  private TextWatcher loginPhoneTextWatcher;

  private View viewLoginCode;

  private TextWatcher loginCodeTextWatcher;

  private View viewPassword;

  private TextWatcher passwordTextWatcher;

  private View viewGetCode;

  private View viewConfirm;

  private View viewEditClear;

  private View viewPasswdClear;

  private View viewCodeClear;

  private View viewUserBack;

  @UiThread
  public ResetPasswordActivity_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so every required id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // methods in that error.
    view = Utils.findRequiredView(source, R.id.text_login_phone, "field 'loginPhone', method 'onFocusChange', and method 'onPhoneTextChanged'");
    // castView throws if the found view is not an EditText, so a layout type change fails here
    // rather than later.
    target.loginPhone = Utils.castView(view, R.id.text_login_phone, "field 'loginPhone'", EditText.class);
    viewLoginPhone = view;
    // All three edit fields share target.onFocusChange, so the activity must tell them apart by
    // the v argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    loginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(loginPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.text_login_code, "field 'loginCode', method 'onFocusChange', and method 'onCodeTextChanged'");
    target.loginCode = Utils.castView(view, R.id.text_login_code, "field 'loginCode'", EditText.class);
    viewLoginCode = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    loginCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(loginCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword', method 'onFocusChange', and method 'onPasswordTextChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    viewPassword = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same onClick, which must switch on v's id to decide
        // what to do.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tag labels are only assigned to fields and get no listener, so no private field is kept
    // for them.
    target.mTvTagPhone = Utils.findRequiredViewAsType(source, R.id.tv_tag_phone, "field 'mTvTagPhone'", TextView.class);
    target.mTvTagCode = Utils.findRequiredViewAsType(source, R.id.tv_tag_code, "field 'mTvTagCode'", TextView.class);
    target.mTvTagPassword = Utils.findRequiredViewAsType(source, R.id.tv_tag_password, "field 'mTvTagPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_clear, "field 'mIvEditClear' and method 'onClick'");
    target.mIvEditClear = Utils.castView(view, R.id.iv_edit_clear, "field 'mIvEditClear'", ImageView.class);
    viewEditClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_passwd_clear, "field 'mIvPasswdClear' and method 'onClick'");
    target.mIvPasswdClear = Utils.castView(view, R.id.iv_passwd_clear, "field 'mIvPasswdClear'", ImageView.class);
    viewPasswdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'mIvCodeClear' and method 'onClick'");
    target.mIvCodeClear = Utils.castView(view, R.id.iv_code_clear, "field 'mIvCodeClear'", ImageView.class);
    viewCodeClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.webTitleMidText, "field 'mTvTitle'", TextView.class);
    // The back view has no field on the activity, only a click handler, so viewUserBack is the
    // only reference to it.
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
    // A null target means unbind already ran, and a second call throws instead of touching cleared
    // fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields means the activity holds no view references after unbind.
    target.loginPhone = null;
    target.loginCode = null;
    target.mEtPassword = null;
    target.btnGetCode = null;
    target.mBtnConfirm = null;
    target.mTvTagPhone = null;
    target.mTvTagCode = null;
    target.mTvTagPassword = null;
    target.mIvEditClear = null;
    target.mIvPasswdClear = null;
    target.mIvCodeClear = null;
    target.mTvTitle = null;
    // Each listener is removed from the same view it was added to; these private fields are
    // non-null here because the constructor sets every one before returning.
    viewLoginPhone.setOnFocusChangeListener(null);
    ((TextView) viewLoginPhone).removeTextChangedListener(loginPhoneTextWatcher);
    loginPhoneTextWatcher = null;
    viewLoginPhone = null;
    viewLoginCode.setOnFocusChangeListener(null);
    ((TextView) viewLoginCode).removeTextChangedListener(loginCodeTextWatcher);
    loginCodeTextWatcher = null;
    viewLoginCode = null;
    viewPassword.setOnFocusChangeListener(null);
    ((TextView) viewPassword).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    viewPassword = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewEditClear.setOnClickListener(null);
    viewEditClear = null;
    viewPasswdClear.setOnClickListener(null);
    viewPasswdClear = null;
    viewCodeClear.setOnClickListener(null);
    viewCodeClear = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;

    // Cleared last, so a later unbind call hits the check above and throws.
    this.target = null;
  }
}
