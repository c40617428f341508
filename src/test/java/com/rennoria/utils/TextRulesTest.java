/*
 * Checks that city names get the initial of the reading they have as city names, and that the
 * phone check accepts one eleven-digit number but rejects a number whose second digit is 2, a
 * ten-digit one and an empty string.
 */
package com.rennoria.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The city letters of the lettered lists and the phone check of login and feedback. */
public class TextRulesTest {

    @Test
    public void cityInitialsFollowTheirReadingAsCities() {
        assertEquals("H", PinyinUtil.getInitial("杭州"));
        // 重 and 长 each have another reading that starts with Z, and 厦 one that starts with S, so
        // these cases pass only when the city reading wins.
        assertEquals("C", PinyinUtil.getInitial("重庆"));
        assertEquals("C", PinyinUtil.getInitial("长沙"));
        assertEquals("X", PinyinUtil.getInitial("厦门"));
    }

    @Test
    public void onlyMainlandMobileNumbersPass() {
        assertTrue(PhoneUtils.isPhoneNumber("13812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("12812345678"));
        assertFalse(PhoneUtils.isPhoneNumber("1381234567"));
        assertFalse(PhoneUtils.isPhoneNumber(""));
    }
}
