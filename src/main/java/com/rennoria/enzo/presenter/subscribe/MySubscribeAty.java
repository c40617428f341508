/*
 * Shows the subscription screen: the constructor hands its layout to the base activity, onCreate
 * only makes the window translucent, and the three init hooks are left empty.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.os.Bundle;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.WindowsConroller;

/**
 * 我的订阅
 */

public class MySubscribeAty extends BaseActivity {

    public MySubscribeAty() {
        super(R.layout.activity_my_subscribe);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
    }


    @Override
    protected void initLogic() {

    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }
}
