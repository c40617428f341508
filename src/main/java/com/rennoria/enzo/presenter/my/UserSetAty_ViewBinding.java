/*
 * Connects UserSetAty's fields to the views found by id under a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so the
 * layout must already be set on the window; the two-argument form takes any root. Each lookup
 * throws if the id is absent or the view is not of the field's type, so a layout mismatch fails at
 * bind time. No listeners are attached. unbind nulls the nine fields, then the target, and a
 * second call throws IllegalStateException.
 */
package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class UserSetAty_ViewBinding<T extends UserSetAty> implements Unbinder {
	protected T target;

	@UiThread
	public UserSetAty_ViewBinding(T target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserSetAty_ViewBinding(T target, View source) {
		this.target = target;

		target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
		target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
		target.clearCache = Utils.findRequiredViewAsType(source, R.id.layout_clear_cache, "field 'clearCache'", LinearLayout.class);
		target.cacheSize = Utils.findRequiredViewAsType(source, R.id.text_cache, "field 'cacheSize'", TextView.class);
		target.checkLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_info_check_version, "field 'checkLayout'", LinearLayout.class);
		target.verionName = Utils.findRequiredViewAsType(source, R.id.test_version, "field 'verionName'", TextView.class);
		target.userBackLayout = Utils.findRequiredViewAsType(source, R.id.layout_user_back, "field 'userBackLayout'", LinearLayout.class);
		target.aboutUs = Utils.findRequiredViewAsType(source, R.id.layout_about_us, "field 'aboutUs'", LinearLayout.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.userBack = null;
		target.logout = null;
		target.clearCache = null;
		target.cacheSize = null;
		target.checkLayout = null;
		target.verionName = null;
		target.userBackLayout = null;
		target.aboutUs = null;
		target.container = null;

		this.target = null;
	}
}
