/*
 * Holds one weekly-chart load: the fragment, a count, a list of bar models and a Job of its own
 * that forms the scope's coroutine context. Coroutines launched in this scope run on the main
 * dispatcher and stop when that job is cancelled. onPostExecute then draws the fragment's entries
 * through ChartDataScope, and reaches the fragment through a weak reference.
 */
package app.usage.chart;

import app.media.model.BarChatModel;


import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Carries the fragment, the value count and the list for one chart load, plus its own job.
 */
public final class WeeklyChartLoadTask implements CoroutineScope {
    public final WeakReference<WeeklyUsageFragment> fragmentRef;
    public Job job;
    public WeeklyUsageFragment fragment;
    public int count;
    public ArrayList<BarChatModel> usageList;

    public WeeklyChartLoadTask(WeeklyUsageFragment context, int count, ArrayList<BarChatModel> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragment = context;
        this.count = count;
        this.usageList = list;
        this.fragmentRef = new WeakReference<>(this.fragment);
        // A new Job with no parent, so cancelling it ends only this task's coroutines.
        this.job = JobKt.Job(null);
    }

    /**
     * The returned context includes this task's job, the same object WeeklyUsageFragment.onDestroy
     * cancels.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }

    /**
     * The step that follows the fill: the fragment's entries go on its chart as one data set.
     */
    public void onPostExecute() {
        // When the reference has been cleared this does nothing, and nothing is drawn.
        WeeklyUsageFragment fragment = fragmentRef.get();
        if (fragment != null) {
            ChartDataScope.showEntries(fragment.chart, fragment.entries);
        }
    }
}
