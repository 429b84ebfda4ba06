/*
 * A small icon that spins nonstop and changes when tapped. setup builds the image and a one-second
 * repeating rotation, registers itself as the click listener, and calls resetSpin, which shows the
 * first image and starts the spin. The first tap swaps to the second image and sets the shared
 * Settings2.premiumMode to false; any later tap opens a preview through ClickHandler. onResume
 * goes back to the first image only while premiumMode is still true.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.Settings2;

public final class RotatingIconView extends BaseView2 implements View.OnClickListener {

    private ImageView icon;
    private FrameLayout.LayoutParams iconParams;
    private Animation spinAnimation;
    private boolean selected;

    public RotatingIconView(Context context) {
        super(context);
        selected = false;
    }

    @Override
    protected final void setup() {
        this.setOnClickListener(this);
        icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.skyline_gui_1);
        // A square of 44 px at 720 wide, pinned to the top-left of this layout.
        iconParams = new FrameLayout.LayoutParams((44 * ThemeConfig.screenWidth / 720), (44 * ThemeConfig.screenWidth / 720), Gravity.LEFT
                | Gravity.TOP);
        addView(icon, iconParams);
        // Going from 359 to 0 degrees around the centre turns the icon counter-clockwise, one turn
        // per second.
        spinAnimation = new RotateAnimation(359.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(1000);
        spinAnimation.setInterpolator(new LinearInterpolator());
        // This is set before resetSpin, so the shared static flag is true after every setup until
        // a tap clears it.
        Settings2.premiumMode = true;
        resetSpin();
    }

    private void resetSpin() {
        selected = false;
        icon.setImageResource(R.drawable.skyline_gui_1);
        icon.startAnimation(spinAnimation);
        invalidate();
    }

    @Override
    public final void onResume() {
        // After a tap has cleared the flag, resume leaves the second image in place and does not
        // restart the spin that onPause cleared.
        if (Settings2.premiumMode)
            resetSpin();
    }

    @Override
    public final void onCreate(Bundle savedState) {
    }

    @Override
    public final void onPause() {
        icon.clearAnimation();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // Once icon is null, onPause, onResume in premium mode, or a click would dereference it,
        // so no such callback may follow destroy.
        icon = null;
    }

    @Override
    public final void onClick(View v) {
        // first click switches the icon, a second click opens the preview
        if (selected)
            ClickHandler.openPreview(getContext(), "themepreview");
        else {
            Settings2.premiumMode = false;
            selected = true;
            icon.setImageResource(R.drawable.skyline_gui_2);
            icon.startAnimation(spinAnimation);
            invalidate();
        }
    }
}
