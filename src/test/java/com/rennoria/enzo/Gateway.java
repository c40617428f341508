package com.rennoria.enzo;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the gateway stand-in, and a wait that idles the main looper until a condition
 * holds, for answers that arrive from the network thread.
 */
public final class Gateway {

    private Gateway() {
    }

    public static GatewayServer server() {
        return GatewayServer.get();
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
