package com.rennoria.enzo.presenter.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class UserLoginAty$$ViewBinder<T extends com.rennoria.enzo.presenter.my.UserLoginAty> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_login_phone, "field 'loginPhone'");
        target.loginPhone = finder.castView(view, R.id.text_login_phone, "field 'loginPhone'");
        view = finder.findRequiredView(source, R.id.text_login_code, "field 'loginCode'");
        target.loginCode = finder.castView(view, R.id.text_login_code, "field 'loginCode'");
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
        target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.user_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.user_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.cdsq_clause, "field 'agreeClause'");
        target.agreeClause = finder.castView(view, R.id.cdsq_clause, "field 'agreeClause'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        // castView assigns the view to the field's declared type. A view of another type fails
        // here at bind time.
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    }

    /**
     * Clears every bound field so the activity holds no views after unbinding. A field added to
     * bind() needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.loginPhone = null;
        target.loginCode = null;
        target.btnGetCode = null;
        target.btnLogin = null;
        target.goBack = null;
        target.agreeClause = null;
        target.layoutContent = null;
    }
}
