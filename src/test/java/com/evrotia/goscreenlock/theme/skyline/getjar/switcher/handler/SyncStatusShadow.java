package com.evrotia.goscreenlock.theme.skyline.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's sync status listeners, which Robolectric lacks: a change of the master sync
 * setting tells the listeners that asked for settings changes, as the phone does.
 */
@Implements(ContentResolver.class)
public class SyncStatusShadow extends ShadowContentResolver {
    private static final List<Object[]> listeners = new ArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        Object[] handle = { mask, callback };
        listeners.add(handle);
        return handle;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        listeners.remove(handle);
    }

    @Implementation
    protected static void setMasterSyncAutomatically(boolean sync) {
        ShadowContentResolver.setMasterSyncAutomatically(sync);
        for (Object[] listener : new ArrayList<>(listeners))
            if (((Integer) listener[0] & ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS) != 0)
                ((SyncStatusObserver) listener[1]).onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
    }
}
