/*
 * One white dot that moves around a fixed origin and is drawn as a circle. The constructor picks a
 * random size, speed, fade and start position, and each frame the caller runs update and then draw
 * with the same canvas. update nudges the fall speed, the sideways drift and the alpha by small
 * random steps, then moves the dot. It sets each coordinate back to zero, which is the origin,
 * once that coordinate leaves the square of half-side range around it.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public final class DotParticle {
    private int radius = 10;
    private int alpha = 0;
    private float alphaSpeed = 0f;
    private float fallAccel = 0f;
    private float scale = 0f;
    private float driftX = 0f;
    private float fallSpeed = 0f;
    private float posX = 0f;
    private float posY = 0f;
    private Paint paint = null;

    private float originX = 0;
    private float originY = 0;
    /**
     * range scales with screen width, so it is 30 px at 720 wide and 45 px at 1080 wide; it is
     * read at construction, so ThemeConfig.screenWidth must be set before any dot is made.
     */
    private float range = ThemeConfig.screenWidth * 30 / 720;

    public DotParticle(Random random, float x, float y) {
        originX = x;
        originY = y;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        scale = 0.5f + (random.nextFloat() * 0.45f);

        // On a 720-px-wide screen the radius is 0 to 11. nextInt throws if screenWidth*12/720 is
        // zero or less, which happens on screens narrower than 60 px.
        radius = random.nextInt(ThemeConfig.screenWidth * 12 / 720);
        posX = random.nextInt((int) (range * 2 + radius * 2)) - radius;
        posY = -radius;
        fallSpeed = 1.0f + (random.nextFloat() * 2.0f);
        alpha = random.nextInt(255);
        alphaSpeed = random.nextFloat() - 0.5f;
        // This later random posY replaces the -radius set above, so a dot starts anywhere in the
        // square, as posX does.
        posY = random.nextInt((int) (range * 2 + radius * 2)) - radius;
        driftX = ((random.nextFloat() - 0.5f) * 3.0f);
    }

    public final void draw(Canvas canvas) {
        if (canvas == null || paint == null)
            return;
        canvas.drawCircle(posX + originX, posY + originY, radius, paint);
    }

    public final void update(Random random, Canvas canvas) {
        if (random == null || canvas == null)
            return;
        // Negative steps are zeroed, so fall speed only grows, by up to 0.15 a frame, from its
        // starting 1..3; it stops growing once it passes 7.
        fallAccel = (random.nextFloat() - 0.5f) * 0.3f;
        if (fallSpeed > 7.0f && fallAccel > 0.0f)
            fallAccel = 0f;
        if (fallSpeed < 1.0f && fallAccel < 0.0f)
            fallAccel = 0f;
        if (fallAccel < 0.0f)
            fallAccel = 0f;
        fallSpeed += fallAccel;
        driftX += (random.nextFloat() - 0.5f) * 0.5f;

        // Beyond 4 px a frame the drift is damped by 2% each frame, which keeps the sideways
        // wander loosely bounded.
        if (Math.abs(driftX) > 4f)
            driftX *= 0.98f;
        posY += fallSpeed * 0.5f;
        posX += driftX * 0.5f;
        alphaSpeed = alphaSpeed + random.nextFloat() * 2.5f - 1.25f;
        // The int cast truncates toward zero, so an alphaSpeed between -1.66 and 1.66 leaves alpha
        // unchanged for that frame (for example 1.5*0.6 = 0.9 becomes 0).
        alpha += (int) (alphaSpeed * 0.6f);
        // stop the fade at the bounds so the alpha stays roughly within 40..165
        if (alpha < 40 && alphaSpeed < 0.0f)
            alphaSpeed = 0f;
        if (alpha > 165 && alphaSpeed > 0.0f)
            alphaSpeed = 0f;
        paint.setAlpha(alpha);
        // wrap back to the origin once the dot leaves its range
        if (Math.abs(posX) > range)
            posX = 0f;
        if (Math.abs(posY) > range)
            posY = 0f;
    }
}
