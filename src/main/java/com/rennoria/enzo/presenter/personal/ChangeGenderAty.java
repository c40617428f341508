/*
 * Lets the user pick one of three gender options and hands the chosen code (1, 2 or 3) back to the
 * calling screen. The code passed in as the "userGender" extra decides which of the three
 * indicator images starts out visible. Tapping a row shows its indicator, puts the matching code
 * into a result Intent as "gender", sets RESULT_OK and closes the screen.
 */
package com.rennoria.enzo.presenter.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.WindowsConroller;

public class ChangeGenderAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.gender_nan)
    ImageView genderNan;
    @BindView(R.id.gender_nv)
    ImageView genderNv;
    @BindView(R.id.gender_secret)
    ImageView genderSecret;
    @BindView(R.id.layout_nan)
    RelativeLayout layoutNan;
    @BindView(R.id.layout_nv)
    RelativeLayout layoutNv;
    @BindView(R.id.layout_secret)
    RelativeLayout layoutSecret;
    /**
     * Written and read only in onCreate; clicks take their code from the tapped row, not from this
     * field.
     */
    private int genderCode;

    public ChangeGenderAty() {
        super(R.layout.activity_change_gender);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
        // A missing extra falls back to 1, so the first indicator shows by default.
        genderCode = getIntent().getIntExtra("userGender", 1);
        initGender(genderCode);
    }

    /**
     * Codes 1, 2 and 3 each leave exactly one indicator visible; any other value changes nothing
     * and keeps the layout's own visibility.
     */
    private void initGender(int genderCode) {
        if (genderCode == 1) {
            genderNan.setVisibility(View.VISIBLE);
            genderNv.setVisibility(View.GONE);
            genderSecret.setVisibility(View.GONE);
        } else if (genderCode == 2) {
            genderNan.setVisibility(View.GONE);
            genderNv.setVisibility(View.VISIBLE);
            genderSecret.setVisibility(View.GONE);
        } else if (genderCode == 3) {
            genderNan.setVisibility(View.GONE);
            genderNv.setVisibility(View.GONE);
            genderSecret.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        layoutNan.setOnClickListener(this);
        layoutNv.setOnClickListener(this);
        layoutSecret.setOnClickListener(this);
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
    public void onClick(View v) {
        // Carries no target and serves only as the result data read by the caller.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_nan:
                mIntent.putExtra("gender", 1);
                // The indicator is updated before finish, so the new choice is what shows while
                // the screen closes.
                genderNan.setVisibility(View.VISIBLE);
                genderNv.setVisibility(View.GONE);
                genderSecret.setVisibility(View.GONE);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
            case R.id.layout_nv:
                mIntent.putExtra("gender", 2);
                genderNan.setVisibility(View.GONE);
                genderNv.setVisibility(View.VISIBLE);
                genderSecret.setVisibility(View.GONE);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
            case R.id.layout_secret:
                mIntent.putExtra("gender", 3);
                genderNan.setVisibility(View.GONE);
                genderNv.setVisibility(View.GONE);
                genderSecret.setVisibility(View.VISIBLE);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
            // Clicks from any other view neither set a result nor close the screen.
            default:
                break;
        }
    }
}
