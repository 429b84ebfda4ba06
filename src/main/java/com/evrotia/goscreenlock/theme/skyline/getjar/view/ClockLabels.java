/*
 * Builds the clock's text labels once: an hour TextView added straight to this layout, then a
 * LinearLayout row holding the minute text and, only when ThemeConfig.use24HourTime is 0, a
 * smaller am/pm text. Every label uses ThemeConfig.customFont in white, and its size is scaled by
 * scaleX and scaleY. ClockView.refresh later rewrites the texts in place through the
 * package-visible fields.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ClockLabels extends ScalableLayout {

    final ClockView owner;

    private LinearLayout.LayoutParams  hourParams;
    private LinearLayout.LayoutParams  minuteParams;
    private LinearLayout.LayoutParams  amPmParams;
    private LinearLayout.LayoutParams  rowParams;
    private LinearLayout timeRow;
    /**
     * These are package-visible so ClockView.refresh can reset the text without rebuilding any
     * views.
     */
    TextView hourText;
    TextView minuteText;
    /**
     * This stays null unless use24HourTime was 0 at construction, so anything that reads it must
     * check for null first.
     */
    TextView amPmText;

    public ClockLabels(ClockView parent, Context context) {
        super(context);
        owner = parent;
        hourParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hourParams.gravity = Gravity.TOP | Gravity.LEFT;
        rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.TOP | Gravity.LEFT;

        hourText = new TextView(getContext());
        // getHourText pads the hour to two digits, so hour 7 is shown as "07".
        hourText.setText(ClockTextFormatter.getHourText(getContext()));
        hourText.setTypeface(ThemeConfig.customFont);
        hourText.setTextColor(Color.WHITE);
        // The size is 3.5 times the product of both scales, so scaleX 2 and scaleY 1.5 give 10.5
        // scaled pixels.
        hourText.setTextSize(3.5f * scaleX * scaleY);

        timeRow = new LinearLayout(getContext());
        minuteParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        minuteParams.gravity = Gravity.TOP | Gravity.LEFT;
        minuteText = new TextView(getContext());
        minuteText.setText(ClockTextFormatter.getMinuteText(getContext()));
        minuteText.setTypeface(ThemeConfig.customFont);
        minuteText.setTextColor(Color.WHITE);
        minuteText.setTextSize(3.5f * scaleX * scaleY);
        // Minutes join the row first, so the am/pm text added later sits after them.
        timeRow.addView(minuteText, minuteParams);
        // The hour is added before the row, so it is this layout's first child.
        addView(hourText, hourParams);
        addView(timeRow, rowParams);
        // am/pm text
        if (0 == ThemeConfig.use24HourTime) {
            amPmParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            amPmParams.gravity = Gravity.TOP | Gravity.LEFT;
            amPmText = new TextView(getContext());
            amPmText.setText(ClockTextFormatter.getAmPmText(getContext()));
            amPmText.setTypeface(ThemeConfig.customFont);
            amPmText.setTextColor(Color.WHITE);
            // The 0.8 factor keeps am/pm under a quarter of the digit size: with scales 2 and 1.5
            // it is 2.4 against 10.5.
            amPmText.setTextSize(0.8f * scaleX * scaleY);
            timeRow.addView(amPmText, amPmParams);
        }
    }

}
