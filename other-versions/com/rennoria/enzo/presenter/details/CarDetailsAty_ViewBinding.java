/*
 * Binds the car-details activity's views to its fields and sends clicks from fifteen of them to
 * its single onClick(View) method. The constructor looks up each view in source by resource id and
 * stores it on target. A missing view, or one of the wrong type, makes the constructor throw. For
 * each clickable view it also keeps its own reference, so unbind can later detach that view's
 * listener. unbind undoes all of this and may run only once: a second call throws. Until it runs,
 * every listener holds target, so the touched views keep the activity reachable.
 */
package com.rennoria.enzo.presenter.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.rennoria.enzo.R;
import com.rennoria.enzo.view.DetailsRefreshFooterView;
import com.rennoria.enzo.view.MarqueeTextView;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.MyNestedScrollView;
import com.rennoria.enzo.view.RoundImageView;

public class CarDetailsAty_ViewBinding<T extends CarDetailsAty> implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared at the end of unbind. unbind's null
   * check relies on it being cleared to detect a repeated call.
   */
  protected T target;

  /**
   * This and the following View fields keep the clickable views apart from target's fields. That
   * way unbind can still remove their listeners after it has nulled the target fields. The last
   * four of them, refreshView to sameSeriesView, have no target field at all.
   */
  private View backView;

  private View shareView;

  private View appointLayoutView;

  private View collectLayoutView;

  private View carDetailView;

  private View authView;

  private View goShopView;

  private View moreCarView;

  private View goTopView;

  private View addContrastView;

  private View contrastView;

  private View refreshView;

  private View consultView;

  private View samePriceView;

  private View sameSeriesView;

  /**
   * Must run on the UI thread. The first missing or mistyped view aborts the constructor with an
   * exception. Fields and listeners bound before that point stay set, and nothing here undoes
   * them.
   */
  @UiThread
  public CarDetailsAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable shared by every clickable lookup. Each block reassigns it before reading
    // it.
    View view;
    // The description string is used only in the error thrown when R.id.iv_back is absent from
    // source. It names both the field and the click method, so the message identifies which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // not. The failure therefore comes here, at bind time, rather than as a ClassCastException
    // where the field is later used.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can clear this view's listener without reading target.mIvBack, which it has
    // already nulled by then.
    backView = view;
    // DebouncingOnClickListener accepts one click, then ignores clicks on every debounced view
    // until a re-enable task it posts to the clicked view has run. A fast double tap therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick, passing only the clicked view
        // v. v is all the handler has to tell the sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // without a click listener, so the binding keeps no reference of its own to them.
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.text_car_info, "field 'carInfo'", MarqueeTextView.class);
    target.mRecyclerPicture = Utils.findRequiredViewAsType(source, R.id.recycler_picture, "field 'mRecyclerPicture'", RecyclerView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", DetailsRefreshFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mToolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_details_bottom_appoint, "field 'appointLayout' and method 'onClick'");
    target.appointLayout = Utils.castView(view, R.id.layout_details_bottom_appoint, "field 'appointLayout'", RelativeLayout.class);
    appointLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no type check, so any view class at R.id.devide_line is accepted.
    target.devideLine = Utils.findRequiredView(source, R.id.devide_line, "field 'devideLine'");
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onClick'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
    target.appointText = Utils.findRequiredViewAsType(source, R.id.text_appoint, "field 'appointText'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_details_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.mViewPagerDetailsCar = Utils.findRequiredViewAsType(source, R.id.viewpager_details_car, "field 'mViewPagerDetailsCar'", ConvenientBanner.class);
    target.mTvPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_count, "field 'mTvPictureCount'", TextView.class);
    target.mTvCarSourceName = Utils.findRequiredViewAsType(source, R.id.tv_car_source_name, "field 'mTvCarSourceName'", TextView.class);
    target.mViewPagerDetailsCarPic = Utils.findRequiredViewAsType(source, R.id.viewpager_details_car_pic, "field 'mViewPagerDetailsCarPic'", FrameLayout.class);
    target.mTvDetailsCarTitle = Utils.findRequiredViewAsType(source, R.id.text_details_car_title, "field 'mTvDetailsCarTitle'", TextView.class);
    target.mTvDetailsCarPrice = Utils.findRequiredViewAsType(source, R.id.text_details_car_price, "field 'mTvDetailsCarPrice'", TextView.class);
    target.mIvDetailsCarGrant = Utils.findRequiredViewAsType(source, R.id.img_details_car_grant, "field 'mIvDetailsCarGrant'", ImageView.class);
    target.mTvDetailsCarTitle1 = Utils.findRequiredViewAsType(source, R.id.text_details_car_title1, "field 'mTvDetailsCarTitle1'", TextView.class);
    target.mTvDetailsTextPayment = Utils.findRequiredViewAsType(source, R.id.text_details_text_payment, "field 'mTvDetailsTextPayment'", TextView.class);
    target.mTvDetailsCarTitle2 = Utils.findRequiredViewAsType(source, R.id.text_details_car_title2, "field 'mTvDetailsCarTitle2'", TextView.class);
    target.mTvDetailsCarMonthpay = Utils.findRequiredViewAsType(source, R.id.text_details_car_monthpay, "field 'mTvDetailsCarMonthpay'", TextView.class);
    target.mIvSaleStatus = Utils.findRequiredViewAsType(source, R.id.img_sale_status, "field 'mIvSaleStatus'", ImageView.class);
    target.mFlDetailsCarTitle = Utils.findRequiredViewAsType(source, R.id.layout_details_car_title, "field 'mFlDetailsCarTitle'", FrameLayout.class);
    target.mGvService = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'mGvService'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_detail, "field 'mTvCarDetail' and method 'onClick'");
    target.mTvCarDetail = Utils.castView(view, R.id.tv_car_detail, "field 'mTvCarDetail'", TextView.class);
    carDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerDetail'", RecyclerView.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.img_shop_pic, "field 'mIvShopPic'", RoundImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTvMerchantType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'mTvMerchantType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auth, "field 'mIvAuth' and method 'onClick'");
    target.mIvAuth = Utils.castView(view, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'mRlShop'", RelativeLayout.class);
    target.mTvshopCarNum = Utils.findRequiredViewAsType(source, R.id.shop_car_num, "field 'mTvshopCarNum'", TextView.class);
    target.mTvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'mTvFollowNumber'", TextView.class);
    target.mLlBuycarDetailasGo = Utils.findRequiredViewAsType(source, R.id.layout_buycar_detailas_go, "field 'mLlBuycarDetailasGo'", LinearLayout.class);
    target.mRlToolbarCustomview = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_customview, "field 'mRlToolbarCustomview'", RelativeLayout.class);
    // The view at R.id.swipe_target must be a MyNestedScrollView; otherwise the type check throws
    // here.
    target.mScrollDetail = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollDetail'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'mTvGoShop' and method 'onClick'");
    target.mTvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'mTvGoShop'", TextView.class);
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mRecyclerSame = Utils.findRequiredViewAsType(source, R.id.recycler_same, "field 'mRecyclerSame'", RecyclerView.class);
    target.mTvSamePrice = Utils.findRequiredViewAsType(source, R.id.tv_same_price, "field 'mTvSamePrice'", TextView.class);
    target.mTvSameSeries = Utils.findRequiredViewAsType(source, R.id.tv_same_series, "field 'mTvSameSeries'", TextView.class);
    target.mLlSamePrice = Utils.findRequiredViewAsType(source, R.id.ll_same_price, "field 'mLlSamePrice'", LinearLayout.class);
    target.mLlSameSeries = Utils.findRequiredViewAsType(source, R.id.ll_same_series, "field 'mLlSameSeries'", LinearLayout.class);
    target.mFlDetailRecommend = Utils.findRequiredViewAsType(source, R.id.fl_detail_recommend, "field 'mFlDetailRecommend'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_car, "field 'mBtnMoreCar' and method 'onClick'");
    target.mBtnMoreCar = Utils.castView(view, R.id.btn_more_car, "field 'mBtnMoreCar'", TextView.class);
    moreCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onClick'");
    target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_contrast, "field 'mIvAddContrast' and method 'onClick'");
    target.mIvAddContrast = Utils.castView(view, R.id.iv_add_contrast, "field 'mIvAddContrast'", ImageView.class);
    addContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvContrastCount = Utils.findRequiredViewAsType(source, R.id.tv_contrast_count, "field 'mTvContrastCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contrast, "field 'mIvContrast' and method 'onClick'");
    target.mIvContrast = Utils.castView(view, R.id.iv_contrast, "field 'mIvContrast'", ImageView.class);
    contrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDescLabel = Utils.findRequiredViewAsType(source, R.id.tv_desc_label, "field 'mTvDescLabel'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mFlDesc = Utils.findRequiredViewAsType(source, R.id.fl_desc, "field 'mFlDesc'", FrameLayout.class);
    target.mDescLine = Utils.findRequiredView(source, R.id.desc_line, "field 'mDescLine'");
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
    // This view and the next three are bound only for the click method and get no target field.
    // They need only exist in source and may be any View type. The binding's own field is the only
    // reference that lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consult, "method 'onClick'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_same_price, "method 'onClick'");
    samePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_same_series, "method 'onClick'");
    sameSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this method. It is the only
   * place that clears the fields and listeners set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clears below act on the same value.
    T target = this.target;
    // A second unbind finds target null, because of the last step below, and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each target field the constructor assigned is cleared here. A field added there must also be
    // added to this list. Code that reads these fields after unbind gets null.
    target.mIvBack = null;
    target.mIvShare = null;
    target.carInfo = null;
    target.mRecyclerPicture = null;
    target.footerView = null;
    target.swipeToLoadLayout = null;
    target.mToolBar = null;
    target.appointLayout = null;
    target.devideLine = null;
    target.layoutCollect = null;
    target.collectImg = null;
    target.appointText = null;
    target.layoutBottom = null;
    target.mViewPagerDetailsCar = null;
    target.mTvPictureCount = null;
    target.mTvCarSourceName = null;
    target.mViewPagerDetailsCarPic = null;
    target.mTvDetailsCarTitle = null;
    target.mTvDetailsCarPrice = null;
    target.mIvDetailsCarGrant = null;
    target.mTvDetailsCarTitle1 = null;
    target.mTvDetailsTextPayment = null;
    target.mTvDetailsCarTitle2 = null;
    target.mTvDetailsCarMonthpay = null;
    target.mIvSaleStatus = null;
    target.mFlDetailsCarTitle = null;
    target.mGvService = null;
    target.mTvCarDetail = null;
    target.mRecyclerDetail = null;
    target.mIvShopPic = null;
    target.mShopName = null;
    target.mTvMerchantType = null;
    target.mIvAuth = null;
    target.mRlShop = null;
    target.mTvshopCarNum = null;
    target.mTvFollowNumber = null;
    target.mLlBuycarDetailasGo = null;
    target.mRlToolbarCustomview = null;
    target.mScrollDetail = null;
    target.mTvGoShop = null;
    target.mTvCarType = null;
    target.mRecyclerSame = null;
    target.mTvSamePrice = null;
    target.mTvSameSeries = null;
    target.mLlSamePrice = null;
    target.mLlSameSeries = null;
    target.mFlDetailRecommend = null;
    target.mTvEmpty = null;
    target.mBtnMoreCar = null;
    target.mIvGoTop = null;
    target.mIvAddContrast = null;
    target.mTvContrastCount = null;
    target.mIvContrast = null;
    target.mTvDescLabel = null;
    target.mTvDesc = null;
    target.mFlDesc = null;
    target.mDescLine = null;
    target.mNoNetworkView = null;
    target.mMainView = null;

    // Every listener captures target, so removing it cuts the view's path back to the activity.
    // Nulling the field afterwards means the binding itself no longer holds the view.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    appointLayoutView.setOnClickListener(null);
    appointLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    carDetailView.setOnClickListener(null);
    carDetailView = null;
    authView.setOnClickListener(null);
    authView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    moreCarView.setOnClickListener(null);
    moreCarView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
    addContrastView.setOnClickListener(null);
    addContrastView = null;
    contrastView.setOnClickListener(null);
    contrastView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    samePriceView.setOnClickListener(null);
    samePriceView = null;
    sameSeriesView.setOnClickListener(null);
    sameSeriesView = null;

    // Marks the binding spent; any later unbind call fails the check above.
    this.target = null;
  }
}
