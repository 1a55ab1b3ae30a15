/*
 * Three string helpers. The String overload of formatDate parses and then calls the millisecond
 * overload, so both print the day in the default time zone.
 */
package com.example.administrator.x1texttospeech.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats lengths of time as "mm:ss" and moments as their day, "yyyy-MM-dd".
 */
public class TimeFormatter {

    public String formatDuration(int seconds) {
        // 125 gives "02:05". Minutes do not wrap at an hour, so 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Takes a time as the server sends it, "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDate(String dateTime) throws ParseException {
        return formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime());
    }
}
