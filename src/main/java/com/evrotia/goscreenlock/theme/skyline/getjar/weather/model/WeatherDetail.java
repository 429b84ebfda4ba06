/*
 * Stores detail readings through setters only: eight as text strings and three, cloud cover,
 * visibility and gust speed, as ints. Unset strings stay null and unset ints stay 0, unlike the
 * -10000 defaults in WeatherConditions.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

public final class WeatherDetail {

    /**
     * The strings are kept exactly as passed, so any units or symbols are whatever the caller put
     * in the text.
     */
    private String windDirection;
    private String windSpeed;
    private String humidity;
    private String uvIndex;
    private String feelsLike;
    private String precipitation;
    private String dewPoint;
    private String pressure;
    /**
     * These ints take whole numbers only, so a caller holding a fractional reading must convert it
     * before calling the setter.
     */
    private int cloudCover;
    private int visibility;
    private int gustSpeed;

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setFeelsLike(String feelsLike) {
        this.feelsLike = feelsLike;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    public void setDewPoint(String dewPoint) {
        this.dewPoint = dewPoint;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setGustSpeed(int gustSpeed) {
        this.gustSpeed = gustSpeed;
    }

}
