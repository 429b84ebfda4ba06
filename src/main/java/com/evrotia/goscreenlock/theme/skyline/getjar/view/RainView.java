/*
 * Rain layer of 70 drop images, each sliding forever along a slanted line from the top edge to
 * mid-screen. setup first computes the start and end points, then builds one looping
 * TranslateAnimation per pair. It then creates the drop views, each with a random drawable and the
 * matching animation. The lists are indexed in parallel, so index i in each list belongs to the
 * same drop. running tracks whether the animations are attached: pause and stop cancel and clear
 * them, and resume restarts the same Animation objects.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

import java.util.ArrayList;
import java.util.List;

public final class RainView extends BaseView2 {

    private List<ImageView> drops;
    private List<FrameLayout.LayoutParams> dropParams;
    private List<Animation> fallAnimations;
    private List<Point> startPoints;
    private List<Point> endPoints;
    private boolean running;
    /**
     * There are five entries and the first image appears twice, so an index 0..4 from
     * Math.random()*5 picks image 1 at twice the odds of the others.
     */
    private static final int[] rainDrawables = { R.drawable.skyline_rain_1,
            R.drawable.skyline_rain_2, R.drawable.skyline_rain_3,
            R.drawable.skyline_rain_4, R.drawable.skyline_rain_1 };

    public RainView(Context context) {
        super(context);
        running = false;
    }

    @Override
    protected final void setup() {
        // drops fall at a 22 degree slant, so start some of them left of the screen
        int offset = (int) (-ThemeConfig.screenHeight / 2 * Math.tan(Math.toRadians(22.0D)));
        if (startPoints == null)
            startPoints = new ArrayList<>();
        if (endPoints == null)
            endPoints = new ArrayList<>();
        for (int i = 0; i < 70; i++) {
            Point startPoint = new Point();
            // Starts are spread evenly from offset up to just short of the screen width; with
            // width 720 and offset -258, the step is 978*i/70, so drop 69 starts at -258+964 =
            // 706.
            startPoint.x = (offset + i * (ThemeConfig.screenWidth - offset) / 70);
            startPoint.y = 0;
            startPoints.add(startPoint);
            Point endPoint = new Point();
            endPoint.y = (ThemeConfig.screenHeight / 2);
            // The end lies half a screen down and is shifted right by the same tan(22°) slope, so
            // every path has the same angle.
            endPoint.x = (int) (startPoint.x + endPoint.y
                    * Math.tan(Math.toRadians(22.0D)));
            endPoints.add(endPoint);
        }
        // This must run after the point lists are filled, because createAnimations reads them by
        // index.
        createAnimations();
        if (drops == null)
            drops = new ArrayList<>();
        if (dropParams == null)
            dropParams = new ArrayList<>();
        for (int i = 0; i < 70; i++) {
            ImageView drop = new ImageView(getContext());
            drop.setImageResource(rainDrawables[(int) (Math.random() * 5.0)]);
            drops.add(drop);
            // Each drop is 24x47 px at 720 wide and scales with screen width.
            FrameLayout.LayoutParams dropParam = new FrameLayout.LayoutParams(
                    (24 * ThemeConfig.screenWidth / 720),
                    (47 * ThemeConfig.screenWidth / 720));
            dropParam.leftMargin = startPoints.get(i).x;
            dropParams.add(dropParam);
            drop.setAnimation(fallAnimations.get(i));
            addView(drop, dropParam);
            fallAnimations.get(i).start();
        }

        running = true;
    }

    private void createAnimations() {
        if (fallAnimations == null)
            fallAnimations = new ArrayList<>();
        for (int i = 0; i < 70; i++) {
            Animation fallAnimation = new TranslateAnimation(
                    startPoints.get(i).x,
                    endPoints.get(i).x,
                    startPoints.get(i).y,
                    endPoints.get(i).y);
            fallAnimation.setFillEnabled(true);
            fallAnimation.setFillAfter(true);
            fallAnimation.setRepeatMode(Animation.RESTART);
            fallAnimation.setRepeatCount(Animation.INFINITE);
            fallAnimation.setInterpolator(new LinearInterpolator());
            fallAnimation
                    .setDuration((long) (1000.0D * (1.0D + Math.random()) / 2.0D));
            fallAnimations.add(fallAnimation);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The running guard turns repeated pause or stop calls into no-ops; onStop repeats the
        // same teardown but does not call super.
        if (running) {
            for (int i = 0; i < 70; i++) {
                fallAnimations.get(i).cancel();
                drops.get(i).clearAnimation();
            }
            running = false;
        }
    }

    @Override
    public final void onStop() {
        if (running) {
            for (int i = 0; i < 70; i++) {
                fallAnimations.get(i).cancel();
                drops.get(i).clearAnimation();
            }
            running = false;
        }
    }

    @Override
    public final void onResume() {
        // This reuses the lists and Animation objects built in setup, so setup must have run
        // before any resume that finds running false.
        if (!running) {
            for (int i = 0; i < 70; i++)
                drops.get(i).startAnimation(fallAnimations.get(i));
            running = true;
        }
    }
}
