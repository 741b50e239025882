package app.media.storage;

import android.util.Log;

import java.util.ArrayList;

public final class ChartLabelFormatter extends c.e.a.a.f.c_2 {
    public ArrayList<String> labels;

    public ChartLabelFormatter(ArrayList<String> labels) {
        this.labels = labels;
    }

    /**
     * The axis value is truncated to an index, so 2.9 picks label entry 2. With no list or no
     * label returned, the raw float is shown, like "2.9".
     */
    @Override
    public String a(float value, c.e.a.a.d.a axis) {
        Log.d("__format", "getaxis");
        ArrayList<String> arrayList = this.labels;
        if (arrayList != null) {
            String label = l.m.b.d(arrayList, (int) value);
            if (label != null) {
                return label;
            }
        }
        return String.valueOf(value);
    }
}
