/*
 * Formats a millisecond timestamp for chat lists by comparing its calendar day with today and
 * yesterday, in the default time zone and locale.
 */
package com.chat.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WKTimeUtils {

    private WKTimeUtils() {
    }

    private static class WKTimeUtilsBinder {
        static final WKTimeUtils utils = new WKTimeUtils();
    }

    public static WKTimeUtils getInstance() {
        return WKTimeUtilsBinder.utils;
    }

    /**
     * A message time as a chat list shows it: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm"
     * this year, else the full date.
     */
    public String getTimeString(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        Calendar yesterday = Calendar.getInstance();
        // Yesterday is matched by year and day of year, and this check comes before the
        // different-year rule, so 31 December still shows as yesterday on 1 January.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            // Within the same year, a difference of 0 days means today; for example, a time 5 days
            // earlier gives MM-dd HH:mm, and so does a later day this year.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : "MM-dd HH:mm";
        }
        // A new SimpleDateFormat is made on each call, since its instances aren't thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
