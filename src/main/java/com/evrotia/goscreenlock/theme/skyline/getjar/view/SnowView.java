/*
 * Snow scene: a background strip at the top, with a SnowCanvasView over it that covers the top
 * half of the screen and animates the flakes. The canvas view reads random, particles, initialized
 * and running straight from this object. Resume, pause and stop only flip running, which the
 * canvas checks each frame. While paused the canvas draws no flakes, but their positions are kept
 * for when it runs again.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SnowView extends BaseView2 {
    private ImageView background;
    private FrameLayout.LayoutParams layoutParams;
    Random random;
    public boolean running;
    List<SnowParticle> particles;
    boolean initialized;
    private View snowCanvas;

    public SnowView(Context context) {
        super(context);
        particles = new ArrayList<>();
        initialized = false;
        // Starts true so flakes animate on the canvas's first draw, without waiting for onResume.
        running = true;
    }

    @Override
    protected final void setup() {
        // Kept across repeated setup calls; the canvas builds and moves its particles with this
        // generator.
        if (random == null)
            random = new Random();
        background = new ImageView(getContext());
        background.setImageResource(R.drawable.skyline_snown_bg);
        // Full width, and 118 px tall at 720 wide.
        layoutParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth, (118 * ThemeConfig.screenWidth / 720));
        background.setLayoutParams(layoutParams);
        snowCanvas = new SnowCanvasView(this, getContext());
        snowCanvas.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ThemeConfig.screenHeight / 2));
        addView(background);
        // Added after the background, so it draws on top of it.
        addView(snowCanvas);
    }

    @Override
    public final void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        running = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        running = false;
    }
}
