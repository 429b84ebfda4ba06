/*
 * Serializable value object for one city's weather. The id, name and icon type are fixed at
 * construction, while the three temperatures can be reset. A live list holds the forecast days,
 * each of which is a WeatherDataBean with an empty list of its own. WeatherService builds it,
 * caches it and sends it, and WeatherDataLoader reads it back.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city's weather as the theme shows it, temperatures in °F; it travels as the "content" extra and
 * is what WeatherDataLoader caches. Each forecast day is a WeatherDataBean too.
 */
public final class WeatherDataBean implements Serializable {
    /**
     * Fixed so that a cache file written by an earlier build stays readable while the fields are
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String mCityId;
    private final String mCityName;
    /**
     * The server's integer type code, kept as it is.
     */
    private final int mWeatherType;
    private float mWeatherCurrT;
    private float mWeatherHighT;
    private float mWeatherLowT;
    /**
     * Final and returned as is by the getter, so callers such as toBean add days in place.
     */
    private final ArrayList<WeatherDataBean> mWeaterThemePreList = new ArrayList<WeatherDataBean>();

    public WeatherDataBean(String cityId, String cityName, int type, float currT, float highT,
            float lowT) {
        // None of the arguments is checked; a null id or name is stored as given.
        mCityId = cityId;
        mCityName = cityName;
        mWeatherType = type;
        mWeatherCurrT = currT;
        mWeatherHighT = highT;
        mWeatherLowT = lowT;
    }

    public String getmCityId() {
        return mCityId;
    }

    public String getmCityName() {
        return mCityName;
    }

    public int getmWeatherType() {
        return mWeatherType;
    }

    public float getmWeatherCurrT() {
        return mWeatherCurrT;
    }

    /**
     * Only the temperatures have setters, which lets them be adjusted without building a new bean.
     */
    public void setmWeatherCurrT(float currT) {
        mWeatherCurrT = currT;
    }

    public float getmWeatherHighT() {
        return mWeatherHighT;
    }

    public void setmWeatherHighT(float highT) {
        mWeatherHighT = highT;
    }

    public float getmWeatherLowT() {
        return mWeatherLowT;
    }

    public void setmWeatherLowT(float lowT) {
        mWeatherLowT = lowT;
    }

    /** The forecast days, in order. */
    public ArrayList<WeatherDataBean> getWeaterThemePreList() {
        return mWeaterThemePreList;
    }
}
