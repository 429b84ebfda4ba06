/*
 * Holds one ClockLabels child and a RefreshScheduler bound to this view. The scheduler starts on
 * resume and stops on pause, and refresh rewrites the hour, minute and am/pm texts from
 * ClockTextFormatter.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;

public final class ClockView extends ScalableLayout {

    /**
     * Field initializers run after super(context), so getContext() is already set when the labels
     * are built.
     */
    private ClockLabels clockLabels = new ClockLabels(this, getContext());

    private final RefreshScheduler scheduler = new RefreshScheduler(this);

    public ClockView(Context context) {
        super(context);
        addView(clockLabels);
    }

    /** The clock keeps time by itself while it is shown. */
    @Override
    public final void onResume() {
        super.onResume();
        scheduler.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        scheduler.stop();
    }

    public final void refresh() {
        if (clockLabels == null) {
            return;
        }
        if (clockLabels.hourText != null) {
            clockLabels.hourText.setText(ClockTextFormatter.getHourText(clockLabels.getContext()));
        }
        if (clockLabels.minuteText != null) {
            clockLabels.minuteText.setText(ClockTextFormatter.getMinuteText(clockLabels.getContext()));
        }
        // amPmText is null when the labels were built with use24HourTime other than 0, so this
        // check skips it.
        if (clockLabels.amPmText != null) {
            clockLabels.amPmText.setText(ClockTextFormatter.getAmPmText(clockLabels.getContext()));
        }
    }
}
