/*
 * Holds a forecast day's index, title and subtitle, which are fixed at construction, plus an item
 * list created empty on the first getItems call.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

import java.util.ArrayList;

public final class ForecastDay {

    private int dayIndex;
    private String title;
    private String subtitle;
    private ArrayList items;

    public ForecastDay(int index, String title, String subtitle) {
        this.dayIndex = index;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The same list comes back on every call, so callers add items through it.
     */
    public ArrayList getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }
}
