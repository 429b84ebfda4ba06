/*
 * Holds extra readings through setters only, each of which overwrites one field without checks.
 * Text defaults are "--" and numeric defaults are -10000, except UV index and cloud cover, which
 * start at 1.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

public final class WeatherStats {

    private String title = "--";
    private int visibility = -10000;
    private float windSpeed = -10000.0F;
    private int pressure = -10000;
    private String windDirection = "--";
    /**
     * Because uvIndex and cloudCover start at 1, a value of 1 cannot tell an unset field from one
     * set to 1.
     */
    private int uvIndex = 1;
    /**
     * sunset starts at "--", and this class offers no setter for it.
     */
    private String sunset = "--";
    private int dewPoint = -10000;
    private float precipitation = -10000.0F;
    private int cloudCover = 1;
    private String note = "--";

    public WeatherStats() {
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }
    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }
    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }

}
