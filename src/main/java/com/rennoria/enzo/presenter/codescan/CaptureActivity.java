package com.rennoria.enzo.presenter.codescan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.stub.camera.FrameSource;

/**
 * 扫一扫页面, opened from the scan button of the recommend tab: a title bar with back, the
 * preview area and the text that shows the scan result. While the screen is in front it takes the
 * camera's frames and decodes the code in them; a web link opens in ComWebActivity, any other
 * text is shown in the result text. A frame without a code leaves the hint in place.
 */
public class CaptureActivity extends BaseActivity implements FrameSource.Callback {
    private TextView userBack;
    private TextView resultText;

    public CaptureActivity() {
        super(R.layout.activity_capture);
    }

    @Override
    protected void initHead() {
        userBack = (TextView) findViewById(R.id.user_back);
        resultText = (TextView) findViewById(R.id.capture_result);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FrameSource.open(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FrameSource.close();
    }

    @Override
    public void onFrame(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            return;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent mIntent = new Intent(this, ComWebActivity.class);
            mIntent.putExtra(BaseConfig.INTENT_KEY_HTML_URL, text);
            mIntent.putExtra(BaseConfig.INTENT_KEY_HTML_TITLE, getString(R.string.app_name));
            startActivity(mIntent);
            finish();
        } else {
            resultText.setText(text);
        }
    }

    /** The text of the code in the frame, or null when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
