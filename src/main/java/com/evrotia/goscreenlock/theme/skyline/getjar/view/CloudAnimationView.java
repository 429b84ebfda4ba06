/*
 * Builds three cloud images that each grow from half to five times their size while fading out and
 * back in, looping until paused. setup creates the animations, sizes and places the clouds from
 * the screen width, and starts them at once. onResume, onPause and onStop then restart or clear
 * the same three AnimationSet objects. The animating flag is the only state these methods share,
 * and it keeps them from restarting running animations or clearing stopped ones.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

public final class CloudAnimationView extends BaseView2
{
    /**
     * One fade per cloud, each paired in set1 to set3 with the scale animation of the same number.
     */
    private Animation alpha1Anim;
    private Animation alpha2Anim;
    private Animation alpha3Anim;
    private ImageView cloud1;
    private FrameLayout.LayoutParams cloud1Params;
    private ImageView cloud2;
    private FrameLayout.LayoutParams cloud2Params;
    private ImageView cloud3;
    private FrameLayout.LayoutParams cloud3Params;
    private ImageView sunshine;
    private Animation scale1Anim;
    private Animation scale2Anim;
    private Animation scale3Anim;
    private AnimationSet set1;
    private AnimationSet set2;
    private AnimationSet set3;
    /**
     * Set once the three sets start and cleared once they are cleared, so repeated lifecycle calls
     * of the same kind do nothing.
     */
    boolean animating;

    public CloudAnimationView(Context context)
    {
        super(context);
        animating = false;
    }

    @Override
    protected final void setup()
    {
        // Scales from 0.5x to 5x around a pivot at 50% of the view's width and 90% of its height.
        scale1Anim = new ScaleAnimation(0.5F, 5F, 0.5F, 5F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.9F);
        scale1Anim.setFillAfter(true);
        scale1Anim.setRepeatMode(Animation.RESTART);
        scale1Anim.setRepeatCount(Animation.INFINITE);
        // The clouds use periods of 9 s, 7.5 s and 6 s, so they drift out of step instead of
        // growing together.
        scale1Anim.setDuration(9000L);
        scale1Anim.setInterpolator(new LinearInterpolator());
        scale2Anim = new ScaleAnimation(0.5F, 5F, 0.5F, 5F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.9F);
        scale2Anim.setFillAfter(true);
        scale2Anim.setRepeatMode(Animation.RESTART);
        scale2Anim.setRepeatCount(Animation.INFINITE);
        // As with the first cloud, the 2.5 s fade below is a third of this 7.5 s period, and the
        // third cloud pairs 6 s with 2 s the same way.
        scale2Anim.setDuration(7500L);
        scale2Anim.setInterpolator(new LinearInterpolator());
        scale3Anim = new ScaleAnimation(0.5F, 5F, 0.5F, 5F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.9F);
        scale3Anim.setFillAfter(true);
        scale3Anim.setRepeatMode(Animation.RESTART);
        scale3Anim.setRepeatCount(Animation.INFINITE);
        scale3Anim.setDuration(6000L);
        scale3Anim.setInterpolator(new LinearInterpolator());
        alpha1Anim = new AlphaAnimation(1.0F, 0.0F);
        alpha1Anim.setFillAfter(true);
        // Each cloud fades out and back in. The 3 s fade cycles three times per 9 s scale cycle.
        alpha1Anim.setRepeatMode(Animation.REVERSE);
        alpha1Anim.setRepeatCount(Animation.INFINITE);
        alpha1Anim.setDuration(3000L);
        alpha1Anim.setInterpolator(new LinearInterpolator());
        alpha2Anim = new AlphaAnimation(1.0F, 0.0F);
        alpha2Anim.setFillAfter(true);
        alpha2Anim.setRepeatMode(Animation.REVERSE);
        alpha2Anim.setRepeatCount(Animation.INFINITE);
        alpha2Anim.setDuration(2500L);
        alpha2Anim.setInterpolator(new LinearInterpolator());
        alpha3Anim = new AlphaAnimation(1.0F, 0.0F);
        alpha3Anim.setFillAfter(true);
        alpha3Anim.setRepeatMode(Animation.REVERSE);
        alpha3Anim.setRepeatCount(Animation.INFINITE);
        alpha3Anim.setDuration(2000L);
        alpha3Anim.setInterpolator(new LinearInterpolator());
        // Passing true makes the set's linear interpolator apply to both child animations, so
        // growth and fade both move at constant speed.
        set1 = new AnimationSet(true);
        set1.setInterpolator(new LinearInterpolator());
        set1.addAnimation(scale1Anim);
        set1.addAnimation(alpha1Anim);
        set2 = new AnimationSet(true);
        set2.setInterpolator(new LinearInterpolator());
        set2.addAnimation(scale2Anim);
        set2.addAnimation(alpha2Anim);
        set3 = new AnimationSet(true);
        set3.setInterpolator(new LinearInterpolator());
        set3.addAnimation(scale3Anim);
        set3.addAnimation(alpha3Anim);
        cloud1 = new ImageView(getContext());
        cloud1.setImageResource(R.drawable.skyline_cloudy_1);
        cloud2 = new ImageView(getContext());
        cloud2.setImageResource(R.drawable.skyline_cloudy_2);
        cloud3 = new ImageView(getContext());
        cloud3.setImageResource(R.drawable.skyline_cloudy_3);
        sunshine = new ImageView(getContext());
        sunshine.setImageResource(R.drawable.skyline_cloudy_sunshine);
        // Sizes and margins are design pixels for a 720-wide screen, scaled by screenWidth, and
        // multiplying before the integer division keeps precision: on a 1080-wide screen cloud1 is
        // 975 by 514 (1080*343/720 = 514.5, truncated).
        cloud1Params = new FrameLayout.LayoutParams(ThemeConfig.screenWidth * 650 / 720, ThemeConfig.screenWidth * 343 / 720);
        cloud1Params.leftMargin = ThemeConfig.screenWidth * 35 / 720;
        cloud2Params = new FrameLayout.LayoutParams(ThemeConfig.screenWidth * 474 / 720, ThemeConfig.screenWidth * 344 / 720);
        cloud2Params.leftMargin = ThemeConfig.screenWidth * 123 / 720;
        cloud3Params = new FrameLayout.LayoutParams(ThemeConfig.screenWidth * 469 / 720, ThemeConfig.screenWidth * 179 / 720);
        cloud3Params.leftMargin = ThemeConfig.screenWidth * 125 / 720;
        // Only cloud3 gets a top margin; cloud1 and cloud2 start at the top edge of this layout.
        cloud3Params.topMargin = ThemeConfig.screenWidth * 165 / 720;
        addView(cloud1, cloud1Params);
        addView(cloud2, cloud2Params);
        addView(cloud3, cloud3Params);
        // The clouds start moving as soon as they are added, without waiting for onResume.
        cloud1.startAnimation(set1);
        cloud2.startAnimation(set2);
        cloud3.startAnimation(set3);
        // Marks them running so a following onResume does not restart them from the beginning.
        animating = true;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Restarting reuses the same sets, so each cloud begins again from half size and full
        // opacity.
        if (!animating)
        {
            cloud1.startAnimation(set1);
            cloud2.startAnimation(set2);
            cloud3.startAnimation(set3);
            animating = true;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // clearAnimation drops each transformation, so while paused the clouds show at their
        // laid-out size and full opacity.
        if (animating)
        {
            cloud1.clearAnimation();
            cloud2.clearAnimation();
            cloud3.clearAnimation();
            animating = false;
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // Same as onPause: whichever of the two runs first clears the animations, and the other
        // finds animating false.
        if (animating)
        {
            cloud1.clearAnimation();
            cloud2.clearAnimation();
            cloud3.clearAnimation();
            animating = false;
        }
    }
}
