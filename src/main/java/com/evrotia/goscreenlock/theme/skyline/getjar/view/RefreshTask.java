/*
 * Runnable that calls refresh on its scheduler's target each time it runs.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

final class RefreshTask implements Runnable {

    final RefreshScheduler owner;

    RefreshTask(RefreshScheduler scheduler)
    {
        owner = scheduler;
    }

	@Override
	public final void run() {
		owner.target.refresh();
	}
}
