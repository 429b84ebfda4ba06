package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;

import com.evrotia.goscreenlock.theme.skyline.getjar.DateFormatter;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;

import java.util.Date;

/**
 * Builds the small text strings shown by the clock widget (date line + time
 * pieces).
 */
public final class ClockTextFormatter {

    /**
     * When ClickHandler.a passes and the configured format is exactly "MMM dd , yyyy " (trailing
     * space included), the date is built from two formatted pieces joined with "日". Any other
     * format string goes straight to DateFormatter.a.
     */
    public static String getDateText(Context context) {
        String dateFormat = ThemeConfig.dateFormat;
        if (ClickHandler.a(context) && "MMM dd , yyyy ".equals(dateFormat)) {
            // chinese format
            String day = DateFormatter.a("MMM d ", new Date(), context).toString();
            String year = DateFormatter.a("yyyy", new Date(), context).toString();
            return day + "日" + " , " + year;
        } else {
            return DateFormatter.a(dateFormat, new Date(), context).toString();
        }
    }

    public static String getWeekdayText(Context context) {
        return DateFormatter.a("EEEE", new Date(), context).toString();
    }

    public static String getHourText(Context context) {
        String hstr;
        // Only the value 1 selects the "k" pattern. Any other value takes "h".
        if (1 == ThemeConfig.use24HourTime) {
            hstr = DateFormatter.a("k", new Date(), context).toString();
        } else {
            hstr = DateFormatter.a("h", new Date(), context).toString();
        }
        // Integer.valueOf throws NumberFormatException if the formatted text is not a plain
        // integer.
        int h = Integer.valueOf(hstr);
        // This pads to two digits: 9 gives "0" + "9" = "09", and 12 gives "12".
        return "" + h / 10 + h % 10;
    }

    public static String getMinuteText(Context context) {
        return DateFormatter.a("mm", new Date(), context).toString();
    }

    public static String getAmPmText(Context context) {
        return DateFormatter.a("AA", new Date(), context).toString();
    }

}
