/*
 * Rebuilds the bar points that MonthlyUsageFragment draws, from the usage list and count held by a
 * ChartLoadTask. invoke makes a fresh loader and runs its body at once without suspending, so the
 * fill happens on the caller's thread. invoke's fixed string says nothing about the outcome.
 * invokeSuspend clears dataPoints, picks a conversion from the fragment's interval and adds one
 * BarEntry per stored value, calling StatusSaver.helpers for hours and days. The task and the
 * fragment's point list are the only state it shares.
 */
package app.usage.chart;

import java.util.ArrayList;
import java.util.Objects;

import app.media.model.BarChatModel;
import app.media.storage.StatusSaver;

import com.github.mikephil.charting.data.BarEntry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.app_usage_fragment.MonthlyAppUsage$Companion$LoadChartData$doInBackground$2", f = "MonthlyAppUsage.kt", l = {}, m = "invokeSuspend")
public final class MonthlyChartDataLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // The task passed to every loader that create or invoke builds, so all of them read the same
    // list, count and fragment reference.
    public final ChartLoadTask holder;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The value that invokeSuspend returns is discarded.
        new MonthlyChartDataLoader(holder, completion).invokeSuspend(Unit.INSTANCE);
        return "SomeResult";
    }

    // Refills the fragment's bar entries, converting the stored minutes to the selected interval unit
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChartLoadTask task = holder;
        // Both are read before the fragment lookup. If entries is null and entryCount is above
        // zero, the first checkNotNull throws, and the catch leaves dataPoints cleared and empty.
        // With entryCount 0, nothing throws.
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
                // A null interval makes hashCode throw after the clear, so the chart ends with no
                // points.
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
                                ArrayList<BarEntry> points = fragment.dataPoints;
                                Intrinsics.checkNotNull(entries);
                                // The point sits at x = index with the stored minutes as its
                                // height, so 90 minutes at index 4 becomes BarEntry(4, 90).
                                float minutes = entries.get(index).minutes;
                                points.add(new BarEntry(index, minutes));
                            }
                            // Returning here keeps the fallback loop below from adding every point
                            // a second time.
                            return "SomeResult";
                        }
                    } else if (interval.equals("HOURS")) {
                        for (; index < entryCount; index++) {
                            ArrayList<BarEntry> points = fragment.dataPoints;
                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                            Intrinsics.checkNotNull(entries);
                            // Stored values are minutes. Each one is converted so bar heights
                            // match the HOURS axis formatter.
                            float hours = helpers.minutesToHours(entries.get(index).minutes);
                            points.add(new BarEntry(index, hours));
                        }
                        return "SomeResult";
                    }
                } else if (interval.equals("DAYS")) {
                    for (; index < entryCount; index++) {
                        ArrayList<BarEntry> points = fragment.dataPoints;
                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                        Intrinsics.checkNotNull(entries);
                        // Each stored minute value passes through minutesToDays before plotting,
                        // so bar heights follow the DAYS axis.
                        float days = helpers.minutesToDays(entries.get(index).minutes);
                        points.add(new BarEntry(index, days));
                    }
                    // Returns before the fallback loop, as the other branches do.
                    return "SomeResult";
                }
                // Fallback for an unrecognised interval: it plots raw minutes, the same as
                // MINUTES.
                for (; index < entryCount; index++) {
                    ArrayList<BarEntry> points = fragment.dataPoints;
                    Intrinsics.checkNotNull(entries);
                    float minutes = entries.get(index).minutes;
                    points.add(new BarEntry(index, minutes));
                }
            }
        } catch (Exception ignored) {}
        // Reached after a gone fragment, the fallback fill or a swallowed exception, and callers
        // cannot tell these apart.
        return "SomeResult";
    }

    public MonthlyChartDataLoader(ChartLoadTask task, Continuation completion) {
        // Arity 2 matches the two arguments of invoke: scope and continuation.
        super(2, completion);
        holder = task;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // value is ignored; only the task is carried over to the new loader.
        return (Continuation<Unit>) (Continuation) new MonthlyChartDataLoader(holder, completion);
    }
}
