package app.usage.chart;

import app.media.model.BarChatModel;
import app.media.storage.StatusSaver;

import g.a.a0;

import java.util.ArrayList;

import l.q.b.p;
import l.q.c.g_2;

/**
 * Builds the bar entries for WeeklyUsageFragment from the values held by a ChartLoadTask2,
 * converting each value to the fragment's current chart unit.
 */
@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.app_usage_fragment.WeeklyAppUsage$Companion$LoadChartData$doInBackground$2", f = "WeeklyAppUsage.kt", l = {}, m = "invokeSuspend")
public final class ChartDataLoader3 extends l.n.j.a.h_2 implements p<a0, l.n.d<? super String>, Object> {
    public final ChartLoadTask2 state;

    @Override
    public final l.n.d<l.l_2> d(Object obj, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        return (l.n.d<l.l_2>) (l.n.d) new ChartDataLoader3(state, completion);
    }

    // Each call makes a fresh instance and runs its body at once. The result is always
    // "SomeResult", whether or not entries were added.
    @Override
    public final Object c(Object scope, Object continuation) {
        l.n.d completion = (l.n.d) continuation;
        g_2.e(completion, "completion");
        new ChartDataLoader3(state, completion).g(l.l_2.a);
        return "SomeResult";
    }

    @Override
    public final Object g(Object obj) {
        c.h.a.a.Z(obj);
        ChartLoadTask2 chartLoadTask = state;
        // count comes from the task. If it exceeds the list size, get() throws, the catch below
        // swallows it, and the entries already added remain.
        int count = chartLoadTask.count;
        ArrayList<BarChatModel> usageList = chartLoadTask.usageList;
        try {
            // This is a weak lookup. Once the fragment is gone nothing is added, and the method
            // still returns normally.
            WeeklyUsageFragment fragment = chartLoadTask.fragmentRef.get();
            if (fragment != null) {
                // Cleared first so a repeated load replaces the bars instead of appending a second
                // set.
                if (!fragment.entries.isEmpty()) {
                    fragment.entries.clear();
                }
                String mode = fragment.chartMode;
                int hashCode = mode.hashCode();
                int index = 0;
                // The hash is only a first filter; equals() confirms the mode. A mode other than
                // HOURS or DAYS falls through to the raw values, the same as MINUTES.
                if (hashCode != 2091095) {
                    if (hashCode != 68931311) {
                        if (hashCode == 1782884543 && mode.equals("MINUTES")) {
                            for (; index < count; index++) {
                                ArrayList<c.e.a.a.e.c_2> entries = fragment.entries;
                                g_2.c(usageList);
                                float minutes = usageList.get(index).value;
                                // The list index is the x position, so the third value is drawn at
                                // x = 2.
                                entries.add(new c.e.a.a.e.c_2(index, minutes));
                            }
                            return "SomeResult";
                        }
                    } else if (mode.equals("HOURS")) {
                        for (; index < count; index++) {
                            ArrayList<c.e.a.a.e.c_2> entries = fragment.entries;
                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                            g_2.c(usageList);
                            float hours = helpers.toHours(usageList.get(index).value);
                            entries.add(new c.e.a.a.e.c_2(index, hours));
                        }
                        return "SomeResult";
                    }
                } else if (mode.equals("DAYS")) {
                    for (; index < count; index++) {
                        ArrayList<c.e.a.a.e.c_2> entries = fragment.entries;
                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                        g_2.c(usageList);
                        float days = helpers.toDays(usageList.get(index).value);
                        entries.add(new c.e.a.a.e.c_2(index, days));
                    }
                    return "SomeResult";
                }
                for (; index < count; index++) {
                    ArrayList<c.e.a.a.e.c_2> entries = fragment.entries;
                    g_2.c(usageList);
                    float minutes = usageList.get(index).value;
                    entries.add(new c.e.a.a.e.c_2(index, minutes));
                }
            }
        } catch (Exception ignored) {
        }
        return "SomeResult";
    }

    public ChartDataLoader3(ChartLoadTask2 chartLoadTask, l.n.d completion) {
        super(2, completion);
        this.state = chartLoadTask;
    }
}
