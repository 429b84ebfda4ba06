/*
 * Callbacks a themed view gets from its host: creation with saved state, saving state, data pushes
 * such as weather bundles, and the resume, pause, stop and destroy steps.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.os.Bundle;

public interface Lifecycle {

    public abstract void onCreate(Bundle savedState);

    public abstract void onSaveState(Bundle outState);

    public abstract void onDataChanged(Bundle updateBundle);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
