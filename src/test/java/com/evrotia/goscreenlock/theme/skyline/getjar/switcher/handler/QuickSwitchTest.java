package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.evrotia.goscreenlock.theme.skyline.getjar.TestHost.broadcasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncStatusShadow.class)
public class QuickSwitchTest {
    private static final String[] REPORTS = { "lustre_switch_wifi_change", "lustre_switch_blue_tooth_change",
            "lustre_switch_vibrate_change", "lustre_switch_auto_rotate_change", "lustre_switch_auto_sync_change",
            "lustre_switch_timeout_change", "lustre_switch_battery_change" };
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** The STATUS1 of the last report of that kind. */
    private static int lastStatus(String report) {
        ShadowLooper.idleMainLooper();
        List<Intent> sent = broadcasts(report);
        return sent.get(sent.size() - 1).getIntExtra("STATUS1", -99);
    }

    @Test
    public void switchesToggledByTypeChangeThePhoneAndReportTheirNewState() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        Settings.System.putString(resolver, "accelerometer_rotation", "0");
        Settings.System.putInt(resolver, "screen_off_timeout", 15000);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        boolean wifiOn = wifi.isWifiEnabled(), bluetoothOn = bluetooth.isEnabled();
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        SwitchHandlerController controller = new SwitchHandlerController(app);

        for (int type : new int[] { 21, 15, 6, 18, 17, 2 })
            controller.toggle(type);
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        assertEquals(!bluetoothOn, bluetooth.isEnabled());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals("1", Settings.System.getString(resolver, "accelerometer_rotation"));
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());
        assertEquals(30000, Settings.System.getInt(resolver, "screen_off_timeout"));
        // the settings' own observers report the change
        assertEquals(1, lastStatus("lustre_switch_auto_rotate_change"));
        assertEquals(sync ? 0 : 1, lastStatus("lustre_switch_auto_sync_change"));
        assertEquals(1, lastStatus("lustre_switch_timeout_change"));

        app.sendBroadcast(new Intent(SwitchHandlerController.REFRESH_ACTION));
        assertEquals(wifiOn ? 0 : 1, lastStatus("lustre_switch_wifi_change"));
        assertEquals(bluetoothOn ? 0 : 1, lastStatus("lustre_switch_blue_tooth_change"));
        controller.release();
    }

    @Test
    public void aRefreshRequestMakesEverySwitchReportUntilRelease() {
        BluetoothAdapter.getDefaultAdapter().disable();
        SwitchHandlerController controller = new SwitchHandlerController(app);
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent(SwitchHandlerController.REFRESH_ACTION));
        ShadowLooper.idleMainLooper();
        for (String report : REPORTS)
            assertEquals(report, 1, broadcasts(report).size());

        controller.release();
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent(SwitchHandlerController.REFRESH_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        Settings.System.putString(resolver, "accelerometer_rotation", "1");
        ShadowLooper.idleMainLooper();
        for (String report : REPORTS)
            assertTrue(report, broadcasts(report).isEmpty());
    }

    @Test
    public void batteryReportsItsPercentageAndStatusOrMinusOneWhenUnusable() {
        new SwitchHandlerController(app);
        int[][] cases = { { 45, 50, 90 }, { -1, 100, -1 }, { 45, 0, -1 } };
        for (int[] c : cases) {
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
            battery.putExtra("level", c[0]);
            battery.putExtra("scale", c[1]);
            battery.putExtra("status", 2);
            app.sendBroadcast(battery);
            assertEquals(c[2], lastStatus("lustre_switch_battery_change"));
            List<Intent> sent = broadcasts("lustre_switch_battery_change");
            assertEquals(2, sent.get(sent.size() - 1).getIntExtra("STATUS2", -99));
        }
    }

    @Test
    public void screenTimeoutRoundsUpToItsStepAndCyclesOnToggle() throws Exception {
        ScreenTimeoutHandler timeout = new ScreenTimeoutHandler(app);
        // setting, the step it is reported as, and what the next toggle writes
        int[][] cases = { { 10000, 0, 30000 }, { 45000, 2, 300000 }, { 200000, 3, 600000 },
                { 3600000, 4, -1 }, { -1, 5, 15000 } };
        for (int[] c : cases) {
            Settings.System.putInt(resolver, "screen_off_timeout", c[0]);
            assertEquals(c[1], lastStatus("lustre_switch_timeout_change"));
            timeout.toggle();
            assertEquals(c[2], Settings.System.getInt(resolver, "screen_off_timeout"));
        }
        // zero leaves the last known step
        Settings.System.putInt(resolver, "screen_off_timeout", 45000);
        assertEquals(2, lastStatus("lustre_switch_timeout_change"));
        Settings.System.putInt(resolver, "screen_off_timeout", 0);
        assertEquals(2, lastStatus("lustre_switch_timeout_change"));
        timeout.release();
    }
}
