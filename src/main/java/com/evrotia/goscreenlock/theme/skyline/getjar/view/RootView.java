/*
 * Top-level container that turns the host's settings bundle into a running lock screen. onStart
 * copies the bundle into ThemeConfig, works out screen sizes, adds a RippleView and hands it the
 * bundle through onCreate. It then supplies starting weather, either from cached data (after which
 * WeatherService is started) or from values in the bundle. Every lifecycle call and weather update
 * goes to the direct children that implement Lifecycle. A broadcast receiver is registered when
 * the view is built and released only in onDestroy.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.BitmapManager;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.DrawUtils;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherDataLoader;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherSettings;

import java.util.Locale;

public class RootView extends LinearLayout {
	private BroadcastReceiver weatherReceiver;

	public RootView(Context context) {
		super(context);
		setup(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	/**
	 * initDensity runs before onStart reads DrawUtils.screenWidth, screenHeight and
	 * statusBarHeight.
	 */
	private void setup(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		DrawUtils.initDensity(context);
		weatherReceiver = new WeatherReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evrotia.goscreenlock.theme.skyline.getjar.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, filter);
	}

	/**
	 * Asks each Lifecycle child to write its state into b.
	 */
	public void onMonitor(Bundle b) {
		int num = getChildCount();
		View child;
		for (int i = 0; i < num; i++) {
			child = getChildAt(i);
			if (child instanceof Lifecycle)
				((Lifecycle) child).onSaveState(b);
		}
	}

	public void onStart(Bundle b) {
		// A null bundle leaves the view empty: no settings, no RippleView and no weather.
		if (b != null) {
			ThemeConfig.customFont = Typeface.createFromAsset(getResources()
					.getAssets(), "font/ttt.ttf");
			ThemeConfig.showDate = b.getBoolean("isdisplaydate");
			// The literal "default" maps to a fixed pattern with a trailing space; any other
			// value, including null when the key is absent, is stored unchanged.
			ThemeConfig.dateFormat = ("default".equals(b
					.getString("dateformat")) ? "MMM dd , yyyy " : b
					.getString("dateformat"));
			ThemeConfig.lockSoundEnabled = b.getBoolean("islocksound");
			ThemeConfig.unlockSoundEnabled = b.getBoolean("isunlocksound");
			ThemeConfig.quakeEnabled = b.getBoolean("isquake");
			ThemeConfig.use24HourTime = b.getInt("istime24");
			ThemeConfig.callMode = b.getInt("call");
			ThemeConfig.smsMode = b.getInt("sms");
			ThemeConfig.fullScreen = b.getBoolean("isfullscreen");
			ThemeConfig.batteryState = b.getInt("batterystate");
			ThemeConfig.batteryLevel = b.getInt("batterylevel");
			ThemeConfig.screenWidth = DrawUtils.screenWidth;
			// Without full screen the status bar is subtracted, for example 1280 - 50 = 1230 with
			// a 50-pixel bar.
			if (ThemeConfig.fullScreen) {
				ThemeConfig.screenHeight = DrawUtils.screenHeight;
			} else {
				ThemeConfig.screenHeight = DrawUtils.screenHeight
						- DrawUtils.statusBarHeight;
			}
			ThemeConfig.scaleX = ThemeConfig.screenWidth / 720;
			ThemeConfig.scaleY = ThemeConfig.screenHeight / 1280;
			// Must come after the ThemeConfig sizes above, because RippleView and its children
			// size themselves from those values.
			RippleView view = new RippleView(getContext());
			// On SDK versions above 18 the view spans the full display height, even when not full
			// screen.
			addView(view, new LinearLayout.LayoutParams(
					ThemeConfig.screenWidth,
					Build.VERSION.SDK_INT > 18 ? DrawUtils.screenHeight
							: ThemeConfig.screenHeight));
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				View child = getChildAt(i);
				if (child instanceof Lifecycle)
					((Lifecycle) child).onCreate(b);
			}

			// A nonzero lockbg setting removes this view's own background.
			if (b.getInt("lockbg") != 0)
				setBackgroundDrawable(null);
			// Cached temperatures are treated as Fahrenheit and converted when useCelsius allows
			// it. Forecast entries are converted in place on the bean; the bean's own current,
			// high and low stay as loaded, and the converted values go into separate keys.
			if (!b.getBoolean("isweatherserviceopened")) {
				WeatherDataLoader loader = new WeatherDataLoader(getContext());
				WeatherDataBean data = loader.load();
				if (data != null) {
					String city = data.getmCityName();
					int type = data.getmWeatherType();
					float currT = data.getmWeatherCurrT();
					float highT = data.getmWeatherHighT();
					float lowT = data.getmWeatherLowT();
					int unitSetting = WeatherSettings.getTemperatureUnit(getContext());
					String unit;
					if (!useCelsius(unitSetting)) {
						unit = "°F";
					} else {
						currT = TemperatureConverter.fahrenheitToCelsius(currT);
						highT = TemperatureConverter.fahrenheitToCelsius(highT);
						lowT = TemperatureConverter.fahrenheitToCelsius(lowT);
						unit = "°C";
					}
					if (data.getWeaterThemePreList() != null
							&& useCelsius(unitSetting)) {
						for (WeatherDataBean forecast : data.getWeaterThemePreList()) {
							convertToCelsius(forecast);
						}
					}

					Bundle cached = new Bundle();
					cached.putSerializable("content", data);
					cached.putBoolean("issucced", true);
					cached.putString("msg", "");
					cached.putString("cityname", city);
					cached.putInt("type", type);
					cached.putFloat("curr", currT);
					cached.putFloat("high", highT);
					cached.putFloat("low", lowT);
					cached.putString("unit", unit);
					boolean autoLocate = WeatherSettings.getLocationMode(getContext()) == 1;
					boolean hasCity = WeatherSettings.getCityCount(getContext()) > 0;
					// Cached data is sent only in manual mode when its city id matches the current
					// city (ignoring case), or in automatic mode when no city is saved; otherwise
					// nothing is sent here.
					if (!autoLocate) {
						if (WeatherSettings.getCurrentCity(getContext()).getCityId()
								.equalsIgnoreCase(data.getmCityId())) {
							notifyWeatherChildren(cached);
						}
					} else {
						if (!hasCity) {
							notifyWeatherChildren(cached);
						}
					}
				}

				// The service starts even when no cached data was found.
				Intent weatherIntent = new Intent();
				weatherIntent.setClass(getContext(), WeatherService.class);
				getContext().startService(weatherIntent);
			} else {
				// The host already has weather; its values are treated as Fahrenheit, converted
				// the same way and sent without the serialized bean.
				String city = b.getString("cityname");
				int type = b.getInt("weathertype");
				float currT = b.getFloat("currtemperature");
				float highT = b.getFloat("hightemperature");
				float lowT = b.getFloat("lowtemperature");
				String unit = "°F";
				int unitSetting = WeatherSettings.getTemperatureUnit(getContext());
				if (useCelsius(unitSetting)) {
					currT = TemperatureConverter.fahrenheitToCelsius(currT);
					highT = TemperatureConverter.fahrenheitToCelsius(highT);
					lowT = TemperatureConverter.fahrenheitToCelsius(lowT);
					unit = "°C";
				}

				Bundle bundle = new Bundle();
				bundle.putString("cityname", city);
				bundle.putInt("type", type);
				bundle.putFloat("curr", currT);
				bundle.putFloat("high", highT);
				bundle.putFloat("low", lowT);
				bundle.putString("unit", unit);
				notifyWeatherChildren(bundle);
			}
		}
	}

	static void convertToCelsius(WeatherDataBean data) {
		if (data != null) {
			data.setmWeatherCurrT(TemperatureConverter.fahrenheitToCelsius(data
					.getmWeatherCurrT()));
			data.setmWeatherHighT(TemperatureConverter.fahrenheitToCelsius(data
					.getmWeatherHighT()));
			data.setmWeatherLowT(TemperatureConverter.fahrenheitToCelsius(data
					.getmWeatherLowT()));
		}
	}

	// Celsius when chosen explicitly, or when the unit is automatic and the locale is not English
	static boolean useCelsius(int unitSetting) {
		// && binds tighter than ||, so this reads as 2, or 0 with a non-English language; any
		// other value, such as 1, gives Fahrenheit.
		return unitSetting == 2 || unitSetting == 0
				&& !Locale.getDefault().getLanguage().equalsIgnoreCase("en");
	}

	public void onResume() {
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View child = getChildAt(i);
			if (child instanceof Lifecycle) {
				((Lifecycle) child).onResume();
			}
		}
	}

	public void onPause() {
		// Sends a non-forced refresh request before the children pause.
		reflushWeatherInfo(false);
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View child = getChildAt(i);
			if (child instanceof Lifecycle) {
				((Lifecycle) child).onPause();
			}
		}
	}

	public void onStop() {
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View child = getChildAt(i);
			if (child instanceof Lifecycle) {
				((Lifecycle) child).onStop();
			}
		}
	}

	public void onDestroy() {
		BitmapManager.getInstance().clearCache();
		// Unregistering a receiver that is no longer registered throws IllegalArgumentException,
		// so this method must not run twice on one instance.
		getContext().unregisterReceiver(weatherReceiver);
		Intent weatherIntent = new Intent();
		weatherIntent.setClass(getContext(), WeatherService.class);
		getContext().stopService(weatherIntent);
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View child = getChildAt(i);
			if (child instanceof Lifecycle) {
				((Lifecycle) child).onDestroy();
			}
		}
	}

	/**
	 * Both weather paths in onStart end here, with the keys cityname, type, curr, high, low and
	 * unit.
	 */
	void notifyWeatherChildren(Bundle b) {
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View child = getChildAt(i);
			if (child instanceof Lifecycle) {
				((Lifecycle) child).onDataChanged(b);
			}
		}
	}

	/**
	 * Broadcasts the refresh action with weather_isforce_reflush set to force; nothing here waits
	 * for a reply.
	 */
	public void reflushWeatherInfo(boolean force) {
		Intent intent = new Intent(
				"com.evrotia.goscreenlock.theme.skyline.getjar.weatherreflush");
		Bundle bundle = new Bundle();
		bundle.putBoolean("weather_isforce_reflush", force);
		intent.putExtras(bundle);
		getContext().sendBroadcast(intent);
	}
}
