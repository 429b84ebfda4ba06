/*
 * Skeleton for the unlock surface. It turns the lifecycle calls from LifecycleGroup into hooks
 * that subclasses fill in: onInit, addHeaderView and onMonitor. Data from the host reaches the
 * children only through onWeatherUpdate.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * Base of the unlock surface. The constructor runs onInit, onCreate adds the header view, the
 * host's monitor tick (onSaveState) runs onMonitor, and weather data (onWeatherUpdate) and the
 * lifecycle calls are handed on to the children that implement Lifecycle.
 */
public abstract class BaseView extends RelativeLayout implements LifecycleGroup {

	public BaseView(Context context) {
		super(context);
		// Runs inside the super constructor call of any subclass, before that subclass's field
		// initializers, so onInit sees those fields at their default values.
		onInit();
	}

	protected abstract void onInit();

	protected abstract void addHeaderView();

	protected abstract void onMonitor();

	public void onWeatherUpdate(Bundle extra) {
		// Subclasses that override this must hand the data on themselves, or their children stop
		// getting weather.
		handOn(child -> child.onDataChanged(extra));
	}

	@Override
	public void onCreate(Bundle savedState) {
		// Replaces the default hand-on, so children get no onCreate from here.
		addHeaderView();
	}

	@Override
	public void onSaveState(Bundle outState) {
		// Children get no onSaveState either: the tick turns into onMonitor only.
		onMonitor();
	}

	@Override
	public void onDataChanged(Bundle updateBundle) {
		// Sent through onWeatherUpdate, so one override sees data from both entry points.
		onWeatherUpdate(updateBundle);
	}
}
