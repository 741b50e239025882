// Stand-in for MPAndroidChart (com.github.mikephil.charting): the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    /**
     * Only two of MPAndroidChart's positions exist in this stub.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Sets the axis range to the data's x range, widened by one on each side when it is a single value. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMax - dataMin == 0f) {
            dataMax = dataMax + 1f;
            dataMin = dataMin - 1f;
        }
        mAxisMinimum = dataMin;
        mAxisMaximum = dataMax;
        mAxisRange = dataMax - dataMin;
    }
}
