package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line chart data: the data sets a chart draws.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Nothing to do: the stand-in chart measures the values each time it draws. */
    public void notifyDataChanged() {
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
