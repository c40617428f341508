/*
 * Shows an about screen. The constructor passes the layout to BaseActivity, onCreate makes the
 * window translucent and registers this activity as the click listener, and initContent fills in
 * the app version name and code from DeviceInfo. onClick sends the back view to onBack and the
 * clause view to ComWebActivity with a title and URL.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.WindowsConroller;

/**
 * @Description: 关于我们
 */
public class AboutUsAty extends BaseActivity  implements View.OnClickListener{
    @BindView(R.id.user_back) TextView userBack;
    @BindView(R.id.to_clause) TextView toClause;
    @BindView(R.id.text_app_version) TextView appVersion;
    @BindView(R.id.text_app_version_code) TextView versionCode;
    public AboutUsAty() {
       super(R.layout.activity_about_us);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // Needs userBack and toClause to be non-null already, so view binding must be done by this
        // point.
        initListener();
    }


    private void initListener(){
        userBack.setOnClickListener(this);
        toClause.setOnClickListener(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        appVersion.setText(DeviceInfo.getVersionName(this));
        versionCode.setText(DeviceInfo.getAPKCode(this)+"");
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {

        // Only the clause branch uses this intent; a click from any other view id leaves it
        // unused.
        Intent mIntent = new Intent();
        switch (v.getId()){
            case R.id.to_clause://车到山前服务条款
                // The title and URL travel under these string keys, so the receiving activity has
                // to read them by the same names.
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "车到山前服务条款");
                String clauseUrl = getString(R.string.about_clause_url);
                mIntent.putExtra("INTENT_KEY_HTML_URL", clauseUrl);
                mIntent.setClass(this, ComWebActivity.class);
                startActivity(mIntent);
                break;
            case R.id.user_back:
                onBack(v);
                break;
        }

    }
}
