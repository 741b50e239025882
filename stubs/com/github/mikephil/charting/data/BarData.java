// Stand-in for MPAndroidChart (com.github.mikephil.charting): the bar data sets of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData {
    private final IBarDataSet[] mDataSets;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.length;
    }

    public IBarDataSet getDataSetByIndex(int index) {
        // An index out of range throws here; MPAndroidChart returns null.
        return mDataSets[index];
    }
}
