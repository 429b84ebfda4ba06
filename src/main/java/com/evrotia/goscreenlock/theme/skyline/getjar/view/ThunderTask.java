/*
 * One lightning strike: it plays the overlay and flash fade animations on the owner, stores the
 * next pause in owner.delay, and posts itself again through scheduleFlash while the owner is still
 * running.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

final class ThunderTask implements Runnable {
    final ThunderView owner;

    ThunderTask(ThunderView thunderView) {
        owner = thunderView;
    }

    @Override
    public final void run() {
        owner.whiteOverlay.startAnimation(owner.fadeAnimation);
        owner.flashImage.startAnimation(owner.flashAnimation);
        // next flash comes after a random 0..4 second pause
        owner.delay = (long)(Math.random() * 5D);
        if (owner.running)
            owner.scheduleFlash();
    }
}
