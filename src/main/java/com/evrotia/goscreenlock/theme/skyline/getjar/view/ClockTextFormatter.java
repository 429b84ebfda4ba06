package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.text.format.DateFormat;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;

import java.util.Date;

/**
 * Builds the small text strings shown by the clock widget (date line + time
 * pieces).
 */
public final class ClockTextFormatter {

    /**
     * Under a Chinese locale (ClickHandler.isChineseLocale), when the configured format is exactly
     * "MMM dd , yyyy " (trailing space included), the date is built from two formatted pieces
     * joined with "日". Any other format string goes straight to DateFormat.format.
     */
    public static String getDateText(Context context) {
        String dateFormat = ThemeConfig.dateFormat;
        if (ClickHandler.isChineseLocale(context) && "MMM dd , yyyy ".equals(dateFormat)) {
            // chinese format
            String day = DateFormat.format("MMM d ", new Date()).toString();
            String year = DateFormat.format("yyyy", new Date()).toString();
            return day + "日" + " , " + year;
        } else {
            return DateFormat.format(dateFormat, new Date()).toString();
        }
    }

    public static String getWeekdayText(Context context) {
        return DateFormat.format("EEEE", new Date()).toString();
    }

    public static String getHourText(Context context) {
        String hstr;
        // Only the value 1 selects the "k" pattern. Any other value takes "h".
        if (1 == ThemeConfig.use24HourTime) {
            hstr = DateFormat.format("k", new Date()).toString();
        } else {
            hstr = DateFormat.format("h", new Date()).toString();
        }
        // Integer.valueOf throws NumberFormatException if the formatted text is not a plain
        // integer.
        int h = Integer.valueOf(hstr);
        // This pads to two digits: 9 gives "0" + "9" = "09", and 12 gives "12".
        return "" + h / 10 + h % 10;
    }

    public static String getMinuteText(Context context) {
        return DateFormat.format("mm", new Date()).toString();
    }

    public static String getAmPmText(Context context) {
        return DateFormat.format("AA", new Date()).toString();
    }

}
