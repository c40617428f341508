package com.rennoria.enzo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for display, e.g. 2016年03月05日, 2016-03-05, 2016-03-05 14:30 or, for messages,
 * 03月05日 14:30; and builds a date from a picked year, month and day.
 */
public class DateUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * yyyy年MM月dd日, e.g. 2016年03月05日; its first eight characters are the year and month.
     */
    public static String date2StringBy(Date date) {
        return format("yyyy年MM月dd日", date);
    }

    public static String date2StringBy(long time) {
        return date2StringBy(new Date(time));
    }

    /**
     * yyyy-MM-dd, e.g. 2016-03-05.
     */
    public static String date2StringByDayNew(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * yyyy-MM-dd HH:mm, e.g. 2016-03-05 14:30.
     */
    public static String date2StringByMinute(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * MM月dd日 HH:mm, e.g. 03月05日 14:30: the first six characters are the day, characters 7 to 11
     * the time.
     */
    public static String getLongToDate(long time) {
        return format("MM月dd日 HH:mm", new Date(time));
    }

    /**
     * yyyy年MM月, e.g. 2016年03月.
     */
    public static String formatForDisplay(Date date) {
        return format("yyyy年MM月", date);
    }

    /**
     * The start of the given day; month counts from 1 (1 is January).
     */
    public static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }
}
