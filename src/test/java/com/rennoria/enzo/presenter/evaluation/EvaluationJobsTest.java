/*
 * Drives the quick valuation under Robolectric from the valuation screen through its real chooser
 * and report screens. Helpers click rows, follow each Intent a screen starts with open, tap list
 * rows with synthetic touches and hand chooser results back, while Gateway.waitUntil polls until
 * gateway answers reach the views. Each test builds its own FastEvaluationAty, but the gateway
 * server is shared by the whole class. Its reports list keeps every valuation request it answered,
 * so tests index it relative to its size taken before they act. The After hook waits 300 ms so one
 * test's late answers land before the next test starts.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import gateway.EvaluationApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quick valuation: a new user picks a model, a registration month, a mileage and a
 * city on FastEvaluationAty and gets the report the gateway stand-in computes; then the rules it
 * rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

    @BeforeClass
    public static void startGateway() {
        // Called only so the server is running before any screen is built; the returned value is
        // not kept here.
        Gateway.server();
    }

    /** Lets the screens' gateway answers arrive and run before the next test. */
    @After
    public void settleAnswers() {
        // The condition turns true only once the wall clock passes end, so this is a fixed wait of
        // about 300 ms spent inside Gateway.waitUntil.
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Two valuations run in a row on one valuation screen, and each gateway request and each
     * report screen is checked against the answer logged for it.
     */
    @Test
    public void valuingTwoCarsGivesTwoReportsWithTheStandInsPrices() {
        // reports is a live list shared by every test, so before marks where this test's entries
        // start: index before is the Audi request and before + 1 is the BMW request.
        List<JsonObject> kept = EvaluationApi.of(Gateway.server()).reports;
        int before = kept.size();
        ActivityController<FastEvaluationAty> valuation = Robolectric.buildActivity(FastEvaluationAty.class).setup();
        FastEvaluationAty screen = valuation.get();

        // The model comes first because the date row only opens its picker once a model is chosen,
        // as datePickerIsBoundedByTheModelsRegistrationYears shows.
        chooseModel(valuation, "奥迪", "A4L", "2015款", "35 TFSI 自动标准型");
        chooseDate(screen, 2015, 6);
        type(screen, "6.5");
        chooseCity(valuation, "北京");
        EvaluationDetailsAty first = report(valuation);
        JsonObject audi = kept.get(before);
        // The request carries the picked model's id, the date as year-month with a zero-padded
        // month (2015 and 6 give "2015-06"), the city's id, and the mileage exactly as typed.
        assertEquals(10111, audi.get("modelId").getAsInt());
        assertEquals("2015-06", audi.get("regDate").getAsString());
        assertEquals(110100, audi.get("cityId").getAsInt());
        assertEquals("6.5", audi.get("mile").getAsString());
        // The report adds units and reformats the inputs: "6.5" becomes "6.5万公里" and 2015-06
        // becomes "2015.06".
        assertReport(first, audi, "35 TFSI 自动标准型", "6.5万公里", "2015.06", "北京", "28.73万");

        // Back finishes the report, and resume then brings the valuation screen to the front
        // again, as Android would once the report closes.
        first.findViewById(R.id.user_back).performClick();
        assertTrue(first.isFinishing());
        valuation.resume();
        chooseModel(valuation, "宝马", "3系", "2022款", "325Li M运动曜夜套装");
        chooseDate(screen, 2023, 3);
        // type only appends keys, so without this clear the new keys would follow the "6.5"
        // already in the field.
        screen.courseEditText.setText("");
        type(screen, "1.2");
        // No city is picked the second time; the report still shows 北京 from the first run, so the
        // city survives a new model pick.
        EvaluationDetailsAty second = report(valuation);
        JsonObject bmw = kept.get(before + 1);
        assertEquals(10212, bmw.get("modelId").getAsInt());
        assertReport(second, bmw, "325Li M运动曜夜套装", "1.2万公里", "2023.03", "北京", "34.99万");
        // The second report's good price differs from the first, so the second screen shows its
        // own answer and not the earlier one.
        assertNotEquals(text(first, R.id.text_evaluation_line2), text(second, R.id.text_evaluation_line2));
        // Exactly one request per valuation was logged, with no repeats.
        assertEquals(before + 2, kept.size());
    }

    /** The mileage field takes at most 100 (万公里) with at most two decimals. */
    @Test
    public void mileageOverTheBoundOrPastTwoDecimalsIsNotTaken() {
        // Each pair is what is typed and what the field must end up holding. "123" stops at "12"
        // because 123 would pass 100. "100.5" stops at "100". "9.999" loses its third decimal.
        // ".5" gets a zero in front.
        FastEvaluationAty screen = Robolectric.buildActivity(FastEvaluationAty.class).setup().get();
        String[][] typedAndKept = {{"123", "12"}, {"100.5", "100"}, {"9.999", "9.99"}, {".5", "0.5"}, {"100", "100"}};
        for (String[] entry : typedAndKept) {
            // Cleared first because type appends, so each entry is typed into an empty field.
            screen.courseEditText.setText("");
            type(screen, entry[0]);
            // entry[0] is the assertion message, so a failure names the typed input.
            assertEquals(entry[0], entry[1], screen.courseEditText.getText().toString());
        }
        screen.courseEditText.setText("10.5");
        // Replacing a character in the middle, rather than appending, must also pass the field's
        // rules: "10.5" becomes "20.5".
        screen.courseEditText.getText().replace(0, 1, "2"); // typed over the selected first digit
        assertEquals("20.5", screen.courseEditText.getText().toString());
    }

    /** The date waits for a model, and the picker offers only the chosen model's registration years. */
    @Test
    public void datePickerIsBoundedByTheModelsRegistrationYears() {
        ActivityController<FastEvaluationAty> valuation = Robolectric.buildActivity(FastEvaluationAty.class).setup();
        // With no model chosen yet, the date row only shows a toast and opens no dialog.
        click(valuation.get(), R.id.layout_evaluation_quickly_onsigh);
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        chooseModel(valuation, "大众", "速腾", "2012款", "1.6L 手动舒适型");
        // A 2012款 model offers the years 2012 to 2013, and a later 2018款 pick moves the range to
        // 2018 to 2019, so the range follows the latest model.
        assertYears(valuation.get(), 2012, 2013);
        chooseModel(valuation, "奥迪", "A4L", "2018款", "40 TFSI 进取型");
        assertYears(valuation.get(), 2018, 2019);
    }

    /** Start stays off until model, date, mileage and city are all filled (the texts compared with equals). */
    @Test
    public void startWaitsForAllFourInputs() {
        ActivityController<FastEvaluationAty> valuation = Robolectric.buildActivity(FastEvaluationAty.class).setup();
        FastEvaluationAty screen = valuation.get();
        View start = screen.findViewById(R.id.btn_evaluate);
        // Mileage and city alone leave start off, and adding the model still does not switch it
        // on.
        type(screen, "3");
        chooseCity(valuation, "杭州");
        assertFalse(start.isEnabled());
        chooseModel(valuation, "本田", "思域", "2016款", "220TURBO 自动豪华版");
        assertFalse(start.isEnabled());
        // The date is the last of the four inputs, and only now is start enabled.
        chooseDate(screen, 2016, 9);
        assertTrue(start.isEnabled());
        // The field keeps a trailing point, yet "3." switches start off again.
        type(screen, ".");
        assertEquals("3.", screen.courseEditText.getText().toString());
        assertFalse(start.isEnabled());
        // Clicking the disabled button anyway starts no report screen.
        click(screen, R.id.btn_evaluate);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Picking a model goes back to the open valuation screen: city and mileage chosen before stay. */
    @Test
    public void pickingAModelKeepsTheInputsAlreadyMade() {
        ActivityController<FastEvaluationAty> valuation = Robolectric.buildActivity(FastEvaluationAty.class).setup();
        FastEvaluationAty screen = valuation.get();
        chooseCity(valuation, "广州");
        type(screen, "12.5");
        // The pick comes back with CLEAR_TOP, so chooseModel resumes the screen that was already
        // open rather than building a new one.
        FastEvaluationAty shown = chooseModel(valuation, "奔驰", "C级", "2019款", "C 260 L 运动版");
        // The same instance came back, so the city and mileage asserted next are the ones entered
        // before the model.
        assertTrue(shown == screen);
        assertEquals("C 260 L 运动版", text(shown, R.id.text_evaluation_quickly_model));
        assertEquals("广州", text(shown, R.id.text_evaluation_quickly_city));
        assertEquals("12.5", shown.courseEditText.getText().toString());
    }

    /** The report's tabs are excellent, good, normal, in the order of the stand-in's price list; good is the default. */
    @Test
    public void conditionTabsShowExcellentGoodNormalInThatOrder() {
        List<JsonObject> kept = EvaluationApi.of(Gateway.server()).reports;
        // The extras are the ones EvaluationDetailsAty is opened with, all passed as strings.
        Intent intent = new Intent().putExtra("modelId", "10821").putExtra("regDate", "2018-04")
                .putExtra("cityId", "430100").putExtra("cityName", "长沙").putExtra("mile", "8");
        // Only create runs, so the tap below reaches the screen before it starts and before any
        // gateway answer.
        ActivityController<EvaluationDetailsAty> opening = Robolectric.buildActivity(EvaluationDetailsAty.class, intent).create();
        EvaluationDetailsAty report = opening.get();
        report.findViewById(R.id.layout_evaluation_details_outstanding).performClick(); // before the answer: no prices yet
        opening.start().resume().visible();
        // Line one stays empty until the prices arrive, so a non-empty text means the answer is
        // shown.
        Gateway.waitUntil(() -> !text(report, R.id.text_evaluation_line1).isEmpty());
        // The newest logged report is this screen's answer; its evalPriceList holds excellent,
        // good and normal at indexes 0, 1 and 2.
        JsonObject answer = kept.get(kept.size() - 1).getAsJsonObject("report");
        String good = text(report, R.id.text_evaluation_line2);
        // Good is selected even though excellent was tapped before the answer, so that early tap
        // did not stick.
        assertEquals(price(answer, 1, "individualPrice"), good);

        report.findViewById(R.id.layout_evaluation_details_outstanding).performClick();
        String excellent = text(report, R.id.text_evaluation_line2);
        assertEquals(price(answer, 0, "individualPrice"), excellent);
        // The circled figure follows the selected tab: it shows excellent's dealerBuyPrice here.
        assertEquals(price(answer, 0, "dealerBuyPrice"), text(report, R.id.text_evaluation_details_circle_money));
        report.findViewById(R.id.layout_evaluation_details_normal).performClick();
        String normal = text(report, R.id.text_evaluation_line2);
        assertEquals(price(answer, 2, "individualPrice"), normal);
        // Parsed as numbers, the individual prices fall from excellent to good to normal.
        assertTrue(Double.parseDouble(excellent) > Double.parseDouble(good));
        assertTrue(Double.parseDouble(good) > Double.parseDouble(normal));
    }

    // ---- the user's steps ----

    /**
     * Taps the model row, then the brand, the series, the model year's tab and the model, and
     * follows the pick back as Android does: with CLEAR_TOP the open valuation screen comes back
     * (the choosers above it close), otherwise a new one starts. Returns the screen shown.
     */
    private static FastEvaluationAty chooseModel(ActivityController<FastEvaluationAty> valuation, String brand,
                                                 String series, String year, String model) {
        // The valuation screen is paused next because the choosers it starts cover it until the
        // pick comes back.
        click(valuation.get(), R.id.layout_evaluation_quickly_model);
        valuation.pause();
        ChooseBrandAty brands = open(valuation.get(), ChooseBrandAty.class);
        tap(brands, brand);
        ChooseModelAty seriesList = open(brands, ChooseModelAty.class);
        tap(seriesList, series);
        CarAty models = open(seriesList, CarAty.class);
        // The year tabs are TextViews inside the tab indicator, matched on their exact text such
        // as "2015款".
        find(models.tabPageIndicator, v -> v instanceof TextView && year.equals(((TextView) v).getText().toString()))
                .get(0).performClick();
        tap(models, model);
        // Picking the model makes CarAty start FastEvaluationAty with the pick; that Intent
        // decides which screen is shown.
        Intent back = shadowOf(models).getNextStartedActivity();
        assertEquals(FastEvaluationAty.class.getName(), back.getComponent().getClassName());
        if ((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            // Without CLEAR_TOP, Android would start a second valuation screen from the Intent, so
            // one is built here.
            return Robolectric.buildActivity(FastEvaluationAty.class, back).setup().get();
        }
        // With CLEAR_TOP, the existing screen receives the Intent as a new intent and then
        // resumes.
        valuation.newIntent(back).resume();
        return valuation.get();
    }

    /** Taps the city row, picks the city and hands the chooser's result back. */
    private static void chooseCity(ActivityController<FastEvaluationAty> valuation, String city) {
        click(valuation.get(), R.id.layout_evaluation_quickly_city);
        valuation.pause();
        // peek leaves the request queued for open to take, while keeping it to pair with the
        // result below.
        Intent request = shadowOf(valuation.get()).peekNextStartedActivity();
        ChooseCarCityAty cities = open(valuation.get(), ChooseCarCityAty.class);
        tap(cities, city);
        // The city chooser finishes itself as soon as a city is tapped, leaving its result code
        // and Intent behind.
        assertTrue(cities.isFinishing());
        // Delivers the chooser's result to the valuation screen, as onActivityResult would on a
        // device.
        shadowOf(valuation.get()).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        valuation.resume();
        assertEquals(city, text(valuation.get(), R.id.text_evaluation_quickly_city));
    }

    /** Taps the date row, turns the pickers to year and month and confirms. */
    private static void chooseDate(FastEvaluationAty screen, int year, int month) {
        click(screen, R.id.layout_evaluation_quickly_onsigh);
        // The newest dialog is the date picker that the click just opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find walks the tree depth first, so the year picker comes before the month picker.
        List<View> pickers = find(dialog, v -> v instanceof NumberPicker);
        ((NumberPicker) pickers.get(0)).setValue(year);
        ((NumberPicker) pickers.get(1)).setValue(month);
        // The confirm button is found by its text 确定.
        find(dialog, v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())).get(0).performClick();
        // The row shows the pick as year, 年, two-digit month and 月: 2015 and 6 give "2015年06月".
        assertEquals(String.format("%d年%02d月", year, month), text(screen, R.id.text_evaluation_quickly_onsigh));
    }

    /** Types into the mileage field one key at a time, as the keyboard does. */
    private static void type(FastEvaluationAty screen, String keys) {
        EditText field = screen.courseEditText;
        for (char key : keys.toCharArray()) {
            // Each key is appended on its own, so the field's input rules judge every key as it
            // would arrive from a keyboard.
            field.getText().append(String.valueOf(key));
        }
    }

    /** Taps start and waits for the report to show its prices. */
    private static EvaluationDetailsAty report(ActivityController<FastEvaluationAty> valuation) {
        // The valuation screen is paused because the report covers it.
        click(valuation.get(), R.id.btn_evaluate);
        valuation.pause();
        EvaluationDetailsAty report = open(valuation.get(), EvaluationDetailsAty.class);
        // The report is returned only once its prices are shown.
        Gateway.waitUntil(() -> !text(report, R.id.text_evaluation_line1).isEmpty());
        return report;
    }

    /**
     * Checks the report against the server's answer stored under "report" in the logged request.
     * The price lines use the good column (index 1) because the screen opens on good.
     */
    private static void assertReport(EvaluationDetailsAty report, JsonObject kept, String model, String mileage,
                                     String registered, String city, String newPrice) {
        JsonObject answer = kept.getAsJsonObject("report");
        assertEquals(model, text(report, R.id.text_evaluation_details_title));
        assertEquals(mileage, text(report, R.id.text_evaluation_details_course));
        assertEquals(registered, text(report, R.id.text_evaluation_details_onsigh));
        assertEquals(city, text(report, R.id.text_evaluation_details_city));
        assertEquals(newPrice, text(report, R.id.text_evaluation_details_money));
        // Both cars tested here show the emission standard 国5.
        assertEquals("国5", text(report, R.id.text_evaluation_details_standard));
        // lines[i] is the price key that the view ids[i] shows, and it doubles as the assertion
        // message.
        String[] lines = {"dealerBuyPrice", "individualPrice", "dealerPrice", "dealerLowBuyPrice",
                "individualLowSoldPrice", "dealerLowSoldPrice", "dealerHighSoldPrice"};
        int[] ids = {R.id.text_evaluation_line1, R.id.text_evaluation_line2, R.id.text_evaluation_line3,
                R.id.text_evaluation_line4, R.id.text_evaluation_line5, R.id.text_evaluation_line6,
                R.id.text_evaluation_line7};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(lines[i], price(answer, 1, lines[i]), text(report, ids[i]));
        }
        assertEquals(price(answer, 1, "dealerBuyPrice"), text(report, R.id.text_evaluation_details_circle_money));
    }

    /**
     * Opens the date dialog, checks the year picker's range and dismisses it, so the next click
     * opens a fresh dialog for getLatestDialog to find.
     */
    private static void assertYears(FastEvaluationAty screen, int min, int max) {
        click(screen, R.id.layout_evaluation_quickly_onsigh);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker years = (NumberPicker) find(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker).get(0);
        assertEquals(min, years.getMinValue());
        assertEquals(max, years.getMaxValue());
        dialog.dismiss();
    }

    // ---- helpers ----

    /** Follows the screen host started last, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, Class<T> type) {
        // The next screen may be started only after a gateway answer comes in, so open waits for
        // it.
        Gateway.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // get, unlike peek, takes the Intent off the queue, so the next open sees the next start.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the list row showing label, then taps it with a finger (down, up) on its list. */
    private static void tap(Activity screen, String label) {
        // Matches on the full text, so only a row whose label equals the one given is tapped.
        Predicate<View> labelled = v -> v instanceof TextView && label.equals(((TextView) v).getText().toString());
        Gateway.waitUntil(() -> {
            // Each poll advances the looper 20 ms, so rows bound after a gateway answer reach the
            // view tree.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes run
            return !find(screen.getWindow().getDecorView(), labelled).isEmpty();
        });
        View row = find(screen.getWindow().getDecorView(), labelled).get(0);
        View list = row;
        // Climbs from the labelled view to the RecyclerView that holds it, because the touch goes
        // to the list.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // The tap point is the row's centre in the list's coordinates: a row at window y 300 with
        // height 80, in a list at y 100, gives y = 300 - 100 + 40 = 240.
        int[] at = new int[2];
        int[] origin = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + row.getWidth() / 2f;
        float y = at[1] - origin[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 20 ms apart, make a tap on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap's handlers run, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Clicks the view with id; the looper runs once after it (ButterKnife takes one click per pass). */
    private static void click(Activity screen, int id) {
        // The looper is idled right after, so the click's posted work (a toast, a dialog or a
        // started screen) is done before the caller checks it.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and parent before children; chooseDate relies on this order to tell the year
     * picker from the month picker.
     */
    private static List<View> find(View root, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        if (wanted.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), wanted));
            }
        }
        return found;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * condition indexes evalPriceList: 0 excellent, 1 good, 2 normal, as
     * conditionTabsShowExcellentGoodNormalInThatOrder checks.
     */
    private static String price(JsonObject answer, int condition, String name) {
        return answer.getAsJsonArray("evalPriceList").get(condition).getAsJsonObject().get(name).getAsString();
    }
}
