package app.usage.chart;

import g.a.a0;

import java.util.ArrayList;
import java.util.Objects;

import l.q.b.p;

import app.media.model.BarChatModel;
import app.media.storage.StatusSaver;

@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.app_usage_fragment.MonthlyAppUsage$Companion$LoadChartData$doInBackground$2", f = "MonthlyAppUsage.kt", l = {}, m = "invokeSuspend")
public final class ChartDataLoader2 extends l.n.j.a.h_2 implements p<a0, l.n.d<? super String>, Object> {
    public final ChartLoadTask holder;

    @Override
    public final Object c(Object value, Object o1) {
        l.n.d d1 = (l.n.d) o1;
        l.q.c.g_2.e(d1, "completion");
        new ChartDataLoader2(holder, d1).g(l.l_2.a);
        return "SomeResult";
    }

    // Refills the fragment's bar entries, converting the stored minutes to the selected interval unit
    @Override
    public final Object g(Object result) {
        c.h.a.a.Z(result);
        ChartLoadTask task = holder;
        int entryCount = task.entryCount;
        ArrayList<BarChatModel> entries = task.entries;
        Objects.requireNonNull(task);
        try {
            // The fragment is held weakly. If it is gone, no points are touched and the block just
            // returns.
            MonthlyUsageFragment fragment = task.fragmentRef.get();
            if (fragment != null) {
                // Clearing first makes a rerun replace the points instead of appending. Each fill
                // starts again at x = 0.
                if (!fragment.dataPoints.isEmpty()) {
                    fragment.dataPoints.clear();
                }
                String interval = fragment.interval;
                int hashCode = interval.hashCode();
                int index = 0;
                // The hash only picks a branch and equals decides the match. Any other interval,
                // including a colliding one, reaches the minutes loop at the end.
                if (hashCode != 2091095) {
                    if (hashCode != 68931311) {
                        if (hashCode == 1782884543 && interval.equals("MINUTES")) {
                            // entryCount was fixed when the task was made. If the list is now
                            // shorter, get throws, the catch below ends the fill, and only the
                            // points added so far remain.
                            for (; index < entryCount; index++) {
                                ArrayList<c.e.a.a.e.c_2> points = fragment.dataPoints;
                                l.q.c.g_2.c(entries);
                                float minutes = entries.get(index).minutes;
                                points.add(new c.e.a.a.e.c_2(index, minutes));
                            }
                            return "SomeResult";
                        }
                    } else if (interval.equals("HOURS")) {
                        for (; index < entryCount; index++) {
                            ArrayList<c.e.a.a.e.c_2> points = fragment.dataPoints;
                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                            l.q.c.g_2.c(entries);
                            // Stored values are minutes. Each one is converted so bar heights
                            // match the HOURS axis formatter.
                            float hours = helpers.minutesToHours(entries.get(index).minutes);
                            points.add(new c.e.a.a.e.c_2(index, hours));
                        }
                        return "SomeResult";
                    }
                } else if (interval.equals("DAYS")) {
                    for (; index < entryCount; index++) {
                        ArrayList<c.e.a.a.e.c_2> points = fragment.dataPoints;
                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                        l.q.c.g_2.c(entries);
                        float days = helpers.minutesToDays(entries.get(index).minutes);
                        points.add(new c.e.a.a.e.c_2(index, days));
                    }
                    return "SomeResult";
                }
                // Fallback for an unrecognised interval: it plots raw minutes, the same as
                // MINUTES.
                for (; index < entryCount; index++) {
                    ArrayList<c.e.a.a.e.c_2> points = fragment.dataPoints;
                    l.q.c.g_2.c(entries);
                    float minutes = entries.get(index).minutes;
                    points.add(new c.e.a.a.e.c_2(index, minutes));
                }
            }
        } catch (Exception e1) {}
        return "SomeResult";
    }

    public ChartDataLoader2(ChartLoadTask task, l.n.d d1) {
        // Arity 2 matches the two arguments of invoke: scope and continuation.
        super(2, d1);
        holder = task;
    }

    @Override
    public final l.n.d<l.l_2> d(Object value, l.n.d<?> completion) {
        l.q.c.g_2.e(completion, "completion");
        return (l.n.d<l.l_2>) (l.n.d) new ChartDataLoader2(holder, completion);
    }
}
