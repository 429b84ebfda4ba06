package com.evrotia.goscreenlock.theme.skyline.getjar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.skyline.getjar.view.RootView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Does the host's part for the tests: a screen that shows the theme and drives it. */
public final class TestHost {

    /** Builds RootView on a shown screen, starts it with the settings and resumes it. */
    public static RootView start(Bundle settings) {
        // frames run as the clock moves, so never-ending animations leave room for the test
        ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RootView root = new RootView(screen);
        screen.setContentView(root);
        root.onStart(settings);
        root.onResume();
        frames();
        return root;
    }

    /** The settings of a host whose weather service is on. */
    public static Bundle hostWeather(int type, String city, float fahrenheit) {
        Bundle settings = new Bundle();
        settings.putBoolean("isweatherserviceopened", true);
        settings.putInt("weathertype", type);
        settings.putString("cityname", city);
        settings.putFloat("currtemperature", fahrenheit);
        settings.putString("dateformat", "default");
        settings.putInt("istime24", 1);
        return settings;
    }

    public static void frames() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    public static List<Intent> broadcasts(String action) {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(intent.getAction()))
                sent.add(intent);
        return sent;
    }

    /** A finger down at the first point, moved in steps to the second, and up. */
    public static void drag(View root, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x2, y2, 0));
        frames();
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The texts that a view shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
