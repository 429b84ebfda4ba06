/*
 * Horizontal bar with a clock on the left and weather text on the right, both centred vertically.
 * RippleView places it, and each monitor tick updates both through refreshViews.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class TopBarView extends BaseView2 {
	private ClockView clockView;
	private WeatherTextView weatherView;
	private FrameLayout.LayoutParams leftParams;
	private FrameLayout.LayoutParams rightParams;

	public TopBarView(Context c) {
		super(c);
	}

	@Override
	protected final void setup() {
		// Left padding of 40 and right padding of 20 design pixels, scaled to the screen width: 60
		// and 30 on a 1080-wide screen.
		setPadding(ThemeConfig.screenWidth * 40 / 720, 0, ThemeConfig.screenWidth * 20 / 720, 0);
		clockView = new ClockView(getContext());

		weatherView = new WeatherTextView(getContext());

		leftParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		rightParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		addView(clockView, leftParams);
		addView(weatherView, rightParams);
	}
	
	/**
	 * The null checks cover calls made before setup has created the children.
	 */
	public final void refreshViews(){
		if(clockView != null)
			clockView.refresh();
		if(weatherView != null)
			weatherView.refreshText();
	}

}
