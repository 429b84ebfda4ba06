/*
 * Holds a location's identifiers, names, time zone, coordinates and station name, all as strings
 * set one at a time. Only the city code can be read back.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

/**
 * Location record.
 */
public final class WeatherLocation {

    private String cityCode;
    private String cityName;
    private String province;
    private String country;
    private String timezone;
    /**
     * The coordinates are text, so nothing checks that they are numeric or within range when they
     * are set.
     */
    private String latitude;
    private String longitude;
    private String stationName;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Returns cityCode under the name city ID, since both refer to the same field.
     */
    public String getCityId() {
        return cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
