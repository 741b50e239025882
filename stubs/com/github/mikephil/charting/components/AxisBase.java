// Stand-in for MPAndroidChart (com.github.mikephil.charting): the settings and range shared by both axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private boolean mDrawGridLines = true;
    private int mLabelCount = 6;
    private float mGranularity = 0f;
    /** The range shown, set by the chart from its data before each draw. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Wanted number of labels, kept between 2 and 25; the labels fall on round steps. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    /** The app passes force = false: labels keep their round-number places. */
    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored in this stub, while MPAndroidChart stores it and, when true,
        // spaces the labels evenly from minimum to maximum.
        setLabelCount(count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** Smallest step between two labels; 0, the start value, allows any step. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The set formatter, or a plain number formatter when none was set. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("###,###,##0.##");

                @Override
                public String getFormattedValue(float value) {
                    return format.format(value);
                }
            };
        }
        return mValueFormatter;
    }
}
