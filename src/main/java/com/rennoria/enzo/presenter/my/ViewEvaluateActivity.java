/*
 * Shows an appointment's evaluation: the car item, its store, price, appointment number, star
 * rating and text, all taken from the launching intent. initData reads the intent extras into
 * fields, and initViews fills the bound views from those fields. onClick opens the store or car
 * detail screen for the same item. initViews depends on initData having run first; if the item
 * extra was absent, the views fall back to a zero price and appointment number 0.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.entity.AppointmentEvaluateVO;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.details.ThirdCarDetailsAty;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.view.RoundImageView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Locale;

public class ViewEvaluateActivity extends BaseActivity {

	@BindView(R.id.text_toolbar_center)
	TextView mTvTitle;
	@BindView(R.id.tv_store)
	TextView mTvStore;
	@BindView(R.id.iv_car)
	RoundImageView mIvCar;
	@BindView(R.id.tv_car_info)
	TextView mTvCarInfo;
	@BindView(R.id.tv_car_price)
	TextView mTvCarPrice;
	@BindView(R.id.appoint_num)
	TextView mTvAppointNum;
	@BindView(R.id.rb_evaluate)
	RatingBar mRbEvaluate;
	@BindView(R.id.tv_evaluate)
	TextView mTvEvaluate;

	private ItemSummaryVO itemSummary;
	private AppointmentEvaluateVO evaluateInfo;
	/**
	 * Stays 0 when the intent carries no item info; becomes -1 when item info is present but the
	 * id extra is absent.
	 */
	private long appointmentId;

	/**
	 * Built up by appending in initViews, so it starts empty, and an absent brand, series, year or
	 * model just leaves its part out.
	 */
	private String carInfoText = "";
	private double priceWan = 0;

	public ViewEvaluateActivity() {
		super(R.layout.activity_view_evaluate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		mTvTitle.setText("评价");
		// The evaluation and id are read only when the item extra exists, so evaluateInfo can
		// still be null alongside an item, and initViews checks each separately.
		if(getIntent().getSerializableExtra("APPOINT_ITEM_INFO") != null){
			itemSummary = (ItemSummaryVO) getIntent().getSerializableExtra("APPOINT_ITEM_INFO");
			evaluateInfo = (AppointmentEvaluateVO) getIntent().getSerializableExtra("APPOINT_EVALUATE_INFO");
			appointmentId = getIntent().getLongExtra("APPOINTMENT_ID",-1);
		}
	}

	@Override
	protected void initViews() {

		if(itemSummary != null){
			if(itemSummary.getAgency() != null){
				mTvStore.setText(itemSummary.getAgency().getAgencyName());
			}

			if(itemSummary.getSummaryPicture() != null){
				Glide.with(mContext).load(itemSummary.getSummaryPicture().getPictureUrl()).centerCrop().error(R.mipmap.image_empty).into(mIvCar);
			}else {
				mIvCar.setImageResource(R.mipmap.image_empty);
			}
			// Each present name is appended with a trailing space, except the model, which ends
			// the text; for example brand A, series B, no year and model C gives "A B C".
			if(itemSummary.getBrand() != null){
				carInfoText += itemSummary.getBrand().getBrandCategoryName()+" ";
			}
			if(itemSummary.getSeries() != null){
				carInfoText += itemSummary.getSeries().getBrandCategoryName()+" ";
			}
			if(itemSummary.getYear() != null){
				carInfoText += itemSummary.getYear().getBrandCategoryName()+" ";
			}
			if(itemSummary.getModel() != null){
				carInfoText += itemSummary.getModel().getBrandCategoryName();
			}
			mTvCarInfo.setText(carInfoText);
			// price shown in units of ten thousand
			priceWan = itemSummary.getPrice().intValue()/10000.0;
		}else {
			priceWan = 0;
		}
		// getPrice() is cut to an int before dividing by 10000.0, so 125800 gives 12.58 and the
		// view shows "12.58" followed by the unit suffix; with no item it shows "0.00". The
		// default locale decides the decimal separator.
		mTvCarPrice.setText(String.format(Locale.getDefault(),"%.2f",priceWan )+"万");
		// Concatenating with an empty string turns the long into its decimal text, including -1 or
		// 0 in the fallback cases.
		mTvAppointNum.setText(appointmentId+"");
		// Without an evaluation, the rating bar and text keep their layout defaults.
		if(evaluateInfo != null){
			mRbEvaluate.setRating(evaluateInfo.getStarLevel());
			mTvEvaluate.setText(evaluateInfo.getEvaluate());
		}
	}

	@Override
	protected void initListeners() {

	}

	/**
	 * All three ids route here, and the switch picks the action by the clicked view's id.
	 */
	@OnClick({R.id.ll_store,R.id.user_back,R.id.ll_car_detail})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.user_back:
				onBack();
				break;
			case R.id.ll_store:
				// Without an item nothing is opened and an error toast is shown instead; the car
				// branch does the same.
				if (itemSummary != null) {
					TCAgent.onEvent(mContext,"从评价页面进入店铺详情","从评价页面进入店铺详情");
					Intent intent = new Intent(this, StoreDetailActivity.class);
					// The store screen is still started when the agency is absent, just without
					// the branchId extra.
					if (itemSummary.getAgency() != null) {
						intent.putExtra("branchId",itemSummary.getAgency().getAgencyId());
					}
					startActivity(intent);
				}else {
					ToastUtil.show("系统异常");
				}
				break;
			case R.id.ll_car_detail:
				if (itemSummary != null) {
					TCAgent.onEvent(mContext,"从评价页面进入车辆详情","从评价页面进入车辆详情");
					// TextUtils.equals accepts null, so an item with no car source goes to
					// ThirdCarDetailsAty; only the exact source string chooses CarDetailsAty.
					Intent intent = new Intent(this, TextUtils.equals(itemSummary.getCarSource(),"chedaoshanqian") ?
							CarDetailsAty.class : ThirdCarDetailsAty.class);
					intent.putExtra("ITEM_ID",itemSummary.getItemId());
					startActivity(intent);
				}else {
					ToastUtil.show("系统异常");
				}
				break;
		}
	}

}
