/*
 * Mutable holder for one set of current conditions, with each setter overwriting one field without
 * checks. Numeric fields start at -10000 and text fields at "--", while icon code and day of week
 * start at 1. Only wind degree, high, low, icon code and temperature can be read back. location is
 * a public field assigned directly.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

public final class WeatherConditions {

    private String summary = "--";
    /**
     * Icon code starts at 1 rather than -10000, so getIconCode returns 1 until setIconCode runs.
     */
    private int iconCode = 1;
    /**
     * getTemperature returns -10000.0 until setTemperature runs, and the same holds for getHigh
     * and getLow, so a caller that formats these values as they are would print that number.
     */
    private float temperature = -10000.0F;
    private int humidityPercent = -10000;
    private float high = -10000.0F;
    private float low = -10000.0F;
    private float feelsLike = -10000.0F;
    private float windSpeed = -10000.0F;
    private float windChill = -10000.0F;
    private float heatIndex = -10000.0F;
    private String city = "--";
    private String region = "--";
    /**
     * getWindDegree returns -10000 until it is set, and setWindDegree stores any int without
     * limiting it to a range of degrees.
     */
    private int windDegree = -10000;
    private float precipitation = -10000.0F;
    private String windDescription = "--";
    private String tip = "--";
    /**
     * Like iconCode, this starts at 1 instead of the -10000 used by the other int fields.
     */
    private int dayOfWeek = 1;
    private float windGust = -10000.0F;
    private float rainChance = -10000.0F;
    private int uvLevel = -10000;
    private int pressure = -10000;
    private int visibility = -10000;
    private int uvIndex = -10000;
    private int cloudCover = -10000;
    private int dewPoint = -10000;
    /**
     * The constructor does not touch this field, so it stays null until a caller assigns it.
     */
    public WeatherLocation location;

    public WeatherConditions() {
    }
    public void setPressure(int pressure) {
        this.pressure = pressure;
    }
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }


    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }
    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }


    public void setWindGust(float windGust) {
        this.windGust = windGust;
    }


    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }


    public void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }


    public void setFeelsLike(float feelsLike) {
        this.feelsLike = feelsLike;
    }


    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }


    public void setWindChill(float windChill) {
        this.windChill = windChill;
    }

    public void setHeatIndex(float heatIndex) {
        this.heatIndex = heatIndex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setWindDegree(int windDegree) {
        this.windDegree = windDegree;
    }

    public int getWindDegree() {
        return this.windDegree;
    }

    public void setWindDescription(String windDescription) {
        this.windDescription = windDescription;
    }
    public void setHigh(float high) {
        this.high = high;
    }
    public float getHigh() {
        return this.high;
    }
    public void setLow(float low) {
        this.low = low;
    }
    public float getLow() {
        return this.low;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public int getIconCode() {
        return this.iconCode;
    }
    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }
    public float getTemperature() {
        return this.temperature;
    }
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
    public void setHumidityPercent(int humidityPercent) {
        this.humidityPercent = humidityPercent;
    }
    public void setRainChance(float rainChance) {
        this.rainChance = rainChance;
    }
    public void setUvLevel(int uvLevel) {
        this.uvLevel = uvLevel;
    }
}
