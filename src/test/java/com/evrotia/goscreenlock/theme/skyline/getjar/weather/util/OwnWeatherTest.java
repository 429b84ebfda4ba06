/*
 * Robolectric tests of the theme's own weather path, with no weather from the host. Before each
 * test a local WeatherServer starts on a free port and its URL goes into the theme's preferences.
 * Each test either seeds the cache with WeatherDataLoader and starts a RootView to read its top
 * bar, or drives WeatherService by hand and waits for its ACTION_RESULT broadcasts. Preferences
 * and the broadcast list are shared by every step of a test, so broadcast counts are cumulative
 * within a test.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.weather.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrotia.goscreenlock.theme.skyline.getjar.view.CloudAnimationView;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.Lifecycle;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.skyline.getjar.view.WeatherTextView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import weatherserver.WeatherServer;

import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.broadcasts;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.find;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.frames;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.hostWeather;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.start;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OwnWeatherTest {
    /**
     * City ids as the service and cache use them. The cached bean from paris always carries PARIS,
     * so BEIJING serves as a city other than the cached one.
     */
    private static final String PARIS = "615702", BEIJING = "2151330";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startWeatherServer() throws Exception {
        // Port 0 lets the OS pick a free port, and the real port is read back for the preference.
        // The data file path is relative to the working directory.
        server = new WeatherServer(Path.of("stubs/cities.txt")).start(0);
        // commit writes synchronously, so the URL is stored before any service reads settings.
        settings().putString(WeatherSettings.KEY_SERVER,
                "http://localhost:" + server.getAddress().getPort()).commit();
    }

    @After
    public void stopWeatherServer() {
        server.stop(0);
    }

    /**
     * Each call opens a new editor, so a change only lands when that editor's commit runs.
     */
    private android.content.SharedPreferences.Editor settings() {
        return app.getSharedPreferences(WeatherSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    /**
     * The cases in the second test show that mode 0 with an empty city shows no cached city, while
     * mode 1 with an empty city shows the cached one.
     */
    private void chooseCity(int locationMode, String cities) {
        settings().putInt(WeatherSettings.KEY_LOCATION_MODE, locationMode)
                .putString(WeatherSettings.KEY_CITIES, cities).commit();
    }

    private static Bundle ownWeather() {
        Bundle settings = hostWeather(1, null, 0);
        // With this flag false, starting a RootView starts WeatherService, as the first test
        // checks.
        settings.putBoolean("isweatherserviceopened", false);
        return settings;
    }

    /** Paris in °F, with one forecast day. */
    private static WeatherDataBean paris(int type, float curr) {
        // The arguments are id, name, type, curr, high and low, as the Celsius tests show: curr
        // 50, high 59 and low 41 become 10, 15 and 5.
        WeatherDataBean data = new WeatherDataBean(PARIS, "Paris", type, curr, 59, 41);
        data.getWeaterThemePreList().add(new WeatherDataBean(PARIS, "Paris", 7, 68, 68, 32));
        return data;
    }

    private static List<String> topBar(RootView root) {
        // The first two WeatherTextViews in view order hold the current temperature and the city
        // name.
        return texts(find(root, WeatherTextView.class)).subList(0, 2);
    }

    /** Waits for the service's n-th answer and returns it. */
    private static Intent answer(int n) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms each time, about five seconds in all. If the n-th
        // answer never arrives, get(n - 1) throws instead of failing an assertion.
        for (int i = 0; i < 500 && broadcasts(WeatherService.ACTION_RESULT).size() < n; i++) {
            Thread.sleep(10);
            frames();
        }
        return broadcasts(WeatherService.ACTION_RESULT).get(n - 1);
    }

    /** A view that keeps the weather that RootView hands its children. */
    static final class Capture extends View implements Lifecycle {
        Bundle weather;

        Capture(Context context) {
            super(context);
        }

        public void onDataChanged(Bundle updateBundle) {
            weather = updateBundle;
        }

        public void onCreate(Bundle savedState) { }
        public void onSaveState(Bundle outState) { }
        public void onResume() { }
        public void onPause() { }
        public void onStop() { }
        public void onDestroy() { }
    }

    @Test
    public void cachedWeatherShowsThenTheServiceAnswersFromTheServer() throws Exception {
        chooseCity(0, PARIS);
        // The cached current temperature of 30 °F is what the top bar shows before any server
        // answer.
        new WeatherDataLoader(app).save(paris(5, 30));
        RootView root = start(ownWeather());
        assertEquals(Arrays.asList("30°F", "Paris"), topBar(root));

        // Robolectric only records the started service, so the test builds and runs it from that
        // same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
        ServiceController<WeatherService> service =
                Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1);
        // The server's Paris entry gives type 3, high 50, low 41 and current 46. It also replaces
        // the cached bean, whose one forecast day becomes three.
        Intent answer = answer(1);
        assertTrue(answer.getBooleanExtra("issucced", false));
        assertEquals(3, answer.getIntExtra("type", 0));
        assertEquals(50f, answer.getFloatExtra("high", 0), 0);
        assertEquals(41f, answer.getFloatExtra("low", 0), 0);
        assertEquals(Arrays.asList("46°F", "Paris"), topBar(root));
        assertTrue(find(root, CloudAnimationView.class) != null);
        WeatherDataBean cached = new WeatherDataLoader(app).load();
        assertEquals(46f, cached.getmWeatherCurrT(), 0);
        assertEquals(3, cached.getWeaterThemePreList().size());

        // onPause asks a refresh that is not forced: the fresh answer comes again
        root.onPause();
        // The default of true makes a missing extra fail too, so the extra must be present and
        // false.
        assertFalse(broadcasts(WeatherService.ACTION_REFLUSH).get(0)
                .getBooleanExtra("weather_isforce_reflush", true));
        // No forced fetch is asked for, so the service answers from the fresh result it already
        // holds.
        assertTrue(answer(2).getBooleanExtra("issucced", false));

        // an unknown city fails, and nothing reaches the screen
        chooseCity(0, "999");
        // The server returns 404 with "unknown city 999", and the service passes that text on as
        // msg.
        service.get().refresh(true);
        Intent failed = answer(3);
        assertFalse(failed.getBooleanExtra("issucced", true));
        assertEquals("unknown city 999", failed.getStringExtra("msg"));
        assertEquals(Arrays.asList("46°F", "Paris"), topBar(root));
        service.destroy();
    }

    @Test
    public void cachedWeatherIsShownOnlyForTheCurrentCityOrAutoLocateWithoutCity() {
        // Each case is location mode, chosen city and the expected city text. The cached bean is
        // always Paris, so it shows only when its id matches the city, or in mode 1 with no city.
        Object[][] cases = { { 0, PARIS, "Paris" }, { 0, BEIJING, "N/A" }, { 0, "", "N/A" },
                { 1, "", "Paris" }, { 1, BEIJING, "N/A" } };
        for (Object[] c : cases) {
            chooseCity((Integer) c[0], (String) c[1]);
            new WeatherDataLoader(app).save(paris(3, 50));
            assertEquals(c[2], topBar(start(ownWeather())).get(1));
        }
    }

    @Test
    public void startConvertsCachedForecastToCelsiusButKeepsTheBeanInFahrenheit() {
        // Unit 2 is the setting that makes the bundle's unit °C.
        settings().putInt(WeatherSettings.KEY_UNIT, 2).commit();
        new WeatherDataLoader(app).save(paris(3, 50));
        RootView root = new RootView(app);
        Capture capture = new Capture(app);
        root.addView(capture);
        // Calling onStart directly, without start, lets the Capture child receive the bundle.
        root.onStart(ownWeather());

        Bundle weather = capture.weather;
        assertEquals("°C", weather.getString("unit"));
        // For example, (50 - 32) * 5 / 9 = 10. High 59 and low 41 give 15 and 5 the same way.
        assertEquals(10f, weather.getFloat("curr"), 0.01);
        assertEquals(15f, weather.getFloat("high"), 0.01);
        assertEquals(5f, weather.getFloat("low"), 0.01);
        WeatherDataBean data = (WeatherDataBean) weather.getSerializable("content");
        // The bean's own current temperature stays at 50 °F. Its forecast day is still converted:
        // 68 becomes 20 and 32 becomes 0.
        assertEquals(50f, data.getmWeatherCurrT(), 0);
        WeatherDataBean day = data.getWeaterThemePreList().get(0);
        assertEquals(20f, day.getmWeatherHighT(), 0.01);
        assertEquals(0f, day.getmWeatherLowT(), 0.01);
        root.onDestroy();
    }

    @Test
    public void receiverConvertsTheBeanAndEachForecastDayToCelsius() {
        settings().putInt(WeatherSettings.KEY_UNIT, 2).commit();
        // The start shows Oslo at 32, so the later top bar proves the broadcast replaced it.
        RootView root = start(hostWeather(1, "Oslo", 32));
        WeatherDataBean data = paris(3, 50);
        Intent answer = new Intent(WeatherService.ACTION_RESULT);
        answer.putExtra("issucced", true);
        answer.putExtra("cityname", "Oslo");
        // 212 would show as 100 °C. The top bar instead shows the bean's 50 °F converted to 10.
        answer.putExtra("curr", 212f);
        answer.putExtra("content", data);
        app.sendBroadcast(answer);
        frames();

        // the bean's values, converted, replace the extras
        assertEquals(Arrays.asList("10°C", "Paris"), topBar(root));
        // These checks read the test's own data object, so they pass only because the receiver
        // converts the very bean instance it is handed.
        assertEquals(15f, data.getmWeatherHighT(), 0.01);
        WeatherDataBean day = data.getWeaterThemePreList().get(0);
        assertEquals(20f, day.getmWeatherCurrT(), 0.01);
        assertEquals(0f, day.getmWeatherLowT(), 0.01);
    }

    @Test
    public void aFreshAnswerServesAnUnforcedRefreshOfTheSameCityAndOnlyThat() throws Exception {
        chooseCity(0, PARIS);
        // Built without an intent, the service still fetches the chosen city, and that first
        // answer becomes the fresh result.
        WeatherService service = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1).get();
        assertTrue(answer(1).getBooleanExtra("issucced", false));
        // With the server down, any success that follows must come from the held answer.
        server.stop(0);

        service.refresh(false);
        assertTrue(answer(2).getBooleanExtra("issucced", false));
        // A forced refresh skips the held answer and fails against the stopped server.
        service.refresh(true);
        assertFalse(answer(3).getBooleanExtra("issucced", true));
        chooseCity(0, BEIJING);
        // The held answer belongs to PARIS, so an unforced refresh for another city also fails.
        service.refresh(false);
        assertFalse(answer(4).getBooleanExtra("issucced", true));
    }
}
