/*
 * Static readers over one SharedPreferences file. It holds the temperature unit, the location
 * mode, the saved city list and the weather server address. WeatherService reads the location
 * mode, the current city and the server on each refresh.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.WeatherLocation;

/**
 * The weather settings. The host app owns them and writes them into these preferences; unset,
 * they give unit 0, auto-locate and no city.
 */
public final class WeatherSettings {
    public static final String PREFS_NAME = "weather_settings";
    /** 0: by locale, 1: °F, 2: °C. */
    public static final String KEY_UNIT = "unit";
    /** 1: auto-locate, 0: the current city. */
    public static final String KEY_LOCATION_MODE = "location_mode";
    /** The saved city ids, comma-separated; the first is the current city. */
    public static final String KEY_CITIES = "cities";
    /** The weather server's address, such as http://localhost:8765. */
    public static final String KEY_SERVER = "server";

    private static SharedPreferences prefs(Context context) {
        // The same file that the host writes before the theme starts.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String[] cities(Context context) {
        // An empty string gives no cities, and "a,b" gives two, with "a" as the current city.
        return TextUtils.split(prefs(context).getString(KEY_CITIES, ""), ",");
    }

    public static int getTemperatureUnit(Context context) {
        // Returned as stored; the value is not checked against the three codes.
        return prefs(context).getInt(KEY_UNIT, 0);
    }

    public static int getLocationMode(Context context) {
        // Auto-locate is the default, so an unset mode never reads the city list.
        return prefs(context).getInt(KEY_LOCATION_MODE, 1);
    }

    public static int getCityCount(Context context) {
        return cities(context).length;
    }

    /** The current city; with no city saved, its id is empty. */
    public static WeatherLocation getCurrentCity(Context context) {
        String[] ids = cities(context);
        WeatherLocation city = new WeatherLocation();
        // Only the id is set on the returned location.
        city.setCityCode(ids.length > 0 ? ids[0] : "");
        return city;
    }

    public static String getServerAddress(Context context) {
        // Null when unset; fetch then fails with "no weather server is set".
        return prefs(context).getString(KEY_SERVER, null);
    }
}
