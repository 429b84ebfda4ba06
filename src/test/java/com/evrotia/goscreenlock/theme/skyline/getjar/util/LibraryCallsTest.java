package com.evrotia.goscreenlock.theme.skyline.getjar.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.ForecastEntry;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.WeatherInfo;
import com.evrotia.goscreenlock.theme.skyline.getjar.weather.model.WeatherTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryCallsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void loadBitmapDecodesAPngFileUntilTheCacheIsCleared() throws Exception {
        File png = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(30, 20, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapManager manager = BitmapManager.getInstance();
        Bitmap loaded = manager.loadBitmap(png.getPath());
        assertEquals(30, loaded.getWidth());
        assertEquals(20, loaded.getHeight());
        assertEquals(Color.RED, loaded.getPixel(15, 10));
        assertNull(manager.loadBitmap(new File(folder.getRoot(), "missing.png").getPath()));

        manager.clearCache();
        assertTrue(loaded.isRecycled());
        assertNotSame(manager, BitmapManager.getInstance());
    }

    @Test
    public void initDensityReadsTheScreen() {
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        DrawUtils.initDensity(RuntimeEnvironment.getApplication());
        assertEquals(metrics.widthPixels, DrawUtils.screenWidth);
        assertEquals(metrics.heightPixels, DrawUtils.screenHeight);
        assertEquals(metrics.density, DrawUtils.density, 0);
    }

    @Test
    public void circleBitmapClearsTheCornersAndOverlayKeepsTheIconsSize() {
        Bitmap circle = DrawUtils.toCircleBitmap(solid(40, 40, Color.RED));
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.RED, circle.getPixel(20, 20));

        Bitmap overlaid = DrawUtils.overlayBitmaps(solid(40, 20, Color.RED), solid(10, 10, Color.BLUE), null);
        assertEquals(40, overlaid.getWidth());
        assertEquals(20, overlaid.getHeight());
        // the icon masks the shader, so the shader shows where the icon is opaque
        assertEquals(Color.BLUE, overlaid.getPixel(20, 10));
    }

    @Test
    public void parseDateKeepsTheTextsInstantInAnyZoneAndGivesMinusTenThousandOnBadText() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            long instant = Instant.parse("2026-12-16T08:00:00Z").toEpochMilli();
            assertEquals(instant, WeatherInfo.parseDate("2026/12/16 08:00 +0000"));
            assertEquals(-10000L, WeatherInfo.parseDate("16.12.2026"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void treeNodeCopyIsLoadedAndSharesTheEntries() {
        WeatherTreeNode source = new WeatherTreeNode();
        source.setName("week");
        ForecastEntry entry = new ForecastEntry("Thu", "55", "40", "3", "N", "clouds");
        source.getChildren().add(entry);

        WeatherTreeNode copy = new WeatherTreeNode(source);
        assertTrue(copy.isLoaded());
        assertNull(copy.getName());
        assertNotSame(source.getChildren(), copy.getChildren());
        assertSame(entry, copy.getChildren().get(0));
        assertTrue(new WeatherTreeNode(null).getChildren().isEmpty());
    }
}
