/*
 * Robolectric tests that run the dealer screens end to end against the gateway. They cover a
 * dealer's page and its tabs, its map and navigation choices, searching the dealer's cars,
 * favourite dealers, and dealer search. Tests log in with a phone number of their own and read the
 * server's favourites through StoreApi, so what the screens show can be checked against stored
 * state. Nearly every step goes through the helpers. click taps a view and drains the main looper.
 * waitFor polls through Gateway.waitUntil while advancing the looper 20 ms each time. next and
 * started pop the shadow's started-intent queue, skipping permission requests. open builds the
 * next screen from that intent, so tests chain from one screen to the next.
 */
package com.rennoria.enzo.presenter.store;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mapapi.map.MapView;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.data.bean.CollectGsonBean;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.details.ThirdCarDetailsAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.search.BranchSearchResultActivity;
import com.rennoria.enzo.presenter.web.ComWebActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import gateway.StoreApi;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealer jobs: a dealer's page and tabs, its map, searching its cars, favourite dealers, dealer search. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @Test
    public void dealerPageShowsHeaderAndFourTabsCollectsAndShares() {
        // Each test logs in with a different phone number, so the server favourites asserted below
        // can only come from this test's own taps.
        String phone = "13810100001";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        StoreDetailActivity store = dealer(1L);
        View header = store.findViewById(R.id.fl_top_info);
        // The header shows the dealer's score both as text and as stars. The 0.01 tolerance
        // absorbs float rounding in the RatingBar.
        assertEquals("4.8", text(header, R.id.tv_rate));
        assertEquals(4.8f, ((RatingBar) header.findViewById(R.id.rb_evaluate)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_store_type).getVisibility());

        // home: the dealer's banner, its notice (expand and collapse), its cars best first
        View home = page(store, StoreHomeFragment.class);
        // The expand button showing is taken as the sign that the notice text has arrived.
        waitFor(() -> home.findViewById(R.id.btn_show_notice).getVisibility() == View.VISIBLE);
        TextView notice = home.findViewById(R.id.tv_store_notice);
        // Collapsed, the notice shows three lines. Expanded, it shows more than five. A second tap
        // goes back to three.
        assertEquals(3, notice.getMaxLines());
        click(home.findViewById(R.id.btn_show_notice));
        assertEquals("收起公告", text(home, R.id.btn_show_notice));
        assertTrue(notice.getMaxLines() > 5);
        click(home.findViewById(R.id.btn_show_notice));
        assertEquals(3, notice.getMaxLines());
        assertEquals(Arrays.asList("大众 帕萨特", "丰田 汉兰达", "别克 英朗"), titles(home.findViewById(R.id.recycler_buycar_brand)));
        // The banner widget's first child is its ViewPager. One child page means the dealer's
        // single banner has been bound.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() == 1);
        click(banner.getChildAt(0));
        assertEquals("http://127.0.0.1:8888/page/shop-1-anniversary.html",
                next(store, ComWebActivity.class).getStringExtra("INTENT_KEY_HTML_URL"));

        // all cars: sorted by the tags, grid or list; a car opens its page by its source
        click(store.findViewById(R.id.btn_all_car));
        assertEquals(1, ((ViewPager) store.findViewById(R.id.viewPager_store)).getCurrentItem());
        View all = page(store, StoreAllCarFragment.class);
        RecyclerView allCars = all.findViewById(R.id.recycler_all_car);
        assertEquals(Arrays.asList("大众 帕萨特", "丰田 汉兰达", "别克 英朗"), titles(allCars));
        // The first tap on the price tag puts the 21.50万 car on top. The second tap reverses the
        // order, so that car ends up last.
        click(all.findViewById(R.id.btn_price));
        waitFor(() -> titles(allCars).get(0).equals("丰田 汉兰达"));
        assertEquals("21.50万", text(allCars.getChildAt(0), R.id.text_buycar_show_item_price));
        click(all.findViewById(R.id.btn_price));
        waitFor(() -> titles(allCars).equals(Arrays.asList("别克 英朗", "大众 帕萨特", "丰田 汉兰达")));
        click(all.findViewById(R.id.btn_show_style));
        // A span count of 1 means the style button turned the two-column grid into a one-column
        // list.
        assertEquals(1, ((StaggeredGridLayoutManager) allCars.getLayoutManager()).getSpanCount());
        // After sorting, row 0 is the third-party car 80003 and row 1 is the dealer's own car
        // 80001, so each car opens a different details screen depending on its source.
        click(rowOf(allCars, 0));
        assertEquals(80003L, next(store, ThirdCarDetailsAty.class).getLongExtra("ITEM_ID", 0));
        click(rowOf(allCars, 1));
        assertEquals(80001L, next(store, CarDetailsAty.class).getLongExtra("ITEM_ID", 0));

        // new cars: newest on sale first
        click(store.findViewById(R.id.btn_new_car));
        // The new-car tab orders the same three cars differently from the home tab, newest listing
        // first.
        assertEquals(Arrays.asList("大众 帕萨特", "别克 英朗", "丰田 汉兰达"),
                titles(page(store, StoreNewCarFragment.class).findViewById(R.id.recycler_new_car)));

        // info: rate, hours, phone, address, type
        click(store.findViewById(R.id.btn_store_info));
        View info = page(store, StoreInfoFragment.class);
        // The info tab shows the rate as a percentage, while the header shows it as a 4.8 score.
        assertEquals("99%", text(info, R.id.tv_rate));
        assertEquals("08:30-20:00", text(info, R.id.tv_open_time));
        assertEquals("0571-88001001", text(info, R.id.tv_phone));
        assertEquals("杭州市西湖区文三路388号", text(info, R.id.tv_branch_address));
        assertEquals("优质商家", text(info, R.id.tv_branch_type));

        // favourite, then not
        click(store.findViewById(R.id.ll_collect));
        waitFor(() -> "已收藏".equals(text(store, R.id.tv_collect)));
        // The server's favourites for this phone number must match what the label says after each
        // tap.
        assertEquals(Collections.singletonList(1L), StoreApi.of(Gateway.server()).favorites(phone));
        click(store.findViewById(R.id.ll_collect));
        waitFor(() -> "收藏".equals(text(store, R.id.tv_collect)));
        assertTrue(StoreApi.of(Gateway.server()).favorites(phone).isEmpty());

        // share to WeChat
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Platform wechat = ShareSDK.getPlatform(store, Wechat.NAME);
        // The count of earlier shares is taken first, so the new share can be read at that index.
        // For example, with two earlier shares, the new one is entry 2.
        int shares = wechat.getSharedParams().size();
        click(store.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.layout_wx_friend));
        waitFor(() -> wechat.getSharedParams().size() > shares);
        Platform.ShareParams shared = wechat.getSharedParams().get(shares);
        assertEquals("杭州西湖精品二手车", shared.getTitle());
        assertEquals("http://127.0.0.1:8888/page/shop-1.html", shared.getUrl());
        // After the share succeeds, a toast reports it and the share sheet closes itself.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void dealerMapCentresOnTheDealerAndOffersTheInstalledNavigationApps() {
        // Dealer 2 is the one whose details carry the Binjiang address and coordinates checked
        // below.
        StoreDetailActivity store = dealer(2L);
        click(store.findViewById(R.id.btn_store_info));
        View info = page(store, StoreInfoFragment.class);
        // The test waits for the phone number so the info tab has loaded before the map is
        // touched.
        waitFor(() -> "0571-88002002".equals(text(info, R.id.tv_phone)));
        // With no movement and no hold, touch is a plain tap on the small map, and it opens the
        // full map screen.
        touch(((ViewGroup) info.findViewById(R.id.map_View)).getChildAt(0), 0, 0);
        StoreAddressMapActivity map = open(store, StoreAddressMapActivity.class);
        MapView mapView = map.findViewById(R.id.map_View);
        // The full map starts centred exactly on the dealer's latitude and longitude.
        assertEquals(30.2084, mapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(120.2106, mapView.getMap().getMapStatus().target.longitude, 1e-9);
        assertEquals("杭州市滨江区江南大道1088号", text(mapView, R.id.tv_address));
        touch(mapView.getChildAt(0), 120, 0); // a drag moves the map away; the button brings the dealer back
        // Dragging 120 pixels to the right moves the centre west, to below 120.2.
        assertTrue(mapView.getMap().getMapStatus().target.longitude < 120.2);
        click(map.findViewById(R.id.iv_navigation));
        assertEquals(120.2106, mapView.getMap().getMapStatus().target.longitude, 1e-9);

        // With no map app installed, the navigation button only shows a toast.
        click(mapView.findViewById(R.id.btn_navigation));
        assertEquals("请先安装地图软件", ShadowToast.getTextOfLatestToast());
        // Both packages are registered with the shadow package manager, so the navigation choice
        // lists both apps, with the divider between them shown.
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        click(mapView.findViewById(R.id.btn_navigation));
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.line).getVisibility());
        click(choice.findViewById(R.id.tv_baidu_map));
        // The Baidu choice starts an intent aimed at that app's package, with a direction URI to
        // the dealer's point and address.
        Intent baidu = started(map);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString().startsWith("bdapp://map/direction?destination=latlng:30.2084,120.2106|name:杭州市滨江区江南大道1088号&"));
        assertFalse(baidu.getDataString().contains("origin")); // the map app routes from where the phone is
        // The same dialog is still open for a second choice. started pops the intent that this
        // second choice starts.
        click(choice.findViewById(R.id.tv_amap));
        Uri amap = started(map).getData();
        assertEquals("androidamap", amap.getScheme());
        // The values sent differ from the dealer's 30.2084, 120.2106 by about 0.006. The 2e-5
        // tolerance allows for rounding in the conversion.
        assertEquals(30.20251, Double.parseDouble(amap.getQueryParameter("lat")), 2e-5); // the point in the map app's coordinates
        assertEquals(120.20409, Double.parseDouble(amap.getQueryParameter("lon")), 2e-5);
    }

    @Test
    public void searchingADealersCarsKeepsTheSearchHistory() {
        StoreDetailActivity store = dealer(2L);
        click(store.findViewById(R.id.home_search));
        StoreSearchActivity search = open(store, StoreSearchActivity.class);
        // Each test gets a fresh app environment, so no search history exists before this test
        // searches.
        waitFor(() -> search.findViewById(R.id.ll_history_search).getVisibility() == View.GONE);
        StoreSearchResultActivity result = search(search, "自动");
        // The results screen carries the dealer's id, so the search stays within dealer 2's cars.
        assertEquals(2L, result.getIntent().getLongExtra("branchId", 0));
        RecyclerView cars = result.findViewById(R.id.swipe_target);
        assertEquals(Arrays.asList("大众 途观", "奥迪 A4L"), titles(cars));
        // Row 1 of these results is a third-party car, so it opens the third-party details screen.
        click(rowOf(cars, 1));
        assertEquals(80006L, next(result, ThirdCarDetailsAty.class).getLongExtra("ITEM_ID", 0));

        click(result.findViewById(R.id.home_search));
        StoreSearchActivity again = open(result, StoreSearchActivity.class);
        // When the search screen opens again, it holds the last word searched.
        assertEquals("自动", text(again, R.id.et_search));
        waitFor(() -> again.findViewById(R.id.ll_history_search).getVisibility() == View.VISIBLE);
        ViewGroup chips = again.findViewById(R.id.flow_layout_search);
        // One search has been made, so there is one history chip. Tapping it repeats that word for
        // the same dealer.
        assertEquals(1, chips.getChildCount());
        click(chips.getChildAt(0).findViewById(R.id.text_label_item_title));
        Intent chip = next(again, StoreSearchResultActivity.class);
        assertEquals("自动", chip.getStringExtra("QUERY_TEXT"));
        assertEquals(2L, chip.getLongExtra("branchId", 0));
    }

    @Test
    public void favouriteDealersOpenFromTheMineTabAndALongPressRemovesOne() {
        String phone = "13810100004";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // Favourites are added on the server before any screen opens, so the list loads them on
        // its first fetch.
        collect(1);
        collect(2);
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        click(home.findViewById(R.id.layout_mine_tab));
        click(home.findViewById(R.id.layout_collect_store));
        MyCollectStoreActivity mine = open(home, MyCollectStoreActivity.class);
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        // Dealer 2, which was collected last, is listed before dealer 1.
        assertEquals(Arrays.asList("杭州滨江认证车行", "杭州西湖精品二手车"), names(list));

        touch(rowOf(list, 0).findViewById(R.id.ll_store_view), 0, 1000); // a long press asks, and opens nothing
        assertNull(started(mine));
        // The long press opens a confirmation dialog. Its yes button, found by its text, removes
        // the dealer.
        click(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mine.getString(R.string.comm_yes)));
        waitFor(() -> names(list).equals(Collections.singletonList("杭州西湖精品二手车")));
        // The server keeps only dealer 1, so the removal reached the server, not just the list.
        assertEquals(Collections.singletonList(1L), StoreApi.of(Gateway.server()).favorites(phone));
        click(rowOf(list, 0).findViewById(R.id.ll_store_view));
        assertEquals(1L, next(mine, StoreDetailActivity.class).getLongExtra("branchId", 0));
    }

    @Test
    public void dealerSearchListsTheMatchingDealersAndTheChooserPicksCarsOrDealers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchSearchResultActivity.class).putExtra("queryText", "杭州");
        BranchSearchResultActivity result = Robolectric.buildActivity(BranchSearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.swipe_target);
        // Both dealers match the word 杭州. Each row shows the dealer's type as a short tag.
        assertEquals(Arrays.asList("杭州西湖精品二手车", "杭州滨江认证车行"), names(list));
        assertEquals("优质", text(rowOf(list, 0), R.id.tv_tag));
        assertEquals("认证", text(rowOf(list, 1), R.id.tv_tag));
        click(rowOf(list, 1));
        assertEquals(2L, next(result, StoreDetailActivity.class).getLongExtra("branchId", 0));

        // the search-type chooser (nothing in the program shows it yet) tells its listener 0 for cars, 1 for dealers
        Class<?> type = Class.forName("com.rennoria.enzo.presenter.search.ChooseSearchDialog");
        // The chooser and its listener are reached by reflection, since no code path in the
        // program opens the chooser.
        Class<?> listenerType = Class.forName("com.rennoria.enzo.presenter.search.ChooseSearchDialog$SearchTypeListener");
        List<Object> picked = new ArrayList<>();
        // The proxy answers any listener call by recording its first argument, so picked holds one
        // value per button tap.
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    picked.add(args[0]);
                    return null;
                });
        // setAccessible lets the test call the Context constructor whatever its visibility.
        Constructor<?> make = type.getDeclaredConstructor(Context.class);
        make.setAccessible(true);
        // The dealer button is tapped first and the car button second, which gives the expected
        // order 1, 0.
        for (int button : new int[]{R.id.btn_search_store, R.id.btn_search_car}) {
            // A new chooser is built on each pass, because a tap dismisses the one that was shown.
            Dialog chooser = (Dialog) make.newInstance(result);
            type.getMethod("setSearchTypeListener", listenerType).invoke(chooser, listener);
            chooser.show();
            // The test waits until the button is attached to a window, so the tap reaches a shown
            // dialog.
            waitFor(() -> chooser.findViewById(button).isAttachedToWindow());
            click(chooser.findViewById(button));
            assertFalse(chooser.isShowing());
        }
        assertEquals(Arrays.<Object>asList(1, 0), picked);
    }

    // ---- rules and error paths ----

    @Test
    public void aDealerPageOpenedWithoutItsIdShowsTheServersMessage() {
        // as a finished appointment's page opens it when its car has no agency
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)).setup().get();
        // With no branchId extra, the page fetches anyway. It shows the empty placeholder, toasts
        // the server's message and hides the details.
        waitFor(() -> Gateway.withText(store.getWindow().getDecorView(), "暂无店铺信息").isShown());
        assertEquals("门店不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, store.findViewById(R.id.scroll_detail).getVisibility());

        // its share button stays shown; the server has nothing to share for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(store.findViewById(R.id.iv_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.layout_wx_friend));
        // A share with nothing to share ends in a failure toast, and the sheet still closes.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aThirdPartyCarsDealerCardOpensItsDealerByItsId() {
        Intent car = new Intent(RuntimeEnvironment.getApplication(), ThirdCarDetailsAty.class).putExtra("ITEM_ID", 80006L);
        ThirdCarDetailsAty page = Robolectric.buildActivity(ThirdCarDetailsAty.class, car).setup().get();
        waitFor(() -> "杭州滨江认证车行".equals(text(page, R.id.shop_name))); // its dealer card
        click(page.findViewById(R.id.tv_go_shop));
        Intent intent = next(page, StoreDetailActivity.class);
        assertEquals(2L, intent.getLongExtra("branchId", 0)); // put as the long the dealer page reads
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor(() -> "杭州滨江认证车行".equals(text(store, R.id.tv_store_name)));
    }

    @Test
    public void collectingNeedsLoginAndTellsWhatAnotherDeviceAlreadyDid() {
        StoreDetailActivity store = dealer(3L);
        // Collecting while logged out opens the login screen with a flag that marks the dealer
        // page as the caller.
        click(store.findViewById(R.id.ll_collect));
        Intent login = next(store, UserLoginAty.class);
        assertTrue(login.getBooleanExtra("fromStoreDeatils", false));
        String phone = "13810100006";
        // The test logs in and then hands RESULT_OK back to the page, which then finishes the
        // collect it had started.
        Gateway.login(store, phone);
        shadowOf(store).receiveResult(login, Activity.RESULT_OK, new Intent());
        waitFor(() -> "已收藏".equals(text(store, R.id.tv_collect)));
        assertEquals(Collections.singletonList(3L), StoreApi.of(Gateway.server()).favorites(phone));

        StoreDetailActivity second = dealer(3L); // a second page of the dealer stands for another device
        // The second page loaded after the collect, so it shows the dealer as collected, and its
        // tap removes the favourite.
        click(second.findViewById(R.id.ll_collect));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first page still shows the dealer as collected. Its removal fails on the server, and
        // its label is left unchanged.
        click(store.findViewById(R.id.ll_collect));
        waitFor(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(store, R.id.tv_collect));
        // With the dealer collected again on the server, the second page's tap is refused as a
        // duplicate. The page's label then switches to collected.
        collect(3);
        click(second.findViewById(R.id.ll_collect));
        waitFor(() -> "您已收藏该车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(second, R.id.tv_collect));
    }

    @Test
    public void callingTheDealerAsksForThePhonePermissionFirst() {
        StoreDetailActivity store = dealer(5L);
        click(store.findViewById(R.id.btn_store_info));
        View info = page(store, StoreInfoFragment.class);
        waitFor(() -> "010-65005005".equals(text(info, R.id.tv_phone)));
        // The first tap only asks for CALL_PHONE. No call intent is started, since started skips
        // the permission request intent.
        click(info.findViewById(R.id.iv_call));
        ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        assertNull(started(store));
        // The grant is recorded in the shadow and then delivered to the page by hand, which makes
        // the page place the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(store);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-65005005", call.getDataString());
        click(info.findViewById(R.id.iv_call)); // granted: straight to the call
        assertEquals("tel:010-65005005", started(store).getDataString());
    }

    @Test
    public void aDealerSearchWithNoMatchOrABlankWordIsNotKeptAndHistoryClears() {
        StoreDetailActivity store = dealer(2L);
        click(store.findViewById(R.id.home_search));
        StoreSearchActivity search = open(store, StoreSearchActivity.class);
        // A word with no match shows the empty view and hides the list.
        StoreSearchResultActivity none = search(search, "宝马 X5");
        waitFor(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.swipe_target).getVisibility());

        click(none.findViewById(R.id.home_search));
        StoreSearchActivity blank = open(none, StoreSearchActivity.class);
        // A word made only of spaces lists all four of dealer 2's cars.
        StoreSearchResultActivity all = search(blank, "   ");
        assertEquals(4, titles(all.findViewById(R.id.swipe_target)).size());
        click(all.findViewById(R.id.home_search));
        StoreSearchActivity history = open(all, StoreSearchActivity.class);
        waitFor(() -> history.findViewById(R.id.ll_history_search).getVisibility() == View.VISIBLE);
        ViewGroup chips = history.findViewById(R.id.flow_layout_search);
        // The history holds only 宝马 X5; the blank search added no chip.
        assertEquals(1, chips.getChildCount());
        assertEquals("宝马 X5", text(chips.getChildAt(0), R.id.text_label_item_title));
        // Deleting the history asks first. Once confirmed, the chips are cleared and the history
        // block is hidden.
        click(history.findViewById(R.id.btn_delete));
        click(Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), history.getString(R.string.comm_yes)));
        assertEquals(0, chips.getChildCount());
        assertEquals(View.GONE, history.findViewById(R.id.ll_history_search).getVisibility());
    }

    @Test
    public void favouriteDealersAskForLoginWhenTheSessionEndedAndTheEmptyListLeadsHome() {
        String phone = "13810100009";
        // The session that the login created is removed from the server. The app keeps the stored
        // login, but the server no longer accepts it.
        Gateway.server().sessions.remove(Gateway.login(RuntimeEnvironment.getApplication(), phone));
        MyCollectStoreActivity mine = Robolectric.buildActivity(MyCollectStoreActivity.class).setup().get();
        // The favourites screen sends a refused session to the login screen.
        Intent login = next(mine, UserLoginAty.class);
        Gateway.login(mine, phone);
        shadowOf(mine).receiveResult(login, Activity.RESULT_OK, new Intent());
        waitFor(() -> mine.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.layout_goto_buy));
        // The empty list's button goes home with GOTO_SEARCH set to 6.
        assertEquals(6, next(mine, HomeAty.class).getIntExtra("GOTO_SEARCH", 0));
    }

    @Test
    public void dealerSearchPagesByTenAndTellsWhenNothingMatches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BranchSearchResultActivity.class).putExtra("queryText", "车");
        BranchSearchResultActivity result = Robolectric.buildActivity(BranchSearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.swipe_target);
        // The word 车 matches twelve dealers. The first page brings 10 of them, loading more adds
        // the last 2, and a third load finds nothing and says so in a toast.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout more = result.findViewById(R.id.swipeToLoadLayout);
        more.setLoadingMore(true); // as the list is pulled up at its end
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        more.setLoadingMore(true);
        assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());

        // The copied intent keeps the original extras; only queryText is replaced, with a word no
        // dealer matches.
        BranchSearchResultActivity none = Robolectric.buildActivity(BranchSearchResultActivity.class,
                new Intent(intent).putExtra("queryText", "拉萨")).setup().get();
        waitFor(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    /** Adds the dealer to the logged-in user's favourites, as its page does. */
    private static void collect(long branchId) {
        // branchId is sent as a string, and status 10 asks for a collect. JSONException is
        // checked, so it is rethrown as a failed assertion.
        JSONObject params = new JSONObject();
        try {
            params.put("branchId", "" + branchId).put("status", 10);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        // The list serves as a holder the callback can add to. Only a success adds to it, so the
        // wait ends once the server has answered with a success.
        List<CollectGsonBean> answer = new ArrayList<>();
        HttpClient.request(ApiEndpoint.STORE_COLLECT.getUrl(), "2", "POST", params, new HttpCallback<CollectGsonBean>() {
            @Override
            public void onSuccess(CollectGsonBean bean) {
                answer.add(bean);
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        waitFor(() -> answer.size() == 1);
        assertEquals(1, answer.get(0).getSuccess());
    }

    /** Opens dealer branchId's page as the lists open it and waits for its header. */
    private static StoreDetailActivity dealer(long branchId) {
        // The dealer page reads branchId as a long. A non-empty store name shows that its header
        // has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("branchId", branchId);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor(() -> text(store, R.id.tv_store_name).length() > 0);
        return store;
    }

    /** The view of the dealer page's tab fragment of the given class. */
    private static View page(StoreDetailActivity store, Class<? extends Fragment> type) {
        // The fragment is found by its class among those the fragment manager holds. An assertion
        // error reports a tab that has no fragment.
        for (Fragment fragment : store.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Types word into the search box and sends it with the keyboard's search key; follows to the results. */
    private static StoreSearchResultActivity search(StoreSearchActivity search, String word) {
        EditText box = search.findViewById(R.id.et_search);
        // The search key is sent through onEditorAction. The search screen finishes itself and
        // starts the results screen.
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        return open(search, StoreSearchResultActivity.class);
    }

    /** The dealer name of each row of the list, once it has rows. */
    private static List<String> names(RecyclerView list) {
        // The test waits until every item has a bound child view, so rowOf finds each row.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(rowOf(list, i), R.id.tv_store_name));
        }
        return names;
    }

    /** The brand and series of each car row of the list, once it has rows. */
    private static List<String> titles(RecyclerView list) {
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only the first two words of each title are kept. For example, "大众 帕萨特 ..." becomes
            // "大众 帕萨特".
            String[] words = text(rowOf(list, i), R.id.text_buycar_show_item_title).split(" ");
            titles.add(words[0] + " " + words[1]);
        }
        return titles;
    }

    private static View rowOf(RecyclerView list, int position) {
        // The row is returned as its inner item_view when the layout has one, otherwise as the
        // whole item view, so clicks hit the view that carries the listener.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View item = row.findViewById(R.id.item_view);
        return item != null ? item : row;
    }

    /** Follows the screen host started last, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, Class<T> type) {
        return Robolectric.buildActivity(type, next(host, type)).setup().get();
    }

    /** The screen started next (from host or any screen), once it is, which must be of the given class. */
    private static Intent next(Activity host, Class<? extends Activity> type) {
        Intent[] intent = new Intent[1];
        // The array lets the lambda keep the intent it popped, so the intent is not lost between
        // polls.
        waitFor(() -> (intent[0] = started(host)) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The next intent started (from host or any screen), passing over permission requests; null when none. */
    private static Intent started(Activity host) {
        Intent intent;
        // Robolectric records a permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS. Such intents are dropped until a real start or null turns
        // up.
        do {
            intent = shadowOf(host).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** A finger put on the view's centre, moved by dx, held for holdMillis and lifted. */
    private static void touch(View view, int dx, long holdMillis) {
        // The touch is made at the centre of the view. A dx of 0 sends no move event, so that a
        // hold of 0 gives a tap.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        // The clock advances by the hold plus 20 ms. A hold of 1000 ms therefore passes the
        // long-press timeout, which makes the touch a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 20));
        // The up event takes its time from the advanced clock, so the gesture lasts as long as the
        // hold.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void install(String packageName) {
        // The package is registered with the shadow package manager, so lookups by this name find
        // it as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }


    /** A tap, then the main looper runs (ButterKnife takes one click per pass). */
    private static void click(View view) {
        // performClick returns true only when a click listener handled the tap, so a tap on a view
        // with no listener fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // The text is looked up under the window's decor view, so views anywhere in the screen's
        // window can be found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each poll advances the main looper's clock by 20 ms before the condition is checked
        // again.
        Gateway.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes run
            return condition.getAsBoolean();
        });
    }
}
