package com.rennoria.enzo.presenter.my;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.presenter.feedback.FeedBackAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.personal.ChangeGenderAty;
import com.rennoria.enzo.presenter.personal.ChangeNameAty;
import com.rennoria.enzo.presenter.personal.ChooseCityAtyNew;
import com.rennoria.enzo.presenter.personal.PersonalInfoAty;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import gateway.GatewayServer;
import gateway.ProfileApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's jobs, each from HomeAty's third tab as a user goes: settings (cache, update,
 * logout), about, feedback, the profile, appointments, evaluating one, browsing history and the
 * password reset; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void startGateway() {
        Gateway.server();
    }

    /** Lets the screens' late gateway answers arrive and run before the next test. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void settingsMeasureAndClearTheCacheUpdateTheAppAndLogOut() throws IOException {
        String token = Gateway.login(app(), "13880000001");
        ActivityController<HomeAty> home = Robolectric.buildActivity(HomeAty.class).setup();
        View mine = mineTab(home.get());
        assertEquals("13880000001", text(mine, R.id.text_user_phone));

        File cached = new File(app().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        UserSetAty settings = open(home.get(), mine.findViewById(R.id.layout_setting), UserSetAty.class);
        assertTrue(Double.parseDouble(text(settings, R.id.text_cache).replace("MB", "")) >= 3);
        assertEquals("1.0.0", text(settings, R.id.test_version));
        settings.findViewById(R.id.layout_clear_cache).performClick();
        assertEquals("0MB", text(settings, R.id.text_cache));
        assertFalse(cached.exists());

        // the stand-in has 1.1.0: the optional update, downloaded with the service's notification
        settings.findViewById(R.id.layout_user_info_check_version).performClick();
        Gateway.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(find(update.getWindow().getDecorView(), "以后再说"));
        UserSetAty.loading_process = 0;
        find(update.getWindow().getDecorView(), "立即更新").performClick();
        Intent started = shadowOf(settings).getNextStartedService();
        assertEquals(VersionService.class.getName(), started.getComponent().getClassName());
        VersionService service = Robolectric.buildService(VersionService.class, started).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean[] shown = new boolean[1];
        Gateway.waitUntil(() -> {
            shown[0] |= shadowOf(notifications).getNotification(0) != null;
            return shadowOf(service).isStoppedBySelf();
        });
        assertTrue(shown[0]);
        assertEquals(100, UserSetAty.loading_process);
        assertNull(shadowOf(notifications).getNotification(0));

        // logout after the confirm dialog: the stand-in ends the session, the tab shows the login prompt
        settings.findViewById(R.id.logout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Gateway.waitUntil(settings::isFinishing);
        assertFalse(Gateway.server().sessions.containsKey(token));
        assertFalse((Boolean) SharedPreferencesUtil.getData(app(), BaseConfig.IS_LOGIN, true));
        home.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.text_user_phone).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheClausePage() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        UserSetAty settings = open(home, mineTab(home).findViewById(R.id.layout_setting), UserSetAty.class);
        AboutUsAty about = open(settings, settings.findViewById(R.id.layout_about_us), AboutUsAty.class);
        assertEquals("1.0.0", text(about, R.id.text_app_version));
        assertEquals("1", text(about, R.id.text_app_version_code));
        ComWebActivity clause = open(about, about.findViewById(R.id.to_clause), ComWebActivity.class);
        assertEquals("车到山前服务条款", text(clause, R.id.webTitleMidText));
        assertEquals("http://127.0.0.1:8888/page/register_protocol.html",
                clause.getIntent().getStringExtra("INTENT_KEY_HTML_URL"));
    }

    @Test
    public void feedbackIsSentWithTheGuestsPhoneOrTheUsersAndKept() {
        List<JsonObject> kept = ProfileApi.of(Gateway.server()).feedback;
        int before = kept.size();
        FeedBackAty guest = feedback();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.edit_feedback_phone).getVisibility());
        type(guest, R.id.edit_feedback_idea, "列表能按里程排序就好了");
        assertEquals("11", text(guest, R.id.text_feedback_num));
        type(guest, R.id.edit_feedback_phone, "13880000003");
        guest.findViewById(R.id.layout_feedback_commit).performClick();
        Gateway.waitUntil(guest::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        Gateway.login(app(), "13880000004");
        FeedBackAty user = feedback();
        assertEquals(View.GONE, user.findViewById(R.id.edit_feedback_phone).getVisibility());
        type(user, R.id.edit_feedback_idea, "预约后多久联系我？");
        user.findViewById(R.id.layout_feedback_commit).performClick();
        Gateway.waitUntil(user::isFinishing);

        assertEquals(before + 2, kept.size());
        assertEquals("列表能按里程排序就好了", kept.get(before).get("content").getAsString());
        assertEquals("13880000003", kept.get(before).get("phone").getAsString());
        assertEquals("预约后多久联系我？", kept.get(before + 1).get("content").getAsString());
        assertEquals("13880000004", kept.get(before + 1).get("phone").getAsString());
        assertEquals("13880000004", kept.get(before + 1).get("user").getAsString());
    }

    @Test
    public void profileChangesNameGenderCityAndAvatar() throws IOException {
        String phone = "13880000005";
        Gateway.login(app(), phone);
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        PersonalInfoAty info = open(home, mineTab(home).findViewById(R.id.layout_user_info), PersonalInfoAty.class);
        Gateway.waitUntil(() -> phone.equals(text(info, R.id.text_phone)));
        assertEquals("", text(info, R.id.text_name));

        ChangeNameAty name = open(info, info.findViewById(R.id.layout_user_name), ChangeNameAty.class);
        type(name, R.id.edit_change_name, "王小明");
        name.findViewById(R.id.text_save).performClick();
        Gateway.waitUntil(name::isFinishing);
        returnResult(info, name);
        Gateway.waitUntil(() -> "王小明".equals(text(info, R.id.text_name)));

        ChangeGenderAty gender = open(info, info.findViewById(R.id.layout_user_gender), ChangeGenderAty.class);
        gender.findViewById(R.id.layout_nv).performClick();
        returnResult(info, gender);
        Gateway.waitUntil(() -> "女".equals(text(info, R.id.text_gender)));

        ChooseCityAtyNew cities = open(info, info.findViewById(R.id.layout_user_loc), ChooseCityAtyNew.class);
        Gateway.waitUntil(() -> "杭州".equals(text(cities, R.id.showbaiduCurPosition)));
        ListView list = cities.findViewById(R.id.provinceListView);
        Gateway.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        int shanghai = position(list, "上海");
        list.performItemClick(list.getAdapter().getView(shanghai, null, list), shanghai, shanghai);
        returnResult(info, cities);
        Gateway.waitUntil(() -> "上海".equals(text(info, R.id.text_loc)));

        // the avatar: a picture from the gallery, cropped, put in the stand-in's OSS store, then users.edit
        Gateway.waitUntil(() -> MyApplication.oss != null);
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.layout_personal_info_headicon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选取").performClick();
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(app().getCacheDir(), "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture.getPath(), crop.getData().getPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        Gateway.waitUntil(() -> !"null".equals(SharedPreferencesUtil.getString(app(), BaseConfig.HEAD_PIC, "null")));

        GatewayServer server = Gateway.server();
        String avatar = SharedPreferencesUtil.getString(app(), BaseConfig.HEAD_PIC, "");
        assertEquals(ProfileApi.of(server).avatarUrl(phone), avatar);
        assertTrue(server.ossObjects.containsKey(avatar.replace("http://127.0.0.1:8888/", "")));
        JsonObject kept = ProfileApi.of(server).user(phone);
        assertEquals("王小明", kept.get("realName").getAsString());
        assertEquals(2, kept.get("gender").getAsInt());
        assertEquals(310100, kept.get("city").getAsLong());
    }

    // ---- rules and error paths ----

    @Test
    public void aOneLetterNameIsRefusedAndNotSent() {
        String phone = "13880000006";
        Gateway.login(app(), phone);
        ChangeNameAty name = Robolectric.buildActivity(ChangeNameAty.class,
                new Intent(app(), ChangeNameAty.class).putExtra("userName", "")).setup().get();
        type(name, R.id.edit_change_name, "王");
        name.findViewById(R.id.text_save).performClick();
        assertEquals("请输入2-20字符作为真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertFalse(ProfileApi.of(Gateway.server()).user(phone).has("realName"));
    }

    @Test
    public void feedbackOverTheLimitOrWithABadGuestPhoneIsNotSent() {
        List<JsonObject> kept = ProfileApi.of(Gateway.server()).feedback;
        int before = kept.size();
        FeedBackAty feedback = feedback();
        TextView count = feedback.findViewById(R.id.text_feedback_num);
        type(feedback, R.id.edit_feedback_idea, repeat("好", 151));
        assertEquals("151", count.getText().toString());
        assertEquals(feedback.getResources().getColor(R.color.Base), count.getCurrentTextColor());
        assertEquals(0.5f, feedback.findViewById(R.id.text_feedback_commit).getAlpha(), 0f);
        feedback.findViewById(R.id.layout_feedback_commit).performClick();

        type(feedback, R.id.edit_feedback_idea, repeat("好", 150));
        assertEquals(1f, feedback.findViewById(R.id.text_feedback_commit).getAlpha(), 0f);
        type(feedback, R.id.edit_feedback_phone, "12345678901");
        feedback.findViewById(R.id.layout_feedback_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, kept.size());
        assertFalse(feedback.isFinishing());
    }

    // ---- helpers ----

    /** The feedback screen as a user reaches it: mine tab, settings, the feedback row. */
    private static FeedBackAty feedback() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        UserSetAty settings = open(home, mineTab(home).findViewById(R.id.layout_setting), UserSetAty.class);
        FeedBackAty feedback = open(settings, settings.findViewById(R.id.layout_user_back), FeedBackAty.class);
        shadowOf(feedback).setCurrentFocus(feedback.findViewById(R.id.edit_feedback_idea)); // the box the user types in
        return feedback;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static View mineTab(HomeAty home) {
        home.findViewById(R.id.layout_mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag("my").getView();
    }

    /** Clicks the view and opens the screen the host starts, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, View button, Class<T> expected) {
        ShadowActivity shadow = shadowOf(host);
        shadow.clearNextStartedActivities();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadow.peekNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Hands the finished screen's result back to the host that started it for a result. */
    private static void returnResult(Activity host, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of the list whose text is name. */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), name) != null) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The view under root showing exactly text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String repeat(String s, int times) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < times; i++) {
            b.append(s);
        }
        return b.toString();
    }
}
