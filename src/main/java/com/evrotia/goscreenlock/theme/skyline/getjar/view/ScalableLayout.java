/*
 * A vertical LinearLayout that works out its text-scale factors from ThemeConfig's pixel size and
 * DrawUtils.density when it is built. The factors are the per-instance scaleX and scaleY and the
 * static scale, which is shared by the whole theme. Being a LifecycleGroup, it also hands calls on
 * to its children.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.DrawUtils;

/**
 * A vertical layout for text that grows with the screen. Text sizes are in sp, so the factors are
 * worked out from the screen's size in dp against a 360 by 640 dp design screen. There the clock
 * digits (3.5 * scaleX * scaleY) are 70 sp and the weather text (unitSize * scale times 0.8 to 1.3)
 * 16 to 26 sp.
 */
public class ScalableLayout extends LinearLayout implements LifecycleGroup {
	/** Size in sp of one text unit on the design screen. */
	public static float unitSize = 20f;
	/** The screen's width against the design width. */
	public static float scale = 1f;

	float scaleX;
	float scaleY;

	public ScalableLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		// Pixels over density give dp: 720 px at density 2 is 360 dp.
		float widthDp = ThemeConfig.screenWidth / DrawUtils.density;
		float heightDp = ThemeConfig.screenHeight / DrawUtils.density;
		scale = widthDp / 360f;
		// On the design screen: scale = 360 / 360 = 1, scaleX = 360 / 72 = 5 and scaleY = 640 /
		// 160 = 4, so the clock is 3.5 × 5 × 4 = 70 sp.
		scaleX = widthDp / 72f;
		scaleY = heightDp / 160f;
	}
}
