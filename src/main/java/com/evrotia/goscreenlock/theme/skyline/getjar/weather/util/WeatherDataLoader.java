/*
 * Reads and writes one serialized WeatherDataBean in a fixed file under the app's files directory.
 * WeatherService saves each fresh answer there, and load returns it, or null, without ever
 * throwing.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The last weather answer, kept in a file by WeatherService and read back at the theme's start.
 */
public final class WeatherDataLoader {
    private final File cacheFile;

    public WeatherDataLoader(Context context) {
        // Private to the app; the file is only touched when load or save runs.
        cacheFile = new File(context.getFilesDir(), "weather_cache");
    }

    /** The cached answer, or null when there is none or it can't be read. */
    public WeatherDataBean load() {
        // A missing file is the normal empty case and returns null without logging.
        if (!cacheFile.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cacheFile))) {
            // A ClassCastException is thrown here when the file holds an object of another type.
            return (WeatherDataBean) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.w("WeatherDataLoader", "cache unreadable: " + e);
            return null;
        }
    }

    /**
     * Package-private, so only the weather.util package writes the cache. Each save replaces the
     * whole file.
     */
    void save(WeatherDataBean data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile))) {
            out.writeObject(data);
        } catch (IOException e) {
            // A failed write is logged and dropped; the caller is not told.
            Log.w("WeatherDataLoader", "cache not written: " + e);
        }
    }
}
