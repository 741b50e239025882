// Stand-in for MPAndroidChart (com.github.mikephil.charting): a data set of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;

    /** Keeps the given list itself, so entries added to it later are part of the set. No legend shows the label. */
    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }
}
