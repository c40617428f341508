/*
 * Runs the app from its launcher under Robolectric with native graphics, to see where it lands
 * rather than to assert anything. After the update dialog is waited for and put off, a loop idles
 * the looper three seconds at a time and builds each activity the current screen starts, until a
 * screen starts nothing more. It then prints that screen's class and the texts of its shown text
 * views, and renders its decor view into a PNG file.
 */
package com.rennoria.enzo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the test run): starts the gateway stand-in and the launcher,
 * puts off the update it offers, follows the app to the screen it settles on, prints that screen's class and visible texts, and
 * writes a picture of it to target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Gateway.server();
        Activity screen = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        Gateway.waitUntil(() -> ShadowDialog.getLatestDialog() != null); // the update the stand-in offers
        // The button is found by its exact text anywhere under the dialog's decor view.
        Gateway.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说").performClick();
        for (Intent next; ; ) {
            // Three seconds of looper time let delayed starts fire before the screen is checked
            // for a next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component names no class to build, so the walk stops there as it
            // does when nothing was started.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The class named in the intent is loaded and built with that intent, so the next
            // screen gets its extras; asSubclass throws if the class is not an Activity.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Gives the final screen the same time to load its content before its texts and picture
        // are taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("SCREEN: " + screen.getClass().getName());
        System.out.println("TEXTS: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Under native graphics mode the draw writes real pixels into the bitmap sized to the
        // laid-out decor view.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PICTURE: " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // no texts.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
