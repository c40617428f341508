/*
 * Connects UserLoginAty's views to its fields and event methods. The constructor finds each view
 * by id under the source view, checks its type and assigns it to the target's field. It then
 * attaches listeners that forward events to the target: the phone and code fields forward focus
 * and text changes, and the buttons, icons and close view all forward clicks to the single
 * target.onClick, which tells them apart by the view passed in. Views with listeners are also kept
 * in private fields so unbind can detach them. unbind may run once per binding: it clears the
 * target's fields, detaches every listener, then drops the target.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;
import com.rennoria.enzo.view.WaveView;

/**
 * T lets the binding serve UserLoginAty or a subclass, since it only touches fields and methods
 * reachable through UserLoginAty.
 */
public class UserLoginAty_ViewBinding<T extends UserLoginAty> implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null here to detect a second call.
	 */
	protected T target;

	/**
	 * The phone view and its watcher are held together because removeTextChangedListener needs the
	 * same watcher instance that was added; a new watcher would not remove the old one.
	 */
	private View viewLoginPhone;
	private TextWatcher viewLoginPhoneTextWatcher;
	private View viewLoginCode;
	private TextWatcher viewLoginCodeTextWatcher;
	/**
	 * Views that only get click listeners are kept just so unbind can set their listeners back to
	 * null.
	 */
	private View viewGetCode;
	private View viewLogin;
	private View viewAgreeClause;
	private View viewEditClear;
	private View viewPasswdLogin;
	private View viewCodeLogin;
	private View viewPasswdClear;
	private View viewResetPasswd;
	private View viewClose;

	@UiThread
	public UserLoginAty_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws an IllegalStateException naming the field and methods in this
		// description when the id is absent under source, so a layout without any of these ids
		// fails at bind time rather than at first use.
		view = Utils.findRequiredView(source, R.id.text_login_phone, "field 'loginPhone', method 'onFocusChange', and method 'onPhoneTextChanged'");
		// castView checks the found view against EditText, so a view of another type also fails
		// here.
		target.loginPhone = Utils.castView(view, R.id.text_login_phone, "field 'loginPhone'", EditText.class);
		viewLoginPhone = view;
		// Both edit fields send focus changes to the same target method, which receives the view
		// itself to tell them apart.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onFocusChange(v, hasFocus);
			}
		});
		// The watcher is stored before it is added so unbind can remove this exact instance. Only
		// onTextChanged forwards anything; the before and after callbacks are empty, so the target
		// sees each edit once, with its start, replaced length and new count.
		viewLoginPhoneTextWatcher = new TextWatcher() {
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
		((TextView) view).addTextChangedListener(viewLoginPhoneTextWatcher);
		view = Utils.findRequiredView(source, R.id.text_login_code, "field 'loginCode', method 'onFocusChange', and method 'onCodeTextChanged'");
		target.loginCode = Utils.castView(view, R.id.text_login_code, "field 'loginCode'", EditText.class);
		viewLoginCode = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				target.onFocusChange(v, hasFocus);
			}
		});
		viewLoginCodeTextWatcher = new TextWatcher() {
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
		((TextView) view).addTextChangedListener(viewLoginCodeTextWatcher);
		view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
		target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
		viewGetCode = view;
		// ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable
		// runs on the main thread, so a rapid double tap on the get-code button reaches onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
		target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cdsq_clause, "field 'agreeClause' and method 'onClick'");
		target.agreeClause = Utils.castView(view, R.id.cdsq_clause, "field 'agreeClause'", TextView.class);
		viewAgreeClause = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// These five views get fields but no listeners, so no view reference is kept for them and
		// unbind only nulls the fields.
		target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
		target.mTvTagPhone = Utils.findRequiredViewAsType(source, R.id.tv_tag_phone, "field 'mTvTagPhone'", TextView.class);
		target.mTvTagCode = Utils.findRequiredViewAsType(source, R.id.tv_tag_code, "field 'mTvTagCode'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_edit_clear, "field 'mIvEditClear' and method 'onClick'");
		target.mIvEditClear = Utils.castView(view, R.id.iv_edit_clear, "field 'mIvEditClear'", ImageView.class);
		viewEditClear = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
		view = Utils.findRequiredView(source, R.id.btn_passwd_login, "field 'mBtnPasswdLogin' and method 'onClick'");
		target.mBtnPasswdLogin = Utils.castView(view, R.id.btn_passwd_login, "field 'mBtnPasswdLogin'", TextView.class);
		viewPasswdLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_code_login, "field 'mBtnCodeLogin' and method 'onClick'");
		target.mBtnCodeLogin = Utils.castView(view, R.id.btn_code_login, "field 'mBtnCodeLogin'", TextView.class);
		viewCodeLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvAgreeText = Utils.findRequiredViewAsType(source, R.id.tv_agree_text, "field 'mTvAgreeText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_passwd_clear, "field 'mIvPasswdClear' and method 'onClick'");
		target.mIvPasswdClear = Utils.castView(view, R.id.iv_passwd_clear, "field 'mIvPasswdClear'", ImageView.class);
		viewPasswdClear = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_reset_passwd, "field 'mBtnResetPasswd' and method 'onClick'");
		target.mBtnResetPasswd = Utils.castView(view, R.id.btn_reset_passwd, "field 'mBtnResetPasswd'", TextView.class);
		viewResetPasswd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// iv_close binds only the click method: no target field is set, so unbind clears just its
		// listener.
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
		viewClose = view;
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
		// Copying target into a local and checking for null makes a second unbind throw instead of
		// failing on views that were already cleared.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// After these lines the activity holds no references to the bound views.
		target.loginPhone = null;
		target.loginCode = null;
		target.btnGetCode = null;
		target.btnLogin = null;
		target.agreeClause = null;
		target.layoutContent = null;
		target.mTvTagPhone = null;
		target.mTvTagCode = null;
		target.mIvEditClear = null;
		target.mWaveView = null;
		target.mBtnPasswdLogin = null;
		target.mBtnCodeLogin = null;
		target.mTvAgreeText = null;
		target.mIvPasswdClear = null;
		target.mBtnResetPasswd = null;

		// The focus listener is cleared by setting null, while the text watcher must be removed by
		// instance, which is why the watcher field is nulled only after the removal.
		viewLoginPhone.setOnFocusChangeListener(null);
		((TextView) viewLoginPhone).removeTextChangedListener(viewLoginPhoneTextWatcher);
		viewLoginPhoneTextWatcher = null;
		viewLoginPhone = null;
		viewLoginCode.setOnFocusChangeListener(null);
		((TextView) viewLoginCode).removeTextChangedListener(viewLoginCodeTextWatcher);
		viewLoginCodeTextWatcher = null;
		viewLoginCode = null;
		viewGetCode.setOnClickListener(null);
		viewGetCode = null;
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewAgreeClause.setOnClickListener(null);
		viewAgreeClause = null;
		viewEditClear.setOnClickListener(null);
		viewEditClear = null;
		viewPasswdLogin.setOnClickListener(null);
		viewPasswdLogin = null;
		viewCodeLogin.setOnClickListener(null);
		viewCodeLogin = null;
		viewPasswdClear.setOnClickListener(null);
		viewPasswdClear = null;
		viewResetPasswd.setOnClickListener(null);
		viewResetPasswd = null;
		viewClose.setOnClickListener(null);
		viewClose = null;

		// Nulling target last is what marks this binding as spent for the check at the top.
		this.target = null;
	}
}
