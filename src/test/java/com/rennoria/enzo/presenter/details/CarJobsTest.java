/*
 * Runs the car page's features against the gateway server as a user reaches them and checks both
 * the screens and the server's records: cars, sessions, verify codes, favourites, bookings, read
 * notices and recorded shares. Screens are built with Robolectric from the intents their hosts
 * start (open, follow), and each gateway answer is awaited with waitFor, which idles the main
 * looper until a condition holds. Tests that need a user log in with a phone number of their own,
 * so favourites, bookings and read notices the server keeps for one test never overlap another's.
 * The rule tests check refusals: a bad phone or code, actions that go through login for a result,
 * and a repeated booking.
 */
package com.rennoria.enzo.presenter.details;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.presenter.collect.UserCollectAty;
import com.rennoria.enzo.presenter.main.BuyCarFrag;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.message.MsgCenterAty;
import com.rennoria.enzo.presenter.message.PromotionAty;
import com.rennoria.enzo.presenter.message.SysNoticeAty;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.shop.ShopListAty;
import com.rennoria.enzo.utils.CommCache;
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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import gateway.AppointmentsApi;
import gateway.CarsApi;
import gateway.FavoritesApi;
import gateway.NoticesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car page's jobs against the gateway stand-in, each from where a user starts it: the car
 * page, logging in, favourites, booking a viewing, sharing, the message centre and the web pages;
 * then the rules they rest on (the phone and code checks, login on 1005, a second booking).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    /** An own-source car on sale at dealer 1 in 杭州, 12.80万, with four pictures. */
    private static final long CAR = 80001L;
    /**
     * A second car, kept out of the ten earlier favourites and used wherever a car other than CAR
     * is needed.
     */
    private static final long OTHER_CAR = 80002L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads cars from the same server the screens query, so expected names and counts come from
     * its data.
     */
    private final CarsApi cars = new CarsApi(Gateway.server());

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    // ---- the jobs ----

    @Test
    public void carPageShowsTheCarWithItsPicturesPricesAndShopAndIsKeptInTheHistory() {
        CarDetailsAty page = carPage(CAR);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Row 0 is the header holding title, prices, shop and picture banner.
        View head = row(list, 0);
        String name = cars.carName(cars.car(CAR));
        assertEquals(name, text(head, R.id.text_details_car_title));
        // These money texts are fixed to CAR's record on the server.
        assertEquals("12.80万", text(head, R.id.text_details_car_price));
        assertEquals("23.86", text(head, R.id.text_details_car_tax));
        assertEquals("5.12万", text(head, R.id.text_details_text_payment));
        assertEquals("3645.44元", text(head, R.id.text_details_car_monthpay));
        assertEquals("杭州西湖精品二手车", text(head, R.id.shop_name));
        // The shop's car count is dealer 1's branch figure followed by the unit the page appends.
        assertEquals(CarsApi.num(cars.branchInfo(cars.dealer(1)), "branchItemOnlineCnt") + "辆",
                text(head, R.id.shop_car_num));
        ViewGroup banner = head.findViewById(R.id.viewpager_details_car);
        assertEquals(4, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one page (dot) per picture
        // One header row plus one row per picture: 1 + 4 = 5.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        // Opening the page stores the car's id, as a string key, in the browsing history cache.
        assertTrue(CommCache.getBrowSingHis(app).containsKey(String.valueOf(CAR)));

        // Row 3 is the third picture, since row 0 is the header, so the viewer shows position 3 of
        // 4.
        ViewPicAty viewer = open(page, row(list, 3), ViewPicAty.class);
        assertEquals("3/4", text(viewer.getWindow().getDecorView(), R.id.text_position));
        assertEquals("内饰-前排", text(viewer.getWindow().getDecorView(), R.id.text_description_pos));
        assertEquals(name, text(viewer.getWindow().getDecorView(), R.id.text_car_info));

        // The header is scrolled to again, as the row 3 scroll may have recycled its view.
        ShopListAty shop = open(page, row(list, 0).findViewById(R.id.layout_shop), ShopListAty.class);
        assertEquals(1, shop.getIntent().getIntExtra("branchId", 0));
        assertEquals("杭州西湖精品二手车", shop.getIntent().getStringExtra("shopName"));
    }

    @Test
    public void loggingInWithTheTextedCodeMarksTheUserLoggedInAndGoesOnToTheMessageCentre() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        home.findViewById(R.id.layout_mine_tab).performClick();
        idle();
        // Without a login, the message centre row leads to the login screen.
        UserLoginAty login = open(home, home.findViewById(R.id.layout_message_center), UserLoginAty.class);

        ComWebActivity clause = open(login, login.findViewById(R.id.cdsq_clause), ComWebActivity.class);
        // The clause link loads the register protocol page from the local server.
        assertEquals("http://127.0.0.1:8888/page/register_protocol.html", shadowOf(webView(clause)).getLastLoadedUrl());

        String phone = "13700000702";
        // requestCode returns the code the server kept for this phone after the send.
        String code = requestCode(login, phone);
        TextView getCode = login.findViewById(R.id.btn_get_code);
        assertFalse(getCode.isEnabled());
        // While the countdown runs the button is disabled and its text ends with the resend
        // suffix.
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        ((EditText) login.findViewById(R.id.text_login_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after the server accepts the code.
        waitFor(login::isFinishing);

        assertEquals(true, SharedPreferencesUtil.getData(app, "IS_LOGIN", false));
        assertEquals(phone, SharedPreferencesUtil.getData(app, "USER_PHONE", ""));
        assertEquals(30, SharedPreferencesUtil.getData(app, "CODE_DAYS", 0));
        // The saved token must map back to this phone in the server's sessions.
        assertEquals(phone, Gateway.server().sessions.get(SharedPreferencesUtil.getData(app, "TOKEN", "")));
        assertNull(Gateway.server().verifyCodes.get(phone)); // a code is used once
        // Having been opened from the message centre row, the login goes on to start the message
        // centre.
        MsgCenterAty messages = follow(login, MsgCenterAty.class);
        waitFor(() -> "年终购车节".equals(text(messages.getWindow().getDecorView(), R.id.promotion_title)));
    }

    @Test
    public void favouritesAreAddedOnTheCarPageListedPagedAndCancelled() {
        String phone = "13700000703";
        Gateway.login(app, phone);
        // computeIfAbsent keeps an existing map for the phone, so these ten are added to whatever
        // it already holds.
        Map<Long, Long> kept = favourites().favorites.computeIfAbsent(phone, p -> new LinkedHashMap<Long, Long>());
        cars.onSale().stream().mapToLong(car -> CarsApi.num(car, "itemId")).filter(id -> id != CAR && id != OTHER_CAR)
                .limit(10).forEach(id -> kept.put(id, id)); // ten cars the user added earlier
        // OTHER_CAR is favourited last, so it is the newest favourite.
        for (long itemId : new long[]{CAR, OTHER_CAR}) {
            CarDetailsAty page = carPage(itemId);
            page.findViewById(R.id.layout_collect).performClick();
            // The icon switches only after the gateway answer; it is compared by the resource the
            // drawable was created from.
            waitFor(() -> icon(page) == R.mipmap.details_collect_yes);
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
            assertTrue(favourites().isFavorite(phone, itemId));
        }

        JsonObject unregistered = cars.car(CAR); // a car whose registration date is not known
        // The date is taken out and kept in registered, then put back once the row has been
        // checked.
        String registered = unregistered.remove("firstRegisterDate").getAsString();
        // The screen asks for the first page on create and again on resume; both answers are in
        // before the user scrolls.
        ActivityController<UserCollectAty> collect = Robolectric.buildActivity(UserCollectAty.class).create();
        RecyclerView list = collect.get().findViewById(R.id.swipe_target);
        // The first page shows ten of the user's twelve favourites; the remaining two come on
        // scrolling.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // A one-element array lets the anonymous observer set a flag that the lambdas read.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The rest of the lifecycle runs here, and its resume brings the second answer the
        // observer waits for.
        collect.start().postCreate(null).resume().visible();
        // Ten rows after the reload means the second answer replaced the list instead of adding to
        // it.
        waitFor(() -> reloaded[0] && list.getAdapter().getItemCount() == 10);
        String name = cars.carName(cars.car(OTHER_CAR));
        assertEquals(name, text(row(list, 0), R.id.text_buycar_show_item_title)); // newest first
        // Row 1 is CAR, whose date was removed above, so the row shows the unknown-date text.
        assertEquals("未知上牌", text(row(list, 1), R.id.text_buycar_show_item_date));
        unregistered.addProperty("firstRegisterDate", registered);
        // A large scroll reaches the end of the list and loads the next page, bringing the count
        // to twelve.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        shadowOf(collect.get()).clearNextStartedActivities();
        longPress(row(list, 0));
        // The long press brings up the confirm dialog and starts nothing.
        assertNull(shadowOf(collect.get()).getNextStartedActivity()); // no car page behind the dialog
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(favourites().isFavorite(phone, OTHER_CAR));
        // With OTHER_CAR gone, CAR becomes the newest and moves to row 0.
        assertEquals(cars.carName(cars.car(CAR)), text(row(list, 0), R.id.text_buycar_show_item_title));

        // the screen comes back, and reloads, while the dialog is open: the row pressed is cancelled
        long second = new ArrayList<>(kept.keySet()).get(kept.size() - 2);
        longPress(row(list, 1));
        reloaded[0] = false;
        // Pause and resume reload the list while the dialog stays open.
        collect.pause().resume();
        waitFor(() -> reloaded[0] && list.getAdapter().getItemCount() == 10);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // The confirm must still cancel the car that was pressed, even though the list was rebuilt
        // in between.
        assertFalse(favourites().isFavorite(phone, second));

        CarDetailsAty page = carPage(CAR);
        // A new page for CAR reads the favourite state from the server and starts with the filled
        // icon.
        assertEquals(R.mipmap.details_collect_yes, icon(page));
        page.findViewById(R.id.layout_collect).performClick();
        waitFor(() -> icon(page) == R.mipmap.details_collect_no);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(favourites().isFavorite(phone, CAR));
    }

    @Test
    public void aViewingIsBookedFromTheCarPageAndShownAsBooked() {
        String phone = "13700000704";
        Gateway.login(app, phone);
        CarDetailsAty page = carPage(CAR);
        TextView appoint = page.findViewById(R.id.text_appoint);
        // Before any booking the button offers one.
        assertEquals("预约看车", appoint.getText().toString());
        page.findViewById(R.id.layout_details_bottom_appoint).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认预约");
        waitFor(() -> "已预约".equals(appoint.getText().toString()));
        // Once booked, the bottom button no longer takes clicks.
        assertFalse(page.findViewById(R.id.layout_details_bottom_appoint).isClickable());
        List<JsonObject> kept = AppointmentsApi.of(Gateway.server()).list(phone);
        assertEquals(1, kept.size());
        assertEquals(CAR, CarsApi.num(kept.get(0), "itemId"));
        // The server keeps exactly one booking for the phone, with CAR's id and the booked status.
        assertEquals(AppointmentsApi.BOOKED, CarsApi.num(kept.get(0), "status"));

        CarDetailsAty again = carPage(CAR);
        // A new page for the same car reads the booking back from the server and shows it booked.
        assertEquals("已预约", text(again.getWindow().getDecorView(), R.id.text_appoint));
        assertFalse(again.findViewById(R.id.layout_details_bottom_appoint).isClickable());
    }

    @Test
    public void aCarIsSharedToEachPlatformOrItsLinkCopied() {
        CarDetailsAty page = carPage(CAR);
        Platform wechat = ShareSDK.getPlatform(page, Wechat.NAME);
        // The share platform keeps a list of shared params; counting first makes the new share the
        // entry at index before.
        int before = wechat.getSharedParams().size();
        share(page, R.id.layout_wx_friend);
        waitFor(() -> wechat.getSharedParams().size() == before + 1);
        Platform.ShareParams shared = wechat.getSharedParams().get(before);
        assertEquals(cars.carName(cars.car(CAR)), shared.getTitle());
        // The link and image URLs are built from CAR's id, 80001.
        assertEquals("http://127.0.0.1:8888/page/item-80001.html", shared.getUrl());
        assertEquals("http://127.0.0.1:8888/img/car-80001-1.png", shared.getImageUrl());
        assertTrue(shared.getText().startsWith("12.80万 | 2016年上牌 | 6.20万公里 | 杭州"));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        Platform qq = ShareSDK.getPlatform(page, QQ.NAME);
        int beforeQq = qq.getSharedParams().size();
        share(page, R.id.layout_qq);
        waitFor(() -> qq.getSharedParams().size() == beforeQq + 1);
        // For QQ the car's link goes in the title URL field.
        assertEquals("http://127.0.0.1:8888/page/item-80001.html", qq.getSharedParams().get(beforeQq).getTitleUrl());

        share(page, R.id.layout_copy);
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the car page link as the first clip item.
        assertEquals("http://127.0.0.1:8888/page/item-80001.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void messageCentreShowsTheLatestOfEachGroupAndItsPagedNoticesWhichAreThenRead() {
        String phone = "13700000706";
        Gateway.login(app, phone);
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        home.findViewById(R.id.layout_mine_tab).performClick();
        idle();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.layout_message_center).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgCenterAty.class.getName(), next.getComponent().getClassName());
        ActivityController<MsgCenterAty> centre = Robolectric.buildActivity(MsgCenterAty.class, next).setup();
        View screen = centre.get().getWindow().getDecorView();
        // The centre's group titles arrive from the gateway after it opens.
        waitFor(() -> "年终购车节".equals(text(screen, R.id.promotion_title)));
        assertEquals("系统升级通知", text(screen, R.id.msg_title));
        // Both unread markers show before either group is opened.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unread).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unread_sys).getVisibility());

        // The promotion list opened below must end with exactly this many rows.
        long count = cars.list("notices").stream().filter(notice -> CarsApi.num(notice, "groupId") == 2).count();
        // More than ten notices means the list needs a second page.
        assertTrue(count > 10);
        PromotionAty promotions = open(centre.get(), screen.findViewById(R.id.layout_promotion), PromotionAty.class);
        RecyclerView list = promotions.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Opening the list marks every notice of the group read on the server, including those not
        // yet paged in.
        waitFor(() -> read(phone) == count);
        assertEquals("年终购车节", text(row(list, 0), R.id.promotion_title));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        ComWebActivity page = open(promotions, row(list, 0), ComWebActivity.class);
        assertEquals("http://127.0.0.1:8888/page/year-end-sale.html", shadowOf(webView(page)).getLastLoadedUrl());

        centre.pause().resume();
        // Pause and resume reload the centre; only the promotion group's marker goes away.
        waitFor(() -> screen.findViewById(R.id.unread).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unread_sys).getVisibility());
        SysNoticeAty notices = open(centre.get(), screen.findViewById(R.id.layout_system), SysNoticeAty.class);
        RecyclerView sysList = notices.findViewById(R.id.swipe_target);
        waitFor(() -> sysList.getAdapter() != null && sysList.getAdapter().getItemCount() == 3);
        // After the system notices are opened too, every notice counts as read.
        waitFor(() -> read(phone) == cars.list("notices").size());
        centre.pause().resume();
        waitFor(() -> screen.findViewById(R.id.unread_sys).getVisibility() == View.GONE);
    }

    @Test
    public void webPageLoadsItsUrlSharesThroughItsBridgeAndLeadsToTheBuyTabAndAPushOpensOne() throws Exception {
        Intent intent = new Intent(app, ComWebActivity.class)
                .putExtra("INTENT_KEY_HTML_URL", "http://127.0.0.1:8888/page/valuation.html")
                .putExtra("INTENT_KEY_HTML_TITLE", "免费估价");
        ComWebActivity web = Robolectric.buildActivity(ComWebActivity.class, intent).setup().get();
        WebView view = webView(web);
        assertEquals("http://127.0.0.1:8888/page/valuation.html", shadowOf(view).getLastLoadedUrl());
        // The title extra appears in the web screen's title bar.
        assertEquals("免费估价", text(web.getWindow().getDecorView(), R.id.webTitleMidText));

        // The bridge registered under this name is the object page scripts call; the test calls
        // its share method by reflection as a script would.
        Object bridge = shadowOf(view).getJavascriptInterface("cdsq");
        Method doShare = bridge.getClass().getMethod("cdsqDoShare", String.class);
        // setAccessible lets the call through even if the bridge's class is not public.
        doShare.setAccessible(true);
        doShare.invoke(bridge, "{\"shareTitle\":\"免费估价\",\"shareContent\":\"登记卖车即享免费上门检测与估价\","
                + "\"shareRedirectUrl\":\"http://127.0.0.1:8888/page/valuation.html\"}");
        idle();
        // The bridge's share opens the same share panel, whose copy row puts the page URL on the
        // clipboard.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.layout_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:8888/page/valuation.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A URL ending in the jump fragment finishes the web screen and starts HomeAty showing the
        // buy tab.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:8888/page/valuation.html#jumpToBuyPage");
        assertTrue(web.isFinishing());
        HomeAty home = follow(web, HomeAty.class);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("buycar") instanceof BuyCarFrag);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("buycar").isVisible());

        // An opened-notification broadcast with openType 3 and a target URL leads the app to start
        // ComWebActivity on that URL.
        app.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("title", "年终购车节").putExtra("summary", "全场认证车服务费减半")
                .putExtra("extraMap", "{\"openType\":\"3\",\"openTarget\":\"http://127.0.0.1:8888/page/year-end-sale.html\"}"));
        idle();
        // The start comes from the application, so it is read from the application's shadow.
        Intent pushed = shadowOf(app).getNextStartedActivity();
        assertEquals(ComWebActivity.class.getName(), pushed.getComponent().getClassName());
        ComWebActivity opened = Robolectric.buildActivity(ComWebActivity.class, pushed).setup().get();
        assertEquals("http://127.0.0.1:8888/page/year-end-sale.html", shadowOf(webView(opened)).getLastLoadedUrl());
    }

    // ---- the rules ----

    @Test
    public void aPhoneNumberThatFailsTheCheckAnEmptyCodeAndAWrongCodeDoNotLogIn() {
        UserLoginAty login = Robolectric.buildActivity(UserLoginAty.class).setup().get();
        EditText phone = login.findViewById(R.id.text_login_phone);
        View getCode = login.findViewById(R.id.btn_get_code);
        View logIn = login.findViewById(R.id.btn_login);
        // Ten digits fail the phone check, so neither button is enabled.
        phone.setText("1370000070");
        assertFalse(getCode.isEnabled());
        assertFalse(logIn.isEnabled());

        String code = requestCode(login, "13700000708");
        // A fresh code has been sent but the code field is still empty.
        assertFalse(logIn.isEnabled()); // an empty code
        EditText codeField = login.findViewById(R.id.text_login_code);
        // The first three characters are not enough to enable login.
        codeField.setText(code.substring(0, 3));
        assertFalse(logIn.isEnabled());
        // Picks a four-digit code that differs from the real one whatever it is.
        codeField.setText(code.equals("0000") ? "1111" : "0000");
        assertTrue(logIn.isEnabled());
        logIn.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(false, SharedPreferencesUtil.getData(app, "IS_LOGIN", false));
        // A wrong try leaves the code on the server, unlike a successful login.
        assertEquals(code, Gateway.server().verifyCodes.get("13700000708"));
    }

    @Test
    public void withoutALoginTheFavouriteAndTheBookingGoThroughLoginAndOn() {
        CarDetailsAty page = carPage(OTHER_CAR);
        // Without a login the favourite click starts the login screen for a result.
        page.findViewById(R.id.layout_collect).performClick();
        String phone = "13700000709";
        logInForResult(page, phone);
        // After the login result comes back, the page completes the favourite on its own.
        waitFor(() -> favourites().isFavorite(phone, OTHER_CAR));

        Gateway.server().sessions.values().removeIf(phone::equals); // the login has ended meanwhile
        page.findViewById(R.id.layout_details_bottom_appoint).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认预约");
        // Preferences still say logged in, so the booking reaches the server, is refused for the
        // ended session, and the page asks for login again.
        logInForResult(page, phone);
        waitFor(() -> "已预约".equals(text(page.getWindow().getDecorView(), R.id.text_appoint)));
        assertEquals(1, AppointmentsApi.of(Gateway.server()).list(phone).size());

        Gateway.server().sessions.values().removeIf(phone::equals);
        UserCollectAty collect = Robolectric.buildActivity(UserCollectAty.class).setup().get();
        String other = "13700000719";
        logInForResult(collect, other);
        // A user with no favourites gets the empty view after logging in.
        waitFor(() -> collect.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The empty view's button starts HomeAty on the buy tab.
        HomeAty home = open(collect, collect.findViewById(R.id.layout_goto_buy), HomeAty.class);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("buycar").isVisible());
    }

    @Test
    public void aSecondBookingOfTheSameCarIsRefusedAsAlreadyBooked() {
        String phone = "13700000710";
        Gateway.login(app, phone);
        CarDetailsAty first = carPage(CAR);
        // Both pages open before either books, so the second still offers a booking.
        CarDetailsAty second = carPage(CAR);
        first.findViewById(R.id.layout_details_bottom_appoint).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认预约");
        waitFor(() -> AppointmentsApi.of(Gateway.server()).list(phone).size() == 1);

        second.findViewById(R.id.layout_details_bottom_appoint).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确认预约");
        // The toast text must match exactly, including its newlines and spaces.
        waitFor(() -> ShadowToast.showedToast("\n 您已预约该车 \n"));
        // The refused page still switches to the booked state.
        assertEquals("已预约", text(second.getWindow().getDecorView(), R.id.text_appoint));
        assertEquals(1, AppointmentsApi.of(Gateway.server()).list(phone).size());
    }

    // ---- helpers ----

    /** The car page as a list row opens it, once its details and pictures show. */
    private static CarDetailsAty carPage(long itemId) {
        // The car id goes in the ITEM_ID extra.
        CarDetailsAty page = Robolectric.buildActivity(CarDetailsAty.class, new Intent().putExtra("ITEM_ID", itemId))
                .setup().get();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // A count above one means the pictures are in besides the header, and a holder at 0 means
        // the header is laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && list.findViewHolderForAdapterPosition(0) != null);
        return page;
    }

    /** Types the phone and asks for a code, which the stand-in "texts" (keeps for the test). */
    private static String requestCode(UserLoginAty login, String phone) {
        ((EditText) login.findViewById(R.id.text_login_phone)).setText(phone);
        login.findViewById(R.id.btn_get_code).performClick();
        // Also waiting for the button to disable means the screen has handled the answer and
        // started its countdown.
        waitFor(() -> Gateway.server().verifyCodes.containsKey(phone) && !login.findViewById(R.id.btn_get_code).isEnabled());
        return Gateway.server().verifyCodes.get(phone);
    }

    /** Logs in on the login screen the host started for a result, and hands the result back. */
    private static void logInForResult(Activity host, String phone) {
        // peek leaves the request queued, so the get below can take it.
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserLoginAty.class.getName(), started.intent.getComponent().getClassName());
        UserLoginAty login = Robolectric.buildActivity(UserLoginAty.class, started.intent).setup().get();
        ((EditText) login.findViewById(R.id.text_login_code)).setText(requestCode(login, phone));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Hands the login screen's result code and data to the host, as returning from login
        // would, so the host goes on with the action that needed a login.
        shadowOf(host).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    private static void share(CarDetailsAty page, int platform) {
        page.findViewById(R.id.layout_details_share).performClick();
        idle();
        ShadowDialog.getLatestDialog().getWindow().findViewById(platform).performClick();
    }

    /** The resource of the car page's favourite icon. */
    private static int icon(CarDetailsAty page) {
        // The drawable's source resource tells the filled and empty favourite icons apart.
        return shadowOf(((ImageView) page.findViewById(R.id.collect_img)).getDrawable()).getCreatedFromResId();
    }

    /** How many notices the stand-in keeps as read by the user. */
    private static int read(String phone) {
        // A phone with no entry counts as zero read.
        return NoticesApi.of(Gateway.server()).read.getOrDefault(phone, Collections.emptySet()).size();
    }

    private static FavoritesApi favourites() {
        return FavoritesApi.of(Gateway.server());
    }

    private static WebView webView(ComWebActivity page) {
        // The WebView sits inside the pull-to-refresh wrapper.
        return ((PullToRefreshWebView) page.findViewById(R.id.comWebview)).getRefreshableView();
    }

    /** The row at position, scrolled to as a user scrolls to it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll takes effect on a later layout pass, so the holder is awaited rather than
        // read at once.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view and opens the screen it starts, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, View button, Class<T> expected) {
        shadowOf(host).clearNextStartedActivities();
        button.performClick();
        idle();
        return follow(host, expected);
    }

    private static <T extends Activity> T follow(Activity host, Class<T> expected) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // A down event at (5, 5) in the view starts the press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the long-press timeout lets the long-press check posted on the down event
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event shares the down time, so both belong to the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static void clickText(Dialog dialog, String text) {
        // The text must match exactly.
        View found = Gateway.withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, found);
        found.performClick();
        idle();
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // This version only idles the looper on each poll; it does not move the clock forward.
        Gateway.waitUntil(condition);
    }
}
