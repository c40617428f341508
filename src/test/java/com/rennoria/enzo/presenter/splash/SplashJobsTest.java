/*
 * Robolectric tests that drive the launch advert and the first-run guide and check which screen
 * each one starts next. Before any test runs, the gateway is started once so that HTTP requests
 * have a server to answer them. advert() fetches the first advert banner over HTTP, waits for it,
 * and starts the advert screen with that banner as its extra. The main looper is paused, so
 * idleFor moves its clock forward in whole seconds and lets countdown ticks fire on demand. next()
 * takes the next started intent off the queue, so each started screen can be checked only once.
 */
package com.rennoria.enzo.presenter.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.data.bean.BannerGsonBean;
import com.rennoria.enzo.data.entity.BannerBean;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.web.ComWebActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch advert (countdown, skip, tap) and the guide (pages, start on the last),
 * started as the launcher of their version starts them: the advert with the first banner of
 * banners.advertisement, the guide with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    @Test
    public void advertCountsDownAndThenOpensTheHomeScreen() {
        AdvertisementActivity advert = advert();
        String label = text(advert, R.id.tv_skip); // whole seconds left, rounded down: 5s, or 4s once a moment has passed
        // The label is two characters of text, then the digits, then a trailing "s". For example,
        // "跳过4s" gives substring(2, 3), which is "4".
        int left = Integer.parseInt(label.substring(2, label.length() - 1));
        assertTrue(left == 4 || left == 5);
        // After two more seconds the label has dropped by exactly two, for example from 5 to 3,
        // which shows that it ticks once per second.
        idleFor(2);
        assertEquals("跳过" + (left - 2) + "s", text(advert, R.id.tv_skip));
        idleFor(2);
        assertNull(shadowOf(advert).getNextStartedActivity()); // still counting after 4 s

        // The fifth second ends the countdown: the label loses its number, the advert finishes
        // itself and it starts the home screen.
        idleFor(1);
        assertEquals("跳过", text(advert, R.id.tv_skip));
        assertTrue(advert.isFinishing());
        // The home screen is built from the exact intent the advert started, which checks that
        // this intent sets it up without it finishing at once.
        HomeAty home = Robolectric.buildActivity(HomeAty.class, next(advert, HomeAty.class)).setup().get();
        assertFalse(home.isFinishing());
    }

    @Test
    public void skipOpensTheHomeScreenAtOnceAndOnlyOnce() {
        AdvertisementActivity advert = advert();
        idleFor(1);
        advert.findViewById(R.id.tv_skip).performClick();
        next(advert, HomeAty.class);
        assertTrue(advert.isFinishing());

        // Six seconds is longer than the whole countdown, so a timer that was still running would
        // have started a second home screen by now.
        idleFor(6); // the countdown was cancelled: no second home screen
        assertNull(shadowOf(advert).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdvertOpensItsPageAndLeavingThePageGoesHome() {
        AdvertisementActivity advert = advert();
        // Tapping the banner image leaves the advert for the banner's web page instead of the home
        // screen.
        advert.findViewById(R.id.iv_advertisement).performClick();
        Intent page = next(advert, ComWebActivity.class);
        assertTrue(advert.isFinishing());
        // Opening the page must also stop the countdown; otherwise the home screen would start
        // here behind the web page.
        idleFor(6);
        assertNull(shadowOf(advert).getNextStartedActivity());

        ComWebActivity web = Robolectric.buildActivity(ComWebActivity.class, page).setup().get();
        assertEquals("新用户看车送礼", text(web, R.id.webTitleMidText));
        WebView webView = ((PullToRefreshWebView) web.findViewById(R.id.comWebview)).getRefreshableView();
        assertEquals("http://127.0.0.1:8888/page/welcome-gift.html", shadowOf(webView).getLastLoadedUrl());
        // A web page that was opened from the advert leads on to the home screen when the user
        // backs out of it.
        web.onBackPressed();
        next(web, HomeAty.class);
        assertTrue(web.isFinishing());
    }

    @Test
    public void guideSwipesToItsLastPageWhereStartOpensTheHomeScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount()); // the first page and the one beside it
        assertNull(startButton(pager)); // neither has the start button

        // The pager is stepped one page at a time. Idling then lets the scroll settle so that the
        // last page is laid out as a child.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idleFor(1);
        assertEquals(2, pager.getCurrentItem());
        View start = startButton(pager);
        assertEquals("立即体验", ((TextView) start).getText().toString());

        guide.onBackPressed(); // back is ignored on the guide
        assertFalse(guide.isFinishing());
        start.performClick();
        next(guide, HomeAty.class);
        assertTrue(guide.isFinishing());
    }

    /** The advert page started with the first advert banner, as the launcher of its version starts it. */
    private static AdvertisementActivity advert() {
        // A one-element array lets the anonymous callback hand back the banner. It stays null on
        // failure or error, so the wait below only ends once a success has arrived.
        final BannerBean[] ad = new BannerBean[1];
        HttpClient.post(ApiEndpoint.ADVERSEMENT_DETAIL.getUrl(), "2", ApiEndpoint.ADVERSEMENT_DETAIL.getTag(),
                new JSONObject(), new HttpCallback<BannerGsonBean>() {
                    @Override
                    public void onSuccess(BannerGsonBean data) {
                        ad[0] = data.data.get(0);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
        // The launcher passes the banner as a serializable or parcelable extra under this key, and
        // this mirrors that.
        Gateway.waitUntil(() -> ad[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)
                .putExtra("ADVERTISEMENT_DATA", ad[0]);
        return Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
    }

    /** The start button shown on one of the pager's pages, or null. */
    private static View startButton(ViewPager pager) {
        // Only pages the pager has already created are searched. Every page layout holds the start
        // button, so only its visibility tells the pages apart.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start_use);
            if (start.getVisibility() == View.VISIBLE) {
                return start;
            }
        }
        return null;
    }

    private static Intent next(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the intent
        // started after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        // The paused main looper runs every task due within the given span of its clock, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
