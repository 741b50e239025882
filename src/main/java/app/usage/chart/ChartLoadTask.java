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
 * Scope for one chart fill. It holds the entries, the count to plot and the job that ends the
 * fill.
 */
public final class ChartLoadTask implements CoroutineScope {
    public MonthlyUsageFragment fragment;
    public int entryCount;
    public ArrayList<BarChatModel> entries;
    /**
     * Held weakly so a running fill does not keep a destroyed fragment alive. Readers must expect
     * null.
     */
    public final WeakReference<MonthlyUsageFragment> fragmentRef;
    public Job job;

    // Coroutine context of this scope: the dispatcher combined with the cancellable job
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    public ChartLoadTask(MonthlyUsageFragment fragment, int count, ArrayList<BarChatModel> list) {
        Intrinsics.checkNotNullParameter(fragment, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragment = fragment;
        entryCount = count;
        entries = list;
        fragmentRef = new WeakReference<>(this.fragment);
        job = JobKt.Job(null);
    }

    /**
     * The step that follows the fill: the fragment's entries go on its chart as one data set.
     */
    public void onPostExecute() {
        MonthlyUsageFragment fragment = fragmentRef.get();
        if (fragment != null) {
            ChartDataScope.showEntries(fragment.chart, fragment.dataPoints);
        }
    }
}
