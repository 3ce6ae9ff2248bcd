/*
 * A SimpleDateFormat that picks its pattern on each call by comparing the date with now, and
 * writes the fixed prefix mFormat before the time. Every format call changes the instance's
 * pattern, so one instance must not be shared across threads.
 */
package com.zalvemex.distribution.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh-header time that depends on how long ago the date is: "14:05" today, "昨天 14:05",
 * "03-21 14:05" this year, "2017-03-21 14:05" before, written after the format text (App passes "").
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        // HH:mm is only the starting pattern, since format replaces it on every call. Locale.CHINA
        // stays fixed whatever the device language.
        super("HH:mm", Locale.CHINA);
        this.mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);

        String pattern;
        // The year is compared first so DAY_OF_YEAR is compared only within one year. A date on
        // the last day of the year, seen on January 1, therefore gets the full date, not 昨天.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        applyPattern(pattern);
        // Formatted into a fresh buffer so the prefix can be appended to toAppendTo ahead of the
        // time.
        StringBuffer time = super.format(date, new StringBuffer(), fieldPosition);

        toAppendTo.append(mFormat).append(time);
        return toAppendTo;
    }
}
