/*
 * Configuration screen whose layout is handed to BaseActivity through the constructor; the three
 * init hooks are empty, and onCreate only makes the window translucent after the base setup.
 */
package com.rennoria.enzo.presenter.details;

import android.os.Bundle;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.WindowsConroller;

/**
 * 配置参数界面
 */
public class MoreConfigAty extends BaseActivity{

    public MoreConfigAty() {
        super(R.layout.activity_more_config);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);

    }
}
