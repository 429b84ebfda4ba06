/*
 * One falling snowflake drawn as a scaled bitmap. The constructor loads the flake image through
 * BitmapManager and resizes it to the flake's size. It then calls reset to set the horizontal
 * position, speed and fade, and replaces the vertical start with a random row so the first flakes
 * fill the canvas. Each update randomly raises the fall speed, wanders sideways and changes alpha.
 * It wraps the flake across the left and right edges, and calls reset to put it back above the top
 * once its bitmap crosses the bottom.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.BitmapManager;

import java.util.Random;

public final class SnowParticle {
    private int size = 10;
    private int alpha = 0;
    private float alphaSpeed = 0f;
    private float driftSpeed = 0f;
    private Bitmap bitmap = null;
    private float scale = 0f;
    private float swayVelocity = 0f;
    private float fallSpeed = 0f;
    private float posX = 0f;
    private float posY = 0f;
    private Paint paint = null;

    public SnowParticle(Random random, Context context, Canvas canvas) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        scale = 0.5f + (random.nextFloat() * 0.45f);
        // size is 10..19 and is also the off-screen margin for the horizontal wrap and for reset.
        size = random.nextInt(10) + 10;
        bitmap = BitmapManager.getInstance().loadResourceBitmap(context.getResources());
        // scale the flake bitmap to the particle size
        Bitmap source = bitmap;
        // Both products use integer math: with size 10 on a 720-wide screen, 36*10*720/14400 = 18
        // px wide and 31*10*720/14400 = 15 px tall (15.5 truncated).
        float targetWidth = (36 * size * ThemeConfig.screenWidth) / 14400;
        int targetHeight = (31 * size * ThemeConfig.screenWidth) / 14400;
        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(targetWidth / width, (float) targetHeight / height);
        // Builds the resized bitmap from the whole source with filtering on; bitmap now refers to
        // the resized one.
        bitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        reset(random, canvas);
        // Replaces the -size top set by reset with a random row from -size to just under the
        // canvas height.
        posY = random.nextInt(canvas.getHeight() + size) - size;
        swayVelocity = (random.nextFloat() - 0.5f) * 3.0f;
    }

    private void reset(Random random, Canvas canvas) {
        // x runs from -size to width+size-1, so a flake can start partly off either side.
        posX = random.nextInt(canvas.getWidth() + size * 2) - size;
        posY = -size;
        fallSpeed = 1.0f + (random.nextFloat() * 2.0f);
        alpha = random.nextInt(255);
        alphaSpeed = random.nextFloat() - 0.5f;
    }

    public final void draw(Canvas canvas) {
        if (canvas == null || bitmap == null || paint == null)
            return;
        canvas.drawBitmap(bitmap, posX, posY, paint);
    }

    public final void update(Random random, Canvas canvas) {
        if (random == null || canvas == null)
            return;
        // driftSpeed here is a fall-speed step: negative values are zeroed, so fall speed rises by
        // up to 0.15 a frame and stops growing once it is above 7.
        driftSpeed = (random.nextFloat() - 0.5f) * 0.3f;
        if (fallSpeed > 7.0f && driftSpeed > 0.0f)
            driftSpeed = 0f;
        if (fallSpeed < 1.0f && driftSpeed < 0.0f)
            driftSpeed = 0f;
        if (driftSpeed < 0.0f)
            driftSpeed = 0f;
        fallSpeed += driftSpeed;
        swayVelocity += (random.nextFloat() - 0.5f) * 0.5f;

        if (Math.abs(swayVelocity) > 4f)
            swayVelocity *= 0.98f;
        // Adds 0..0.2 px of random jitter each frame on top of fallSpeed.
        posY = posY + fallSpeed + random.nextFloat() * 0.2f;
        posX += swayVelocity * 0.5f;
        alphaSpeed = alphaSpeed + random.nextFloat() * 2.5f - 1.25f;
        alpha += (int) (alphaSpeed * 0.6f);
        if (alpha < 40 && alphaSpeed < 0.0f)
            alphaSpeed = 0f;
        if (alpha > 165 && alphaSpeed > 0.0f)
            alphaSpeed = 0f;
        paint.setAlpha(alpha);
        // wrap horizontally, restart from the top once past the bottom
        if (posX > canvas.getWidth())
            posX = -size;
        if (posX < -size)
            posX = canvas.getWidth();
        // Reset fires when the flake's bottom edge passes the canvas bottom; for example, on a
        // 640-px canvas a 15-px-tall flake resets once posY exceeds 625.
        if (bitmap != null
                && posY + bitmap.getHeight() > canvas.getHeight())
            reset(random, canvas);
    }
}
