/*
 * Fills a ThirdCarDetailsAty's view fields from a source view by resource id and attaches a
 * debounced click listener to fifteen views, each calling target.onClick with the clicked view.
 * The constructor keeps every clicked view in a private holder field, which lets unbind reach all
 * of them, including four that have no target field. unbind nulls the target's fields, clears each
 * listener, drops its own references and sets target to null, after which a second call fails.
 * Construct this once the target's layout exists, on the UI thread.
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
import com.rennoria.enzo.view.MyNestedScrollView;
import com.rennoria.enzo.view.RoundImageView;

public class ThirdCarDetailsAty_ViewBinding<T extends ThirdCarDetailsAty> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeat call is
   * detected.
   */
  protected T target;

  /**
   * This field and the fourteen below it hold each view that was given a click listener. unbind
   * detaches those listeners through these holders after it has already nulled the target's
   * fields.
   */
  private View ivBackView;

  private View ivShareView;

  private View appointLayoutView;

  private View layoutCollectView;

  private View tvCarDetailView;

  private View ivAuthView;

  private View tvGoShopView;

  private View btnMoreCarView;

  private View ivGoTopView;

  private View ivAddContrastView;

  private View ivContrastView;

  private View btnRefreshView;

  private View layoutConsultView;

  private View clickSamePriceView;

  private View clickSameSeriesView;

  /**
   * Searches the window's decor view, so call this only after the activity's content view is set;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public ThirdCarDetailsAty_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field or method from its description
   * string when an id is absent, and castView throws when the view is of another class. Because
   * the steps run in order, a failure partway leaves the earlier fields and listeners in place,
   * with no Unbinder returned to undo them.
   */
  @UiThread
  public ThirdCarDetailsAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is found once as a plain View and then
    // cast for the field, so the field, the holder and the listener all share one instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The holder keeps this view for unbind, independent of mIvBack, which unbind nulls first.
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread. Every handler here forwards to the same target.onClick, so the
    // target must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured here, so this call does not read
        // this.target, which unbind sets to null.
        target.onClick(v);
      }
    });
    // mIvShare follows the same order as mIvBack: find, cast into the field, store in the holder,
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one step and keeps no separate reference.
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.text_car_info, "field 'carInfo'", MarqueeTextView.class);
    // footerView and swipeToLoadLayout are typed with classes from outside android.widget, so the
    // cast fails unless the layout inflates those classes or a subclass of them.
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
    // devideLine is bound as a plain View with no cast, so any view type at that id is accepted.
    target.devideLine = Utils.findRequiredView(source, R.id.devide_line, "field 'devideLine'");
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onClick'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    layoutCollectView = view;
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
    target.mTvHasTax = Utils.findRequiredViewAsType(source, R.id.tv_has_tax, "field 'mTvHasTax'", TextView.class);
    target.mTvDetailsCarTax = Utils.findRequiredViewAsType(source, R.id.text_details_car_tax, "field 'mTvDetailsCarTax'", TextView.class);
    target.mIvDetailsCarGrant = Utils.findRequiredViewAsType(source, R.id.img_details_car_grant, "field 'mIvDetailsCarGrant'", ImageView.class);
    target.mTvDetailsCarTitle1 = Utils.findRequiredViewAsType(source, R.id.text_details_car_title1, "field 'mTvDetailsCarTitle1'", TextView.class);
    target.mTvDetailsTextPayment = Utils.findRequiredViewAsType(source, R.id.text_details_text_payment, "field 'mTvDetailsTextPayment'", TextView.class);
    target.mTvDetailsCarTitle2 = Utils.findRequiredViewAsType(source, R.id.text_details_car_title2, "field 'mTvDetailsCarTitle2'", TextView.class);
    target.mTvDetailsCarMonthpay = Utils.findRequiredViewAsType(source, R.id.text_details_car_monthpay, "field 'mTvDetailsCarMonthpay'", TextView.class);
    target.mIvSaleStatus = Utils.findRequiredViewAsType(source, R.id.img_sale_status, "field 'mIvSaleStatus'", ImageView.class);
    target.mFlDetailsCarTitle = Utils.findRequiredViewAsType(source, R.id.layout_details_car_title, "field 'mFlDetailsCarTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_detail, "field 'mTvCarDetail' and method 'onClick'");
    target.mTvCarDetail = Utils.castView(view, R.id.tv_car_detail, "field 'mTvCarDetail'", TextView.class);
    tvCarDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerViews bound here and below are only assigned; this class sets no adapter or
    // layout manager on them.
    target.mRecyclerDetail = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerDetail'", RecyclerView.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.img_shop_pic, "field 'mIvShopPic'", RoundImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mTvMerchantType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'mTvMerchantType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auth, "field 'mIvAuth' and method 'onClick'");
    target.mIvAuth = Utils.castView(view, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    ivAuthView = view;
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
    target.mScrollDetail = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollDetail'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'mTvGoShop' and method 'onClick'");
    target.mTvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'mTvGoShop'", TextView.class);
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    target.mRecyclerPicture = Utils.findRequiredViewAsType(source, R.id.recycler_picture, "field 'mRecyclerPicture'", RecyclerView.class);
    target.mRecyclerSame = Utils.findRequiredViewAsType(source, R.id.recycler_same, "field 'mRecyclerSame'", RecyclerView.class);
    target.mTvSamePrice = Utils.findRequiredViewAsType(source, R.id.tv_same_price, "field 'mTvSamePrice'", TextView.class);
    target.mTvSameSeries = Utils.findRequiredViewAsType(source, R.id.tv_same_series, "field 'mTvSameSeries'", TextView.class);
    target.mLlSamePrice = Utils.findRequiredViewAsType(source, R.id.ll_same_price, "field 'mLlSamePrice'", LinearLayout.class);
    target.mLlSameSeries = Utils.findRequiredViewAsType(source, R.id.ll_same_series, "field 'mLlSameSeries'", LinearLayout.class);
    target.mFlDetailRecommend = Utils.findRequiredViewAsType(source, R.id.fl_detail_recommend, "field 'mFlDetailRecommend'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_car, "field 'mBtnMoreCar' and method 'onClick'");
    target.mBtnMoreCar = Utils.castView(view, R.id.btn_more_car, "field 'mBtnMoreCar'", TextView.class);
    btnMoreCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "field 'mIvGoTop' and method 'onClick'");
    target.mIvGoTop = Utils.castView(view, R.id.iv_go_top, "field 'mIvGoTop'", ImageView.class);
    ivGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_contrast, "field 'mIvAddContrast' and method 'onClick'");
    target.mIvAddContrast = Utils.castView(view, R.id.iv_add_contrast, "field 'mIvAddContrast'", ImageView.class);
    ivAddContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTvContrastCount gets no listener, although it sits between the two contrast image bindings;
    // only those images forward clicks.
    target.mTvContrastCount = Utils.findRequiredViewAsType(source, R.id.tv_contrast_count, "field 'mTvContrastCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contrast, "field 'mIvContrast' and method 'onClick'");
    target.mIvContrast = Utils.castView(view, R.id.iv_contrast, "field 'mIvContrast'", ImageView.class);
    ivContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDescLabel = Utils.findRequiredViewAsType(source, R.id.tv_desc_label, "field 'mTvDescLabel'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mFlDesc = Utils.findRequiredViewAsType(source, R.id.fl_desc, "field 'mFlDesc'", FrameLayout.class);
    // Like devideLine, mDescLine is found without a cast.
    target.mDescLine = Utils.findRequiredView(source, R.id.desc_line, "field 'mDescLine'");
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'mNoNetworkView'", LinearLayout.class);
    // mNoNetworkView and mMainView are plain fields. btn_refresh, below, gets only a click
    // handler, so a refresh click reaches target.onClick with that button as its argument.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
    // From here on the views carry only a click handler. The description names just method
    // 'onClick', no target field is set, and the private holder is the only reference unbind has
    // to each view.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consult, "method 'onClick'");
    layoutConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_click_same_price and ll_click_same_series are different ids from ll_same_price and
    // ll_same_series, bound earlier, so mLlSamePrice and mLlSameSeries do not receive these clicks
    // through this binding.
    view = Utils.findRequiredView(source, R.id.ll_click_same_price, "method 'onClick'");
    clickSamePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_same_series, "method 'onClick'");
    clickSameSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references means any code in the activity that reads these fields afterwards
    // gets null.
    target.mIvBack = null;
    target.mIvShare = null;
    target.carInfo = null;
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
    target.mTvHasTax = null;
    target.mTvDetailsCarTax = null;
    target.mIvDetailsCarGrant = null;
    target.mTvDetailsCarTitle1 = null;
    target.mTvDetailsTextPayment = null;
    target.mTvDetailsCarTitle2 = null;
    target.mTvDetailsCarMonthpay = null;
    target.mIvSaleStatus = null;
    target.mFlDetailsCarTitle = null;
    // mTvCarDetail is nulled here, but its listener is removed later through tvCarDetailView,
    // which holds the same view.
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
    target.mRecyclerPicture = null;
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
    // After this block the target holds no view references from this binding; only the click
    // listeners remain attached.
    target.mNoNetworkView = null;
    target.mMainView = null;

    // Listeners are detached through the private holders. Each holder is non-null here because the
    // constructor either assigned all fifteen or threw before returning.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Each pair clears the listener before dropping the holder; reversing them would call
    // setOnClickListener on null.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    appointLayoutView.setOnClickListener(null);
    appointLayoutView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvCarDetailView.setOnClickListener(null);
    tvCarDetailView = null;
    ivAuthView.setOnClickListener(null);
    ivAuthView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
    btnMoreCarView.setOnClickListener(null);
    btnMoreCarView = null;
    ivGoTopView.setOnClickListener(null);
    ivGoTopView = null;
    ivAddContrastView.setOnClickListener(null);
    ivAddContrastView = null;
    ivContrastView.setOnClickListener(null);
    ivContrastView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    layoutConsultView.setOnClickListener(null);
    layoutConsultView = null;
    clickSamePriceView.setOnClickListener(null);
    clickSamePriceView = null;
    clickSameSeriesView.setOnClickListener(null);
    clickSameSeriesView = null;

    // Nulling target last releases the activity and marks this binding as cleared for the check at
    // the top.
    this.target = null;
  }
}
