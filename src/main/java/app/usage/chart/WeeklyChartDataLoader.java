/*
 * Runs the weekly chart's fill. invoke builds a new loader over the same WeeklyChartLoadTask and
 * runs invokeSuspend directly on the calling thread. The body reads count and usageList from the
 * task and reaches WeeklyUsageFragment through the task's fragment reference. It empties the
 * fragment's entries and adds one BarEntry per value, choosing by chartMode between raw values and
 * StatusSaver.helpers' minutesToHours or minutesToDays. That entries list is the only fragment
 * state it writes.
 */
package app.usage.chart;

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

import java.util.ArrayList;

/**
 * Builds the bar entries for WeeklyUsageFragment from the values held by a WeeklyChartLoadTask,
 * converting each value to the fragment's current chart unit.
 */
@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.app_usage_fragment.WeeklyAppUsage$Companion$LoadChartData$doInBackground$2", f = "WeeklyAppUsage.kt", l = {}, m = "invokeSuspend")
public final class WeeklyChartDataLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // The one task shared by every loader that create or invoke makes. Each run reads its count,
    // usageList and fragment reference afresh.
    public final WeeklyChartLoadTask state;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // obj is ignored, and the new loader only inherits the task.
        return (Continuation<Unit>) (Continuation) new WeeklyChartDataLoader(state, completion);
    }

    // Each call makes a fresh instance and runs its body at once. The result is always
    // "SomeResult", whether or not entries were added.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        new WeeklyChartDataLoader(state, completion).invokeSuspend(Unit.INSTANCE);
        return "SomeResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if the resumed value is a failure. invoke always passes Unit.INSTANCE, so
        // that path never throws here.
        ResultKt.throwOnFailure(obj);
        WeeklyChartLoadTask chartLoadTask = state;
        // count comes from the task. If it exceeds the list size, get() throws, the catch below
        // swallows it, and the entries already added remain.
        int count = chartLoadTask.count;
        // A null usageList is first checked inside a loop, so with count 0 nothing throws and the
        // fragment keeps its cleared, empty entries.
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
                // Read once per fill, so the branch cannot change midway. A null chartMode throws
                // on hashCode after the clear, and the catch leaves no bars.
                String mode = fragment.chartMode;
                int hashCode = mode.hashCode();
                int index = 0;
                // The hash is only a first filter; equals() confirms the mode. A mode other than
                // HOURS or DAYS falls through to the raw values, the same as MINUTES.
                if (hashCode != 2091095) {
                    if (hashCode != 68931311) {
                        if (hashCode == 1782884543 && mode.equals("MINUTES")) {
                            for (; index < count; index++) {
                                ArrayList<BarEntry> entries = fragment.entries;
                                Intrinsics.checkNotNull(usageList);
                                float minutes = usageList.get(index).minutes;
                                // The list index is the x position, so the third value is drawn at
                                // x = 2.
                                entries.add(new BarEntry(index, minutes));
                            }
                            // Returning here stops the fallback loop at the end from adding a
                            // second copy of every bar.
                            return "SomeResult";
                        }
                    } else if (mode.equals("HOURS")) {
                        for (; index < count; index++) {
                            ArrayList<BarEntry> entries = fragment.entries;
                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                            Intrinsics.checkNotNull(usageList);
                            // For a stored value v at index 3, the bar is BarEntry(3,
                            // minutesToHours(v)).
                            float hours = helpers.minutesToHours(usageList.get(index).minutes);
                            entries.add(new BarEntry(index, hours));
                        }
                        return "SomeResult";
                    }
                } else if (mode.equals("DAYS")) {
                    for (; index < count; index++) {
                        ArrayList<BarEntry> entries = fragment.entries;
                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                        Intrinsics.checkNotNull(usageList);
                        // The minutesToDays result becomes the bar height, while x stays equal to
                        // the list index.
                        float days = helpers.minutesToDays(usageList.get(index).minutes);
                        entries.add(new BarEntry(index, days));
                    }
                    return "SomeResult";
                }
                for (; index < count; index++) {
                    ArrayList<BarEntry> entries = fragment.entries;
                    Intrinsics.checkNotNull(usageList);
                    float minutes = usageList.get(index).minutes;
                    entries.add(new BarEntry(index, minutes));
                }
            }
        } catch (Exception ignored) {
        }
        // Every path that does not return early ends here, including a gone fragment and a
        // swallowed exception.
        return "SomeResult";
    }

    public WeeklyChartDataLoader(WeeklyChartLoadTask chartLoadTask, Continuation completion) {
        super(2, completion);
        this.state = chartLoadTask;
    }
}
