/*
 * Runs the skyline theme inside Robolectric the way a lock-screen host would. The host property is
 * parsed into a settings Bundle, weather preferences, a list of touches and a PNG path. A plain
 * Activity then carries a RootView through onStart, onResume, a monitor tick, a screenshot, the
 * touches, and finally onPause, onStop and onDestroy. Receivers registered on the Application play
 * the host's side of ClickHandler and WeatherService. The weatherArrived field, set by one of
 * those receivers, ends the wait for the theme's weather service. Everything observed is printed
 * with a "host:" or "screen:" prefix.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.ClockView;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.RippleView;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.WeatherTextView;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.find;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more: a lock screen that builds the theme's RootView, starts it with
 * the settings bundle, delivers touches and a monitor tick, honours the theme's unlock and preview
 * requests, starts the theme's weather service as Android would, and ends with onPause, onStop
 * and onDestroy. Its input is the "host" property: items "key=value" separated by ";".
 * Bundle keys (weathertype, cityname, currtemperature, istime24, isweatherserviceopened...) go into
 * the settings bundle; locale, and the weather settings unit, locationmode, cities and server, set
 * the phone; tap=x,y and drag=x1,y1,x2,y2 are touches, delivered in order; png is the screenshot's
 * path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
    /**
     * These keys always go into the bundle as floats, even when written as whole numbers, so
     * "currtemperature=20" becomes 20.0f and not the int 20.
     */
    private static final List<String> FLOAT_KEYS = List.of("currtemperature", "hightemperature", "lowtemperature");
    /**
     * The Activity that hosts the theme; the unlock receiver finishes it.
     */
    private Activity screen;
    /**
     * Set on the main thread by the ACTION_RESULT receiver; the polling loop after the service
     * starts stops as soon as it is true.
     */
    private boolean weatherArrived;

    @Test
    public void run() throws Exception {
        Bundle settings = new Bundle();
        List<String[]> touches = new ArrayList<>();
        String png = "target/skyline.png";
        Application app = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences.Editor weather =
                app.getSharedPreferences(WeatherSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
        // With no host property the split yields one empty item, which the empty-key check skips,
        // so the run uses an empty bundle and default preferences.
        for (String item : System.getProperty("host", "").split(";")) {
            // The limit of 2 keeps any later "=" inside the value; an item with no "=" gets the
            // value "".
            String[] kv = item.trim().split("=", 2);
            String key = kv[0], value = kv.length > 1 ? kv[1] : "";
            if (key.isEmpty())
                continue;
            switch (key) {
            case "tap": case "drag": touches.add(new String[] { key, value }); break;
            case "png": png = value; break;
            case "locale":
                Locale.setDefault(Locale.forLanguageTag(value));
                // A language tag becomes a resource qualifier, for example "zh-CN" gives
                // "+zh-rCN"; the leading "+" adds to the configured qualifiers instead of
                // replacing them.
                RuntimeEnvironment.setQualifiers("+" + value.replace("-", "-r"));
                break;
            case "unit": weather.putInt(WeatherSettings.KEY_UNIT, Integer.parseInt(value)); break;
            case "locationmode": weather.putInt(WeatherSettings.KEY_LOCATION_MODE, Integer.parseInt(value)); break;
            case "cities": weather.putString(WeatherSettings.KEY_CITIES, value); break;
            case "server": weather.putString(WeatherSettings.KEY_SERVER, value); break;
            default:
                // Types are tried in order: float keys, then "true" or "false", then whole
                // numbers, then strings. So "istime24=true" is a boolean, "weathertype=3" an int
                // and "cityname=Oslo" a string.
                if (FLOAT_KEYS.contains(key)) settings.putFloat(key, Float.parseFloat(value));
                else if (value.equals("true") || value.equals("false")) settings.putBoolean(key, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d+")) settings.putInt(key, Integer.parseInt(value));
                else settings.putString(key, value);
            }
        }
        // Written synchronously before the theme or its weather service reads WeatherSettings.
        weather.commit();
        // Frames run as the clock moves, as on a phone, so that never-ending animations leave room
        // for the rest.
        ShadowChoreographer.setPaused(true);

        // setup() brings the Activity to the resumed, visible state before the theme's view is
        // attached.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // All receivers are registered before root.onStart, so no request the theme broadcasts
        // while starting is missed.
        listen(ClickHandler.ACTION_UNLOCK, intent -> {
            // Only the first unlock acts; later requests arrive while the screen is already
            // finishing.
            if (screen.isFinishing())
                return;
            Intent next = intent.getParcelableExtra(ClickHandler.EXTRA_INTENT);
            System.out.println("host: unlock asked" + (next == null ? "" : ", then start " + next) + ": the screen finishes");
            screen.finish();
            if (next != null)
                screen.startActivity(next);
        });
        listen(ClickHandler.ACTION_OPEN_PREVIEW, intent -> System.out.println(
                "host: preview asked: " + intent.getStringExtra(ClickHandler.EXTRA_NAME)));
        // Failed answers also set the flag, so the wait ends on either outcome.
        listen(WeatherService.ACTION_RESULT, intent -> {
            weatherArrived = true;
            System.out.println("host: the theme's weather service answered: "
                    + (intent.getBooleanExtra("issucced", false) ? "ok" : "failed, " + intent.getStringExtra("msg")));
        });

        RootView root = new RootView(screen);
        screen.setContentView(root);
        System.out.println("host: onStart " + settings);
        root.onStart(settings);
        root.onResume();
        // With frames paused, this advances the clock by 100 ms and runs whatever becomes due,
        // including the frames in that span.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        ServiceController<WeatherService> service = null;
        // Robolectric only records startService calls. The recorded intent is null when the theme
        // started no service, and then the service step is skipped.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            System.out.println("host: the theme started " + started.getComponent().getShortClassName());
            // Built from the theme's own intent. create registers the refresh receiver, and
            // startCommand calls refresh(true), which fetches on a worker thread.
            service = Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1);
            // Waits at most 250 × 20 ms, about 5 s of real time. Sleeping lets the worker finish,
            // and idling runs the result it posts to the main looper.
            for (int i = 0; i < 250 && !weatherArrived; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
        }
        // The host's monitor tick, sent with no extras, after any weather has arrived.
        root.onMonitor(new Bundle());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        printScreen(root);

        // Sized as root was laid out. The configured screen is 360 by 640 dp at xhdpi, which is 2
        // px per dp.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(png).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: PNG " + file);

        for (String[] touch : touches) {
            String[] p = touch[1].split(",");
            System.out.println("host: " + touch[0] + " " + touch[1]);
            // A tap becomes a drag from a point to itself: "tap=100,200" gives {100,200,100,200},
            // which touch sends as down and up with no moves.
            touch(root, touch[0].equals("tap") ? new String[] { p[0], p[1], p[0], p[1] } : p);
        }

        // Ends in the host's order, then idles so that work posted while stopping still runs.
        root.onPause();
        root.onStop();
        root.onDestroy();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Destroying the controller runs WeatherService.onDestroy, which unregisters its receiver
        // and stops its worker; this only happens if the theme asked for the stop.
        Intent stopped = shadowOf(app).getNextStoppedService();
        if (stopped != null) {
            System.out.println("host: the theme stopped " + stopped.getComponent().getShortClassName());
            if (service != null)
                service.destroy();
        }
    }

    private interface OnRequest { void on(Intent intent); }

    /**
     * Each call adds one Application-wide receiver for one action; it stays registered for the
     * rest of the run.
     */
    private void listen(String action, OnRequest handler) {
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handler.on(intent);
            }
        }, new IntentFilter(action));
    }

    /** A finger down at the first point, moved in steps to the second, and up. */
    private static void touch(View root, String[] p) {
        // p holds x1, y1, x2, y2 as text; anything other than four parseable numbers throws.
        float x1 = Float.parseFloat(p[0]), y1 = Float.parseFloat(p[1]);
        float x2 = Float.parseFloat(p[2]), y2 = Float.parseFloat(p[3]);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // For a drag from (0,0) to (100,50), ten moves go to (10,5), (20,10) … (100,50) at down+20
        // … down+200 ms.
        int steps = x1 == x2 && y1 == y2 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, 0));
        }
        // Up comes 50 ms after the last move: down+250 for a drag and down+50 for a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * steps + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        // Lets click handlers and animations started by the touch run for 100 ms of clock.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void printScreen(RootView root) {
        // Relies on the layout order: the RippleView is root's first child, and its first child is
        // the weather layer group.
        RippleView ripple = (RippleView) root.getChildAt(0);
        print("clock (hour, minute, am/pm)", find(ripple, ClockView.class));
        print("weather text (temperature, city, weekday, date)", find(ripple, WeatherTextView.class));
        ViewGroup layer = (ViewGroup) ripple.getChildAt(0);
        System.out.println("screen: weather layer: "
                + (layer.getChildCount() == 0 ? "none" : layer.getChildAt(0).getClass().getSimpleName()));
    }

    private static void print(String label, View view) {
        System.out.println("screen: " + label + ": " + String.join(" | ", texts(view)));
    }
}
