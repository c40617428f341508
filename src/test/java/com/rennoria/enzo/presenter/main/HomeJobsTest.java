/*
 * Runs the home screen's jobs under Robolectric against the shared gateway server, each starting
 * from a freshly built screen and following the Intents that screens start. waitFor advances the
 * main looper in 20 ms slices inside Gateway.waitUntil until a condition holds, and settleRequests
 * waits a fixed 600 ms for late answers. Expected row counts come from carsWhere over the server's
 * cars on sale, so most checks follow the server's data. Tests that change server data put it back
 * in a finally block because later tests read the same server. Each test resets the static
 * download progress first, and clears the camera frame and waits 300 ms after.
 */
package com.rennoria.enzo.presenter.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennoria.enzo.EntranceActivity;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.presenter.buycar.MorePop;
import com.rennoria.enzo.presenter.codescan.CaptureActivity;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.search.SearchCarAty;
import com.rennoria.enzo.presenter.search.SearchResultAty;
import com.rennoria.enzo.presenter.shop.ShopListAty;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.stub.camera.FrameSource;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import gateway.CarsApi;

import static gateway.CarsApi.num;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home jobs, each from where a user starts it, against the gateway stand-in: the start-up
 * checks, the recommend tab, choosing the city, the buy tab, searching by keyword, a dealer's cars
 * and the code scan; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * One day in milliseconds, used to move session expiry and the stored code date.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Taken afresh before each test in newProcess.
     */
    private Application app;

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        EntranceActivity.loading_process = 0; // a new app process starts with no download
    }

    @After
    public void settle() {
        // Clears any frame a scan test left, so a later CaptureActivity sees no code.
        FrameSource.setFrame(null);
        // A fixed wait of about 300 ms inside Gateway.waitUntil, so this test's answers arrive
        // before the next test starts.
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
    }

    // ---- the jobs ----

    @Test
    public void startUpExtendsTheSessionThenDownloadsTheOfferedUpdateWithProgressAndInstallsIt() throws Exception {
        // The session is set to end one day from now; start-up must push it past 29 days from now,
        // which only a renewal can do.
        String token = Gateway.login(app, "13900000001");
        Gateway.server().sessionExpiry.put(token, System.currentTimeMillis() + DAY);
        Robolectric.buildActivity(EntranceActivity.class).setup();
        waitFor(() -> Gateway.server().sessionExpiry.get(token) > System.currentTimeMillis() + 29 * DAY);

        // The update prompt shows the server's version description and a later button alongside
        // update now.
        Dialog prompt = waitForDialog();
        JsonObject version = Gateway.server().data().getAsJsonObject("version");
        assertNotNull(Gateway.withText(prompt.getWindow().getDecorView(), version.get("versionDescription").getAsString()));
        assertNotNull(Gateway.withText(prompt.getWindow().getDecorView(), "以后再说"));
        Gateway.withText(prompt.getWindow().getDecorView(), "立即更新").performClick();
        // Update now closes the prompt and hands the download to a service.
        assertFalse(prompt.isShowing());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VersionService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built from the
        // start Intent and given one start command.
        VersionService service = Robolectric.buildService(VersionService.class, start).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(0) != null);
        Notification progress = shadowOf(notifications).getNotification(0);
        assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The ongoing notification's RemoteViews is inflated so its text can be read, such as
        // "正在下载  剩余37%".
        TextView text = progress.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.downAPKText);
        assertTrue(text.getText().toString().matches("正在下载  剩余\\d+%"));

        // The install Intent points at cdsq.apk on external storage, sized as the server's
        // apkSize. The file's first byte is 'P', as every zip archive, and so every APK, begins
        // with "PK".
        Intent install = waitForInstall();
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "cdsq.apk"), apk);
        assertEquals(version.get("apkSize").getAsLong(), apk.length());
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        // Once the install starts, the progress notification is removed and the service stops
        // itself.
        waitFor(() -> shadowOf(notifications).getNotification(0) == null);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void recommendTabShowsBannersAndTheCitysCarsRefreshesAndLeadsToPagesCarsAndTheFilteredBuyTab() {
        HomeAty home = home();
        View tab = fragment(home, "recommend").getView();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // One header row plus eight cars.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 8);
        assertEquals("全国", ((TextView) tab.findViewById(R.id.text_city_name)).getText().toString());
        ViewGroup banner = tab.findViewById(R.id.convenientBanner);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        // The banner's second child holds the page dots; their count waits for the banners to
        // load.
        waitFor(() -> dots.getChildCount() == 3); // one dot a home banner

        ComWebActivity page = open(home, currentPage((ViewGroup) banner.getChildAt(0)), ComWebActivity.class);
        String url = shadowOf(((PullToRefreshWebView) page.findViewById(R.id.comWebview)).getRefreshableView()).getLastLoadedUrl();
        String title = ((TextView) page.findViewById(R.id.webTitleMidText)).getText().toString();
        // The page opened from the banner in view must match one home banner on both its URL and
        // its title.
        assertTrue(new CarsApi(Gateway.server()).list("banners").stream().anyMatch(b -> "home".equals(CarsApi.text(b, "position"))
                && url.equals(CarsApi.text(b, "detailUrl")) && title.equals(CarsApi.text(b, "detailTitle"))));

        // Row 0 is the header, so row 1 is the newest car.
        assertEquals(80023L, open(home, row(list, 1), CarDetailsAty.class).getIntent().getLongExtra("ITEM_ID", 0));

        JsonObject newest = new CarsApi(Gateway.server()).car(80023);
        // Changes the shared server data directly, so the refresh below answers without this car.
        newest.addProperty("status", 50); // sold meanwhile
        try {
            pull(tab.findViewById(R.id.swipeToLoadLayout));
            // After the pull the list starts at the next car, yet still holds eight cars, so
            // another car fills the freed place.
            waitFor(() -> ((ItemSummaryVO) row(list, 1).getTag()).getItemId() == 80015L);
            assertEquals(1 + 8, list.getAdapter().getItemCount());
        } finally {
            // Put back in finally, so the car is on sale again for later tests even if the pull
            // fails.
            newest.addProperty("status", CarsApi.ON_SALE);
        }

        tab.findViewById(R.id.quick_select_more).performClick();
        // More reveals the quick price tiles.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_quick_price).getVisibility());
        // A tile opens a new HomeAty on its buy tab, already filtered; brand tile 1 is 大众 with
        // brandId 6.
        View buy = fragment(open(home, tab.findViewById(R.id.select_grand_1), HomeAty.class), "buycar").getView();
        assertEquals("大众", label(buy, R.id.text_buycar_brand));
        waitForRows(buy, carsWhere(c -> num(c, "brandId") == 6));
        // the tiles' filters are kept: a price tile narrows the brand chosen before
        buy = fragment(open(home, tab.findViewById(R.id.select_price_2), HomeAty.class), "buycar").getView();
        assertEquals("10-15万", label(buy, R.id.text_buycar_price));
        waitForRows(buy, carsWhere(c -> num(c, "brandId") == 6 && num(c, "price") >= 100000 && num(c, "price") <= 150000));
        // Lets the tile's request finish first, so its late answer cannot replace the list the
        // series pick loads.
        settleRequests();
        pickFirstSeries(buy); // a brand picked there takes the tile's keyword's place
        waitForRows(buy, carsWhere(c -> num(c, "seriesId") == 1011 && num(c, "price") >= 100000 && num(c, "price") <= 150000));
    }

    @Test
    public void chooseCityShowsTheLocatedHotAndLetteredCitiesAndBothTabsReloadForTheChoice() {
        HomeAty home = home();
        buyTab(home); // already open when the city changes
        // Created only, never resumed, so its location is not in yet, and tapping the located city
        // leaves the screen open.
        ChooseCityAty early = Robolectric.buildActivity(ChooseCityAty.class).create().get();
        early.findViewById(R.id.showbaiduCurPosition).performClick(); // before the location is in
        assertFalse(early.isFinishing());
        ChooseCityAty choose = open(home, fragment(home, "recommend").getView().findViewById(R.id.home_city), ChooseCityAty.class);
        TextView located = choose.findViewById(R.id.showbaiduCurPosition);
        // Located city 杭州.
        waitFor(() -> "杭州".equals(located.getText().toString()));
        ListView cities = choose.findViewById(R.id.provinceListView);
        // Nine hot cities, and a list of one leading row plus twelve cities.
        assertEquals(9, ((AbsListView) choose.findViewById(R.id.hotCityGrid)).getCount());
        waitFor(() -> cities.getAdapter() != null && cities.getCount() == 1 + 12);

        View letters = choose.findViewById(R.id.provinceLetterListView);
        // The index strip holds 27 evenly spaced entries (热 then A to Z), so 3.5/27 of its height
        // is the centre of the fourth entry: C.
        touch(letters, 3.5f / 27); // "C" of 热 A … Z
        TextView overlay = choose.findViewById(R.id.selectIndexTxt);
        waitFor(() -> overlay.getVisibility() == View.VISIBLE && !cities.isLayoutRequested());
        assertEquals("C", overlay.getText().toString());
        // The list jumps to the first C city.
        assertEquals("长沙", ((RegionInfo) cities.getItemAtPosition(cities.getFirstVisiblePosition())).getRegionName());

        // The search starts at row 1, past the leading row, and stops at the row for 上海.
        int row = 1;
        while (!"上海".equals(((RegionInfo) cities.getItemAtPosition(row)).getRegionName())) {
            row++;
        }
        // Scrolled first, so that openRow finds the row's view among the visible children.
        cities.setSelection(row); // scrolled down to it
        waitFor(() -> !cities.isLayoutRequested());
        HomeAty shanghai = openRow(choose, cities, row, HomeAty.class);
        // The pick is saved as the chosen city.
        assertEquals("上海", SharedPreferencesUtil.getString(app, "CHOOSE_CITY", null));
        View tab = fragment(shanghai, "recommend").getView();
        assertEquals("上海", ((TextView) tab.findViewById(R.id.text_city_name)).getText().toString());
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        long inShanghai = carsWhere(c -> num(c, "cityId") == 310100);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + inShanghai);
        waitForRows(buyTab(shanghai), inShanghai);
        // The first home screen's buy tab, opened before the change, also reloads for Shanghai.
        waitForRows(buyTab(home), inShanghai); // back on the first home screen
    }

    @Test
    public void buyTabListsPagesSortsFiltersResetsAndRefreshes() {
        View buy = buyTab(home());
        RecyclerView list = buy.findViewById(R.id.swipe_target);
        waitForRows(buy, 10);
        settleRequests();
        // 25 cars on sale, so pages of ten give 10, 20 and then 25 rows.
        assertEquals(25, carsWhere(c -> true));
        scrollToEnd(list);
        waitForRows(buy, 20);
        scrollToEnd(list);
        waitForRows(buy, 25);
        scrollToEnd(list);
        // One more scroll at the end only shows the all-loaded toast and adds no row.
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, list.getAdapter().getItemCount());

        buy.findViewById(R.id.layout_buycar_more).performClick();
        idle();
        assertTrue(latestPop() instanceof MorePop);
        latestPop().dismiss();
        // Sort by price ascending, so the cheapest car comes first.
        popRow(buy, R.id.layout_buycar_sort, R.id.layout_buycar_sort_price); // price, ascending
        waitFor(() -> "3.20万".equals(firstPrice(list)));
        assertEquals("价格", label(buy, R.id.text_buycar_sort));
        popRow(buy, R.id.layout_buycar_price, R.id.layout_buycar_price_3); // 5-10万
        assertEquals("5-10万", label(buy, R.id.text_buycar_price));
        // 5-10万 filters prices from 50000 to 100000 inclusive, with price order kept: 5.60万 first.
        waitForRows(buy, carsWhere(c -> num(c, "price") >= 50000 && num(c, "price") <= 100000));
        assertEquals("5.60万", firstPrice(list));
        popRow(buy, R.id.layout_buycar_age, R.id.layout_buycar_age5); // 5年以上
        assertEquals("5年以上", label(buy, R.id.text_buycar_age));
        waitForRows(buy, carsWhere(c -> num(c, "price") >= 50000 && num(c, "price") <= 100000 && CarsApi.ageYears(c) >= 5));

        // The filter bar shows once a filter is set. Reset restores the default labels, hides the
        // bar and reloads the first page of ten.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.layout_buycar_sift).getVisibility());
        buy.findViewById(R.id.layout_buycar_reset).performClick();
        waitForRows(buy, 10);
        assertEquals("价格", label(buy, R.id.text_buycar_price));
        assertEquals("车龄", label(buy, R.id.text_buycar_age));
        assertEquals(View.GONE, buy.findViewById(R.id.layout_buycar_sift).getVisibility());
        // a reset after paging starts again from the first page
        popRow(buy, R.id.layout_buycar_age, R.id.layout_buycar_age5);
        // Settled before the wait, so the ten rows counted belong to the age filter's answer.
        settleRequests();
        waitForRows(buy, 10);
        scrollToEnd(list);
        // Scrolling pages in the rest of the cars aged 5 years or more.
        waitForRows(buy, carsWhere(c -> CarsApi.ageYears(c) >= 5));
        buy.findViewById(R.id.layout_buycar_reset).performClick();
        waitForRows(buy, 10);
        settleRequests();
        // After the reset, no late page from before adds to the ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        pickFirstSeries(buy);
        waitForRows(buy, carsWhere(c -> num(c, "seriesId") == 1011));

        // A pull refreshes the list and keeps the series filter.
        pull(buy.findViewById(R.id.swipeToLoadLayout));
        waitForRows(buy, carsWhere(c -> num(c, "seriesId") == 1011));
    }

    @Test
    public void searchByKeywordKeepsHistoryOffersHotWordsAndFiltersTheResults() {
        HomeAty home = home();
        View tab = fragment(home, "recommend").getView();
        SearchCarAty search = open(home, tab.findViewById(R.id.home_search), SearchCarAty.class);
        // No history yet, and eight hot words.
        assertEquals(View.GONE, search.findViewById(R.id.layout_searchhis).getVisibility());
        assertEquals(8, ((AbsListView) search.findViewById(R.id.keywordGridView)).getCount());

        SearchResultAty results = type(search, "宝马");
        assertEquals("宝马", ((EditText) results.findViewById(R.id.searchPagerEdittxt)).getText().toString());
        View shown = results.findViewById(R.id.fragment_buycar_search);
        // 宝马 is brandId 2.
        waitForRows(shown, carsWhere(c -> num(c, "brandId") == 2));
        popRow(results.getWindow().getDecorView(), R.id.layout_search_price, R.id.layout_buycar_price_6); // 20-30万
        assertEquals("20-30万", label(results.getWindow().getDecorView(), R.id.text_buycar_price));
        waitForRows(shown, carsWhere(c -> num(c, "brandId") == 2 && num(c, "price") >= 200000 && num(c, "price") <= 300000));
        // another word searched there stays the search when the price changes again
        EditText box = results.findViewById(R.id.searchPagerEdittxt);
        box.setText("奔驰");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 奔驰, brandId 3, combined with the price chosen before.
        waitForRows(shown, carsWhere(c -> num(c, "brandId") == 3 && num(c, "price") >= 200000 && num(c, "price") <= 300000));
        // 不限 drops the price bound but keeps 奔驰.
        popRow(results.getWindow().getDecorView(), R.id.layout_search_price, R.id.layout_buycar_price_1); // 不限
        settleRequests();
        waitForRows(shown, carsWhere(c -> num(c, "brandId") == 3));

        search = open(home, tab.findViewById(R.id.home_search), SearchCarAty.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_searchhis).getVisibility());
        ListView history = search.findViewById(R.id.searchPagerListView);
        // Only 宝马 was kept, since it was typed on the search screen; the 奔驰 typed on the results
        // screen was not.
        assertEquals(Collections.singletonList("宝马"), CommCache.getKeywords(app));
        assertEquals("宝马", history.getItemAtPosition(0));
        search.findViewById(R.id.clearSearchHis).performClick();
        idle();
        // Clearing asks first; 清空 in the dialog clears the history and hides its block.
        Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空").performClick();
        assertEquals(View.GONE, search.findViewById(R.id.layout_searchhis).getVisibility());
        assertNull(CommCache.getKeywords(app));

        AbsListView hot = search.findViewById(R.id.keywordGridView);
        // The hot word at index 1 is 本田, brandId 4.
        assertEquals("本田", hot.getItemAtPosition(1));
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchPagerEdittxt)); // the box keeps the focus
        results = openRow(search, hot, 1, SearchResultAty.class);
        waitForRows(results.findViewById(R.id.fragment_buycar_search), carsWhere(c -> num(c, "brandId") == 4));
        View bar = results.getWindow().getDecorView();
        // Sift bar hidden until a price is chosen; reset hides it again.
        assertEquals(View.GONE, bar.findViewById(R.id.layout_buycar_sift).getVisibility());
        popRow(bar, R.id.layout_search_price, R.id.layout_buycar_price_6);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.layout_buycar_sift).getVisibility());
        bar.findViewById(R.id.layout_buycar_reset).performClick();
        assertEquals("价格", label(bar, R.id.text_buycar_price));
        assertEquals(View.GONE, bar.findViewById(R.id.layout_buycar_sift).getVisibility());
        settleRequests();
    }

    @Test
    public void aDealersCarsArePagedUnderItsNameAndOpenTheirPage() {
        // Dealer 2's cars; the Intent's extras are taken from the server's dealer data.
        JsonObject dealer = new CarsApi(Gateway.server()).dealer(2);
        long itsCars = carsWhere(c -> num(c, "dealerId") == 2);
        // the intent a car page's shop row builds
        ShopListAty shop = Robolectric.buildActivity(ShopListAty.class, new Intent(app, ShopListAty.class)
                .putExtra("branchId", 2)
                .putExtra("shopLogo", dealer.get("branchLogoUrl").getAsString())
                .putExtra("shopName", dealer.get("branchName").getAsString())).setup().get();
        RecyclerView list = shop.findViewById(R.id.swipe_target);
        // One header row plus all the dealer's cars, with no more page needed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + itsCars);
        // The header row shows the dealer's name.
        assertEquals(dealer.get("branchName").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.shop_name)).getText().toString());

        // Cleared so that only a toast from loading more can match.
        ShadowToast.reset();
        loadMore(shop.findViewById(R.id.swipeToLoadLayout), list);
        // Asking for more only shows 已无更多数据 and adds no row.
        waitFor(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1 + itsCars, list.getAdapter().getItemCount());

        Intent carPage = open(shop, row(list, 1), CarDetailsAty.class).getIntent();
        // The car opened belongs to dealer 2.
        assertEquals(2, num(new CarsApi(Gateway.server()).car((Long) carPage.getExtras().get("ITEM_ID")), "dealerId"));
    }

    @Test
    public void codeScanOpensALinkAndShowsOtherText() {
        HomeAty home = home();
        View scan = fragment(home, "recommend").getView().findViewById(R.id.code_scan);
        CaptureActivity capture = open(home, scan, CaptureActivity.class);
        TextView result = capture.findViewById(R.id.capture_result);
        // The hint shown before any code is read.
        String hint = result.getText().toString();
        FrameSource.setFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)); // nothing to read
        idle();
        // An empty frame changes neither the text nor the screen.
        assertEquals(hint, result.getText().toString());
        assertNull(shadowOf(capture).getNextStartedActivity());

        String link = "http://127.0.0.1:8888/page/certified.html";
        // A link read from the camera opens ComWebActivity with the app's name as title, and the
        // capture screen finishes.
        FrameSource.setFrame(qrCode(link));
        idle();
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra(BaseConfig.INTENT_KEY_HTML_URL));
        assertEquals(app.getString(R.string.app_name), web.getStringExtra(BaseConfig.INTENT_KEY_HTML_TITLE));
        assertTrue(capture.isFinishing());

        FrameSource.setFrame(null); // the link is taken away
        capture = open(home, scan, CaptureActivity.class);
        // Text that is not a link is shown on the capture screen, and nothing is started.
        FrameSource.setFrame(qrCode("车架号 LSVAM4187C2184757"));
        idle();
        assertEquals("车架号 LSVAM4187C2184757", ((TextView) capture.findViewById(R.id.capture_result)).getText().toString());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }

    // ---- the rules and the harmless mistakes ----

    @Test
    public void noPromptWhenCurrentAndAForcedUpdateBelowTheLowestVersionInstallsWithItsProgress() {
        JsonObject version = Gateway.server().data().getAsJsonObject("version");
        String latest = version.get("latestVersion").getAsString();
        String lowest = version.get("minVersion").getAsString();
        try {
            version.addProperty("latestVersion", "1.0.0"); // the app's own
            Robolectric.buildActivity(EntranceActivity.class).setup();
            // With the app's own version as latest, no prompt appears.
            settleRequests();
            assertNull(ShadowDialog.getLatestDialog());

            version.addProperty("latestVersion", latest);
            // A minimum version above the app's makes the update forced: the prompt offers no
            // later button and cannot be cancelled.
            version.addProperty("minVersion", "1.0.5");
            EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
            Dialog prompt = waitForDialog();
            assertNull(Gateway.withText(prompt.getWindow().getDecorView(), "以后再说")); // no way round it
            assertFalse(shadowOf(prompt).isCancelable());
            // Cleared so that a start made during the two-second wait would be seen.
            shadowOf(entrance).clearNextStartedActivities();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the splash has faded in
            assertNull(shadowOf(entrance).getNextStartedActivity()); // and stays: no home screen
            assertFalse(entrance.isFinishing());
            Gateway.withText(prompt.getWindow().getDecorView(), "立即更新").performClick();
            // The forced way shows its own progress dialog instead of a notification.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading != prompt && loading.isShowing());
            waitForInstall();
            // At the end it reads 100% and the install message, and it then closes.
            assertEquals("已下载：100%", ((TextView) loading.findViewById(R.id.updateProgressTipText)).getText().toString());
            assertEquals("下载完成，正在安装…", ((TextView) loading.findViewById(R.id.updateLoadingTipText)).getText().toString());
            assertFalse(loading.isShowing());
            assertNull(shadowOf(app).getNextStartedService()); // no notification on the forced way
        } finally {
            // Put back in finally, so later tests see the server's versions.
            version.addProperty("latestVersion", latest);
            version.addProperty("minVersion", lowest);
        }
    }

    @Test
    public void pastTheCodeDaysTheUserIsSentToLogInAndHomeFollowsTheLogin() {
        String token = Gateway.login(app, "13900000002");
        // Stored as the code date 31 days ago, in the format start-up reads.
        SharedPreferencesUtil.saveData(app, BaseConfig.CURRENT_DATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 31 * DAY)));
        long sessionEnd = Gateway.server().sessionExpiry.get(token);
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // Start-up starts more than one screen; the login screen is the first of them.
        Intent login = firstStarted();
        assertEquals(UserLoginAty.class.getName(), login.getComponent().getClassName());
        // The user is marked logged out.
        assertFalse((Boolean) SharedPreferencesUtil.getData(app, BaseConfig.IS_LOGIN, true));
        settleRequests();
        // The session end stays as it was.
        assertEquals(sessionEnd, (long) Gateway.server().sessionExpiry.get(token)); // not extended

        // A successful login makes the entrance start HomeAty with GOTO_SEARCH 6.
        shadowOf(entrance).receiveResult(login, Activity.RESULT_OK, new Intent());
        Intent home = shadowOf(entrance).getNextStartedActivity();
        assertEquals(HomeAty.class.getName(), home.getComponent().getClassName());
        assertEquals(6, home.getIntExtra("GOTO_SEARCH", 0));
    }

    @Test
    public void backPressedTwiceOnHomeLeavesTheApp() {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Gateway.withText(waitForDialog().getWindow().getDecorView(), "以后再说").performClick(); // the update can wait
        // Two seconds pass so the splash can hand over to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeAty home = follow(entrance, HomeAty.class);
        assertTrue(entrance.isFinishing());

        // The first back only shows the toast.
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The manager in place before is kept, so it can be put back in finally.
        SecurityManager before = System.getSecurityManager();
        try {
            System.setSecurityManager(new ExitTrap());
        } catch (UnsupportedOperationException e) {
            Assume.assumeNoException("this JVM cannot trap System.exit", e);
        }
        try {
            // The second back exits with status 0, and the trap turns that exit into an exception
            // caught below.
            pressBack(home);
            fail("the app did not exit");
        } catch (ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
        // Leaving also stores isExpand as false.
        assertFalse((Boolean) SharedPreferencesUtil.getData(app, "isExpand", true));
    }

    @Test
    public void aCityWithoutCarsShowsNoneAndTheBuyTabSuggestsAllOfChina() {
        HomeAty home = home();
        ChooseCityAty choose = open(home, fragment(home, "recommend").getView().findViewById(R.id.home_city), ChooseCityAty.class);
        AbsListView hot = choose.findViewById(R.id.hotCityGrid);
        // The hot city at index 6 is 西安, with no cars on sale.
        assertEquals("西安", hot.getItemAtPosition(6));
        HomeAty xian = openRow(choose, hot, 6, HomeAty.class);
        View tab = fragment(xian, "recommend").getView();
        assertEquals("西安", label(tab, R.id.text_city_name));
        // Waits until the city's id, 610100, has been saved.
        waitFor(() -> "610100".equals(SharedPreferencesUtil.getString(app, "CITY_ID", null)));
        settleRequests();
        // A list holding the header alone, with no cars.
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.swipe_target)).getAdapter().getItemCount()); // the header alone

        ShadowToast.reset();
        // The buy tab finds nothing and suggests 全国 with a toast, showing its empty view.
        View buy = buyTab(xian);
        waitFor(() -> "当前城市未找到合适的车源，您可以切换到全国去看看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsNeitherSearchedNorKept() {
        HomeAty home = home();
        SearchCarAty search = open(home, fragment(home, "recommend").getView().findViewById(R.id.home_search), SearchCarAty.class);
        EditText box = search.findViewById(R.id.searchPagerEdittxt);
        shadowOf(search).setCurrentFocus(box);
        // A keyword of spaces only.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Nothing is searched, the screen stays, and no history is kept.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
        assertNull(CommCache.getKeywords(app));
    }

    @Test
    public void aCustomPriceRangeNeedsOneSideAndTakesAnOpenOther() {
        View buy = buyTab(home());
        waitForRows(buy, 10);
        settleRequests();
        buy.findViewById(R.id.layout_buycar_price).performClick();
        idle();
        PopupWindow prices = latestPop();
        ShadowToast.reset();
        // With both sides empty, a toast asks for a price and the pop stays open.
        customPrice(prices, "", "");
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertTrue(prices.isShowing());

        // Only a lower bound: 20 is taken as 20万以上, prices of 200000 and up.
        customPrice(prices, "20", "");
        assertFalse(prices.isShowing());
        assertEquals("20万以上", label(buy, R.id.text_buycar_price));
        waitForRows(buy, carsWhere(c -> num(c, "price") >= 200000));

        buy.findViewById(R.id.layout_buycar_price).performClick();
        idle();
        // Only an upper bound: 5 is taken as 5万以下, prices up to 50000.
        customPrice(prices, "", "5");
        assertEquals("5万以下", label(buy, R.id.text_buycar_price));
        waitForRows(buy, carsWhere(c -> num(c, "price") <= 50000));
    }

    // ---- helpers ----

    /** Traps System.exit, so that leaving the app ends the test's call instead of the JVM. */
    private static final class ExitTrap extends SecurityManager {
        /**
         * A SecurityException, so it leaves System.exit before the JVM stops and reaches the
         * test's catch.
         */
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }
    }

    /**
     * Built and idled so the work the home screen posts on start-up has run.
     */
    private static HomeAty home() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        idle();
        return home;
    }

    /**
     * The home tabs are support fragments found by their tags, "recommend" and "buycar".
     */
    private static Fragment fragment(HomeAty home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks the tab each time and returns the buy fragment's view, whether the tab was already
     * open or not.
     */
    private static View buyTab(HomeAty home) {
        home.findViewById(R.id.layout_buycar_tab).performClick();
        idle();
        return fragment(home, "buycar").getView();
    }

    /** The number of cars on sale that pass the filter. */
    private static long carsWhere(Predicate<JsonObject> filter) {
        // Counted from the server's cars on sale, so expected counts follow its data.
        return new CarsApi(Gateway.server()).onSale().stream().filter(filter).count();
    }

    /** Waits until the car list inside view shows that many cars. */
    private static void waitForRows(View view, long count) {
        RecyclerView list = view.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getVisibility() == View.VISIBLE);
    }

    private static String label(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String firstPrice(RecyclerView list) {
        return ((TextView) row(list, 0).findViewById(R.id.text_buycar_show_item_price)).getText().toString();
    }

    /** The row at position, scrolled to as a user scrolls down to it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the pop of the bar button and clicks one of its rows. */
    private static void popRow(View bar, int button, int row) {
        bar.findViewById(button).performClick();
        idle();
        latestPop().getContentView().findViewById(row).performClick();
        idle();
    }

    /** Picks the first brand of the brand pop (奥迪) and then its first series (A4L). */
    private static void pickFirstSeries(View buy) {
        buy.findViewById(R.id.layout_buycar_brand).performClick();
        idle();
        RecyclerView brands = latestPop().getContentView().findViewById(R.id.recycler_buycar_brand);
        // The brand rows are bound only after the pop's data arrives.
        waitFor(() -> brands.findViewById(R.id.layout_brand_container) != null);
        assertEquals("奥迪", label(brands, R.id.text_item_brand_title));
        brands.findViewById(R.id.layout_brand_container).performClick();
        idle();
        RecyclerView series = latestPop().getContentView().findViewById(R.id.recycler_more_details);
        waitFor(() -> series.getChildCount() == 2);
        assertEquals("A4L", label(series.getChildAt(0), R.id.text_item_brand_title));
        series.getChildAt(0).performClick();
        assertEquals("A4L", label(buy, R.id.text_buycar_brand));
    }

    /**
     * The newest pop window the application knows of; it must be showing.
     */
    private static PopupWindow latestPop() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    /**
     * An empty string leaves that side of the range open.
     */
    private static void customPrice(PopupWindow prices, String from, String to) {
        View content = prices.getContentView();
        ((EditText) content.findViewById(R.id.edit_buycar_price_start)).setText(from);
        ((EditText) content.findViewById(R.id.edit_buycar_price_end)).setText(to);
        content.findViewById(R.id.layout_buycar_price_check).performClick();
        idle();
    }

    /** Types the keyword into the search screen and opens the results it starts. */
    private static SearchResultAty type(SearchCarAty search, String keyword) {
        EditText box = search.findViewById(R.id.searchPagerEdittxt);
        shadowOf(search).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return follow(search, SearchResultAty.class);
    }

    /** The page of a ViewPager that is in view. */
    private static View currentPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }


    /**
     * Waits for a dialog that is actually showing, not just created.
     */
    private static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The first of the screens started so far (Robolectric hands out the latest first). */
    private static Intent firstStarted() {
        Intent first = null;
        // Drains the whole queue and keeps the last one handed out, so the queue is empty
        // afterwards.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            first = next;
        }
        return first;
    }

    /** Waits for the install screen of the downloaded app to be started, passing over others. */
    private static Intent waitForInstall() {
        // An array so the lambda can store what it finds.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // The install is the ACTION_VIEW start; other starts are drained and dropped.
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        // The MIME type Android uses for APK files.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        return install[0];
    }

    private static Bitmap qrCode(String text) {
        try {
            // UTF-8 is set so text that is not ASCII, such as 车架号, is encoded as it reads.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // One pixel per module: black for a set module, white otherwise.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            // An encoding failure fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * A down and an up make one back press; the idle lets its toast or exit run.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Touches the view at the given fraction of its height, and lets go. */
    private static void touch(View view, float fraction) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // A fraction of the height picks the entry: 3.5/27 on a strip 540 high is y = 70.
        float y = view.getHeight() * fraction;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Scrolls the list back to its top and drags it further down, as a user pulls to refresh; the
     * refresh shows until the answer is in.
     */
    private static void pull(SwipeToLoadLayout layout) {
        RecyclerView list = layout.findViewById(R.id.swipe_target);
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        // 60% of the layout's height, below the banner, so the drag lands on the car list.
        float from = layout.getHeight() * 0.6f; // below the banner, on the cars
        // 700 pixels down starts the refresh.
        drag(layout, from, from + 700);
        assertTrue(layout.isRefreshing()); // shown at once, before the answer can come in
        waitFor(() -> !layout.isRefreshing());
    }

    /** Scrolls the list to its end and drags it up further, as a user asks for more. */
    private static void loadMore(View layout, RecyclerView list) {
        // From the end, a drag upward from 400 to 10 asks for more.
        scrollToEnd(list);
        drag(layout, 400, 10);
        idle();
    }

    /**
     * Ten moves 10 ms apart, then the up at 110 ms. From 400 to 10, the first move goes to 400 +
     * (10 - 400) × 1/10 = 361.
     */
    private static void drag(View layout, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Scrolls the list from its top to its end, as a user scrolls down through it. */
    private static void scrollToEnd(RecyclerView list) {
        // Starts at the top, then scrolls 100000 pixels, more than any list here holds, so the
        // list ends at its bottom.
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        list.scrollBy(0, 100000);
        idle();
    }

    /** Clicks the view and opens the screen it starts from the host, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, View button, Class<T> expected) {
        // Starts left from earlier clicks are dropped, so only this click's start is followed.
        shadowOf(host).clearNextStartedActivities();
        button.performClick();
        idle();
        return follow(host, expected);
    }

    /** Clicks the row of the list and opens the screen it starts. */
    private static <T extends Activity> T openRow(Activity host, AbsListView list, int position, Class<T> expected) {
        shadowOf(host).clearNextStartedActivities();
        // getChildAt counts visible children only, so the view index is the position less the
        // first visible position: position 6 with first 2 is child 4.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
        return follow(host, expected);
    }

    private static <T extends Activity> T follow(Activity host, Class<T> expected) {
        // Takes the start off the queue, then builds the screen from it and idles so its start-up
        // work runs.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** Lets the requests a screen sent as it opened come back and be shown. */
    private static void settleRequests() {
        // A fixed wait of about 600 ms, during which waitFor keeps running the looper.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Each poll advances the main looper 20 ms before checking, so delayed tasks and answers get
     * to run.
     */
    private static void waitFor(BooleanSupplier condition) {
        Gateway.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes and delays run
            return condition.getAsBoolean();
        });
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
