/*
 * Robolectric tests drive a used-car detail screen, its similar-car list, the car comparison flow
 * and a dealer banner's web page against a local gateway. They check what each screen shows and
 * what its taps store on the gateway or start. Every test moves through the helpers at the end:
 * car opens a car page and waits for its data, tap clicks and drains the main looper, waitFor
 * keeps advancing the looper clock until a condition holds, and next pops the intent a screen
 * started so open can build that screen. The gateway starts once for the class, and its favourite
 * and appointment records are read back to confirm what a tap did on the server side. The
 * comparison tests also share state through the PREF_CONTRAST_DATA preference, a slash-terminated
 * list of car ids.
 */
package com.rennoria.enzo.presenter.details;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.presenter.contrast.ContrastDetailActivity;
import com.rennoria.enzo.presenter.contrast.ContrastListActivity;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.presenter.store.StoreHomeFragment;
import com.rennoria.enzo.presenter.web.ComWebActivity;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import gateway.AppointmentsApi;
import gateway.FavoritesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The third-party car page, more similar cars, comparing two cars, and the newer web
 * page opened by a dealer's banner, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdCarJobsTest {

    /** 个人直卖 in 杭州 at 滨江认证车行: 12 cars in its price range, one of its series. */
    private static final long CAR = 80006L;
    /**
     * The expected title is checked in three places: the car page, the second column of the
     * comparison and the first row of the comparison list.
     */
    private static final String CAR_NAME = "奥迪 A4L 2015款 35 TFSI 自动标准型";

    /**
     * Runs once before any test, so all tests in the class talk to the same gateway and see the
     * records earlier tests left on it.
     */
    @BeforeClass
    public static void startGateway() {
        // The return value is ignored here; the tests call server() again later to hand the same
        // gateway to FavoritesApi and AppointmentsApi.
        Gateway.server();
    }

    @Test
    public void thirdPartyCarPageShowsTheCarItsDealerAndRecommendationsAndItsActionsWork() {
        String phone = "13811100001";
        // Logs in with this number because the favourite and appointment checks further down query
        // the gateway by the same phone.
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        ThirdCarDetailsAty page = car(CAR);
        assertEquals(CAR_NAME, text(page.findViewById(R.id.text_details_car_title)));
        assertEquals("14.50", text(page.findViewById(R.id.text_details_car_price)));
        assertEquals("1/4", text(page.findViewById(R.id.tv_picture_count)));
        ((ViewPager) ((ViewGroup) page.findViewById(R.id.viewpager_details_car)).getChildAt(0)).setCurrentItem(1); // a swipe
        assertEquals("2/4", text(page.findViewById(R.id.tv_picture_count)));
        assertEquals("个人直卖", text(page.findViewById(R.id.tv_car_source_name)));
        assertTrue(text(page.findViewById(R.id.tv_desc)).contains("2次过户，已做基础保养"));
        // The detail grid of the car is expected to bind six items once the page has loaded.
        assertEquals(6, ((RecyclerView) page.findViewById(R.id.recycler_detail)).getAdapter().getItemCount());
        tap(page.findViewById(R.id.tv_car_detail));
        // The properties dialog is taken as the latest dialog shown after the tap, so the tap must
        // have opened it synchronously while the looper was drained.
        Dialog properties = ShadowDialog.getLatestDialog();
        assertTrue(properties.isShowing());
        assertNotNull(Gateway.withText(properties.getWindow().getDecorView(), "座位数"));
        // Dismissed so that later lookups of the latest dialog find the dealer's dialog and not
        // this one.
        properties.dismiss();

        // the dealer card: name, type, the qualification dialog, the dealer's page
        assertEquals("杭州滨江认证车行", text(page.findViewById(R.id.shop_name)));
        // The merchant type label comes from the same dealer record as the name above.
        assertEquals("认证商家", text(page.findViewById(R.id.tv_merchant_type)));
        tap(page.findViewById(R.id.iv_auth));
        assertNotNull(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商家资质认证"));
        tap(page.findViewById(R.id.tv_go_shop));
        // The dealer link passes the dealer's branch id as a long extra; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(2L, next(page, StoreDetailActivity.class).getLongExtra("branchId", -1));

        // same price (five of twelve, with the more button), then same series (one)
        RecyclerView same = page.findViewById(R.id.recycler_same);
        // Only five of the twelve cars in the price range are bound on the page, and the more
        // button leads to the full list.
        assertEquals(5, same.getAdapter().getItemCount());
        // The button's visibility is only checked once the list has a measured height.
        waitFor(() -> same.getHeight() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_more_car).getVisibility());
        tap(page.findViewById(R.id.ll_click_same_series));
        // Switching the tab to the same series reloads the list, which then holds the single car
        // of that series, and the more button is hidden.
        waitFor(() -> same.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.btn_more_car).getVisibility());
        assertEquals("奥迪 A4L 2024款 40 TFSI 豪华动感型", text(row(same, 0).findViewById(R.id.text_buycar_show_item_title)));

        // favourite and booking, kept by the stand-in
        tap(page.findViewById(R.id.layout_collect));
        // The server record is read only after the success toast has appeared, so the request has
        // already completed when it is queried.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(FavoritesApi.of(Gateway.server()).isFavorite(phone, CAR));
        tap(page.findViewById(R.id.layout_details_bottom_appoint));
        // Booking needs a confirmation; the confirm button is found by its text inside the dialog
        // that the bottom bar opened.
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        waitFor(() -> "已预约".equals(text(page.findViewById(R.id.text_appoint))));
        // Once the booking is made the bottom bar stops taking clicks, and the gateway holds an
        // unfinished appointment for this phone and car.
        assertFalse(page.findViewById(R.id.layout_details_bottom_appoint).isClickable());
        assertNotNull(AppointmentsApi.of(Gateway.server()).unfinished(phone, CAR));
        // Tapping the favourite a second time toggles it off, and the gateway record goes away
        // with it.
        tap(page.findViewById(R.id.layout_collect));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FavoritesApi.of(Gateway.server()).isFavorite(phone, CAR));

        // consult call and share (copy the link)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(page.findViewById(R.id.layout_consult));
        // No screen class is passed because a call intent names no component.
        Intent call = next(page, null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88002002", call.getDataString());
        tap(page.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.layout_copy));
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the car's share link built from its item id on the gateway host.
        assertEquals("http://127.0.0.1:8888/page/item-80006.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share sheet closes itself after the copy.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void moreSimilarCarsArePagedSortedAndShownAsGridOrList() {
        ThirdCarDetailsAty page = car(CAR);
        tap(page.findViewById(R.id.btn_more_car));
        // The more button opens the recommendation list screen, which is then built from the
        // intent the car page started.
        DetailRecommendMoreActivity more = open(next(page, DetailRecommendMoreActivity.class));
        assertEquals("同价位", text(more.findViewById(R.id.webTitleMidText)));
        RecyclerView list = more.findViewById(R.id.swipe_target);
        // The first page holds ten of the twelve cars; setting loading-more below fetches the
        // remaining two, making twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) more.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true); // the user pulls up at the bottom
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        tap(more.findViewById(R.id.btn_price));
        // A sort reloads from the first page, so the count drops back to ten and the cheapest cars
        // lead: 8.20 before 8.60.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "8.20万".equals(text(row(list, 0).findViewById(R.id.text_buycar_show_item_price))));
        assertEquals("8.60万", text(row(list, 1).findViewById(R.id.text_buycar_show_item_price)));
        tap(more.findViewById(R.id.btn_mileage_least));
        // Sorting by least mileage puts the car with the lowest mileage first.
        waitFor(() -> "0.30万公里".equals(text(row(list, 0).findViewById(R.id.text_buycar_show_item_course))));

        tap(more.findViewById(R.id.btn_switch_view));
        // The toggle swaps the span count of the same staggered grid manager between two (grid)
        // and one (list).
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // In the grid the first two rows share a top edge; in the list the second starts at or
        // below the first one's bottom.
        waitFor(() -> row(list, 1).getTop() == row(list, 0).getTop()); // side by side
        tap(more.findViewById(R.id.btn_switch_view));
        assertEquals(1, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        waitFor(() -> row(list, 1).getTop() >= row(list, 0).getBottom()); // one under the other
    }

    @Test
    public void twoCarsAddedOnTheirPagesArePickedFromTheListComparedAndBooked() {
        String phone = "13811100003";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // Three cars are added to the comparison, each from its own page, so the count on the last
        // page reads three.
        for (long id : new long[]{CAR, 80003L, 80009L}) {
            ThirdCarDetailsAty page = car(id);
            tap(page.findViewById(R.id.iv_add_contrast));
        }
        ThirdCarDetailsAty page = car(80009L);
        assertEquals("3", text(page.findViewById(R.id.tv_contrast_count)));
        // The add button toggles, so tapping it on a car already in the comparison removes that
        // car.
        tap(page.findViewById(R.id.iv_add_contrast)); // and out again
        assertEquals("2", text(page.findViewById(R.id.tv_contrast_count)));
        // 80003 comes before 80006 although it was added after it, so new ids go at the front, and
        // removing 80009 leaves the other two in that order.
        assertEquals("80003/80006/", SharedPreferencesUtil.getString(page, "PREF_CONTRAST_DATA", null));

        tap(page.findViewById(R.id.iv_contrast));
        ContrastListActivity list = open(next(page, ContrastListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_contrast);
        // The list loads the two stored cars; 80003 appears first, matching the stored order.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("别克 英朗 2015款 15N 手动进取型", text(row(rows, 0).findViewById(R.id.tv_title)));
        tap(row(rows, 0).findViewById(R.id.btn_radio));
        tap(row(rows, 1).findViewById(R.id.btn_radio));
        // With exactly two cars picked, the button offers to start the comparison.
        assertEquals("开始对比", text(list.findViewById(R.id.btn_contrast)));
        tap(list.findViewById(R.id.btn_contrast));
        ContrastDetailActivity detail = open(next(list, ContrastDetailActivity.class));
        RecyclerView compared = detail.findViewById(R.id.recycler_contrast_detail);
        // Twelve attribute rows are compared, with the first picked car in the first column and
        // CAR in the second.
        waitFor(() -> compared.getAdapter().getItemCount() == 12);
        assertEquals("别克 英朗 2015款 15N 手动进取型", text(detail.findViewById(R.id.tv_first_title)));
        assertEquals(CAR_NAME, text(detail.findViewById(R.id.tv_second_title)));
        View price = row(compared, 0);
        assertEquals("售价", text(price.findViewById(R.id.tv_title)));
        assertEquals("3.98万", text(price.findViewById(R.id.tv_first_value)));
        assertEquals("14.50万", text(price.findViewById(R.id.tv_second_value)));
        // Row 6 is scrolled into view first so that row() can find a bound view holder for it.
        compared.scrollToPosition(6);
        View gearbox = row(compared, 6);
        assertEquals("变速箱", text(gearbox.findViewById(R.id.tv_title)));
        assertEquals("手动", text(gearbox.findViewById(R.id.tv_first_value)));
        assertEquals("自动", text(gearbox.findViewById(R.id.tv_second_value)));

        // Only the second car is booked here, so the first column keeps offering a booking.
        tap(detail.findViewById(R.id.btn_second_appoint));
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        waitFor(() -> "已预约".equals(text(detail.findViewById(R.id.btn_second_appoint))));
        assertNotNull(AppointmentsApi.of(Gateway.server()).unfinished(phone, CAR));
        assertEquals("立即预约", text(detail.findViewById(R.id.btn_first_appoint)));
        // The same intent builds a fresh comparison screen, which must read the booking back from
        // the gateway.
        ContrastDetailActivity again = open(detail.getIntent()); // the comparison opened anew shows the booking
        // The main layout shows only after the compared cars have loaded.
        waitFor(() -> again.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        assertEquals("已预约", text(again.findViewById(R.id.btn_second_appoint)));
        assertFalse(again.findViewById(R.id.btn_second_appoint).isClickable());
        assertEquals("立即预约", text(again.findViewById(R.id.btn_first_appoint)));
    }

    @Test
    public void dealerBannerOpensTheWebPageWithItsPhoneBuyAndShareLinks() {
        // Dealer 1's page is opened directly, not through a car page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("branchId", 1L);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The home fragment is found by type among the activity's fragments, and its view holds
        // the banner.
        View home = store.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreHomeFragment).findFirst().get().getView();
        // The banner's first child is the view group that holds one child per banner item; one
        // item is expected.
        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() == 1);
        tap(banner.getChildAt(0));
        ComWebActivity web = open(next(store, ComWebActivity.class));
        WebView webView = ((PullToRefreshWebView) web.findViewById(R.id.comWebview)).getRefreshableView();
        // The web screen loads the banner's page and shows the banner's title in its header.
        assertEquals("http://127.0.0.1:8888/page/shop-1-anniversary.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("西湖精品 店庆特惠", text(web.findViewById(R.id.webTitleMidText)));

        // banner share: the sheet, then WeChat with the banner's own text
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_share).getVisibility());
        Platform wechat = ShareSDK.getPlatform(web, Wechat.NAME);
        // The number of earlier shares is taken first, so the new share is the entry at that
        // index, whatever earlier tests left in the platform.
        int shares = wechat.getSharedParams().size();
        tap(web.findViewById(R.id.iv_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_wx_friend));
        waitFor(() -> wechat.getSharedParams().size() > shares);
        assertEquals("西湖精品 店庆特惠", wechat.getSharedParams().get(shares).getTitle());
        // The shared text puts the dealer's name in front of the banner title.
        assertEquals("杭州西湖精品二手车：西湖精品 店庆特惠", wechat.getSharedParams().get(shares).getText());
        assertEquals("http://127.0.0.1:8888/page/shop-1-anniversary.html", wechat.getSharedParams().get(shares).getUrl());

        // a phone link calls, the buy-page link opens the buy tab
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0571-88001001");
        assertEquals("tel:0571-88001001", next(web, null).getDataString());
        // A link carrying jumpToBuyPage opens the home screen with its buy tab visible and
        // finishes the web screen.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:8888/page/shop-1-anniversary.html?jumpToBuyPage");
        HomeAty homeAty = open(next(web, HomeAty.class));
        Fragment buyTab = homeAty.getSupportFragmentManager().findFragmentByTag("buycar");
        assertTrue(buyTab != null && buyTab.isVisible());
        assertTrue(web.isFinishing());
    }

    @Test
    public void theComparisonHoldsAtMostTenCarsMatchedByWholeIds() {
        // a car since removed from the platform (180006) stays in the comparison and is not CAR
        List<String> ids = Arrays.asList("180006", "80001", "80002", "80003", "80004", "80005", "80008", "80009", "80010");
        // Nine ids are stored; 180006 contains 80006 as a substring, which is what the whole-id
        // checks below rely on.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "PREF_CONTRAST_DATA", String.join("/", ids) + "/");
        ThirdCarDetailsAty page = car(CAR);
        // Nine stored ids, and CAR is not among them, so the add icon shows its not-added state.
        assertEquals("9", text(page.findViewById(R.id.tv_contrast_count)));
        assertEquals(R.mipmap.icon_add_contrast, shadowOf(((ImageView) page.findViewById(R.id.iv_add_contrast)).getDrawable()).getCreatedFromResId());
        tap(page.findViewById(R.id.iv_add_contrast));
        // Adding CAR makes ten, which is the limit.
        assertEquals("10", text(page.findViewById(R.id.tv_contrast_count)));
        ThirdCarDetailsAty eleventh = car(80011L);
        tap(eleventh.findViewById(R.id.iv_add_contrast));
        // An eleventh car is refused with a toast, and the count stays at ten.
        assertEquals("车源数量不能超过10", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(eleventh.findViewById(R.id.tv_contrast_count)));

        // taking CAR out, on its page or by a long press on the list, leaves 180006 whole
        tap(page.findViewById(R.id.iv_add_contrast));
        assertEquals(String.join("/", ids) + "/", SharedPreferencesUtil.getString(page, "PREF_CONTRAST_DATA", null));
        // Added again, so the list below has CAR at the front.
        tap(page.findViewById(R.id.iv_add_contrast));
        tap(page.findViewById(R.id.iv_contrast));
        ContrastListActivity list = open(next(page, ContrastListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_contrast);
        // Ten ids are stored but only nine rows come back, one fewer than stored.
        waitFor(() -> rows.getAdapter().getItemCount() == 9); // 180006 is not shown
        assertEquals(CAR_NAME, text(row(rows, 0).findViewById(R.id.tv_title)));
        // A long press asks whether to remove the car, and the confirm button is found by the
        // app's own string resource.
        row(rows, 0).findViewById(R.id.btn_radio).performLongClick();
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.loginout_yes)));
        // The row is removed at once (nine to eight), and the stored string again matches the
        // original nine ids.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals(String.join("/", ids) + "/", SharedPreferencesUtil.getString(page, "PREF_CONTRAST_DATA", null));
    }

    @Test
    public void theListComparesExactlyTwoPickedCarsAndKeepsThePickOnReturn() {
        // Stored order 80011, 80003, CAR puts them in rows 0, 1 and 2.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "PREF_CONTRAST_DATA", "80011/80003/" + CAR + "/");
        // picking 80011 and CAR (ids above 127: their Longs are compared by value when the list reloads)
        ActivityController<ContrastListActivity> controller = Robolectric.buildActivity(ContrastListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContrastListActivity.class)).setup();
        ContrastListActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.recycler_contrast);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        View button = list.findViewById(R.id.btn_contrast);
        // The button turns unclickable once the screen's later load is in, so the picks below are
        // not wiped by it.
        waitFor(() -> !button.isClickable()); // nothing picked, once the screen's second load is in
        tap(row(rows, 0).findViewById(R.id.btn_radio));
        // With one pick the button asks for one more car and stays unclickable.
        assertEquals("请选择1辆车进行对比", text(list.findViewById(R.id.btn_contrast)));
        assertFalse(button.isClickable());
        tap(row(rows, 2).findViewById(R.id.btn_radio));
        assertEquals("开始对比", text(list.findViewById(R.id.btn_contrast)));
        assertTrue(button.isClickable());
        // Once two are picked the other row is greyed out and its radio stops taking clicks.
        waitFor(() -> row(rows, 1).findViewById(R.id.view_grey).getVisibility() == View.VISIBLE);
        assertFalse(row(rows, 1).findViewById(R.id.btn_radio).isClickable()); // a third cannot be picked

        // 80003 taken out on its own page meanwhile: back on the list it reloads, and the pick stays
        controller.pause();
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "PREF_CONTRAST_DATA", "80011/" + CAR + "/");
        controller.resume();
        // On resume the list reloads from the preference: two rows, and both picks survive, so the
        // button still offers the comparison.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("开始对比", text(list.findViewById(R.id.btn_contrast)));
        tap(button);
        // The comparison receives the two picked ids in list order, in the same slash-terminated
        // form as the preference.
        assertEquals("80011/" + CAR + "/", next(list, ContrastDetailActivity.class).getStringExtra("TWO_CONTRAST_DATA"));
    }

    @Test
    public void favouriteAndBookingWithoutLoginLeadToLoginAndBookingTwiceIsRefused() {
        ThirdCarDetailsAty page = car(80003L);
        tap(page.findViewById(R.id.layout_collect));
        // Without a login a favourite opens the login screen with the car-details flag set, and so
        // does a confirmed booking.
        assertTrue(next(page, UserLoginAty.class).getBooleanExtra("fromCarDeatils", false));
        tap(page.findViewById(R.id.layout_details_bottom_appoint));
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        assertTrue(next(page, UserLoginAty.class).getBooleanExtra("fromCarDeatils", false));

        String phone = "13811100007";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // The comparison screen is built directly with two ids, and 80003 goes in the first
        // column.
        ContrastDetailActivity detail = Robolectric.buildActivity(ContrastDetailActivity.class,
                new Intent(page, ContrastDetailActivity.class).putExtra("TWO_CONTRAST_DATA", "80003/80017/")).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.btn_first_appoint));
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        waitFor(() -> "已预约".equals(text(detail.findViewById(R.id.btn_first_appoint))));
        // The car page was not refreshed and still offers the booking; the gateway refuses the
        // second one with a toast.
        tap(page.findViewById(R.id.layout_details_bottom_appoint)); // the car page still offers it
        tap(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认预约"));
        waitFor(() -> "\n 您已预约该车 \n".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已预约", text(page.findViewById(R.id.text_appoint)));
        // The gateway holds exactly one appointment for this phone after the refused second
        // booking.
        assertEquals(1, AppointmentsApi.of(Gateway.server()).list(phone).size());
    }

    // ---- helpers ----

    /** The car page as the lists open it (ITEM_ID as the row's Long), once the car and its recommendations are shown. */
    private static ThirdCarDetailsAty car(long itemId) {
        // The id is boxed as a Long extra, matching how the car lists put it.
        ThirdCarDetailsAty page = open(new Intent(RuntimeEnvironment.getApplication(), ThirdCarDetailsAty.class)
                .putExtra("ITEM_ID", Long.valueOf(itemId)));
        // Ready means the title text is non-empty and the recommendation frame is visible, so
        // tests can read both at once.
        waitFor(() -> text(page.findViewById(R.id.text_details_car_title)).length() > 0
                && page.findViewById(R.id.fl_detail_recommend).getVisibility() == View.VISIBLE);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The screen class is taken from the intent's component by name; a class that cannot
            // be loaded turns into an AssertionError, which fails the test.
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent host started last (of screen type, unless null). */
    private static Intent next(Activity host, Class<? extends Activity> type) {
        // Peek does not take the intent off the queue; get below does, so each call of next
        // returns a different started intent.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A null type skips the component check, which intents without a component such as a call
        // need.
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes no second click before that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the position has a bound view holder; a position not laid out yet returns
        // null until layout reaches it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    private static String text(View view) {
        // The view must be a TextView or the cast throws.
        return ((TextView) view).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each check first advances the main looper clock by 20 ms, so posted and delayed work
        // runs between checks.
        Gateway.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes run
            return condition.getAsBoolean();
        });
    }
}
