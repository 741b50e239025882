/*
 * Chart axis formatter that shows the label at the axis value's index, falling back to the number
 * itself when no label exists.
 */
package app.media.storage;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ChartLabelFormatter extends ValueFormatter {
    public ArrayList<String> labels;

    public ChartLabelFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        Log.d("__format", "getaxis");
        ArrayList<String> arrayList = this.labels;
        if (arrayList != null) {
            // The cast truncates toward zero, so 2.9f reads index 2. An index outside the list
            // gives null, and 7f with three labels prints "7.0".
            String label = CollectionsKt.getOrNull(arrayList, (int) value);
            if (label != null) {
                return label;
            }
        }
        return String.valueOf(value);
    }
}
