/*
 * Turns gestures on a RippleView into ripple state by writing its package-private fields directly.
 * A press below dragThresholdY anchors the circle, dragging sets the radius to the finger's
 * distance from the press point, and reaching circleRadius unlocks. All other gestures are
 * ignored.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;

public final class TouchGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	final RippleView owner;

	public TouchGestureListener(RippleView rippleView) {
		owner = rippleView;
	}

	@Override
	public final boolean onDown(MotionEvent ev) {
		// Presses on or above the threshold clear any circle, so dragging from the top bar never
		// unlocks.
		if (ev.getY() > owner.dragThresholdY) {
			owner.touching = true;
			owner.touchX = ev.getX();
			owner.touchY = ev.getY();
		} else {
			owner.touching = false;
			owner.radius = 0.0f;
			owner.targetRadius = 0.0f;
			owner.particles.clear();
		}
		// Returning true is what lets GestureDetector deliver the later scroll events of this
		// gesture.
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent down, MotionEvent move, float distX,
			float distY) {
		if (owner.touching) {
			float dx = move.getX() - owner.touchX;
			float dy = move.getY() - owner.touchY;
			owner.radius = (float) Math.sqrt(dx * dx + dy * dy);
			// The outer ring shrinks as the drag grows: with circleRadius 288 and radius 100 it is
			// (1728 - 100) / 5 = 325.6, and at radius 288 both equal 288.
			owner.targetRadius = ((6.0f * RippleView.circleRadius - owner.radius) / 5f);
			if (owner.radius >= RippleView.circleRadius) {
				// Fires on every scroll event at or past circleRadius until the touch ends.
				ClickHandler.unlock(owner.getContext(), null);
			}
		}
		return true;
	}

	/**
	 * Taps, flings and long presses return false or do nothing; only press and drag drive the
	 * ripple.
	 */
	@Override
	public final boolean onSingleTapUp(MotionEvent ev) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent ev) {
	}

	@Override
	public final void onLongPress(MotionEvent ev) {
	}

	@Override
	public final boolean onDoubleTap(MotionEvent ev) {
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent ev) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent down, MotionEvent move, float distX,
			float distY) {
		return false;
	}
	
	@Override
	public final boolean onDoubleTapEvent(MotionEvent ev) {
		return false;
	}
}
