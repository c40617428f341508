/*
 * Shows a used-car valuation report. Model id, registration date, city and mileage come from
 * Intent extras and are posted to the evaluation endpoint, and the response fills the price views.
 * Three condition tabs (excellent, good, normal) pick entry 0, 1 or 2 of the returned price list
 * to fill seven price lines. The response's default condition selects the first tab, and good is
 * used when it is absent. The evaluation field is shared state: the response writes it and
 * selectTab reads it on every tab tap.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.EvaluationDetailsGsonBean;
import com.rennoria.enzo.data.entity.CarModelVO;
import com.rennoria.enzo.data.entity.EvalPriceVo;
import com.rennoria.enzo.data.entity.EvaluationDetailsVO;
import com.rennoria.enzo.util.CarModelCache;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.view.CustomToast;
import com.rennoria.enzo.utils.WindowsConroller;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 估价报告
 */
public class EvaluationDetailsAty extends BaseActivity {

    /**
     * Read from CarModelCache; only its model name is used, for the title, and the title stays
     * unset when the cache has none.
     */
    private CarModelVO carModel;

    @BindView(R.id.user_back)
    TextView backView;

    @BindView(R.id.text_toolbar_center)
    TextView centerView;

    @BindView(R.id.text_evaluation_details_title)
    TextView titleView;

    @BindView(R.id.text_evaluation_details_course)
    TextView courseView;

    @BindView(R.id.text_evaluation_details_onsigh)
    TextView onSighView;

    @BindView(R.id.text_evaluation_details_city)
    TextView cityView;

    @BindView(R.id.text_evaluation_details_money)
    TextView newCarMoneyView;

    @BindView(R.id.text_evaluation_details_circle_money)
    TextView purchaseView;

    @BindView(R.id.text_evaluation_details_standard)
    TextView standardView;

    @BindView(R.id.text_evaluation_line1)
    TextView textLine1;

    @BindView(R.id.text_evaluation_line2)
    TextView textLine2;

    @BindView(R.id.text_evaluation_line3)
    TextView textLine3;

    @BindView(R.id.text_evaluation_line4)
    TextView textLine4;

    @BindView(R.id.text_evaluation_line5)
    TextView textLine5;

    @BindView(R.id.text_evaluation_line6)
    TextView textLine6;

    @BindView(R.id.text_evaluation_line7)
    TextView textLine7;

    @BindView(R.id.view1_evaluation_details_tab)
    RelativeLayout viewTab1;

    @BindView(R.id.layout_evaluation_details_outstanding)
    RelativeLayout outStandingLayout;

    @BindView(R.id.text_evaluation_details_outstanding)
    TextView outstandingText;

    @BindView(R.id.view2_evaluation_details_tab)
    RelativeLayout viewTab2;

    @BindView(R.id.layout_evaluation_details_good)
    RelativeLayout goodLayout;

    @BindView(R.id.text_evaluation_details_good)
    TextView goodText;

    @BindView(R.id.view3_evaluation_details_tab)
    RelativeLayout viewTab3;

    @BindView(R.id.layout_evaluation_details_normal)
    RelativeLayout normalLayout;

    @BindView(R.id.text_evaluation_detail_normal)
    TextView normalText;

    @BindView(R.id.tv_person_buy)
    TextView mTvPersonBuy;

    @BindView(R.id.tv_dealer_buy)
    TextView mTvDealerBuy;

    @BindView(R.id.tv_dealer_sell)
    TextView mTvDealerSell;

    private EvaluationDetailsVO evaluation;

    /**
     * Strings taken from Intent extras in initViews and sent unchanged as request parameters;
     * cityName is only displayed.
     */
    private String modelId, regDate, cityId, mile, cityName;
    public EvaluationDetailsAty() {
        super(R.layout.activity_evaluation_details);
        // Starts non-null. selectTab skips the prices while evaluation is null or has no price
        // list, as before the first response or after one that carried no data.
        evaluation = new EvaluationDetailsVO();
    }

    @Override
    protected void initToolbar() {
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        centerView.setText("估价报告");

        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initViews() {
        carModel = CarModelCache.getCarModel(context);

        if(carModel != null){
            titleView.setText(carModel.getModelName());
        }

        modelId = getIntent().getStringExtra("modelId");
        regDate = getIntent().getStringExtra("regDate");
        cityId = getIntent().getStringExtra("cityId");
        mile = getIntent().getStringExtra("mile");
        cityName = getIntent().getStringExtra("cityName");

        // Mileage is shown with the ten-thousand-km suffix, so an extra of "3" displays as "3万公里".
        courseView.setText(mile+"万公里");
        // The date's dashes become dots, so "2015-06" shows as "2015.06". regDate must be present
        // in the Intent, since a missing extra makes replace throw NullPointerException.
        String str = regDate.replace("-",".");
        onSighView.setText(str);

        // Called after all extras are read, because loadEvaluation builds its parameters from
        // these fields.
        loadEvaluation();
    }

    @Override
    protected void initListeners() {
        outStandingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectTab(true, false, false);
            }
        });

        goodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false, true, false);
            }
        });

        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false, false, true);
            }
        });
    }

    private void loadEvaluation() {
        JSONObject params = new JSONObject();
        try {
            // JSONObject.put with a null value removes the name, so a missing extra leaves its key
            // out of the request.
            params.put("modelId", modelId);
            params.put("regDate", regDate);
            params.put("cityId",cityId);
            params.put("mile", mile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.request(ApiEndpoint.GET_EVALUATION_DETAILS.getUrl(), "2", ApiEndpoint.GET_EVALUATION_DETAILS.getMethod(),
                params, new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        EvaluationDetailsGsonBean gsonBean = (EvaluationDetailsGsonBean) result;
                        onEvaluationLoaded(gsonBean);
                    }

                    public void onEvaluationLoaded(EvaluationDetailsGsonBean gsonBean) {

                        // Only a success flag of 1 is handled. The data replaces evaluation even
                        // when it is null, and then selectTab skips the prices from then on.
                        if(gsonBean.getSuccess() == 1){
                            evaluation = gsonBean.getData();

                            if(evaluation != null){
                                Logger.debug("------估价详情-------" + evaluation);
                                // Model price is shown with the ten-thousand suffix, for example
                                // 12.5 becomes "12.5万".
                                newCarMoneyView.setText(evaluation.getModelPrice() + "万");
                                cityView.setText(cityName);

                                if(evaluation.getDischargeStandard() != null){
                                    standardView.setText(evaluation.getDischargeStandard());
                                }
                                standardView.setText(evaluation.getDischargeStandard());

                                if(evaluation.getDefaultCarcondition() != null){
                                    // "excellent", "good" and "normal" map to tabs one to three.
                                    // Any other string selects no tab, so the tabs and prices keep
                                    // their previous state.
                                    if(evaluation.getDefaultCarcondition().equals("excellent")){
                                        selectTab(true,false,false);
                                    }else if(evaluation.getDefaultCarcondition().equals("good")){
                                        selectTab(false, true, false);
                                    }else if(evaluation.getDefaultCarcondition().equals("normal")){
                                        selectTab(false,false, true);
                                    }

                                }else {
                                    selectTab(false,true, false);
                                }

                            }else {

                                // A null data field shows the "no quote yet" custom toast for 2000
                                // ms.
                                CustomToast.makeText(EvaluationDetailsAty.this, "暂无报价", 2000).setStyle(R.style.ToastStyle).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Both failure paths show the same network toast through the application
                        // context.
                        Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void selectTab(boolean isOutstanding, boolean isgood, boolean isNormal ){

        // The chosen tab gets the base colour and the others white. The third line tests isNormal
        // == false but gives the same mapping as the first two.
        viewTab1.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), isOutstanding == true ?R.color.base:R.color.white));
        viewTab2.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(),isgood == true ? R.color.base:R.color.white));
        viewTab3.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), isNormal == false ? R.color.white:R.color.base));

        // Indexes follow the tab order: outstanding 0, good 1, normal 2, and 0 when no flag is
        // set. The list needs an entry at the index used, so "normal" with fewer than three
        // entries throws IndexOutOfBoundsException.
        if(evaluation != null && evaluation.getEvalPriceList() != null){
            EvalPriceVo priceVo;
            if(isOutstanding){
                priceVo = (EvalPriceVo) evaluation.getEvalPriceList().get(0);
            }else if(isgood){
                priceVo = (EvalPriceVo) evaluation.getEvalPriceList().get(1);
            }else if(isNormal){
                priceVo = (EvalPriceVo) evaluation.getEvalPriceList().get(2);
            }else {
                priceVo = (EvalPriceVo) evaluation.getEvalPriceList().get(0);
            }
            // The dealer buy price fills both the headline purchase view and the first line.
            purchaseView.setText(priceVo.getDealerBuyPrice());
            textLine1.setText(priceVo.getDealerBuyPrice());
            textLine2.setText(priceVo.getIndividualPrice());
            textLine3.setText(priceVo.getDealerPrice());
            textLine4.setText(priceVo.getDealerLowBuyPrice());
            textLine5.setText(priceVo.getIndividualLowSoldPrice());
            textLine6.setText(priceVo.getDealerLowSoldPrice());
            textLine7.setText(priceVo.getDealerHighSoldPrice());
        }
    }

    /**
     * Sets the seven price lines in order from its arguments, the same views selectTab fills from
     * an EvalPriceVo.
     */
    private void setPriceTexts(String line1, String line2, String line3, String line4, String line5,String line6, String line7){
        textLine1.setText(line1);
        textLine2.setText(line2);
        textLine3.setText(line3);
        textLine4.setText(line4);
        textLine5.setText(line5);
        textLine6.setText(line6);
        textLine7.setText(line7);
    }


}
