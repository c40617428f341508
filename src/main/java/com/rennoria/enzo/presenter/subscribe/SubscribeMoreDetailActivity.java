/*
 * Shows the cars matching one saved subscription and lets the user re-sort them or switch between
 * list and grid layout. The SubscribeBean arrives as the serializable extra "subscribe". Its
 * condition object supplies the filter arguments that loadCarList passes to the CarShowFrag
 * declared in the layout. On start the list loads with the default sort and the subscription is
 * reported as read. Each sort button recolors the buttons, stores a sort code in sortType and
 * calls loadCarList again with it.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CommonGsonBean;
import com.rennoria.enzo.data.bean.SubscribeBean;
import com.rennoria.enzo.data.bean.SubscribeConditionBean;
import com.rennoria.enzo.presenter.carshow.CarShowFrag;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeMoreDetailActivity extends BaseActivity {
    @BindView(R.id.webTitleMidText)
    TextView mTitleMidText;
    @BindView(R.id.btn_default)
    TextView mBtnDefault;
    @BindView(R.id.btn_new)
    TextView mBtnNew;
    @BindView(R.id.btn_age_least)
    TextView mBtnAgeLeast;
    @BindView(R.id.btn_mileage_least)
    TextView mBtnMileageLeast;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_switch_view)
    ImageView mBtnSwitchView;

    /**
     * Tracks the layout last requested from the fragment; it starts false and flips on each
     * switch-view click.
     */
    private boolean isGridView = false;
    private SubscribeBean subscribe;
    private SubscribeConditionBean condition;
    private CarShowFrag carShowFragment;
    private int sortType = -1; // 排序方式 11、10:价格排序 41:最新上线 30：车龄最短 20：里程最少 -1:综合默认


    public SubscribeMoreDetailActivity() {
        super(R.layout.activity_subscribe_more_detail);
    }


    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves subscribe and condition null, and then loadCarList and
        // markSubscribeRead do nothing.
        subscribe = (SubscribeBean) getIntent().getSerializableExtra("subscribe");
        if (subscribe != null) {
            condition = subscribe.getItemSubscribeConditionVO();
        }
        mTitleMidText.setText("车源列表");
        // The fragment is looked up by id in this activity's layout; onClick and loadCarList use
        // it without a null check.
        carShowFragment = (CarShowFrag) getSupportFragmentManager().findFragmentById(R.id.fragment_buycar_show);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 默认排序加载车源列表
        loadCarList(-1);
        // The read mark is sent on its own request, independent of the list load above.
        markSubscribeRead();
    }

    /*
     * 加载车源列表
     */
    private void loadCarList(int sort) {
        if (condition != null) {
            // Defaults apply when the condition lacks a part: model id -1 without a series and
            // region id 0 without a city. The region id is passed as a string.
            int modelId = -1;
            int regionId = 0;
            if (condition.getSeries() != null) modelId = condition.getSeries().getBrandCategoryId();
            if (condition.getCity() != null) regionId = condition.getCity().getRegionId();
            // The fifth argument is always null here; the brand and every range bound come
            // straight from condition as stored.
            carShowFragment.filterCars(String.valueOf(regionId), sort, condition.getBrandId(), modelId, null,
                    condition.getAgeStart(), condition.getAgeEnd(), condition.getPriceStart(), condition.getPriceEnd(),
                    condition.getEmissionStandard(), condition.getGearbox(), condition.getEmissionStart(), condition.getEmissionEnd(),
                    condition.getSeatNumberStart(), condition.getSeatNumberEnd(), condition.getMileageStart(), condition.getMileageEnd());
        }
    }

    /*
     * 标记订阅已读
     */
    private void markSubscribeRead() {
        // params is built even when subscribe is null, but the request is only sent when it is
        // not.
        JSONObject params = new JSONObject();
        if (subscribe != null) {
            try {
                params.put("itemSubscribeId", subscribe.getItemSubscribeId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // All callbacks are empty, so neither success nor failure of this request changes the
            // screen.
            HttpClient.post(ApiEndpoint.MARK_SUBSCRIBE_READ.getUrl(), "2", ApiEndpoint.MARK_SUBSCRIBE_READ.getTag(), params, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleMarkResult((CommonGsonBean) o);
                }

                public void handleMarkResult(CommonGsonBean gsonBean) {
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onError(Call call, Exception e) {
                }
            });
        }
    }


    @OnClick({R.id.user_back, R.id.btn_default, R.id.btn_price, R.id.btn_new, R.id.btn_age_least, R.id.btn_mileage_least, R.id.btn_switch_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                highlightSortButton(mBtnDefault);
                sortType = -1;
                loadCarList(sortType);
                break;
            case R.id.btn_price:
                highlightSortButton(mTvPrice);
                // Repeat clicks toggle direction. From any other sort, the first click sets 11,
                // shows the descending icon, flips to 10 and loads 10; the next click finds 10,
                // shows the ascending icon, flips to 11 and loads 11. So code 10 is loaded with
                // the descending icon and 11 with the ascending one.
                if (sortType == 11 || sortType == 10) {
                    // 已是价格排序，下面切换方向
                } else {
                    // 首次点击价格排序
                    sortType = 11;
                }
                // highlightSortButton has just reset the price icon to the default sort icon, and
                // this arrow replaces it.
                setPriceSortIcon(sortType == 11 ? R.mipmap.icon_descending : R.mipmap.icon_ascending);
                sortType = sortType == 11 ? 10 : 11;
                loadCarList(sortType);
                break;
            case R.id.btn_new:
                highlightSortButton(mBtnNew);
                sortType = 41;
                loadCarList(sortType);
                break;
            case R.id.btn_age_least:
                highlightSortButton(mBtnAgeLeast);
                sortType = 30;
                loadCarList(sortType);
                break;
            case R.id.btn_mileage_least:
                highlightSortButton(mBtnMileageLeast);
                sortType = 20;
                loadCarList(sortType);
                break;
            case R.id.user_back:
                finish();
                break;
            case R.id.btn_switch_view:
                // fragment内部列表与网格之间切换
                carShowFragment.setGridView(!isGridView);
                isGridView = !isGridView;
                mBtnSwitchView.setImageResource(isGridView ? R.mipmap.icon_grid : R.mipmap.icon_list);
                break;
        }
    }

    private void highlightSortButton(TextView textView) {
        // Resetting all five buttons first leaves only the chosen one in the base color.
        resetSortButtons();
        textView.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.base));
    }

    private void resetSortButtons() {
        mBtnDefault.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnNew.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnAgeLeast.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mBtnMileageLeast.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        mTvPrice.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.not_click_gray));
        // Every reset also restores the neutral price icon, so switching away from price sorting
        // removes the arrow.
        setPriceSortIcon(R.mipmap.icon_default_sort);
    }

    private void setPriceSortIcon(int icon) {
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getContext(), icon);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set from its
        // minimum size first; otherwise a freshly loaded drawable would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvPrice.setCompoundDrawables(null, null, drawable, null);
    }
}
