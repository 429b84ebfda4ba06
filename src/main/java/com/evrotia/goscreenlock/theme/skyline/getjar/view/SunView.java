/*
 * Sun scene with two images: a full-width sunshine image and a smaller background image that grows
 * from 70% to full size over one second. setup builds both animations and passes this view to
 * SunAnimationListener. rotateAnimation, a 17-degree sway that reverses every 3 seconds, is built
 * here but never started in this class; it and sunBgImage are package-visible. visible tracks
 * whether the grow animation is attached, so resume replays it only after a pause or stop has
 * cleared it.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

public final class SunView extends BaseView2
{
    boolean visible;
    Animation scaleAnimation;
    Animation rotateAnimation;
    private ImageView sunImage;
    ImageView sunBgImage;
    private FrameLayout.LayoutParams sunParams;
    private FrameLayout.LayoutParams sunBgParams;

    public SunView(Context context)
    {
        super(context);
        visible = false;
    }

    @Override
    protected final void setup() {
        // A pivot of 0,0 relative to the image makes it grow from its top-left corner.
        scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Holds full size when the second is over instead of snapping back to 70%.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setAnimationListener(new SunAnimationListener(this));
        rotateAnimation = new RotateAnimation(0f, -17f);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        sunImage = new ImageView(getContext());
        sunImage.setImageResource(R.drawable.skyline_sunshine);
        sunBgImage = new ImageView(getContext());
        sunBgImage.setImageResource(R.drawable.skyline_sunshine_bg);
        sunParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
                (433440 * ThemeConfig.screenWidth) / 447840);
        // 622x602 px at 720 wide.
        sunBgParams = new FrameLayout.LayoutParams((622 * ThemeConfig.screenWidth) / 720, 
                (602 * ThemeConfig.screenWidth) / 720);
        addView(sunImage, sunParams);
        // Added second, so the background image draws over the sunshine image.
        addView(sunBgImage, sunBgParams);
        sunBgImage.startAnimation(scaleAnimation);
        visible = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!visible) {
            sunBgImage.startAnimation(scaleAnimation);
            visible = true;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(visible) {
            sunBgImage.clearAnimation();
            visible = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(visible) {
            sunBgImage.clearAnimation();
            visible = false;
        }
    }
}
