/*
 * Holds one day's forecast values, with text defaults of "--" and icon index and sort order
 * starting at 1. Only weekday, icon index, high, low and raw temperature can be read back.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

/**
 * One day of weather. Numeric fields hold the sentinel -10000 until they are
 * set.
 */
public final class WeatherSnapshot {
    /**
     * dateLabel gets "--" in the constructor instead of at its declaration, which has the same
     * effect as the other text defaults.
     */
    private String dateLabel;
    private String weekday = "--";
    private String condition = "--";
    private int iconIndex = 1;
    private float high = -10000.0F;
    private float low = -10000.0F;
    private String wind = "--";
    /**
     * Sort order starts at 1, not -10000, and can be set but not read in this class.
     */
    private int sortOrder = 1;
    /**
     * lunarDate, sunrise and sunset have no default, so they stay null until their setters run.
     */
    private String lunarDate;
    /**
     * rawTemp is an int while high and low are floats, so getRawTemp returns the int -10000 until
     * setRawTemp runs.
     */
    private int rawTemp = -10000;
    private String humidity = "--";
    private float precipitation = -10000.0F;
    private String sunrise;
    private String sunset;

    public WeatherSnapshot() {
        dateLabel = "--";
    }

    public void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public float getHigh() {
        return this.high;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setRawTemp(int rawTemp) {
        this.rawTemp = rawTemp;
    }

    public float getLow() {
        return this.low;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public int getRawTemp() {
        return this.rawTemp;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

}
