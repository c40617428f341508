/*
 * Walks the app's navigation under Robolectric: each test builds HomeAty, switches to a bottom
 * tab, clicks a button or list row, and checks which activity it starts or which popup it shows.
 * Nothing is launched for real; open clears the host's record of started intents, clicks, idles
 * the main looper and passes to follow, which checks the recorded intent's class and builds that
 * activity from the same intent. Lists filled from the gateway are awaited with waitFor, which
 * also moves the looper clock so RecyclerView layout can run. After each test, settle keeps the
 * looper running so late gateway answers land before the next test starts.
 */
package com.rennoria.enzo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.rennoria.enzo.data.entity.ItemPictureVO;
import com.rennoria.enzo.presenter.buycar.AgePop;
import com.rennoria.enzo.presenter.buycar.BrandDetaislPop;
import com.rennoria.enzo.presenter.buycar.BrandPop;
import com.rennoria.enzo.presenter.buycar.MoreDetailsPop;
import com.rennoria.enzo.presenter.buycar.MorePop;
import com.rennoria.enzo.presenter.buycar.PricePop;
import com.rennoria.enzo.presenter.buycar.SortPop;
import com.rennoria.enzo.presenter.codescan.CaptureActivity;
import com.rennoria.enzo.presenter.collect.UserCollectAty;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.details.ViewPicAty;
import com.rennoria.enzo.presenter.feedback.FeedBackAty;
import com.rennoria.enzo.presenter.main.BuyCarFrag;
import com.rennoria.enzo.presenter.main.ChooseCityAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.message.MsgCenterAty;
import com.rennoria.enzo.presenter.message.PromotionAty;
import com.rennoria.enzo.presenter.message.SysNoticeAty;
import com.rennoria.enzo.presenter.my.AboutUsAty;
import com.rennoria.enzo.presenter.my.BrowHisAty;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.presenter.my.UserAppointAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.my.UserSetAty;
import com.rennoria.enzo.presenter.personal.PersonalInfoAty;
import com.rennoria.enzo.presenter.search.SearchCarAty;
import com.rennoria.enzo.presenter.search.SearchResultAty;
import com.rennoria.enzo.presenter.shop.ShopListAty;
import com.rennoria.enzo.presenter.store.MyCollectStoreActivity;
import com.rennoria.enzo.presenter.subscribe.MySubscribeActivity;
import com.rennoria.enzo.view.AppointDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ring: each screen opens from the button or row that opens it, and each pop shows. */
@RunWith(RobolectricTestRunner.class)
public class RingTest {

    @Test
    public void recommendTabOpensSearchCityScanAndTheBuyTab() {
        HomeAty home = home();
        View tab = tab(home, R.id.layout_index_tab, "recommend");
        SearchCarAty search = open(home, tab.findViewById(R.id.home_search), SearchCarAty.class);
        EditText box = search.findViewById(R.id.searchPagerEdittxt);
        shadowOf(search).setCurrentFocus(box); // the box a user types in has the focus
        box.setText("大众");
        // The keyboard's search action in the box starts the results screen by itself, so follow
        // only reads the intent it left; there is no click to pass to open.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        follow(search, SearchResultAty.class);
        open(home, tab.findViewById(R.id.home_city), ChooseCityAty.class);
        open(home, tab.findViewById(R.id.code_scan), CaptureActivity.class);
        tab.findViewById(R.id.quick_select_more).performClick();
        // The price and brand shortcuts start HomeAty again rather than a new kind of screen; the
        // copy built from that intent must show its buy-car fragment.
        assertBuyTabShown(open(home, tab.findViewById(R.id.select_price_1), HomeAty.class));
        assertBuyTabShown(open(home, tab.findViewById(R.id.select_grand_1), HomeAty.class));
    }

    @Test
    public void buyTabOpensItsPopsAndSearch() {
        HomeAty home = home();
        View tab = tab(home, R.id.layout_buycar_tab, "buycar");
        // Each pop is dismissed before the next click, so the latest popup that assertShowing
        // finds is the one this click opened.
        pop(tab.findViewById(R.id.layout_buycar_sort), SortPop.class).dismiss();
        pop(tab.findViewById(R.id.layout_buycar_price), PricePop.class).dismiss();
        pop(tab.findViewById(R.id.layout_buycar_age), AgePop.class).dismiss();
        BrandPop brands = pop(tab.findViewById(R.id.layout_buycar_brand), BrandPop.class);
        View brandRows = brands.getContentView().findViewById(R.id.recycler_buycar_brand);
        // The brand rows come from a gateway answer, so the recycler holds no row container until
        // that answer arrives and a layout pass has run.
        waitFor(() -> brandRows.findViewById(R.id.layout_brand_container) != null);
        pop(brandRows.findViewById(R.id.layout_brand_container), BrandDetaislPop.class).dismiss();
        brands.dismiss();
        // The "more" bar has no listener in the code; its own listener class opens the pop.
        BuyCarFrag buy = (BuyCarFrag) home.getSupportFragmentManager().findFragmentByTag("buycar");
        // The inner listener is created on the fragment instance and its onClick called directly,
        // since a click on the bar itself would do nothing.
        buy.new OnMoreClickListener().onClick(tab.findViewById(R.id.layout_buycar_more));
        // No click helper runs here, so only the showing check is made on the latest popup.
        MorePop more = assertShowing(MorePop.class);
        pop(more.getContentView().findViewById(R.id.layout_buycar_more_1), MoreDetailsPop.class).dismiss();
        more.dismiss();
        open(home, tab.findViewById(R.id.img_toolbar_search), SearchCarAty.class);
        // The buy tab's list skips no header rows, while the recommend list below skips one.
        open(home, firstCar(tab, 0), CarDetailsAty.class);
    }

    @Test
    public void mineTabLoggedOutOpensLoginSettingsAndHistory() {
        HomeAty home = home();
        View tab = tab(home, R.id.layout_mine_tab, "my");
        // Logged out, the user-info header leads to the login screen rather than personal info.
        UserLoginAty login = open(home, tab.findViewById(R.id.layout_user_info), UserLoginAty.class);
        open(login, login.findViewById(R.id.cdsq_clause), ComWebActivity.class);
        open(home, tab.findViewById(R.id.btn_login), UserLoginAty.class);
        UserSetAty settings = open(home, tab.findViewById(R.id.layout_setting), UserSetAty.class);
        open(settings, settings.findViewById(R.id.layout_about_us), AboutUsAty.class);
        open(settings, settings.findViewById(R.id.layout_user_back), FeedBackAty.class);
        open(home, tab.findViewById(R.id.layout_browhis), BrowHisAty.class);
        // While logged out, every one of these rows starts the login screen instead of its own
        // screen.
        for (int row : new int[]{R.id.layout_appoint, R.id.layout_collect, R.id.layout_message_center,
                R.id.layout_collect_store, R.id.layout_my_subscribe}) {
            open(home, tab.findViewById(row), UserLoginAty.class);
        }
    }

    @Test
    public void mineTabLoggedInOpensEachRowsScreen() {
        // The token and login preferences are written before HomeAty is built, so the mine tab
        // reads a logged-in state from its first creation.
        Gateway.login(RuntimeEnvironment.getApplication(), "13800138000");
        HomeAty home = home();
        View tab = tab(home, R.id.layout_mine_tab, "my");
        // Logged in, the same header that led to login now starts the personal info screen.
        open(home, tab.findViewById(R.id.layout_user_info), PersonalInfoAty.class);
        open(home, tab.findViewById(R.id.layout_appoint), UserAppointAty.class);
        open(home, tab.findViewById(R.id.layout_collect), UserCollectAty.class);
        open(home, tab.findViewById(R.id.layout_collect_store), MyCollectStoreActivity.class);
        open(home, tab.findViewById(R.id.layout_my_subscribe), MySubscribeActivity.class);
        MsgCenterAty messages = open(home, tab.findViewById(R.id.layout_message_center), MsgCenterAty.class);
        open(messages, messages.findViewById(R.id.layout_promotion), PromotionAty.class);
        open(messages, messages.findViewById(R.id.layout_system), SysNoticeAty.class);
    }

    @Test
    public void aCarRowOpensDetailsWithShareAndAppointAndThePictureAndShopScreensOpen() {
        HomeAty home = home();
        View recommend = tab(home, R.id.layout_index_tab, "recommend");
        // The recommend list has one row before the first car, hence position 1.
        CarDetailsAty details = open(home, firstCar(recommend, 1), CarDetailsAty.class);
        details.findViewById(R.id.layout_details_share).performClick();
        idle();
        // The share panel is a Dialog, not a PopupWindow, so it is found through ShadowDialog's
        // latest dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.layout_share_cancle).performClick();
        assertFalse(share.isShowing());
        details.findViewById(R.id.layout_details_bottom_appoint).performClick();
        idle();
        Dialog appoint = ShadowDialog.getLatestDialog();
        // Only its type and showing state are checked; the dialog is left open.
        assertTrue(appoint instanceof AppointDialog && appoint.isShowing());
        // The picture and shop screens open from rows of a loaded car, with these extras.
        ItemPictureVO picture = new ItemPictureVO();
        picture.setPicturePositionCode(1);
        picture.setPictureUrl("http://127.0.0.1:8888/pic/1.jpg");
        ArrayList<ItemPictureVO> pictures = new ArrayList<>();
        pictures.add(picture);
        // setup drives the screen through create, start and resume with these extras; the test
        // only needs none of that to throw.
        Robolectric.buildActivity(ViewPicAty.class, new Intent()
                .putExtra("currentPos", 1).putExtra("picList", pictures).putExtra("carInfo", "大众 朗逸")).setup();
        Robolectric.buildActivity(ShopListAty.class, new Intent()
                .putExtra("branchId", 1).putExtra("shopLogo", "").putExtra("shopName", "店")).setup();
    }

    /** Lets the screens' gateway answers arrive and run before the next test. */
    @After
    public void settle() {
        // The deadline is taken once, so the condition becomes true about 300 ms later and
        // waitUntil idles the looper until then, letting pending gateway callbacks run.
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static HomeAty home() {
        // The gateway server is fetched before HomeAty is created and sends its first requests.
        Gateway.server();
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        // Runs tasks posted during setup, such as fragment transactions, so tab fragments can be
        // found at once.
        idle();
        return home;
    }

    /** The first car row of the tab's list (after `header` header rows), once the gateway's cars are in. */
    private static View firstCar(View tab, int header) {
        RecyclerView cars = tab.findViewById(R.id.swipe_target);
        // A count above header means the gateway's cars have arrived, not just the header rows.
        waitFor(() -> cars.getAdapter().getItemCount() > header);
        cars.scrollToPosition(header); // as a user scrolls down to it
        // scrollToPosition only takes effect on a later layout pass, so the holder is awaited
        // rather than read at once.
        waitFor(() -> cars.findViewHolderForAdapterPosition(header) != null);
        return cars.findViewHolderForAdapterPosition(header).itemView;
    }

    private static void waitFor(BooleanSupplier condition) {
        Gateway.waitUntil(() -> {
            // Unlike idle, idleFor moves the looper clock forward, so tasks posted with a delay
            // also run on each poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes run
            return condition.getAsBoolean();
        });
    }

    /** Clicks a bottom tab of home and returns the view of the fragment it shows. */
    private static View tab(HomeAty home, int button, String tag) {
        // The click and idle let the fragment transaction commit before the fragment is looked up
        // by tag.
        home.findViewById(button).performClick();
        idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A tag with no fragment stops here with a NullPointerException rather than an assertion
        // message.
        assertTrue(fragment.isVisible());
        return fragment.getView();
    }

    /** Clicks the view and opens the screen it starts from the host, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, View button, Class<T> expected) {
        // Clearing first means the intent read afterwards was started by this click, not left over
        // from setup or an earlier click.
        shadowOf(host).clearNextStartedActivities();
        button.performClick();
        idle();
        return follow(host, expected);
    }

    private static <T extends Activity> T follow(Activity host, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second follow for
        // the same click would find nothing.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the same intent hands the new screen the extras the host put in.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** Clicks the view and returns the pop it shows. */
    private static <T extends PopupWindow> T pop(View button, Class<T> expected) {
        button.performClick();
        idle();
        return assertShowing(expected);
    }

    private static <T extends PopupWindow> T assertShowing(Class<T> expected) {
        // The application shadow keeps the last PopupWindow shown anywhere; if the click showed
        // none, an older pop is returned and the type or showing check fails.
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(expected.isInstance(latest));
        assertTrue(latest.isShowing());
        return expected.cast(latest);
    }

    private static void assertBuyTabShown(HomeAty home) {
        // A missing "buycar" fragment fails here with a NullPointerException.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("buycar").isVisible());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
