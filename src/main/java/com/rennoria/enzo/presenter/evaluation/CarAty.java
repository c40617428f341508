package com.rennoria.enzo.presenter.evaluation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.common.AppDataHolder;
import com.rennoria.enzo.data.entity.CarModelVO;
import com.rennoria.enzo.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the car models of the series chosen in ChooseModelAty, one CarFragment tab per model year.
 * The models come from AppDataHolder.carModelList and are grouped here into
 * AppDataHolder.carModelMap, keyed by the year each tab hands to its CarFragment as "year".
 * Picking a model in a tab goes back to FastEvaluationAty (see CarFragment); the back button
 * closes this screen without a result, so ChooseModelAty stays open.
 */
public class CarAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.indicator)
    SmartTabLayout tabPageIndicator;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.text_toolbar_center)
    TextView toolbarText;

    @BindView(R.id.user_back)
    TextView userBack;

    /** The tab years, in the order they first appear in the model list. */
    private List<String> years;

    public CarAty() {
        super(R.layout.activity_car);
    }

    /**
     * Groups the series' models by model year. The map is cleared first, so no tab of an earlier
     * series is left in it.
     */
    @Override
    protected void initData() {
        years = new ArrayList<>();
        AppDataHolder.carModelMap.clear();
        for (CarModelVO model : AppDataHolder.carModelList) {
            String year = model.getModelYear();
            List<CarModelVO> yearModels = AppDataHolder.carModelMap.get(year);
            if (yearModels == null) {
                yearModels = new ArrayList<>();
                AppDataHolder.carModelMap.put(year, yearModels);
                years.add(year);
            }
            yearModels.add(model);
        }
    }

    @Override
    protected void initToolbar() {
        userBack.setVisibility(View.VISIBLE);
        // The series name ChooseModelAty saved under "modelInfo"; without it the layout's title stays.
        String seriesName = SharedPrefs.getString(context, "modelInfo", "");
        if (!TextUtils.isEmpty(seriesName)) {
            toolbarText.setText(seriesName);
        }
    }

    @Override
    protected void initViews() {
        viewPager.setAdapter(new YearPagerAdapter());
        // The tabs are built from the adapter's page titles, so the adapter is set first.
        tabPageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
        userBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                onBack();
                break;
        }
    }

    /**
     * One CarFragment per year, titled with the year.
     */
    private class YearPagerAdapter extends FragmentPagerAdapter {

        YearPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("year", years.get(position));
            CarFragment fragment = new CarFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return years.get(position);
        }
    }
}
