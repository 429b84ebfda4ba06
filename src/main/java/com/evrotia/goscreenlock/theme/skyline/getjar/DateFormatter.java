package com.evrotia.goscreenlock.theme.skyline.getjar;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Formats dates with Android's date patterns ("k", "h", "mm", "AA", "EEEE", "MMM dd , yyyy"...).
 */
public final class DateFormatter {

    public static CharSequence a(String pattern, Date date, Context context) {
        return DateFormat.format(pattern, date);
    }
}
