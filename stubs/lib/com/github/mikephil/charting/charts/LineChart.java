/*
 * onDraw finds the data's x and y range again on every pass and reserves room for the axis labels.
 * It then maps each entry linearly into the rest of the view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart, which no registry serves: keeps the data it is given
 * and draws each data set as a plain line in its colour, with the left, right and x axes labelled
 * at their two ends and middle by the axes' formatters. Gestures, animation, legend, description
 * and grid are not drawn; their settings are kept only.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float dragDecelerationFrictionCoef = 0.9f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only redraws, whereas the library's notifyDataSetChanged also recalculates the data's
     * minimum, maximum and the chart offsets. Here onDraw recomputes those ranges every time it
     * draws.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws at once; there is no animation. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    /**
     * These touch and grid settings are ignored here, unlike the library, where they switch touch
     * handling, dragging, scaling, highlighting by drag, pinch zoom and the grid background.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        // the left axis's bounds, when set, frame the line
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (!Float.isNaN(axisLeft.getAxisMaximum())) {
            yMax = axisLeft.getAxisMaximum();
        }
        float xSpan = xMax > xMin ? xMax - xMin : 1f;
        float ySpan = yMax > yMin ? yMax - yMin : 1f;

        float density = getResources().getDisplayMetrics().density;
        float[] yValues = {yMax, (yMin + yMax) / 2, yMin};
        float left = getPaddingLeft() + labelsWidth(axisLeft, yValues, density);
        float right = getWidth() - getPaddingRight() - labelsWidth(axisRight, yValues, density);
        float top = getPaddingTop() + xAxis.getTextSize() * density;
        float bottom = getHeight() - getPaddingBottom() - 2 * xAxis.getTextSize() * density;
        float width = right - left;
        float height = bottom - top;

        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            Path path = new Path();
            for (int j = 0; j < values.size(); j++) {
                float px = left + (values.get(j).getX() - xMin) / xSpan * width;
                float py = bottom - (values.get(j).getY() - yMin) / ySpan * height;
                if (j == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Math.max(1f, set.getLineWidth() * density));
            canvas.drawPath(path, linePaint);
        }

        for (int i = 0; i < yValues.length; i++) {
            float py = bottom - (yValues[i] - yMin) / ySpan * height;
            if (axisLeft.isEnabled()) {
                setUpText(axisLeft, Paint.Align.RIGHT, density);
                canvas.drawText(axisLeft.getFormattedLabel(i, yValues[i]), left - density * 2, py, textPaint);
            }
            if (axisRight.isEnabled()) {
                setUpText(axisRight, Paint.Align.LEFT, density);
                canvas.drawText(axisRight.getFormattedLabel(i, yValues[i]), right + density * 2, py, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            float[] xValues = {xMin, (xMin + xMax) / 2, xMax};
            Paint.Align[] aligns = {Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};
            for (int i = 0; i < xValues.length; i++) {
                setUpText(xAxis, aligns[i], density);
                float px = left + (xValues[i] - xMin) / xSpan * width;
                canvas.drawText(xAxis.getFormattedLabel(i, xValues[i]), px, getHeight() - getPaddingBottom() - density * 4, textPaint);
            }
        }
    }

    private void setUpText(AxisBase axis, Paint.Align align, float density) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(axis.getTextSize() * density);
        textPaint.setTextAlign(align);
    }

    private float labelsWidth(YAxis axis, float[] values, float density) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        setUpText(axis, Paint.Align.LEFT, density);
        float width = 0f;
        for (int i = 0; i < values.length; i++) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(i, values[i])));
        }
        return width + density * 4;
    }
}
