package com.rennoria.utils;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers: eleven digits, starting 13 to 19.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isPhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
