/*
 * Helpers through which the theme asks the host for something. Each request is an unordered
 * broadcast carrying its action and extras, and the host listens for them. The class also has a
 * check for a Chinese locale.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.util;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * The theme's requests to the host, sent as broadcasts that the host listens for.
 */
public final class ClickHandler {
    /** Asks the host to unlock; EXTRA_INTENT, when present, is for the host to start after. */
    public static final String ACTION_UNLOCK = "com.evrotia.goscreenlock.theme.skyline.getjar.unlock";
    public static final String EXTRA_INTENT = "intent";
    /** Asks the host to open the screen named by EXTRA_NAME. */
    public static final String ACTION_OPEN_PREVIEW = "com.evrotia.goscreenlock.theme.skyline.getjar.openpreview";
    public static final String EXTRA_NAME = "name";

    /** True under a Chinese locale, whose date is written in the Chinese format. */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language is compared, so both zh-CN and zh-TW count and the region is ignored.
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    public static void unlock(Context context, Intent intent) {
        Intent request = new Intent(ACTION_UNLOCK);
        // With a null intent the request carries no EXTRA_INTENT, and the host just unlocks.
        if (intent != null)
            request.putExtra(EXTRA_INTENT, intent);
        context.sendBroadcast(request);
    }

    public static void openPreview(Context context, String name) {
        Intent request = new Intent(ACTION_OPEN_PREVIEW);
        // The name is put as it is given; a null name gives a request whose EXTRA_NAME reads back
        // as null.
        request.putExtra(EXTRA_NAME, name);
        context.sendBroadcast(request);
    }
}
