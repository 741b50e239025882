package app.usage.chart;

import app.media.model.BarChatModel;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Scope for one chart load. The context from getCoroutineContext() includes this scope's job, so work launched here
 * follows that job.
 */
public final class ChartDataScope implements CoroutineScope {
    public Job job;
    public final WeakReference<DailyUsageFragment> fragmentRef;

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    public DailyUsageFragment fragment;
    public ArrayList<BarChatModel> entries;
    public int entryCount;

    public ChartDataScope(DailyUsageFragment fragment, int entryCount, ArrayList<BarChatModel> list) {
        Intrinsics.checkNotNullParameter(fragment, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragment = fragment;
        this.entryCount = entryCount;
        this.entries = list;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = JobKt.Job(null);
    }

    /**
     * The step that follows the fill: the fragment's entries go on its chart as one data set.
     */
    public void onPostExecute() {
        DailyUsageFragment fragment = fragmentRef.get();
        if (fragment != null) {
            showEntries(fragment.chart, fragment.entries);
        }
    }

    /** Puts the entries on the chart as one data set; each usage tab's post-step ends here. */
    static void showEntries(BarChart chart, ArrayList<BarEntry> entries) {
        if (chart != null) {
            chart.setData(new BarData(new BarDataSet(new ArrayList<>(entries), "")));
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }
}
