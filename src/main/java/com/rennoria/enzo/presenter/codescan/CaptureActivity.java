package com.rennoria.enzo.presenter.codescan;

import android.view.View;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;

/**
 * 扫一扫页面, opened from the scan button of the recommend tab: a title bar with back, the
 * preview area and the text that shows the scan result. Decoding is not part of this screen yet,
 * so the result text keeps its hint.
 */
public class CaptureActivity extends BaseActivity {
    private TextView userBack;

    public CaptureActivity() {
        super(R.layout.activity_capture);
    }

    @Override
    protected void initHead() {
        userBack = (TextView) findViewById(R.id.user_back);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }
}
