/*
 * Listener that chains the two sunshine animations on a SunView: when the first one ends, the
 * second is started.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.view.animation.Animation;

/**
 * Once the sunshine background has grown to full size, it starts swinging.
 */
final class SunAnimationListener implements Animation.AnimationListener {
	final SunView owner;

	SunAnimationListener(SunView sunView) {
		owner = sunView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Starts the owner's rotation on the same image; the listener does nothing on start or
		// repeat.
		owner.sunBgImage.startAnimation(owner.rotateAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
