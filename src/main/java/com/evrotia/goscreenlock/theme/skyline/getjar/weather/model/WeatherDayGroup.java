/*
 * Groups one day's hourly and daily lists under an index, title and subtitle, with a selected flag
 * that starts false. Each list is created empty on first access and reused afterwards.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherDayGroup {

    /**
     * Starts false, and only setSelected changes it.
     */
    private boolean selected;
    private int dayIndex;
    private String title;
    private String subtitle;
    private ArrayList hourly;
    private ArrayList daily;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WeatherDayGroup(int index, String title, String subtitle) {
        this.dayIndex = index;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Once called, this never returns null, and later calls hand back the same list.
     */
    public ArrayList getDaily() {
        if (daily == null) {
            daily = new ArrayList();
        }
        return daily;
    }

    public ArrayList getHourly() {
        if (hourly == null) {
            hourly = new ArrayList();
        }
        return hourly;
    }
}
