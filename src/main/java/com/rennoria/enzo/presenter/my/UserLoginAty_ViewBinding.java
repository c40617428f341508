package com.rennoria.enzo.presenter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

/**
 * Binds the views of UserLoginAty to its fields by id (ButterKnife 8 binding).
 */
public class UserLoginAty_ViewBinding<T extends UserLoginAty> implements Unbinder {
    protected T target;

    @UiThread
    public UserLoginAty_ViewBinding(T target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLoginAty_ViewBinding(T target, View source) {
        this.target = target;

        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.text_login_phone, "field 'loginPhone'", EditText.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.text_login_code, "field 'loginCode'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
        target.goBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'goBack'", TextView.class);
        target.agreeClause = Utils.findRequiredViewAsType(source, R.id.cdsq_clause, "field 'agreeClause'", TextView.class);
        // findRequiredViewAsType assigns the view to the field's declared type. A view of another
        // type fails here at bind time.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    }

    /**
     * Clears every bound field so the activity holds no views after unbinding. A field added to the
     * constructor needs a matching line here.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginPhone = null;
        target.loginCode = null;
        target.btnGetCode = null;
        target.btnLogin = null;
        target.goBack = null;
        target.agreeClause = null;
        target.layoutContent = null;

        this.target = null;
    }
}
