/*
 * Weather and date block with five children added in this order: temperature, city, a divider line
 * image, dateText and conditionText. All text is white in the theme font, with the larger 1.3 size
 * for temperature and dateText and 0.8 for the rest. The constructor shows N/A for temperature and
 * city and fills the last two from ClockTextFormatter. refreshText rewrites those two, and
 * onDataChanged fills city and temperature from a bundle such as the one WeatherReceiver builds.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.skyline.getjar.R;

public final class WeatherTextView extends ScalableLayout {
    private TextView conditionText;
    private TextView cityText;
    private ImageView iconView;
    private TextView dateText;
    private TextView tempText;

    public WeatherTextView(Context context) {
        super(context);
        tempText = new TextView(getContext());
        tempText.setText("N/A");
        tempText.setTypeface(ThemeConfig.customFont);
        tempText.setTextColor(Color.WHITE);
        // Text size is a multiple of the shared ScalableLayout unitSize and scale.
        tempText.setTextSize(ScalableLayout.unitSize * 1.3f * ScalableLayout.scale);
        addView(tempText);

        cityText = new TextView(getContext());
        cityText.setText("N/A");
        cityText.setTypeface(ThemeConfig.customFont);
        cityText.setTextColor(Color.WHITE);
        cityText.setTextSize(ScalableLayout.unitSize * 0.8f * ScalableLayout.scale);
        addView(cityText);

        iconView = new ImageView(getContext());
        iconView.setImageResource(R.drawable.skyline_line);
        addView(iconView);

        dateText = new TextView(getContext());
        // dateText shows the weekday text, and conditionText below it shows the date text.
        dateText.setText(ClockTextFormatter.getWeekdayText(getContext()));
        dateText.setTypeface(ThemeConfig.customFont);
        dateText.setTextColor(Color.WHITE);
        dateText.setTextSize(ScalableLayout.unitSize * 1.3f * ScalableLayout.scale);
        addView(dateText);

        conditionText = new TextView(getContext());
        conditionText.setText(ClockTextFormatter.getDateText(getContext()));
        conditionText.setTypeface(ThemeConfig.customFont);
        conditionText.setTextColor(Color.WHITE);
        conditionText.setTextSize(ScalableLayout.unitSize * 0.8f * ScalableLayout.scale);
        addView(conditionText);
    }

    public final void refreshText() {
        // Re-reads both texts on every call, so the caller decides when the date display updates.
        if (dateText != null)
            dateText.setText(ClockTextFormatter.getWeekdayText(getContext()));
        if (conditionText != null)
            conditionText.setText(ClockTextFormatter.getDateText(getContext()));
    }

    @Override
    public final void onDataChanged(Bundle updateBundle) {
        // The cast drops the fraction toward zero, so 72.9 shows as 72 and -3.7 as -3.
        int deg = (int) updateBundle.getFloat("curr");
        String city = updateBundle.getString("cityname");
        String unit = updateBundle.getString("unit");
        if (cityText != null)
            cityText.setText(city);
        if (tempText != null)
            tempText.setText(deg + unit);
    }
}
