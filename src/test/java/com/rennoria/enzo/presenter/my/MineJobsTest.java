/*
 * Drives the mine tab's screens under Robolectric the way a user would, and checks both what each
 * screen shows and what the GatewayServer from Gateway.server() keeps in its sessions,
 * verifyCodes, data and per-API records. One server object serves the whole class, and tests
 * change it directly, so each test logs in with a phone number that no other test uses. Screen
 * changes go through open, which clicks a view, reads the intent the host recorded and builds that
 * activity from it. Results come back through returnResult, because nothing hands a finished
 * screen's result to its host automatically here. Answers that arrive later are awaited with
 * Gateway.waitUntil, and settle runs after every test.
 */
package com.rennoria.enzo.presenter.my;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.cymelio.cgtzhttp.utils.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.rennoria.enzo.Gateway;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.data.entity.AppointmentEvaluateVO;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.feedback.FeedBackAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.message.MsgCenterAty;
import com.rennoria.enzo.presenter.message.PromotionAty;
import com.rennoria.enzo.presenter.personal.ChangeGenderAty;
import com.rennoria.enzo.presenter.personal.ChangeNameAty;
import com.rennoria.enzo.presenter.personal.ChooseCityAtyNew;
import com.rennoria.enzo.presenter.personal.PersonalInfoAty;
import com.rennoria.enzo.presenter.personal.ResetPasswordActivity;
import com.rennoria.enzo.service.VersionService;
import com.rennoria.enzo.utils.CommCache;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import gateway.AppointmentsApi;
import gateway.CarsApi;
import gateway.GatewayServer;
import gateway.NoticesApi;
import gateway.ProfileApi;
import gateway.SubscribeApi;

import static org.junit.Assert.assertArrayEquals;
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
        // Runs once before the first test, so the server exists before any activity is built.
        // Later tests read and change this same object, for example its sessions at the logout
        // check.
        Gateway.server();
    }

    /** Lets the screens' late gateway answers arrive and run before the next test. */
    @After
    public void settle() {
        // The deadline is fixed once, before the wait, so the condition becomes true exactly 300
        // ms of wall time after the test ends, however often waitUntil polls it.
        long end = System.currentTimeMillis() + 300;
        Gateway.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void settingsMeasureAndClearTheCacheUpdateTheAppAndLogOut() throws IOException {
        // The token is kept so that, after logout, the test can check that the server dropped this
        // very session.
        String token = Gateway.login(app(), "13880000001");
        ActivityController<HomeAty> home = Robolectric.buildActivity(HomeAty.class).setup();
        View mine = mineTab(home.get());
        assertEquals("13880000001", text(mine, R.id.text_user_phone));

        File cached = new File(app().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 × 1024 = 3,145,728 zero bytes, placed in the app's cache directory. The
            // settings row should then report at least 3 once its "MB" suffix is removed.
            out.write(new byte[3 * 1024 * 1024]);
        }
        UserSetAty settings = open(home.get(), mine.findViewById(R.id.layout_setting), UserSetAty.class);
        // Only a lower bound is checked, since the cache may already hold other files. Parsing the
        // number also fails the test if the label holds anything besides a number and "MB".
        assertTrue(Double.parseDouble(text(settings, R.id.text_cache).replace("MB", "")) >= 3);
        assertEquals("1.0.0", text(settings, R.id.test_version));
        settings.findViewById(R.id.layout_clear_cache).performClick();
        // Clearing must both reset the label and delete the file written above.
        assertEquals("0MB", text(settings, R.id.text_cache));
        assertFalse(cached.exists());

        // the stand-in has 1.1.0: the optional update, downloaded with the service's notification
        settings.findViewById(R.id.layout_user_info_check_version).performClick();
        Dialog update = dialogShowing("立即更新");
        assertNotNull(Gateway.withText(update.getWindow().getDecorView(), "以后再说"));
        // Starts recorded before the update click are dropped, so the null check further down sees
        // only activities started after it. A null there means no installer screen was opened.
        shadowOf(settings).clearNextStartedActivities();
        clickInDialog("立即更新");
        // The update click starts VersionService rather than an activity. The recorded intent is
        // replayed below into a real service instance.
        Intent started = shadowOf(settings).getNextStartedService();
        assertEquals(VersionService.class.getName(), started.getComponent().getClassName());
        // The service is created and its start command is run with flags 0 and start id 1. This is
        // how the download begins under Robolectric.
        VersionService service = Robolectric.buildService(VersionService.class, started).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda record a result, since a captured local must be
        // effectively final.
        boolean[] shown = new boolean[1];
        Gateway.waitUntil(() -> {
            // The notification may appear and be removed between two polls. ORing on every poll
            // keeps the fact that it showed at least once, while the loop itself runs until the
            // service stops itself.
            shown[0] |= shadowOf(notifications).getNotification(0) != null;
            return shadowOf(service).isStoppedBySelf();
        });
        assertTrue(shown[0]);
        // The static progress field must reach 100. After that the notification with id 0 must be
        // gone.
        assertEquals(100, UserSetAty.loading_process);
        assertNull(shadowOf(notifications).getNotification(0));
        // the file is checked before it is installed: the stand-in's is not this app signed alike
        Gateway.waitUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "cdsq.apk").exists());
        // Together with the deleted file above, this shows the downloaded package was rejected
        // before any install screen was started.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // logout after the confirm dialog: the stand-in ends the session, the tab shows the login prompt
        settings.findViewById(R.id.logout).performClick();
        // The dialog button is looked up by its text, so this passes only if the confirm dialog
        // offers exactly that label.
        clickInDialog("确定");
        Gateway.waitUntil(settings::isFinishing);
        assertFalse(Gateway.server().sessions.containsKey(token));
        // The default passed is true, so false here means the logout stored false explicitly
        // rather than leaving the key unset.
        assertFalse((Boolean) SharedPreferencesUtil.getData(app(), BaseConfig.IS_LOGIN, true));
        // Pausing and resuming the home screen makes the already-created mine tab refresh. The
        // same mine view is then checked for the logged-out layout.
        home.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.text_user_phone).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.unread_label).getVisibility());
    }

    @Test
    public void theTabMarksUnreadNoticesUntilReadAndSubscriptionsWithNewCars() {
        String phone = "13880000012";
        Gateway.login(app(), phone);
        // subscribe returns the kept subscription, and its readTime is set far back. Every car on
        // the server is then newer than the last read, which is what lights the red point checked
        // below.
        SubscribeApi.of(Gateway.server()).subscribe(phone, new JsonObject()).addProperty("readTime", "2000-01-01 00:00:00");
        ActivityController<HomeAty> home = Robolectric.buildActivity(HomeAty.class).setup();
        View mine = mineTab(home.get());
        // Both marks come from separate gateway answers, so the wait requires both together.
        Gateway.waitUntil(() -> mine.findViewById(R.id.unread_label).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.ll_red_point).getVisibility() == View.VISIBLE);

        // both groups read through the message centre: the mark is gone on the way back, the point stays
        MsgCenterAty centre = open(home.get(), mine.findViewById(R.id.layout_message_center), MsgCenterAty.class);
        // Opening the promotion group and tapping the system group reads both notice groups.
        open(centre, centre.findViewById(R.id.layout_promotion), PromotionAty.class);
        centre.findViewById(R.id.layout_system).performClick();
        // The wait ends only when the server has marked every notice in its data as read for this
        // phone. getOrDefault covers the phone having no read set yet.
        int all = Gateway.server().data().getAsJsonArray("notices").size();
        Gateway.waitUntil(() -> NoticesApi.of(Gateway.server()).read.getOrDefault(phone, Collections.emptySet()).size() == all);
        home.pause().resume();
        Gateway.waitUntil(() -> mine.findViewById(R.id.ll_red_point).getVisibility() == View.VISIBLE);
        // settle is called early so that a late unread answer has arrived before the mark is
        // checked. Otherwise the GONE check could pass only because the answer had not come yet.
        settle();
        assertEquals(View.GONE, mine.findViewById(R.id.unread_label).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheClausePage() {
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        UserSetAty settings = open(home, mineTab(home).findViewById(R.id.layout_setting), UserSetAty.class);
        AboutUsAty about = open(settings, settings.findViewById(R.id.layout_about_us), AboutUsAty.class);
        // The version name and code shown come from the app's build, the same name the settings
        // screen displays in the first test.
        assertEquals("1.0.0", text(about, R.id.text_app_version));
        assertEquals("1", text(about, R.id.text_app_version_code));
        ComWebActivity clause = open(about, about.findViewById(R.id.to_clause), ComWebActivity.class);
        assertEquals("车到山前服务条款", text(clause, R.id.webTitleMidText));
        assertEquals("http://127.0.0.1:8888/page/register_protocol.html",
                clause.getIntent().getStringExtra("INTENT_KEY_HTML_URL"));
    }

    @Test
    public void feedbackIsSentWithTheGuestsPhoneOrTheUsersAndKept() {
        // This is the server's live feedback list, not a copy: both sends below append to it, in
        // order, at indexes before and before + 1.
        List<JsonObject> kept = ProfileApi.of(Gateway.server()).feedback;
        int before = kept.size();
        FeedBackAty guest = feedback();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.edit_feedback_phone).getVisibility());
        type(guest, R.id.edit_feedback_idea, "列表能按里程排序就好了");
        // The counter counts characters typed: the idea above has 11.
        assertEquals("11", text(guest, R.id.text_feedback_num));
        type(guest, R.id.edit_feedback_phone, "13880000003");
        guest.findViewById(R.id.layout_feedback_commit).performClick();
        Gateway.waitUntil(guest::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        Gateway.login(app(), "13880000004");
        FeedBackAty user = feedback();
        // A logged-in user gets no phone box. The entry kept for them below takes its phone and
        // user fields from the login.
        assertEquals(View.GONE, user.findViewById(R.id.edit_feedback_phone).getVisibility());
        type(user, R.id.edit_feedback_idea, "预约后多久联系我？");
        user.findViewById(R.id.layout_feedback_commit).performClick();
        Gateway.waitUntil(user::isFinishing);

        // Exactly two entries are added, in send order. The guest's entry has a phone but is not
        // checked for a user field.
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
        ActivityController<HomeAty> home = Robolectric.buildActivity(HomeAty.class).setup();
        View mine = mineTab(home.get());
        PersonalInfoAty info = open(home.get(), mine.findViewById(R.id.layout_user_info), PersonalInfoAty.class);
        // The profile arrives from the gateway after the screen opens. The name is empty because
        // this phone has never set one.
        Gateway.waitUntil(() -> phone.equals(text(info, R.id.text_phone)));
        assertEquals("", text(info, R.id.text_name));

        ChangeNameAty name = open(info, info.findViewById(R.id.layout_user_name), ChangeNameAty.class);
        type(name, R.id.edit_change_name, "王小明");
        name.findViewById(R.id.text_save).performClick();
        Gateway.waitUntil(name::isFinishing);
        // The name screen has finished, but its result must be handed to the profile screen by
        // hand before the profile shows the new name.
        returnResult(info, name);
        Gateway.waitUntil(() -> "王小明".equals(text(info, R.id.text_name)));

        ChangeGenderAty gender = open(info, info.findViewById(R.id.layout_user_gender), ChangeGenderAty.class);
        // The layout_nv option is later kept on the server as gender 2.
        gender.findViewById(R.id.layout_nv).performClick();
        returnResult(info, gender);
        Gateway.waitUntil(() -> "女".equals(text(info, R.id.text_gender)));

        ChooseCityAtyNew cities = open(info, info.findViewById(R.id.layout_user_loc), ChooseCityAtyNew.class);
        Gateway.waitUntil(() -> "杭州".equals(text(cities, R.id.showbaiduCurPosition)));
        ListView list = cities.findViewById(R.id.provinceListView);
        // The list is filled after a gateway answer and is expected to hold 12 rows before a row
        // is looked up by its text.
        Gateway.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        int shanghai = position(list, "上海");
        // The row view is built fresh from the adapter and passed with its position as both
        // position and id, as a real tap would pass them.
        list.performItemClick(list.getAdapter().getView(shanghai, null, list), shanghai, shanghai);
        returnResult(info, cities);
        Gateway.waitUntil(() -> "上海".equals(text(info, R.id.text_loc)));

        // the avatar: a picture from the gallery, cropped, put in the stand-in's OSS store, then users.edit
        Gateway.waitUntil(() -> MyApplication.oss != null);
        MyApplication.oss = null; // as when the start found no network for the OSS token
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.layout_personal_info_headicon).performClick();
        clickInDialog("从相册中选取");
        // The avatar dialog's gallery choice must start an ACTION_GET_CONTENT request. Its intent
        // is needed to answer it below.
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(app().getCacheDir(), "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 640 × 480 JPEG at quality 90 is written, so the picture path handed back is a
            // readable image file.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The gallery answer must lead straight to a crop request for that same file path.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture.getPath(), crop.getData().getPath());
        // The crop answer carries a 200 × 200 bitmap under "data". The app saves it and uploads it
        // from there.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // HEAD_PIC is read with the default "null", so the wait ends once the upload has stored
        // any address.
        Gateway.waitUntil(() -> !"null".equals(SharedPreferencesUtil.getString(app(), BaseConfig.HEAD_PIC, "null")));

        GatewayServer server = Gateway.server();
        String avatar = SharedPreferencesUtil.getString(app(), BaseConfig.HEAD_PIC, "");
        // The stored address must be the server's avatar address for this phone.
        assertEquals(ProfileApi.of(server).avatarUrl(phone), avatar);
        assertArrayEquals(Files.readAllBytes(Paths.get(ImageUtils.initHeadPicUrl(app()))), // the cropped picture
                server.ossObjects.get(avatar.replace("http://127.0.0.1:8888/", "")));
        JsonObject kept = ProfileApi.of(server).user(phone);
        assertEquals("王小明", kept.get("realName").getAsString());
        // All three earlier edits must be on the server's user record, not only on screen.
        assertEquals(2, kept.get("gender").getAsInt());
        assertEquals(310100, kept.get("city").getAsLong());
        // the new avatar shows, read back from the store, here and on the mine tab
        Gateway.waitUntil(() -> ((ImageView) info.findViewById(R.id.user_logo)).getDrawable() instanceof GlideDrawable);
        home.pause().resume();
        Gateway.waitUntil(() -> ((ImageView) mine.findViewById(R.id.image_user_pic)).getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void appointmentsAreListedCancelledFinishedAndBookedAgain() {
        String phone = "13880000007";
        Gateway.login(app(), phone);
        AppointmentsApi appointments = AppointmentsApi.of(Gateway.server());
        // The appointments are booked in this order, 80001 then 80002. The server list keeps
        // booking order, so kept.get(0) is the first car.
        book(80001L);
        book(80002L);
        // kept is read again after the third booking at the end, so the list returned here must be
        // the server's live list for the phone.
        List<JsonObject> kept = appointments.list(phone);
        long booked = kept.get(0).get("appointmentId").getAsLong();
        // Confirming the second appointment moves it to the status the screen labels 待看车.
        appointments.confirm(phone, kept.get(1).get("appointmentId").getAsLong()); // the dealer's side

        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        UserAppointAty list = open(home, mineTab(home).findViewById(R.id.layout_appoint), UserAppointAty.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The screen orders rows newest first. Row 0 is the confirmed second booking, and row 1 is
        // the first booking, still only booked.
        assertEquals("待看车", text(row(rows, 0), R.id.text_status)); // newest first
        assertEquals("已预约", text(row(rows, 1), R.id.text_status));

        // the booked one is cancelled after the confirm dialog
        AppointDetailAty detail = open(list, row(rows, 1), AppointDetailAty.class);
        Gateway.waitUntil(() -> "已预约".equals(text(detail, R.id.text_appoint_status)));
        assertEquals(String.valueOf(booked), text(detail, R.id.appoint_num));
        assertEquals(phone, text(detail, R.id.user_phone));
        // The contact number row shows for a booked appointment, which has no viewing details yet.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_phone_num).getVisibility());
        assertEquals("取消预约", text(detail, R.id.finish_car));
        detail.findViewById(R.id.finish_car).performClick();
        clickInDialog("确定");
        Gateway.waitUntil(() -> "已取消".equals(text(detail, R.id.text_appoint_status)));
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("再次预约", text(detail, R.id.finish_car));
        // The cancel must reach the server, not just change the page.
        assertEquals(AppointmentsApi.CANCELLED, kept.get(0).get("status").getAsInt());
        detail.findViewById(R.id.user_back).performClick();
        // The back tap finishes the detail screen. Its result is then handed to the list, which
        // must refresh row 1.
        returnResult(list, detail);
        Gateway.waitUntil(() -> "已取消".equals(text(row(rows, 1), R.id.text_status)));

        // the confirmed one shows its time and place, and is finished
        AppointDetailAty toView = open(list, row(rows, 0), AppointDetailAty.class);
        Gateway.waitUntil(() -> "待看车".equals(text(toView, R.id.text_appoint_status)));
        assertEquals(View.VISIBLE, toView.findViewById(R.id.layout_appoint_detail).getVisibility());
        // The page shows the viewing time without its seconds: only the first 16 characters of the
        // kept viewTime, for example "2000-01-01 00:00" from "2000-01-01 00:00:00".
        assertEquals(kept.get(1).get("viewTime").getAsString().substring(0, 16), text(toView, R.id.user_see_time));
        assertEquals(kept.get(1).get("viewAddress").getAsString(), text(toView, R.id.user_seecar_place));
        toView.findViewById(R.id.finish_car).performClick();
        clickInDialog("确定");
        Gateway.waitUntil(() -> "已看车".equals(text(toView, R.id.text_appoint_status)));
        assertEquals(AppointmentsApi.VIEWED, kept.get(1).get("status").getAsInt());

        // book the cancelled car again from its page
        detail.findViewById(R.id.finish_car).performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("RE_APPOINT", false));
        assertEquals(80001L, again.getLongExtra("ITEM_ID", 0));
        // Two appointments already exist, so the rebooking is complete when the server holds 3.
        confirmBooking(Robolectric.buildActivity(CarDetailsAty.class, again).setup().get(), phone, 3);
        assertEquals(AppointmentsApi.BOOKED, kept.get(2).get("status").getAsInt());
        assertEquals(80001L, kept.get(2).get("itemId").getAsLong());
    }

    @Test
    public void aViewedAppointmentIsEvaluatedWithItsDraftKeptAndThenViewed() {
        String phone = "13880000008";
        Gateway.login(app(), phone);
        AppointmentsApi appointments = AppointmentsApi.of(Gateway.server());
        book(80004L);
        JsonObject kept = appointments.list(phone).get(0);
        long id = kept.get("appointmentId").getAsLong();
        // The appointment is confirmed on the server before its page opens. The page therefore
        // loads with the finish-viewing button.
        appointments.confirm(phone, id);
        AppointDetailAty detail = Robolectric.buildActivity(AppointDetailAty.class,
                new Intent(app(), AppointDetailAty.class).putExtra("APPOINTMENT_ID", id)).setup().get();
        // The page is opened directly by APPOINTMENT_ID, and the wait is for its button label,
        // which appears only after the detail has loaded.
        Gateway.waitUntil(() -> "完成看车".equals(text(detail, R.id.finish_car)));
        detail.findViewById(R.id.finish_car).performClick();
        clickInDialog("确定");
        Gateway.waitUntil(() -> "已看车".equals(text(detail, R.id.text_appoint_status)));

        CarsApi cars = new CarsApi(Gateway.server());
        // The server's date format is used so the summary's date fields parse into ItemSummaryVO.
        // The same object goes to both evaluation screens.
        ItemSummaryVO car = new GsonBuilder().setDateFormat(GatewayServer.DATE_FORMAT).create()
                .fromJson(cars.summary(cars.car(80004L)), ItemSummaryVO.class); // as the appointment's page has it
        Intent evaluate = new Intent(app(), AppointEvaluateActivity.class)
                .putExtra("APPOINT_ITEM_INFO", car).putExtra("APPOINTMENT_ID", id);
        AppointEvaluateActivity first = Robolectric.buildActivity(AppointEvaluateActivity.class, evaluate).setup().get();
        assertEquals(car.getAgency().getAgencyName(), text(first, R.id.tv_store));
        assertEquals(cars.carName(cars.car(80004L)), text(first, R.id.tv_car_info));
        ((RatingBar) first.findViewById(R.id.rb_evaluate)).setRating(4);
        type(first, R.id.et_evaluate, "顾问很专业");
        // 顾问很专业 has 5 characters, and the counter shows them against a limit of 150.
        assertEquals("5/150", text(first, R.id.tv_text_number));
        first.onBackPressed(); // the draft is kept

        // The same intent is used again, so the draft is looked up for the same appointment. It
        // must bring back both the text and the 4 stars.
        AppointEvaluateActivity again = Robolectric.buildActivity(AppointEvaluateActivity.class, evaluate).setup().get();
        assertEquals("顾问很专业", text(again, R.id.et_evaluate));
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rb_evaluate)).getRating(), 0f);
        type(again, R.id.et_evaluate, "顾问很专业，车况和描述一致");
        again.findViewById(R.id.btn_publish).performClick();
        Gateway.waitUntil(again::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The evaluation is stored inside the appointment's own server record.
        JsonObject evaluation = kept.getAsJsonObject("evaluation");
        assertEquals(4, evaluation.get("starLevel").getAsInt());
        assertEquals("顾问很专业，车况和描述一致", evaluation.get("evaluate").getAsString());
        AppointEvaluateActivity afterwards = Robolectric.buildActivity(AppointEvaluateActivity.class, evaluate).setup().get();
        assertEquals("", text(afterwards, R.id.et_evaluate)); // the draft went with the sending

        // The view screen receives the stored evaluation through its intent, not from the server.
        // Plain Gson is enough, since no date field is checked.
        ViewEvaluateActivity view = Robolectric.buildActivity(ViewEvaluateActivity.class, new Intent(app(), ViewEvaluateActivity.class)
                .putExtra("APPOINT_ITEM_INFO", car).putExtra("APPOINTMENT_ID", id)
                .putExtra("APPOINT_EVALUATE_INFO", new Gson().fromJson(evaluation, AppointmentEvaluateVO.class))).setup().get();
        assertEquals("顾问很专业，车况和描述一致", text(view, R.id.tv_evaluate));
        assertEquals(4f, ((RatingBar) view.findViewById(R.id.rb_evaluate)).getRating(), 0f);
        assertEquals(String.valueOf(id), text(view, R.id.appoint_num));
    }

    @Test
    public void browsingHistoryShowsTheCarsOpenedNewestFirstPagedAndIsCleared() {
        // 12 cars are opened, two more than the first page's 10 rows. After each car the test
        // waits for the history to hold its id, so the opening order is the history order.
        long[] opened = {80001L, 80002L, 80004L, 80005L, 80008L, 80010L, 80013L, 80015L, 80016L, 80018L, 80019L, 80020L};
        for (long itemId : opened) {
            Robolectric.buildActivity(CarDetailsAty.class, new Intent(app(), CarDetailsAty.class).putExtra("ITEM_ID", itemId)).setup();
            Gateway.waitUntil(() -> CommCache.getBrowSingHis(app()) != null && CommCache.getBrowSingHis(app()).containsKey(String.valueOf(itemId)));
        }
        HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
        BrowHisAty history = open(home, mineTab(home).findViewById(R.id.layout_browhis), BrowHisAty.class);
        RecyclerView rows = history.findViewById(R.id.swipe_target);
        CarsApi cars = new CarsApi(Gateway.server());
        // The first page is newest first. Row 0 is 80020, the last car opened, and row 9 is 80004,
        // the tenth from the end of the opening order.
        Gateway.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(cars.carName(cars.car(80020L)), text(row(rows, 0), R.id.text_buycar_show_item_title));
        assertEquals(cars.carName(cars.car(80004L)), text(row(rows, 9), R.id.text_buycar_show_item_title));
        // Scrolling far past the end reaches the bottom, which loads the remaining 2 rows. Row 11
        // is then 80001, the first car opened.
        rows.scrollBy(0, 100000); // to the bottom: the next page
        Gateway.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(cars.carName(cars.car(80001L)), text(row(rows, 11), R.id.text_buycar_show_item_title));

        history.findViewById(R.id.clean_his).performClick();
        clickInDialog("确定");
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
        // Clearing removes the stored history entirely, so it reads back as null rather than an
        // empty map.
        assertNull(CommCache.getBrowSingHis(app()));
    }

    @Test
    public void thePasswordIsResetWithAVerifyCode() {
        String phone = "13880000009";
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(app(), ResetPasswordActivity.class).putExtra("FROM", "FROM_RESET_PASSWORD")).setup().get();
        assertEquals("忘记密码", text(reset, R.id.webTitleMidText));
        type(reset, R.id.text_login_phone, phone);
        // An 11-digit phone is enough to enable the code button.
        assertTrue(reset.findViewById(R.id.btn_get_code).isEnabled());
        reset.findViewById(R.id.btn_get_code).performClick();
        // The button's label changes once the code request has succeeded. The code is then read
        // from the server's verifyCodes for this phone.
        Gateway.waitUntil(() -> text(reset, R.id.btn_get_code).startsWith("重获验证码"));
        type(reset, R.id.text_login_code, Gateway.server().verifyCodes.get(phone));
        type(reset, R.id.et_password, "abc12345");
        // With the phone, the code and the 8-character password abc12345 filled in, the confirm
        // button is clickable.
        assertTrue(reset.findViewById(R.id.btn_confirm).isClickable());
        reset.findViewById(R.id.btn_confirm).performClick();
        Gateway.waitUntil(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileApi.of(Gateway.server()).passwordMatches(phone, "abc12345"));
        // A successful reset removes the code from the server, so it cannot be used twice.
        assertNull(Gateway.server().verifyCodes.get(phone)); // used up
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
        // After the refusal the screen stays open, and the server record never gains a realName.
        assertFalse(name.isFinishing());
        assertFalse(ProfileApi.of(Gateway.server()).user(phone).has("realName"));
    }

    @Test
    public void feedbackOverTheLimitOrWithABadGuestPhoneIsNotSent() {
        List<JsonObject> kept = ProfileApi.of(Gateway.server()).feedback;
        int before = kept.size();
        FeedBackAty feedback = feedback();
        TextView count = feedback.findViewById(R.id.text_feedback_num);
        // new char[151] holds 151 NUL characters, and each is replaced to make 151 copies of one
        // character, one over the limit of 150.
        type(feedback, R.id.edit_feedback_idea, new String(new char[151]).replace('\0', '好'));
        assertEquals("151", count.getText().toString());
        // Over the limit, the counter takes the Base colour and the commit label drops to half
        // opacity. The click below must then send nothing.
        assertEquals(feedback.getResources().getColor(R.color.Base), count.getCurrentTextColor());
        assertEquals(0.5f, feedback.findViewById(R.id.text_feedback_commit).getAlpha(), 0f);
        feedback.findViewById(R.id.layout_feedback_commit).performClick();

        // At exactly 150 characters the commit label returns to full opacity.
        type(feedback, R.id.edit_feedback_idea, new String(new char[150]).replace('\0', '好'));
        assertEquals(1f, feedback.findViewById(R.id.text_feedback_commit).getAlpha(), 0f);
        // The idea is now acceptable, so the phone is what gets refused: an 11-digit number the
        // screen rejects.
        type(feedback, R.id.edit_feedback_phone, "12345678901");
        feedback.findViewById(R.id.layout_feedback_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Waiting lets any late send arrive before the test checks that the server kept nothing.
        settle();
        assertEquals(before, kept.size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aForcedUpdateHasNoWayOutAndShowsItsProgressUntilDone() {
        JsonObject version = Gateway.server().data().getAsJsonObject("version");
        // The version entry lives in the server data that every test shares. The finally block
        // sets it back to false so later tests see the optional update again.
        version.addProperty("forceUpdate", true);
        try {
            HomeAty home = Robolectric.buildActivity(HomeAty.class).setup().get();
            UserSetAty settings = open(home, mineTab(home).findViewById(R.id.layout_setting), UserSetAty.class);
            settings.findViewById(R.id.layout_user_info_check_version).performClick();
            Dialog update = dialogShowing("立即更新");
            assertNull(Gateway.withText(update.getWindow().getDecorView(), "以后再说"));
            // A forced update drops the later button and cannot be dismissed.
            assertFalse(shadowOf(update).isCancelable());
            clickInDialog("立即更新");
            // Once the update is accepted, the latest dialog is the progress dialog, and it cannot
            // be cancelled either.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(progress).isCancelable());
            ProgressBar bar = progress.findViewById(R.id.updateDonwProgress);
            // The dialog closes when the download ends. Its bar and label must then read 100.
            Gateway.waitUntil(() -> !progress.isShowing());
            assertEquals(100, bar.getProgress());
            assertEquals("已下载：100%", ((TextView) progress.findViewById(R.id.updateProgressTipText)).getText().toString());
        } finally {
            version.addProperty("forceUpdate", false);
        }
    }

    @Test
    public void cancellingAnAppointmentTheDealerHasJustConfirmedIsRefused() {
        String phone = "13880000011";
        Gateway.login(app(), phone);
        book(80005L);
        JsonObject kept = AppointmentsApi.of(Gateway.server()).list(phone).get(0);
        long id = kept.get("appointmentId").getAsLong();
        AppointDetailAty detail = Robolectric.buildActivity(AppointDetailAty.class,
                new Intent(app(), AppointDetailAty.class).putExtra("APPOINTMENT_ID", id)).setup().get();
        // The wait ensures the page has loaded while the appointment is still only booked, so it
        // offers cancelling.
        Gateway.waitUntil(() -> "取消预约".equals(text(detail, R.id.finish_car)));
        // The server moves the appointment to TO_VIEW after the page has loaded, so the page's
        // cancel request is based on the old state.
        AppointmentsApi.of(Gateway.server()).confirm(phone, id); // meanwhile, on the dealer's side
        detail.findViewById(R.id.finish_car).performClick();
        clickInDialog("确定");
        // The refused cancel makes the page reload: it shows the new status and switches its
        // button to finishing the viewing.
        Gateway.waitUntil(() -> "待看车".equals(text(detail, R.id.text_appoint_status)));
        assertEquals("预约已完成，无法取消", ShadowToast.getTextOfLatestToast());
        assertEquals("完成看车", text(detail, R.id.finish_car));
        assertEquals(AppointmentsApi.TO_VIEW, kept.get("status").getAsInt());

        // Clearing every server session makes this phone's token invalid. The next request fails,
        // and the status stays TO_VIEW.
        Gateway.server().sessions.clear(); // the login has expired meanwhile
        detail.findViewById(R.id.finish_car).performClick();
        clickInDialog("确定");
        Gateway.waitUntil(() -> "完成看车失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AppointmentsApi.TO_VIEW, kept.get("status").getAsInt());
    }

    @Test
    public void aShortOrNonAlphanumericPasswordIsNotSent() {
        String phone = "13880000010";
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(app(), ResetPasswordActivity.class).putExtra("FROM", "FROM_RESET_PASSWORD")).setup().get();
        type(reset, R.id.text_login_phone, phone);
        reset.findViewById(R.id.btn_get_code).performClick();
        Gateway.waitUntil(() -> Gateway.server().verifyCodes.containsKey(phone));
        type(reset, R.id.text_login_code, Gateway.server().verifyCodes.get(phone));
        // abc12 has 5 characters, too short for the confirm button to become clickable.
        type(reset, R.id.et_password, "abc12");
        assertFalse(reset.findViewById(R.id.btn_confirm).isClickable());
        type(reset, R.id.et_password, "abc12!");
        // abc12! is refused for its non-alphanumeric character, so neither the password nor the
        // code is used.
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码只能包含数字和字母", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(reset.isFinishing());
        assertFalse(ProfileApi.of(Gateway.server()).passwordMatches(phone, "abc12!"));
        assertNotNull(Gateway.server().verifyCodes.get(phone)); // not used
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
        // Idling the main looper lets the tab switch's fragment work finish before the fragment
        // tagged "my" is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns the fragment's root view. It fails with a NullPointerException if no
        // fragment has that tag.
        return home.getSupportFragmentManager().findFragmentByTag("my").getView();
    }

    /** Clicks the view and opens the screen the host starts, which must be of the given class. */
    private static <T extends Activity> T open(Activity host, View button, Class<T> expected) {
        ShadowActivity shadow = shadowOf(host);
        // Earlier starts are cleared, so the peek below sees only what this click started.
        shadow.clearNextStartedActivities();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent recorded, so a test can still read it through
        // getNextStartedActivity.
        Intent next = shadow.peekNextStartedActivity();
        assertNotNull("nothing started for " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen is built from the recorded intent, so it gets every extra the host put in.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Books a viewing of the car from its page, as a user does from a list. */
    private static void book(long itemId) {
        CarDetailsAty car = Robolectric.buildActivity(CarDetailsAty.class,
                new Intent(app(), CarDetailsAty.class).putExtra("ITEM_ID", itemId)).setup().get();
        // The phone saved at login names the user. The target count is one more than this user
        // already has, so the wait below ends on exactly this booking.
        String phone = SharedPreferencesUtil.getString(app(), BaseConfig.USER_PHONE, "");
        confirmBooking(car, phone, AppointmentsApi.of(Gateway.server()).list(phone).size() + 1);
    }

    /** Taps the car page's booking button and confirms it, until the user has count appointments. */
    private static void confirmBooking(CarDetailsAty car, String phone, int count) {
        car.findViewById(R.id.layout_details_bottom_appoint).performClick();
        clickInDialog("确认预约");
        // The count must match exactly. A booking that added two appointments, or none, would not
        // end the wait.
        Gateway.waitUntil(() -> AppointmentsApi.of(Gateway.server()).list(phone).size() == count);
    }

    /** Clicks the button reading text in the latest dialog, once it shows. */
    private static void clickInDialog(String text) {
        // The view is searched by its text in the latest dialog's decor view. Idling afterwards
        // runs what the click posted.
        Gateway.withText(dialogShowing(text).getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog, once it shows a view reading text. */
    private static Dialog dialogShowing(String text) {
        // Only the latest dialog is checked. It must be showing and must contain a view with the
        // text, so an older dialog still on screen is never used.
        Gateway.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The row at position of the list, once laid out. */
    private static View row(RecyclerView rows, int position) {
        Gateway.waitUntil(() -> {
            // Each poll moves the main looper clock on by 20 ms, which runs pending layout passes
            // and posted adapter work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes run
            // The row cannot exist until the adapter holds more than position items.
            if (rows.getAdapter() == null || rows.getAdapter().getItemCount() <= position) {
                return false;
            }
            // Scrolling to the position makes sure a view holder is bound for it, even when it
            // lies off screen.
            rows.scrollToPosition(position);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the finished screen's result back    /** Hands the finished screen's result back to the host that started it for a result. */
    private static void returnResult(Activity host, Activity finished) {
        // Only a finishing screen has a final result. Its own starting intent is passed back so
        // the host can match the request it made.
        assertTrue(finished.isFinishing());
        shadowOf(host).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * setText runs the screen's text watchers, which is how the counters and the enabled buttons
     * checked above update.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads a TextView's text from a whole screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The same read, limited to one view, such as a list row.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of the list whose text is name. */
    private static int position(ListView list, String name) {
        // Each row view is built from the adapter and searched for the text. The first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Gateway.withText(list.getAdapter().getView(i, null, list), name) != null) {
                return i;
            }
        }
        // No row has the name, so the test fails here rather than clicking a wrong row.
        throw new AssertionError("no row " + name);
    }

}
