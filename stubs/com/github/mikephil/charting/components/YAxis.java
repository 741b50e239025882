// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Room left below the lowest value, in percent of the data range. */
    private static final float SPACE_BOTTOM = 10f;

    private float mSpaceTop = 10f;
    private boolean mCustomAxisMin = false;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** The labels always stand outside the chart, the one position there is here. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Room left above the highest value, in percent of the data range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    /** Fixes the bottom of the axis, whatever the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Sets the axis range from the data's y range with the room above and below it. */
    public void calculate(float dataMin, float dataMax) {
        float range = dataMax - dataMin;
        if (range == 0f) {
            dataMax = dataMax + 1f;
            dataMin = dataMin - 1f;
            range = 2f;
        }
        // The room below is fixed at SPACE_BOTTOM in this stub, unlike MPAndroidChart, where
        // setSpaceBottom changes it.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - range / 100f * SPACE_BOTTOM;
        float max = dataMax + range / 100f * mSpaceTop;
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }
}
