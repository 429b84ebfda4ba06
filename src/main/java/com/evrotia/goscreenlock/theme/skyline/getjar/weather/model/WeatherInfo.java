package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A snapshot of a city's current weather: current conditions plus forecast
 * lists.
 */
public final class WeatherInfo {

    /**
     * volatile makes each field's latest write visible across threads. It does not make updates to
     * several fields atomic together.
     */
    public volatile long fetchTime = 0;
    public volatile long expireTime = 0;
    /**
     * The constructor does not touch errorCode, so a new instance reports -10000.
     */
    public volatile int errorCode = -10000;

    public volatile long observedTime;
    public volatile String cityCode = null;
    public volatile String cityName = null;
    public volatile WeatherConditions conditions = null;
    public volatile List hourlyForecasts = null;
    public volatile List alerts = null;
    public volatile List<WeatherSnapshot> dailyForecasts = null;
    public volatile List indexes = null;

    public WeatherInfo(String id, String cityName) {
        this.cityCode = id;
        this.cityName = cityName;
        fetchTime = 0;
        // -10000L marks "not yet known" for both times.
        observedTime = -10000L;
        expireTime = -10000L;
        conditions = new WeatherConditions();
        dailyForecasts = new ArrayList<>();
        alerts = new ArrayList();
        hourlyForecasts = new ArrayList();
        indexes = new ArrayList();
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    private String sunrise = null;
    private String sunset = null;

    /**
     * Parses "yyyy/MM/dd HH:mm Z" text into its instant in epoch milliseconds; the text's own zone
     * makes it absolute, whatever the default zone. A ParseException returns -10000L.
     */
    public static long parseDate(String d) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        Date date = null;
        long longtime = -10000L;
        try {
            date = sdf1.parse(d);
            longtime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longtime;
    }

}
