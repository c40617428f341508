package com.rennoria.enzo.presenter.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息
 */
public class PersonalInfoAty$$ViewBinder<T extends PersonalInfoAty> implements ButterKnife.ViewBinder<T> {
	/**
	 * Finds each view by id in source and assigns it to the matching field of target.
	 * findRequiredView fails when an id is absent, so every id listed here must exist in the
	 * activity's layout.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_user_name, "field 'layoutName'");
		target.layoutName = finder.castView(view, R.id.layout_user_name, "field 'layoutName'");
		view = finder.findRequiredView(source, R.id.layout_user_phone, "field 'layoutPhone'");
		target.layoutPhone = finder.castView(view, R.id.layout_user_phone, "field 'layoutPhone'");
		view = finder.findRequiredView(source, R.id.layout_user_gender, "field 'layoutGender'");
		target.layoutGender = finder.castView(view, R.id.layout_user_gender, "field 'layoutGender'");
		view = finder.findRequiredView(source, R.id.layout_user_loc, "field 'layoutLoc'");
		target.layoutLoc = finder.castView(view, R.id.layout_user_loc, "field 'layoutLoc'");
		view = finder.findRequiredView(source, R.id.text_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.text_name, "field 'userName'");
		view = finder.findRequiredView(source, R.id.text_phone, "field 'userPhone'");
		target.userPhone = finder.castView(view, R.id.text_phone, "field 'userPhone'");
		view = finder.findRequiredView(source, R.id.text_gender, "field 'userGender'");
		target.userGender = finder.castView(view, R.id.text_gender, "field 'userGender'");
		view = finder.findRequiredView(source, R.id.text_loc, "field 'userLoc'");
		target.userLoc = finder.castView(view, R.id.text_loc, "field 'userLoc'");
		view = finder.findRequiredView(source, R.id.layout_personal_info_headicon, "field 'headIconLayout'");
		target.headIconLayout = finder.castView(view, R.id.layout_personal_info_headicon, "field 'headIconLayout'");
		view = finder.findRequiredView(source, R.id.user_logo, "field 'logoImg'");
		target.logoImg = finder.castView(view, R.id.user_logo, "field 'logoImg'");
	}

	/**
	 * Clears every field that bind set, so the activity stops referencing the views after
	 * unbinding.
	 */
	@Override public void unbind(T target) {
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
	}
}
