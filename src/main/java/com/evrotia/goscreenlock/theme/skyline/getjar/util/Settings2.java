/*
 * Holds process-wide switches and counters as mutable static fields with the defaults shown; any
 * code can read or change them, and nothing here synchronizes access or saves the values, so they
 * reset when the process restarts.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.util;

public final class Settings2 {
    public static boolean isEnabled = true;

    public static String channel = null;

    public static boolean showTips = true;

    public static boolean showAds = true;

    public static boolean autoLoad = true;

    public static int loadCount = 0;

    public static String userId = null;

    public static boolean testMode = false;

    public static int retryCount = 0;

    public static int timeoutSeconds = 0;

    public static int errorCount = 0;

    public static int maxItems = 100;

    public static boolean useCache = true;

    public static boolean debugLog = false;

    public static boolean forceUpdate = false;

    public static boolean premiumMode = false;
}
