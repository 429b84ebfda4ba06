/*
 * Holds one forecast entry's date, high, low, icon, wind and description as strings. They are
 * filled either by the six-argument constructor or by the empty constructor and then setters.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

public final class ForecastEntry {

    private String date;
    private String high;
    private String low;
    private String icon;
    private String wind;
    private String description;
    @SuppressWarnings("unused")
    private String extra;

    /**
     * The arguments are stored as given, with no parsing or null checks, so high and low keep
     * whatever text the caller supplied.
     */
    public ForecastEntry(String date, String high, String low, String icon, String wind, String description) {
        super();
        this.date = date;
        this.high = high;
        this.low = low;
        this.icon = icon;
        this.wind = wind;
        this.description = description;
    }

    /**
     * All fields stay null here, and description can be set only through the other constructor.
     */
    public ForecastEntry() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getDescription() {
        return description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
