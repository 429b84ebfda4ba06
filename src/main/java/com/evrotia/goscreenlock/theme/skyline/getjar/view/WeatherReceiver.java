/*
 * Receives weather broadcasts for RootView, turns them into a display bundle and passes it to
 * RootView.notifyWeatherChildren. Temperatures are treated as Fahrenheit. When RootView.useCelsius
 * says so, the current, high and low values are converted, and so are any attached WeatherDataBean
 * and its forecast list. When a bean with a forecast list is present, its city, type and
 * temperatures replace the separate extras. Only broadcasts flagged successful reach the children.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherSettings;

final class WeatherReceiver extends BroadcastReceiver {
    final RootView rootView;

    WeatherReceiver(RootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored; the extras below are read without a null check, so a
        // matching broadcast must carry them.
        if (!"com.evrotia.goscreenlock.theme.skyline.getjar.weatherdfilter".equals(intent.getAction()))
            return;
        boolean success = intent.getExtras().getBoolean("issucced");
        String message = intent.getExtras().getString("msg");
        String cityName = intent.getExtras().getString("cityname");
        int type = intent.getExtras().getInt("type");
        float curr = intent.getExtras().getFloat("curr");
        float high = intent.getExtras().getFloat("high");
        float low = intent.getExtras().getFloat("low");
        int unitSetting = WeatherSettings.getTemperatureUnit(rootView.getContext());
        String unit;
        // Celsius when chosen explicitly, or by default for non-English locales
        boolean convert = RootView.useCelsius(unitSetting);
        if (convert) {
            unit = "°C";
            curr = TemperatureConverter.fahrenheitToCelsius(curr);
            high = TemperatureConverter.fahrenheitToCelsius(high);
            low = TemperatureConverter.fahrenheitToCelsius(low);
        } else {
            unit = "°F";
        }
        // content is optional; without it, or without its forecast list, the separate extras read
        // above are used as they are.
        WeatherDataBean weatherData = (WeatherDataBean)intent.getExtras().getSerializable("content");
        if (weatherData != null && weatherData.getWeaterThemePreList() != null) {
            if (convert) {
                RootView.convertToCelsius(weatherData);
                for (WeatherDataBean dayData : weatherData.getWeaterThemePreList())
                    RootView.convertToCelsius(dayData);
            }
            // These replace the extras converted above, so in that case the values shown come from
            // the bean.
            cityName = weatherData.getmCityName();
            type = weatherData.getmWeatherType();
            curr = weatherData.getmWeatherCurrT();
            high = weatherData.getmWeatherHighT();
            low = weatherData.getmWeatherLowT();
        }
        Bundle bundle = new Bundle();
        // The bean is stored even when it is null, so receivers of the bundle must check it.
        bundle.putSerializable("content", weatherData);
        bundle.putBoolean("issucced", success);
        bundle.putString("msg", message);
        bundle.putString("cityname", cityName);
        bundle.putInt("type", type);
        bundle.putFloat("curr", curr);
        bundle.putFloat("high", high);
        bundle.putFloat("low", low);
        // unit is always one of the two symbols, picked by the same test that decided the
        // conversion.
        bundle.putString("unit", unit);
        // Failed updates are dropped here, after the bundle has been built.
        if (success)
            rootView.notifyWeatherChildren(bundle);
    }
}
