/*
 * Robolectric tests drive the subscription screens and the two subscribe dialogs against the
 * server that Gateway.server() returns, then check both what is drawn and what SubscribeApi keeps
 * per phone. Each test logs a phone in through Gateway.login and seeds subscriptions with
 * api.subscribe and a readTime. It then builds a screen and uses Gateway.waitUntil until the
 * asynchronous answers reach the views. A screen opened by a click is built through follow(),
 * which checks and parcels the started intent. Cars that addCar puts into the server's data are
 * recorded and removed again in settle() after every test.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.data.bean.CarConditionBean;
import com.rennoria.enzo.presenter.main.BuyCarFrag;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.subscribe.dialog.SubscribeDialog;
import com.rennoria.enzo.presenter.subscribe.dialog.SubscribeRecyclerViewDialog;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gateway.GatewayServer;
import gateway.SubscribeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subscriptions to car filters: the list of a user's subscriptions with their new cars, a
 * subscription's cars, and subscribing from the two dialogs, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    /**
     * Reads and writes the subscriptions kept for each phone: seed() adds through it, kept() reads
     * its subscriptions map, and newCars gives a subscription's unread count.
     */
    private final SubscribeApi api = SubscribeApi.of(Gateway.server());
    /**
     * Item ids that addCar put into the server's shared car list during the current test; settle()
     * removes them so later tests see the unmodified data.
     */
    private final List<Integer> addedCars = new ArrayList<>();

    /**
     * Calls Gateway.server() once before any test instance is made and discards the result; only
     * the call's effect matters.
     */
    @BeforeClass
    public static void startGateway() {
        // The return value is unused; the call alone is what this method is for.
        Gateway.server();
    }

    /** The mine tab's row lists the subscriptions with their labels and new cars; a long press deletes after confirming. */
    @Test
    public void mySubscriptionsShowTheirNewCarsAndLongPressDeletesAfterConfirming() {
        String phone = "13900000901";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // 大众 cars put on sale after 12-01: 80001 (12-10) and 80023 (12-16); 上海 from 20万: none after 12-15.
        JsonObject shanghai = seed(phone, "{cityId: 310100, priceStart: 200000}", "2026-12-15 00:00:00");
        // Seeded second, yet the assertions below expect it in the first row of the list.
        seed(phone, "{brandId: 6}", "2026-12-01 00:00:00");
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        home.findViewById(R.id.layout_mine_tab).performClick();
        // Runs the posted fragment transaction, so the "my" fragment exists and has a view before
        // it is looked up.
        idle();
        home.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.layout_my_subscribe).performClick();
        MySubscribeActivity screen = follow(home, MySubscribeActivity.class).get();
        RecyclerView rows = screen.findViewById(R.id.swipe_target);
        // Rows bind only after the server answers, so the test polls instead of asserting at once.
        Gateway.waitUntil(() -> rows.getChildCount() == 2);

        View vw = rows.getChildAt(0);
        // The unset brand shows as 全部品牌, the unset price as 不限价格 and no city as 全国; the 大众
        // subscription has two newer cars, so it shows a count and the red point.
        assertEquals(Arrays.asList("大众", "不限价格", "全国—大众", "更新2辆车"), texts(vw));
        assertEquals(View.VISIBLE, vw.findViewById(R.id.iv_red_point).getVisibility());
        View sh = rows.getChildAt(1);
        assertEquals(Arrays.asList("全部品牌", "20万以上", "上海—20万以上", "暂无更新"), texts(sh));
        assertEquals(View.GONE, sh.findViewById(R.id.iv_red_point).getVisibility());

        // The first long press is cancelled and must leave both subscriptions on the server.
        vw.performLongClick();
        clickButton(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(2, kept(phone).size());
        vw.performLongClick();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        // Waits for both the row and the kept list to shrink, since the removal reaches the server
        // and the screen separately.
        Gateway.waitUntil(() -> rows.getChildCount() == 1 && kept(phone).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // JsonObject equality is by value, so this checks that the surviving subscription is
        // exactly the 上海 one seeded above.
        assertEquals(shanghai, kept(phone).get(0));
        assertEquals("上海—20万以上", text(rows.getChildAt(0), R.id.tv_other_info));
    }

    /**
     * A subscription's cars, matching its mileage, gearbox, displacement, emission standard
     * and seats: read on opening, sorted, and shown as a grid or a list.
     */
    private static int runs;

    @Test
    public void aSubscriptionsCarsAreMarkedReadSortedAndShownAsGridOrList() {
        // runs grows by one per call in the same JVM, so the first run uses the base number and a
        // second adds 100, giving a phone with no earlier subscriptions.
        String phone = String.valueOf(13900000902L + 100L * runs++); // a new user on a rerun
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // Sets every filter the label covers, so the row label must show each of them in order,
        // joined by —.
        JsonObject kept = seed(phone, "{mileageEnd: 60000, gearbox: 32, emissionStart: 16, emissionEnd: 20,"
                + " emissionStandard: 15, seatNumberStart: 5, seatNumberEnd: 5}", "2026-12-01 00:00:00");
        MySubscribeActivity list = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        Gateway.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("全国—6万公里以下—自动—1.6L-2.0L—国五—5座", text(rows.getChildAt(0), R.id.tv_other_info));
        // Four cars match this condition and went on sale after the seeded readTime.
        assertEquals("更新4辆车", text(rows.getChildAt(0), R.id.tv_update_count));

        rows.getChildAt(0).performClick();
        SubscribeMoreDetailActivity screen = follow(list, SubscribeMoreDetailActivity.class).get();
        // Opening the subscription's cars marks it read on the server, so its new-car count falls
        // to zero.
        Gateway.waitUntil(() -> api.newCars(kept) == 0);
        // The car list sits in the fragment_buycar_show fragment of the detail screen, not in the
        // activity's own layout.
        RecyclerView cars = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_buycar_show)
                .getView().findViewById(R.id.swipe_target);
        // Newest on sale first: 80015, 80010, 80027, 80004.
        Gateway.waitUntil(() -> rowCount(cars) == 4 && firstCar(cars).startsWith("奥迪 A4L 2024款"));
        // The first press on the price button sorts the cheapest car first, and the second press
        // puts the dearest first.
        screen.findViewById(R.id.btn_price).performClick();
        Gateway.waitUntil(() -> firstCar(cars).startsWith("日产 轩逸")); // 8.20万 the cheapest
        screen.findViewById(R.id.btn_price).performClick();
        Gateway.waitUntil(() -> firstCar(cars).startsWith("奥迪 A4L 2024款")); // 26.80万 the dearest
        // Sorting by least mileage must keep all four cars, as the count check below confirms.
        screen.findViewById(R.id.btn_mileage_least).performClick();
        Gateway.waitUntil(() -> firstCar(cars).startsWith("宝马 X1")); // 2.90万公里
        assertEquals(4, rowCount(cars));

        // The switch button toggles between a two-column grid and a plain list, and the list keeps
        // its last sort order.
        screen.findViewById(R.id.btn_switch_view).performClick();
        idle();
        assertEquals(2, ((GridLayoutManager) cars.getLayoutManager()).getSpanCount());
        screen.findViewById(R.id.btn_switch_view).performClick();
        idle();
        assertFalse(cars.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(firstCar(cars).startsWith("宝马 X1"));
    }

    /** Each dialog shows its condition and subscribes the user to it. */
    @Test
    public void eachSubscribeDialogSendsItsCondition() {
        String phone = "13900000903";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // The dialogs take the city from these saved preferences, not from the CarConditionBean;
        // it shows as the first label and becomes cityId in the sent condition.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "CITY_ID", "330100");
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "CHOOSE_CITY", "杭州");
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        Map<String, String> labels = new HashMap<>();
        labels.put("price", "15万以下");
        labels.put("mileage", "10万公里以下");
        labels.put("gearBox", "自动");
        // The labels map gives the texts shown after the city, and the bean gives the values sent
        // to the server.
        SubscribeDialog dialog = new SubscribeDialog(home, labels,
                condition("{priceEnd: 150000, mileageEnd: 100000, gearbox: 32}"));
        dialog.show();
        // Lets the dialog lay out its label views before they are read from the flow layout.
        idle();
        ViewGroup flow = dialog.findViewById(R.id.flow_subscribe);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            shown.add(text(flow.getChildAt(i), R.id.text_label_item_title));
        }
        assertEquals(Arrays.asList("杭州", "15万以下", "10万公里以下", "自动"), shown);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The dialog closes itself once the subscription succeeds, so that is what the test waits
        // for.
        Gateway.waitUntil(() -> !dialog.isShowing());
        assertEquals("订阅成功，有车源会通知您", ShadowToast.getTextOfLatestToast());
        // The -1 values that condition() gives to unset fields do not appear in the kept
        // condition; only the given values and the city are sent.
        assertEquals(json("{cityId: 330100, priceEnd: 150000, mileageEnd: 100000, gearbox: 32}"),
                kept(phone).get(0).get("condition"));

        // This dialog takes its labels as a list and shows each one in a RecyclerView cell.
        SubscribeRecyclerViewDialog grid = new SubscribeRecyclerViewDialog(home, Arrays.asList("杭州", "大众", "7座及以上"),
                condition("{brandId: 6, seatNumberStart: 7}"));
        grid.show();
        RecyclerView cells = grid.findViewById(R.id.recycler_subscibe);
        Gateway.waitUntil(() -> cells.getChildCount() == 3);
        assertEquals("7座及以上", text(cells.getChildAt(2), R.id.tv_condition));
        grid.findViewById(R.id.btn_confirm).performClick();
        Gateway.waitUntil(() -> !grid.isShowing());
        // The second subscription is appended at index 1, and it gets the same city from the
        // preferences.
        assertEquals(json("{cityId: 330100, brandId: 6, seatNumberStart: 7}"), kept(phone).get(1).get("condition"));
    }

    /** 1005: the list and the dialog both send the user to the login screen; nothing is kept. */
    @Test
    public void notLoggedInOpensTheLoginScreen() {
        String phone = "13900000904";
        String token = Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // Removing the token on the server only ends the session there, while the app keeps its
        // saved login.
        Gateway.server().sessions.remove(token); // the app still believes it is logged in
        MySubscribeActivity list = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        // The list's load fails on the expired session, and it answers by starting the login
        // screen.
        Gateway.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("FROM_MY_SUBSCRIBE", follow(list, UserLoginAty.class).getIntent().getStringExtra("WEB_FROM"));

        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        SubscribeDialog dialog = new SubscribeDialog(home, new HashMap<String, String>(), condition("{brandId: 6}"));
        dialog.show();
        // Clears whatever HomeAty started during setup, so only the dialog's login start is
        // followed below.
        shadowOf(home).clearNextStartedActivities();
        dialog.findViewById(R.id.btn_confirm).performClick();
        Gateway.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("FROM_BUCAR_SUBSCRIBE", follow(home, UserLoginAty.class).getIntent().getStringExtra("WEB_FROM"));
        // After the failed subscribe the dialog stays open and nothing is stored for the phone.
        assertTrue(dialog.isShowing());
        assertTrue(kept(phone).isEmpty());
    }

    /** No subscriptions: the empty view, whose button opens the buy tab. */
    @Test
    public void theEmptyListLeadsToTheBuyTab() {
        Gateway.login(RuntimeEnvironment.getApplication(), "13900000905");
        MySubscribeActivity list = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        View empty = list.findViewById(R.id.empty_view);
        // The empty view shows only after the server has answered with no subscriptions.
        Gateway.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.swipe_target).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_tip).getVisibility());
        list.findViewById(R.id.layout_goto_buy).performClick();
        HomeAty home = follow(list, HomeAty.class).get();
        Fragment buy = home.getSupportFragmentManager().findFragmentByTag("buycar");
        // The empty view's button opens HomeAty with the buy tab, tagged buycar, already shown.
        assertTrue(buy instanceof BuyCarFrag && buy.isVisible());
    }

    /**
     * The new cars are those matching the condition put on sale since the subscription was last
     * read: a matching car added counts, one with another gearbox does not, and after the
     * subscription's cars are opened the count is back to 0.
     */
    @Test
    public void newCarsCountMatchingCarsAddedSinceLastReadAndGoBackToZeroOnceRead() {
        String phone = "13900000906";
        Gateway.login(RuntimeEnvironment.getApplication(), phone);
        // 西安 has no car in the data, so only the cars added here can match.
        seed(phone, "{cityId: 610100, gearbox: 32}", GatewayServer.formatDate(new Date(System.currentTimeMillis() - 60000)));
        addCar(80901, 6, 1061, 10611); // 大众 帕萨特, automatic
        addCar(80902, 5, 1051, 10511); // 别克 英朗, manual
        ActivityController<MySubscribeActivity> list = Robolectric.buildActivity(MySubscribeActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        Gateway.waitUntil(() -> rows.getChildCount() == 1);
        // Only the automatic 帕萨特 matches the gearbox condition; the manual 英朗 is not counted.
        assertEquals("更新1辆车", text(rows.getChildAt(0), R.id.tv_update_count));

        rows.getChildAt(0).performClick();
        SubscribeMoreDetailActivity screen = follow(list.get(), SubscribeMoreDetailActivity.class).get();
        RecyclerView cars = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_buycar_show)
                .getView().findViewById(R.id.swipe_target);
        Gateway.waitUntil(() -> rowCount(cars) == 1);
        assertEquals("大众 帕萨特 2016款 1.8TSI DSG 尊荣版", firstCar(cars));
        screen.findViewById(R.id.user_back).performClick();
        list.pause().resume(); // back on the list, which reloads
        // After the reload the count text and red point show that the subscription was marked
        // read.
        Gateway.waitUntil(() -> "暂无更新".equals(text(rows.getChildAt(0), R.id.tv_update_count)));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_red_point).getVisibility());
    }

    /** Lets the screens' answers arrive, then takes out the cars a test added to the data. */
    @After
    public void settle() {
        // Waits 300 ms of wall time while Gateway.waitUntil keeps things moving, so late answers
        // land before the shared data is restored.
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
        for (int itemId : addedCars) {
            // JsonArray.remove takes away the first element equal to the found car object.
            Gateway.server().data().getAsJsonArray("cars").remove(car(itemId));
        }
    }

    // ---- helpers ----

    /** A subscription of phone kept by the stand-in, last read at readTime. */
    private JsonObject seed(String phone, String condition, String readTime) {
        JsonObject subscription = api.subscribe(phone, json(condition));
        // readTime decides which cars count as new: those with a later onShelfTime.
        subscription.addProperty("readTime", readTime);
        return subscription;
    }

    private List<JsonObject> kept(String phone) {
        // A phone with no subscriptions gets a fresh empty list, which is not stored in the map.
        return api.subscriptions.getOrDefault(phone, new ArrayList<JsonObject>());
    }

    private static JsonObject json(String text) {
        // JsonParser reads leniently, so the unquoted keys in the tests' condition strings parse.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A CarConditionBean with the given values and every other one unset (-1), as the dialogs' callers give it. */
    private static CarConditionBean condition(String values) {
        // Sets all 14 condition keys to -1 first, then lets the given values overwrite theirs, so
        // Gson fills each field of the bean.
        JsonObject all = new JsonObject();
        for (String key : new String[]{"priceStart", "priceEnd", "ageStart", "ageEnd", "series", "mileageStart", "mileageEnd",
                "emissionStart", "emissionEnd", "seatNumberStart", "seatNumberEnd", "emissionStandard", "gearbox", "brandId"}) {
            all.addProperty(key, -1);
        }
        for (Map.Entry<String, JsonElement> value : json(values).entrySet()) {
            all.add(value.getKey(), value.getValue());
        }
        return new Gson().fromJson(all, CarConditionBean.class);
    }

    /** Adds to the data a car on sale in 西安, of the given brand, series and model, put on sale now. */
    private void addCar(int itemId, int brandId, int seriesId, int modelId) {
        // A deep copy of car 80001 keeps the other fields of a real car row, and only the ids,
        // city and time are overwritten.
        JsonObject car = car(80001).deepCopy();
        car.addProperty("itemId", itemId);
        car.addProperty("cityId", 610100);
        car.addProperty("brandId", brandId);
        car.addProperty("seriesId", seriesId);
        car.addProperty("modelId", modelId);
        // Stamped with the current time, so it counts as new for a subscription read before now.
        car.addProperty("onShelfTime", GatewayServer.formatDate(new Date()));
        Gateway.server().data().getAsJsonArray("cars").add(car);
        // Recorded so that settle() can take the car out again after the test.
        addedCars.add(itemId);
    }

    private static JsonObject car(int itemId) {
        // A linear search by itemId that returns null when no car has that id.
        for (JsonElement car : Gateway.server().data().getAsJsonArray("cars")) {
            if (car.getAsJsonObject().get("itemId").getAsInt() == itemId) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The screen started from host, which must be of the given class, set up from the started
     * intent after it went through a parcel as the system sends it.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity host, Class<T> expected) {
        // Runs the main looper first, so an activity start posted by the click has happened.
        idle();
        // getNextStartedActivity consumes the intent, so a second follow from the same host needs
        // a new start.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Writing the intent to a Parcel and reading it back means any extra that cannot be
        // parcelled fails here, as it would between processes.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without it the read would begin past the written
        // data.
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        ActivityController<T> screen = Robolectric.buildActivity(expected, sent).setup();
        idle();
        return screen;
    }

    private static void clickButton(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the label, so the loop
        // below clicks only exact matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        // Lets the dismissal and any work the click posted run before the caller asserts.
        idle();
    }

    /** A subscription row's series, price, other conditions and update texts. */
    private static List<String> texts(View row) {
        return Arrays.asList(text(row, R.id.tv_series), text(row, R.id.tv_price), text(row, R.id.tv_other_info),
                text(row, R.id.tv_update_count));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int rowCount(RecyclerView cars) {
        // Counts the adapter's items, including rows not on screen, and gives 0 until an adapter
        // is set.
        return cars.getAdapter() == null ? 0 : cars.getAdapter().getItemCount();
    }

    private static String firstCar(RecyclerView cars) {
        View row = cars.getChildAt(0);
        // Returns an empty string before any row is laid out, so waitUntil conditions using
        // startsWith stay false instead of throwing.
        return row == null ? "" : text(row, R.id.text_buycar_show_item_title);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so posted UI work finishes before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
