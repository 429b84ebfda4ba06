package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.BitmapManager;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.ClickHandler;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.DrawUtils;
import com.evrotia.goscreenlock.theme.skyline.getjar.util.Settings2;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.util.WeatherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.broadcasts;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.drag;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.find;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.frames;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.hostWeather;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.start;
import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {

    private static RippleView ripple(RootView root) {
        return (RippleView) root.getChildAt(0);
    }

    private static View layer(RootView root) {
        ViewGroup content = (ViewGroup) ripple(root).getChildAt(0);
        return content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    /** The texts of the top bar's right side: temperature, city, weekday, date. */
    private static List<String> weatherText(RootView root) {
        return texts(find(root, WeatherTextView.class));
    }

    /** Whether the screen shows the time in the pattern: now, or a minute ago if it just turned. */
    private static boolean isNow(String shown, String pattern, boolean twoDigits) {
        long now = System.currentTimeMillis();
        for (long time : new long[] { now, now - 60000 }) {
            String text = DateFormat.format(pattern, new Date(time)).toString();
            if (shown.equals(twoDigits ? String.format("%02d", Integer.parseInt(text)) : text))
                return true;
        }
        return false;
    }

    private static void setUnit(int unit) {
        RuntimeEnvironment.getApplication().getSharedPreferences(WeatherSettings.PREFS_NAME,
                Context.MODE_PRIVATE).edit().putInt(WeatherSettings.KEY_UNIT, unit).commit();
    }

    private static int animatedViews(View view) {
        int count = view.getAnimation() != null ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += animatedViews(((ViewGroup) view).getChildAt(i));
        return count;
    }

    @Test
    public void startReadsTheSettingsAndBuildsTheSurfaceAtScreenSize() {
        Bundle settings = hostWeather(1, "Paris", 68);
        settings.putBoolean("isdisplaydate", true);
        settings.putInt("lockbg", 1);
        RootView root = start(settings);

        assertNotNull(ThemeConfig.customFont);
        assertTrue(ThemeConfig.showDate);
        assertEquals("MMM dd , yyyy ", ThemeConfig.dateFormat);
        assertEquals(1, ThemeConfig.use24HourTime);
        // outside full screen the status bar is left out
        assertEquals(DrawUtils.screenHeight - DrawUtils.statusBarHeight, ThemeConfig.screenHeight);
        assertNull(root.getBackground());
        RippleView ripple = ripple(root);
        assertEquals(DrawUtils.screenWidth, ripple.getWidth());
        assertEquals(DrawUtils.screenHeight, ripple.getLayoutParams().height);
        assertNotNull(ripple.getBackground());
        assertNotNull(find(ripple, RotatingIconView.class));
        ClockView clock = find(ripple, ClockView.class);
        WeatherTextView weather = find(ripple, WeatherTextView.class);
        assertSame(clock.getParent(), weather.getParent());
        assertTrue(clock.getRight() <= weather.getLeft());
        // the clock digits are the largest text
        float digits = ((TextView) find(clock, TextView.class)).getTextSize();
        for (TextView text : new TextView[] { (TextView) weather.getChildAt(0), (TextView) weather.getChildAt(3) })
            assertTrue(digits > text.getTextSize());

        settings.putBoolean("isfullscreen", true);
        start(settings);
        assertEquals(DrawUtils.screenHeight, ThemeConfig.screenHeight);
    }

    @Test
    public void clockShowsTwoDigitHoursMinutesAndAmPmOnlyIn12HourMode() {
        Bundle settings = hostWeather(1, "Paris", 68);
        List<String> clock24 = texts(find(start(settings), ClockView.class));
        assertEquals(2, clock24.size());
        assertTrue(isNow(clock24.get(0), "k", true));
        assertTrue(isNow(clock24.get(1), "mm", false));

        settings.putInt("istime24", 0);
        List<String> clock12 = texts(find(start(settings), ClockView.class));
        assertEquals(3, clock12.size());
        assertTrue(isNow(clock12.get(0), "h", true));
        assertTrue(isNow(clock12.get(2), "AA", false));
    }

    @Test
    public void dateFollowsTheFormatWithAChineseVariantOfTheDefault() {
        Bundle settings = hostWeather(1, "Paris", 68);
        List<String> text = weatherText(start(settings));
        assertTrue(isNow(text.get(2), "EEEE", false));
        assertTrue(isNow(text.get(3), "MMM dd , yyyy ", false));

        settings.putString("dateformat", "yyyy-MM-dd");
        assertTrue(isNow(weatherText(start(settings)).get(3), "yyyy-MM-dd", false));

        RuntimeEnvironment.setQualifiers("zh-rCN");
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        settings.putString("dateformat", "default");
        String chinese = weatherText(start(settings)).get(3);
        assertTrue(isNow(chinese, "MMM d '日 , 'yyyy", false));
    }

    @Test
    public void monitorTicksAndTheMinuteRefreshTheClockWhileItIsShown() {
        RootView root = start(hostWeather(1, "Paris", 68));
        TextView hour = find(root, ClockLabels.class).hourText;
        hour.setText("xx");
        root.onMonitor(new Bundle());
        assertTrue(isNow(hour.getText().toString(), "k", true));

        hour.setText("xx");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(isNow(hour.getText().toString(), "k", true));

        root.onPause();
        hour.setText("xx");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("xx", hour.getText().toString());
    }

    @Test
    public void hostWeatherShowsCityTemperatureAndTheWeatherLayer() {
        RootView root = start(hostWeather(7, "Paris", 68));
        assertEquals(Arrays.asList("68°F", "Paris"), weatherText(root).subList(0, 2));
        assertTrue(layer(root) instanceof RainView);
    }

    @Test
    public void temperatureIsCelsiusWhenChosenOrByANonEnglishLocale() {
        Object[][] cases = { { 0, Locale.US, "68°F" }, { 0, Locale.FRANCE, "20°C" },
                { 1, Locale.FRANCE, "68°F" }, { 2, Locale.US, "20°C" } };
        for (Object[] c : cases) {
            setUnit((Integer) c[0]);
            Locale.setDefault((Locale) c[1]);
            assertEquals(c[2], weatherText(start(hostWeather(2, "Paris", 68))).get(0));
        }
    }

    @Test
    public void weatherTypePicksOneLayer() {
        RippleView ripple = ripple(start(hostWeather(1, "Paris", 68)));
        Class<?>[] layers = { null, SunView.class, CloudAnimationView.class, CloudAnimationView.class,
                SnowView.class, CloudAnimationView.class, RainView.class, ThunderView.class, null };
        ViewGroup content = (ViewGroup) ripple.getChildAt(0);
        for (int type = 1; type <= 9; type++) {
            Bundle weather = new Bundle();
            weather.putInt("type", type);
            ripple.onDataChanged(weather);
            Class<?> expected = layers[type - 1];
            assertEquals(expected == null ? 0 : 1, content.getChildCount());
            if (expected != null)
                assertSame(expected, content.getChildAt(0).getClass());
        }
    }

    @Test
    public void sunGrowsThenSwings() {
        SunView sun = (SunView) layer(start(hostWeather(2, "Paris", 68)));
        assertSame(sun.scaleAnimation, sun.sunBgImage.getAnimation());
        // the grow runs its course
        long end = SystemClock.uptimeMillis() + sun.scaleAnimation.getDuration();
        sun.scaleAnimation.getTransformation(end, new Transformation());
        frames();
        assertSame(sun.rotateAnimation, sun.sunBgImage.getAnimation());
    }

    @Test
    public void animationsPauseResumeAndStopWithTheHost() {
        for (int type : new int[] { 2, 3, 7 }) {
            RootView root = start(hostWeather(type, "Paris", 68));
            View layer = layer(root);
            assertTrue(animatedViews(layer) > 0);
            root.onPause();
            assertEquals(0, animatedViews(layer));
            root.onResume();
            assertTrue(animatedViews(layer) > 0);
            root.onStop();
            assertEquals(0, animatedViews(layer));
        }
        RootView root = start(hostWeather(7, "Paris", 68));
        assertEquals(70, find(layer(root), RainView.class).getChildCount());
    }

    @Test
    public void snowFallsFromTheSnowBitmapWhileShown() {
        RootView root = start(hostWeather(5, "Paris", 68));
        SnowView snow = (SnowView) layer(root);
        View canvas = snow.getChildAt(1);
        canvas.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                canvas.getWidth(), canvas.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(20, snow.particles.size());
        root.onPause();
        assertFalse(snow.running);
        root.onResume();
        assertTrue(snow.running);
    }

    @Test
    public void dragFromBelowTheTopBarToTheRadiusUnlocks() {
        RootView root = start(hostWeather(1, "Paris", 68));
        RippleView ripple = ripple(root);
        TopBarView bar = find(ripple, TopBarView.class);
        assertEquals((int) (bar.getBottom() + RippleView.circleRadius / 3), ripple.dragThresholdY);
        float y = ripple.dragThresholdY + 20;

        // a press above the threshold starts nothing
        drag(root, 10, ripple.dragThresholdY - 5, 10 + RippleView.circleRadius + 20, ripple.dragThresholdY - 5);
        // short of the radius the ring grows but does not unlock
        drag(root, 10, y, 10 + RippleView.circleRadius - 10, y);
        assertTrue(broadcasts(ClickHandler.ACTION_UNLOCK).isEmpty());

        drag(root, 10, y, 10 + RippleView.circleRadius + 10, y);
        List<Intent> unlock = broadcasts(ClickHandler.ACTION_UNLOCK);
        assertFalse(unlock.isEmpty());
        assertNull(unlock.get(0).getParcelableExtra(ClickHandler.EXTRA_INTENT));
        assertFalse(ripple.touching);
    }

    @Test
    public void headerIconSwapsOnTheFirstTapAndOpensThePreviewOnTheNext() {
        RootView root = start(hostWeather(1, "Paris", 68));
        RotatingIconView header = find(root, RotatingIconView.class);
        ImageView icon = (ImageView) header.getChildAt(0);
        float x = header.getLeft() + header.getWidth() / 2f, y = header.getTop() + header.getHeight() / 2f;
        assertTrue(Settings2.premiumMode);

        drag(root, x, y, x, y);
        assertFalse(Settings2.premiumMode);
        assertEquals(R.drawable.skyline_gui_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(broadcasts(ClickHandler.ACTION_OPEN_PREVIEW).isEmpty());

        drag(root, x, y, x, y);
        List<Intent> preview = broadcasts(ClickHandler.ACTION_OPEN_PREVIEW);
        assertEquals(1, preview.size());
        assertEquals("themepreview", preview.get(0).getStringExtra(ClickHandler.EXTRA_NAME));
    }

    @Test
    public void thunderKeepsOneFlashLoopWhenResumedBeforeThePendingFlash() {
        RootView root = start(hostWeather(8, "Paris", 68));
        ThunderView thunder = (ThunderView) layer(root);
        int[] flashes = { 0 };
        thunder.flashImage = new ImageView(thunder.getContext()) {
            @Override
            public void startAnimation(Animation animation) {
                flashes[0]++;
            }
        };
        root.onPause();
        root.onResume();
        // paused once more, so that each loop still pending flashes once and ends
        root.onPause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, flashes[0]);
    }

    @Test
    public void hostCallsReachNestedViewsAndDestroyReleasesTheTheme() {
        RootView root = start(hostWeather(8, "Paris", 68));
        ThunderView thunder = (ThunderView) layer(root);
        RainView rain = find(thunder, RainView.class);
        assertTrue(thunder.running);
        root.onPause();
        assertFalse(thunder.running);
        assertEquals(0, animatedViews(rain));
        List<Intent> reflush = broadcasts(WeatherService.ACTION_REFLUSH);
        assertFalse(reflush.get(0).getBooleanExtra("weather_isforce_reflush", true));
        root.onResume();
        assertTrue(thunder.running);
        assertTrue(animatedViews(rain) > 0);

        BitmapManager cache = BitmapManager.getInstance();
        root.onPause();
        root.onStop();
        root.onDestroy();
        assertNotSame(cache, BitmapManager.getInstance());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(WeatherService.class.getName(), stopped.getComponent().getClassName());
        Intent weather = new Intent(WeatherService.ACTION_RESULT);
        weather.putExtra("issucced", true);
        weather.putExtra("cityname", "Oslo");
        RuntimeEnvironment.getApplication().sendBroadcast(weather);
        frames();
        assertEquals("Paris", weatherText(root).get(1));
    }
}
