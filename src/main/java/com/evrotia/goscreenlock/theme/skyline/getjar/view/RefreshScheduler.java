/*
 * A self-posting Runnable that keeps a ClockView on time. start refreshes at once and then posts
 * itself to land on each minute boundary, and stop removes the pending post. The Handler is tied
 * to the looper of the thread that builds the scheduler.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.os.Handler;

/**
 * Runs a RefreshTask on the clock's thread at the start of each minute while the clock is shown,
 * so it keeps time even when the host sends no onMonitor.
 */
final class RefreshScheduler implements Runnable {
	/**
	 * The clock to refresh; RefreshTask gets to it through this field.
	 */
	final ClockView target;
	/**
	 * The task holds the scheduler and reaches the clock through target.
	 */
	private final RefreshTask task = new RefreshTask(this);
	/**
	 * Bound to the looper of the constructing thread, which is the thread that every later run
	 * uses.
	 */
	private final Handler handler = new Handler();

	RefreshScheduler(ClockView clockView) {
		target = clockView;
	}

	/** Refreshes now, then at each minute. */
	final void start() {
		// Clears any pending post first, so calling start twice never leaves two chains running.
		handler.removeCallbacks(this);
		run();
	}

	final void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		task.run();
		// Delay to the next whole minute: at 45,300 ms past a minute, the delay is 60,000 − 45,300
		// = 14,700 ms.
		handler.postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
	}
}
