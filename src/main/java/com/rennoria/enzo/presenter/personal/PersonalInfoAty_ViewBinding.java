/*
 * Looks up each of PersonalInfoAty's rows, text views, head icon row and avatar by id and stores
 * it in the matching activity field. A lookup throws at once if a view is missing or has another
 * type. Unbind nulls every field and then forgets the activity, so a second call throws. Only
 * fields are assigned. No click, focus or text listeners are attached by this binding.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of PersonalInfoAty (个人信息) to its fields by id (ButterKnife 8 binding).
 */
public class PersonalInfoAty_ViewBinding<T extends PersonalInfoAty> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind. Its null value is what marks the binding as
	 * released.
	 */
	protected T target;

	@UiThread
	public PersonalInfoAty_ViewBinding(T target) {
		// The decor view is the search root when the caller passes none, so the content view has
		// to exist already.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonalInfoAty_ViewBinding(T target, View source) {
		this.target = target;

		// Each row is bound only as a plain field here. No click handling is wired in this
		// binding.
		target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'layoutName'", LinearLayout.class);
		target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_user_phone, "field 'layoutPhone'", LinearLayout.class);
		target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_user_gender, "field 'layoutGender'", LinearLayout.class);
		target.layoutLoc = Utils.findRequiredViewAsType(source, R.id.layout_user_loc, "field 'layoutLoc'", LinearLayout.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'userName'", TextView.class);
		target.userPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'userPhone'", TextView.class);
		target.userGender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'userGender'", TextView.class);
		target.userLoc = Utils.findRequiredViewAsType(source, R.id.text_loc, "field 'userLoc'", TextView.class);
		target.headIconLayout = Utils.findRequiredViewAsType(source, R.id.layout_personal_info_headicon, "field 'headIconLayout'", LinearLayout.class);
		// The avatar view must be a CircleImageView for this type check to pass.
		target.logoImg = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'logoImg'", CircleImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Reading target into a local lets the method keep using the activity after this.target is
		// nulled at the end.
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

		this.target = null;
	}
}
