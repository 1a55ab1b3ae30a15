/*
 * A single regular expression decides the rule: "abc12345" passes, while "abcdefgh", "12345678"
 * and an empty string fail.
 */
package com.example.administrator.x1texttospeech.utils;

/**
 * The password rule: letters and digits only, with at least one of each. Callers check the length.
 */
public class PasswordUtils {

    public static boolean isValidPassword(String password) {
        return password.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+");
    }
}
