/*
 * Drawing surface for SnowView: each onDraw advances and paints the owner's particles, then
 * invalidates itself so drawing repeats every frame. It reads and writes the owner's package
 * fields directly, and while owner.running is false it only reschedules.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class SnowCanvasView extends View {
    final SnowView owner;

    SnowCanvasView(SnowView snowView, Context context) {
        super(context);
        owner = snowView;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (owner.running) {
            // particles are created lazily because they need the canvas size
            if (!owner.initialized) {
                // Twenty flakes, each placed using this canvas's width and height.
                for (int i = 0; i < 20; i++) {
                    SnowParticle newParticle = new SnowParticle(owner.random, owner.getContext(), canvas);
                    owner.particles.add(newParticle);
                }

                owner.initialized = true;
            }
            if (owner.particles != null && owner.random != null) {
                for (SnowParticle particle : owner.particles) {
                    particle.update(owner.random, canvas);
                    particle.draw(canvas);
                }

            }
        }
        // This runs even while not running, so the view keeps requesting frames and picks up again
        // as soon as running turns true.
        invalidate();
    }
}
