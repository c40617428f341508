package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TalkingData's analytics agent (not served by any registry): it records the events
 * and pages the app reports, so they can be read back, and sends nothing anywhere.
 */
public class TCAgent {

    public static boolean LOG_ON;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private static boolean reportUncaughtExceptions;
    private static String appId;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + "/" + label);
    }

    public static void onPageStart(Context context, String page) {
        events.add("pageStart/" + page);
    }

    public static void onPageEnd(Context context, String page) {
        events.add("pageEnd/" + page);
    }

    /** What was recorded, oldest first. */
    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
