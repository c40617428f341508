package com.stub.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the device camera, which no registry can serve: the scan screen opens it and is
 * handed, on the main thread, the frame the camera sees. What the camera sees is set from outside
 * (a test holds a code up to it); by default it sees nothing, and the screen keeps waiting.
 */
public final class FrameSource {

    /** Receives the frames of the opened camera. */
    public interface Callback {
        void onFrame(Bitmap frame);
    }

    private static Bitmap frame;
    private static Callback callback;

    private FrameSource() {
    }

    /** What the camera sees from now on (null: nothing); an open screen is handed it. */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
        deliver();
    }

    /** Opens the camera for callback, which is handed the frame the camera sees, if any. */
    public static void open(Callback cb) {
        callback = cb;
        deliver();
    }

    /** Closes the camera; no more frames are handed on. */
    public static void close() {
        callback = null;
    }

    private static void deliver() {
        final Callback cb = callback;
        final Bitmap seen = frame;
        if (cb == null || seen == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == cb) {
                    cb.onFrame(seen);
                }
            }
        });
    }
}
