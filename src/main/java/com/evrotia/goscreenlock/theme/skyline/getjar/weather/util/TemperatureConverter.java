/*
 * Converts °F to °C: 212 gives (212 − 32) × 5 / 9 = 100.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

public final class TemperatureConverter {

    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }
}
