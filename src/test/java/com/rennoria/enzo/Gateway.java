package com.rennoria.enzo;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennoria.enzo.config.BaseConfig;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.util.function.BooleanSupplier;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the gateway stand-in, a wait that idles the main looper until a condition holds,
 * for answers that arrive from the network thread, and a look-up of a view by its text.
 */
public final class Gateway {

    private Gateway() {
    }

    public static GatewayServer server() {
        return GatewayServer.get();
    }

    /**
     * Logs a user in as the login screen leaves it: a session on the stand-in, and the
     * preferences that the login screen writes.
     */
    public static String login(Context context, String phone) {
        String token = server().openSession(phone);
        SharedPreferencesUtil.saveData(context, BaseConfig.TOKEN, token);
        SharedPreferencesUtil.saveData(context, BaseConfig.IS_LOGIN, true);
        SharedPreferencesUtil.saveData(context, BaseConfig.USER_PHONE, phone);
        SharedPreferencesUtil.saveData(context, BaseConfig.CODE_DAYS, 30);
        SharedPreferencesUtil.saveData(context, BaseConfig.CURRENT_DATE,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return token;
    }

    /** The first view under root showing exactly text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
