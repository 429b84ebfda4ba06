/*
 * Decodes bitmaps from files or from one fixed drawable, shrinking them toward a requested size,
 * and keeps each result in a map of soft references keyed by file path or resource id. Callers
 * reach it through a lazily created singleton and call loadBitmap or loadResourceBitmap.
 * clearCache recycles every still-reachable cached bitmap and drops the singleton, so the next
 * getInstance builds a fresh manager with empty maps. Both decode paths share
 * calculateInSampleSize and cacheBitmap.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapManager {
    private static BitmapManager instance = null;
    private static Canvas canvas = null;

    private BitmapManager() {

    }

    /**
     * Lazily creates the single manager; the class lock stops two threads from each building one,
     * and after clearCache has nulled the field the next call creates a new instance.
     */
    public synchronized static BitmapManager getInstance() {
        if (instance == null) {
            instance = new BitmapManager();
        }
        return instance;
    }

    private synchronized static void resetInstance() {
        instance = null;
    }

    /**
     * Target size for every decode; both start at 0, and any value of 0 or less makes
     * calculateInSampleSize return 1, so images decode at full size until these are set.
     */
    protected int reqWidth = 0;
    protected int reqHeight = 0;

    /**
     * Load a bitmap from a file
     * 
     * @param path the file absolute path
     * @return the decoded bitmap, or null on failure
     */
    public final Bitmap loadBitmap(final String path) {
        // An OutOfMemoryError is logged and any other exception printed; in both cases the caller
        // gets null instead of an error.
        Bitmap bitmap = null;
        try {
            bitmap = decodeFileBitmap(path, this.reqWidth, this.reqHeight);
        } catch (OutOfMemoryError e) {
            Log.e("BitmapManager", "OutOfMemoryError, path:" + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Load the snow bitmap from the resources
     * 
     * @param resources resources to decode from
     * @return the decoded bitmap, or null on failure
     */
    public final Bitmap loadResourceBitmap(final Resources resources) {
        Bitmap bitmap = null;
        if (resources == null) {
            return bitmap;
        }
        bitmap = decodeResourceBitmap(resources, this.reqWidth,
                this.reqHeight);
        return bitmap;
    }

    /**
     * Values are soft references, so the garbage collector may reclaim cached bitmaps under memory
     * pressure, and a cleared reference counts as a miss. bitmapPaths maps each bitmap's
     * toString() back to the key it was cached under.
     */
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>(50);
    private HashMap<String, String> bitmapPaths = new HashMap<>(50);

    private Bitmap decodeResourceBitmap(final Resources resources, int reqWidth,
            int reqHeight) {
        if (resources == null) {
            return null;
        }
        // The drawable id as a string is the key, so repeated calls share one entry and decode
        // again only once the soft reference has been cleared.
        final String cacheKey = String.valueOf(R.drawable.skyline_snown_snown);
        Bitmap bitmap = null;
        if (cacheKey != null) {
            SoftReference<Bitmap> ref = bitmapCache.get(cacheKey);
            if (ref != null) {
                bitmap = ref.get();
            }
        }
        if (bitmap == null) {
            try {
                if (resources == null) {
                    return bitmap;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only reads the image dimensions into options without allocating
                // pixels, which gives calculateInSampleSize the raw size before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources,
                        R.drawable.skyline_snown_snown, options);

                options.inSampleSize = calculateInSampleSize(options, reqWidth,
                        reqHeight);
                options.inJustDecodeBounds = false;

                bitmap = BitmapFactory
                        .decodeResource(resources,
                                R.drawable.skyline_snown_snown,
                                options);
                if (bitmap != null) {
                    this.cacheBitmap(cacheKey, bitmap);
                }
            } catch (OutOfMemoryError e) {
                Log.e("BitmapManager",
                        "OutOfMemoryError, resId:" + R.drawable.skyline_snown_snown);
                bitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        return bitmap;
    }

    private Bitmap decodeFileBitmap(final String filePath, int reqWidth,
            int reqHeight) {
        if (filePath == null || filePath.equals("")) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            // The pixel decode uses an explicitly opened stream so the finally block can close it;
            // the result is cached under the file path, but this path never reads the cache, so
            // each call decodes the file again.
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            if (bitmap != null) {
                this.cacheBitmap(filePath, bitmap);
            }
        } catch (Exception e) {
            // Any exception while opening or decoding returns whatever bitmap exists so far,
            // normally null; the stream is still closed in finally.
            return bitmap;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the sampled pixel count is at most twice the requested area. Example: a 2000x1500 image with
     * a 500x500 request gives ratios 3 and 4, so 3; 3,000,000 / 9 = 333,333 pixels is under the
     * 500,000 cap, so 3 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math
                    .round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            // Keep increasing inSampleSize until the sampled pixel count
            // drops to at most twice the requested pixel count.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The factor grows by one per step, not by doubling; the loop ends because the pixel
            // count divided by the square of the factor keeps falling.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmapCache != null) {
            bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
        if (this.bitmapPaths != null) {
            this.bitmapPaths.put(bitmap.toString(), key);
        }
    }

    /**
     * Nulls the singleton first, then recycles every cached bitmap that is still reachable and not
     * yet recycled, and finally empties both maps; a caller still holding one of these bitmaps
     * must not draw it afterwards.
     */
    public final void clearCache() {
        BitmapManager.resetInstance();
        if (bitmapCache != null) {
            for (SoftReference<Bitmap> ref : bitmapCache.values()) {
                if (ref != null) {
                    Bitmap bm = ref.get();
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
            bitmapCache.clear();
        }
        if (this.bitmapPaths != null) {
            this.bitmapPaths.clear();
        }
    }
}
