/*
 * Converts the daily usage minutes held by a ChartDataScope into bar entries on that scope's
 * fragment, scaled to the fragment's current interval. It is a Kotlin coroutine body: launch calls
 * create to get a fresh instance bound to the same scope, then invokeSuspend runs the whole fill
 * in one call, because it never suspends. It reaches the fragment only through the scope's weak
 * reference, so a collected fragment is skipped. Putting the entries on the chart is left to the
 * scope's post step, which runs when the job completes.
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
import java.util.Objects;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.app_usage_fragment.DailyAppUsage$Companion$LoadChartData$doInBackground$2", f = "DailyAppUsage.kt", l = {}, m = "invokeSuspend")
public final class ChartDataLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Shared by every instance made through create; it holds the fragment reference, the model
    // list and the count that bounds each loop.
    public final ChartDataScope scope;

    // Refills the fragment's bar entries, converting the usage minutes to the selected interval
    @Override public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in by the coroutine machinery before work starts.
        ResultKt.throwOnFailure(result);
        ChartDataScope chartDataScope = scope;
        int count = chartDataScope.entryCount;
        ArrayList<BarChatModel> models = chartDataScope.entries;
        Objects.requireNonNull(chartDataScope);
        try {
            // If the fragment has already been collected, nothing is filled and the default result
            // is returned.
            DailyUsageFragment dailyUsageFragment = chartDataScope.fragmentRef.get();
            if (dailyUsageFragment != null) {
                // The list is cleared rather than replaced because the fragment and the post step
                // read this same list object; a second load therefore never stacks bars on top of
                // the first.
                if (!dailyUsageFragment.entries.isEmpty()) {
                    dailyUsageFragment.entries.clear();
                }
                String interval = dailyUsageFragment.interval;
                // Branches on the hash code first and confirms with equals, so a string that
                // shares a hash but has different text falls through to the minutes loop at the
                // end.
                int hashCode = interval.hashCode();
                if (hashCode != 2091095) {
                    if (hashCode != 68931311) {
                        if (hashCode == 1782884543 && interval.equals("MINUTES")) {
                            // Each bar's x value is its index i, so bar 0 is the first model; the
                            // x axis uses a granularity of 1, so labels land on these whole
                            // positions.
                            for (int i = 0; i < count; i++) {
                                ArrayList<BarEntry> chartEntries = dailyUsageFragment.entries;
                                //noinspection ConstantConditions
                                float minutes = models.get(i).minutes;
                                chartEntries.add(new BarEntry(i, minutes));
                            }
                            return "SomeResult";
                        }
                    } else if (interval.equals("HOURS")) {
                        for (int i = 0; i < count; i++) {
                            ArrayList<BarEntry> chartEntries = dailyUsageFragment.entries;
                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                            //noinspection ConstantConditions
                            float minutesToHours = helpers.minutesToHours(models.get(i).minutes);
                            chartEntries.add(new BarEntry(i, minutesToHours));
                        }
                        return "SomeResult";
                    }
                } else if (interval.equals("DAYS")) {
                    for (int i = 0; i < count; i++) {
                        ArrayList<BarEntry> chartEntries = dailyUsageFragment.entries;
                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                        //noinspection ConstantConditions
                        float minutesToDays = helpers.minutesToDays(models.get(i).minutes);
                        chartEntries.add(new BarEntry(i, minutesToDays));
                    }
                    return "SomeResult";
                }
                // Reached for any unrecognised interval; raw minutes are used, as in the MINUTES
                // branch, so an interval of "WEEKS" plots 90 minutes as 90.
                for (int i = 0; i < count; i++) {
                    ArrayList<BarEntry> chartEntries = dailyUsageFragment.entries;
                    //noinspection ConstantConditions
                    float minutes = models.get(i).minutes;
                    chartEntries.add(new BarEntry(i, minutes));
                }
            }
            return "SomeResult";
        } catch (Exception ignored) {
            // Any exception, such as a count larger than a list that has since shrunk, ends the
            // fill early; entries added before it stay in the list and the post step still shows
            // them.
            return "SomeResult";
        }
    }

    public ChartDataLoader(ChartDataScope scope, Continuation completion) {
        // Arity 2 matches invoke's two parameters, the CoroutineScope and the Continuation.
        super(2, completion);
        this.scope = scope;
    }

    @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance per start keeps each run's coroutine state separate while all instances
        // share the given scope.
        return (Continuation<Unit>) (Continuation) new ChartDataLoader(scope, completion);
    }

    @Override public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        // Runs the body at once on the calling thread with a Unit result, since there is nothing
        // to resume.
        return ((ChartDataLoader) (Continuation) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
