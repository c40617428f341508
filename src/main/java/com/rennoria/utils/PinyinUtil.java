package com.rennoria.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/**
 * Pinyin initials and pinyin order of Chinese names (cities, car brands), read from pinyin4j's
 * table. Where a character's first listed reading is not the one place and brand names use
 * (长 chang, 重 chong, 厦 xia), the name reading is taken.
 */
public class PinyinUtil {

    private static final String NAME_CHARS = "长重厦";
    private static final String[] NAME_READINGS = {"chang", "chong", "xia"};

    /**
     * The upper-case first letter of the name's pinyin, e.g. 北京 gives "B", 长沙 "C", smart "S";
     * "#" when the name is empty or starts with neither a letter nor a Chinese character.
     */
    public static String getInitial(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin(name.charAt(0)).charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * The toneless pinyin of a Chinese character in lower case, or the character itself otherwise.
     */
    private static String pinyin(char c) {
        int named = NAME_CHARS.indexOf(c);
        if (named >= 0) {
            return NAME_READINGS[named];
        }
        String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
        if (readings == null || readings.length == 0) {
            return String.valueOf(c);
        }
        return readings[0].replaceAll("[^a-z]", "");
    }

    private static String pinyinOf(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            sb.append(pinyin(s.charAt(i)).toLowerCase()).append(' ');
        }
        return sb.toString();
    }

    /**
     * Orders names by their pinyin, e.g. 奥迪 before 宝马 before 长安; names that read alike fall
     * back to plain string order.
     */
    public static class LanguageComparator_CN implements Comparator<String> {

        @Override
        public int compare(String s1, String s2) {
            int result = pinyinOf(s1).compareTo(pinyinOf(s2));
            return result != 0 ? result : s1.compareTo(s2);
        }
    }
}
