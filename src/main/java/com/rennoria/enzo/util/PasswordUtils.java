package com.rennoria.enzo.util;

/**
 * Password rules: a password may hold only digits and Latin letters.
 */
public class PasswordUtils {

    public static boolean isAlphanumeric(String password) {
        return password != null && password.matches("[0-9A-Za-z]+");
    }
}
