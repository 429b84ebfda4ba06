/*
 * Process-wide mutable settings, defaulting to a 720x1280 design screen, that RootView.onStart
 * overwrites from the host's bundle and that the views read when sizing and drawing.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.graphics.Typeface;

public final class ThemeConfig {
	public static int screenOffset = 0;
	/**
	 * Layout code scales design pixels as screenWidth * n / 720, so these defaults give one-to-one
	 * sizes.
	 */
	public static int screenWidth = 720;
	public static int screenHeight = 1280;
	public static float scaleX = 1;
	public static float scaleY = 1;

	public static boolean showDate = true;
	public static String dateFormat = "MMM dd , yyyy";
	public static boolean lockSoundEnabled = false;
	public static boolean unlockSoundEnabled = true;
	public static boolean quakeEnabled = true;
	public static int use24HourTime = 1;
	public static int callMode = 0;
	public static int smsMode = 0;
	public static boolean fullScreen = false;
	public static int batteryState = 0;
	public static int batteryLevel = 50;
	public static int reservedState = 0;
	public static String selectedCity = null;
	public static Typeface customFont = null;
}
