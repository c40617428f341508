/*
 * Checks the start path: the launcher waits on the update dialog the gateway triggers, moves to
 * HomeAty only once the update is put off, and finishes itself. HomeAty then shows a different
 * fragment for each bottom tab. Each tab click is followed by an idle so the fragment transaction
 * commits before the fragment manager is asked by tag, and the fragment of the tab just left must
 * then be hidden.
 */
package com.rennoria.enzo;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.rennoria.enzo.presenter.main.BuyCarFrag;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.main.MineFrag;
import com.rennoria.enzo.presenter.main.RecommendFrag;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher fades in, the update offered is put off, then the home screen opens, whose tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @Test
    public void launcherReachesHomeAndEachTabShowsItsFragment() {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Gateway.waitUntil(() -> ShadowDialog.getLatestDialog() != null); // the update the stand-in offers
        // Two seconds of looper time pass with the dialog open; nothing may be started yet, so
        // moving on depends on the dialog rather than a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(entrance).getNextStartedActivity()); // the splash waits for the answer
        Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说").performClick();
        // The click's work is posted to the main looper, so it is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(entrance).getNextStartedActivity();
        // Reading the intent removes it from the queue, so it is kept in next and reused to build
        // HomeAty.
        assertEquals(HomeAty.class.getName(), next.getComponent().getClassName());
        // The launcher finishing means back does not return to it.
        assertTrue(entrance.isFinishing());

        // Built from the launcher's own intent, so any extras it set reach HomeAty.
        HomeAty home = Robolectric.buildActivity(HomeAty.class, next).setup().get();
        assertShown(home, RecommendFrag.class, "recommend");

        home.findViewById(R.id.layout_buycar_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(home, BuyCarFrag.class, "buycar");
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("recommend").isVisible());

        home.findViewById(R.id.layout_mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(home, MineFrag.class, "my");
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("buycar").isVisible());
    }

    private static void assertShown(HomeAty home, Class<?> type, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A tag with no fragment gives null, which isInstance rejects, so the assertion fails with
        // no NullPointerException.
        assertTrue(type.isInstance(fragment));
        assertTrue(fragment.isVisible());
    }
}
