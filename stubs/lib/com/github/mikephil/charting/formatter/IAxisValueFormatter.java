package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's axis label formatter, in the three-argument form the app
 * overrides: the label's index on the axis, its value, and the axis.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(int index, float value, AxisBase axis);
}
