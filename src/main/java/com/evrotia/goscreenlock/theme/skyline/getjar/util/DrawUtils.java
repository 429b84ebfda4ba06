/*
 * Holds display metrics in static fields that initDensity fills from a Context, and offers bitmap
 * helpers that layer images or clip one to a circle. initDensity must run before the public fields
 * are read; until then density is 1, touchSlop is 15 and the sizes are 0. It calls
 * loadStatusBarHeight and uses reflection on Display to find the full physical size, from which
 * the navigation bar size and the orientation flag follow.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DrawUtils {
    /**
     * 显示屏的宽度<br>
     * 调用initDensity时赋值
     */
    public static int screenWidth;

    /**
     * 显示屏的高度<br>
     * 调用initDensity时赋值
     */
    public static int screenHeight;

    /**
     * 密度<br>
     */
    public static float density = 1;

    /**
     * 字体缩放密度<br>
     */
    public static float scaledDensity;

    /**
     * dpi<br>
     */
    public static int densityDpi;

    /**
     * 方向
     */
    public static int screenOrientation;

    /**
     * 手指在屏幕上移动距离
     */
    public static int touchSlop = 15;

    public static int statusBarHeight;

    /**
     * Builds a bitmap the size of from. The shader is stretched to fill it, then from is drawn
     * with DST_IN, which keeps the shader only where from is opaque, scaled by from's alpha, so
     * from's own colours never appear. The overlay is stretched and drawn on top unchanged. With a
     * null shader the masked layer stays transparent and only the overlay shows.
     */
    public static Bitmap overlayBitmaps(Bitmap from, Bitmap shader,
            Bitmap overlay) {
        if (from == null) {
            return null;
        }

        final float w = from.getWidth();
        final float h = from.getHeight();

        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // paint background
        if (shader != null) {
            canvas.save();
            // Target size divided by source size stretches the layer to the output; a 50x50 shader
            // under a 100x100 from is scaled by 2.
            canvas.scale(w / shader.getWidth(), h / shader.getHeight());
            canvas.drawBitmap(shader, 0, 0, null);
            canvas.restore();
        }

        // paint icon
        canvas.save();
        canvas.scale(w / from.getWidth(), h / from.getHeight());
        canvas.drawBitmap(from, 0, 0, paint);
        canvas.restore();

        // paint front
        if (overlay != null) {
            canvas.save();
            canvas.scale(w / overlay.getWidth(), h / overlay.getHeight());
            canvas.drawBitmap(overlay, 0, 0, null);
            canvas.restore();
        }

        return bitmap;
    }

    public static void initDensity(Context context) {
        if (context != null && context.getResources() != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;

            // Errors from the touch slop or status bar lookup are only logged, and the metrics
            // read above are kept.
            try {

                ViewConfiguration vc = ViewConfiguration.get(context);
                if (vc != null) {
                    touchSlop = vc.getScaledTouchSlop();
                }

                loadStatusBarHeight(context);
            } catch (Error e) {
                Log.i("DrawUtils", "resetDensity has error" + e.getMessage());
            }
        }

        if (context != null) {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }
                Point point = new Point();
                // getRealSize is reached by reflection; if that fails, the real size falls back to
                // the usable size and navBarHeight to 0.
                Method getRealSize = displayClass.getMethod("getRealSize",
                        Point.class);
                getRealSize.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                // Each bar size is the gap between the physical and usable display: real 1080x1920
                // against usable 1080x1794 gives navBarWidth 0 and navBarHeight 126.
                navBarWidth = point.x - screenWidth;
                navBarHeight = point.y - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            } 
        }
        // The value is 1 only when the physical width exceeds the usable width and 2 otherwise;
        // with a null context the real width from an earlier call is used.
        screenOrientation = (realWidth > screenWidth) ? 1 : 2;
    
    }

    private static int realWidth;

    private static int realHeight;

    private static int navBarWidth; // 手机底边栏的宽度

    private static int navBarHeight; // 手机底边栏的高度

    private static Class displayClass = null;

    private static Method realSizeMethod = null;

    /**
     * Draws from into a transparent bitmap of the same size, clipped to a circle centred on the
     * image with a radius of half the shorter side; for a 200x100 image that is radius 50 at (100,
     * 50).
     */
    public static Bitmap toCircleBitmap(Bitmap from) {
        if (from != null) {
            float width = from.getWidth();
            float height = from.getHeight();
            Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Path path = new Path();
            path.addCircle(width / 2, height / 2, Math.min(width, height) / 2,
                    Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawBitmap(from, 0, 0, null);

            return bitmap;
        }
        return null;
    }

    private static Method statusBarMethod = null;

    /**
     * Reads the status_bar_height id from the platform's internal dimension class by reflection
     * and converts it to pixels. On success it also sets the public statusBarHeight field; on any
     * failure it returns 0 and leaves that field unchanged.
     */
    public static int loadStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
            DrawUtils.statusBarHeight = statusBarHeight;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static float cachedX = -1;

    public static float cachedY = -1;
}
