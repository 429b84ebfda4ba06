/*
 * Thunderstorm scene made of a cloud strip, a centred lightning image, a RainView and a
 * full-screen white overlay, stacked in that order so the overlay is on top. Flashes run as a loop
 * on a Handler: scheduleFlash posts a ThunderTask after delay seconds. The task plays both fade
 * animations, picks a new delay and calls scheduleFlash again while running is true. Pause and
 * stop only clear running, so the loop ends once the pending task fires; resume sets running again
 * and starts a new loop.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

public final class ThunderView extends BaseView2
{
    Animation flashAnimation;
    Animation fadeAnimation;
    ImageView flashImage;
    ImageView whiteOverlay;
    private ImageView thunderBgImage;
    private FrameLayout.LayoutParams flashParams;
    private FrameLayout.LayoutParams thunderBgParams;
    private Handler handler;
    long delay;
    boolean running;

    public ThunderView(final Context context)
    {
        super(context);
        delay = 0L;
        running = false;
    }

    @Override
    protected final void setup() {
        // Fades from 0.9 to 0 opacity in 50 ms and repeats twice more, so each flash blinks three
        // times in about 150 ms.
        flashAnimation = new AlphaAnimation(0.9f, 0.0f);
        flashAnimation.setFillEnabled(true);
        flashAnimation.setFillAfter(true);
        flashAnimation.setRepeatMode(Animation.RESTART);
        flashAnimation.setRepeatCount(2);
        flashAnimation.setInterpolator(new LinearInterpolator());
        flashAnimation.setDuration(50L);
        // Same timing as the flash but starting from 0.2, a faint white wash over the whole scene.
        fadeAnimation = new AlphaAnimation(0.2f, 0.0f);
        fadeAnimation.setFillEnabled(true);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setRepeatMode(Animation.RESTART);
        fadeAnimation.setRepeatCount(2);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setDuration(50L);
        flashImage = new ImageView(getContext());
        flashImage.setImageResource(R.drawable.skyline_thunder_thunder);
        flashParams = new FrameLayout.LayoutParams((392 * ThemeConfig.screenWidth / 720),
                (304 * ThemeConfig.screenWidth / 720));
        // Centres the image horizontally: at 720 wide it is 392 px, so the margin is 360-196 =
        // 164.
        flashParams.leftMargin = (ThemeConfig.screenWidth / 2 - flashParams.width / 2);
        flashImage.setLayoutParams(flashParams);
        thunderBgImage = new ImageView(getContext());
        thunderBgImage.setImageResource(R.drawable.skyline_thunder_bg);
        thunderBgParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
                (190 * ThemeConfig.screenWidth / 720));
        thunderBgImage.setLayoutParams(thunderBgParams);
        whiteOverlay = new ImageView(getContext());
        whiteOverlay.setBackgroundColor(Color.WHITE);
        whiteOverlay.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(thunderBgImage);
        addView(flashImage);
        addView(new RainView(getContext()));
        addView(whiteOverlay);
        // running is set before the first schedule so that the first task reschedules itself.
        running = true;
        scheduleFlash();
    }

    final void scheduleFlash() {
        if (handler == null)
            handler = new Handler();
        // delay is in seconds. It starts at 0, so the first flash comes right after setup.
        // A flash still pending (posted before a pause) gives way, so only one loop runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new ThunderTask(this), 1000L * delay);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The guard keeps a resume without a prior pause or stop from restarting the loop.
        if (!running) {
            running = true;
            scheduleFlash();
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        running = false;
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        running = false;
    }

}
