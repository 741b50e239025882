/*
 * Shows the monthly usage bar chart, its summary figures and a native ad inside one fragment.
 * onCreateView inflates the layout, and onViewCreated configures the chart, starts the ad load and
 * registers for EventBus events. The sticky MonthlyAppUsage event then drives the rest. When it
 * reports a finished month and the StatusRepository lists are ready, event sets up both axes for
 * the chosen unit and launches a ChartLoadTask whose MonthlyChartDataLoader fills dataPoints and
 * whose completion plots them. It also writes the max, average, total and install texts.
 * findCachedView serves lookups from a per-view cache that onDestroyView clears, and onDestroy
 * cancels the latest load.
 */
package app.usage.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.media.model.BarChatModel;
import app.media.model.MonthlyAppUsage;
import app.media.storage.ChartLabelFormatter;
import app.media.storage.DurationValueFormatter;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

public final class MonthlyUsageFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Set in onViewCreated and null before then, which is why every use below checks it first.
     */
    public BarChart chart;
    /**
     * Maps view ids to views found in the current view hierarchy. Only findCachedView fills it.
     */
    public HashMap viewCache;
    /**
     * Holds the most recent load so onDestroy can cancel its job; each new event replaces it.
     */
    public ChartLoadTask loadTask;
    /**
     * Unit name that picks both the left-axis formatter and the max text format: MINUTES, HOURS or
     * DAYS. Any other value is formatted as MINUTES.
     */
    public String interval = "MINUTES";
    /**
     * Filled by MonthlyChartDataLoader and cleared before each fill.
     */
    public final ArrayList<BarEntry> dataPoints = new ArrayList<>();
    /**
     * Starts as a blank View in onCreateView and becomes the inflated layout when the activity is
     * not finishing. AdLoadedListener finds the ad views through it.
     */
    public View rootView;
    public Context context;
    /**
     * Assigned by AdLoadedListener once an ad has loaded; unset until then.
     */
    public TemplateView adTemplate;

    /**
     * Sticky delivery on the main thread: registering in onViewCreated hands over the last posted
     * MonthlyAppUsage at once, so a view built after the data was produced still gets filled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(MonthlyAppUsage model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Log.d("__appusevent", "enter");
        // Nothing is drawn unless the month is complete, the repository label equals end and both
        // the bar list and the label list are non-empty. A failed check returns silently, while an
        // unset label or list throws.
        if (model.isMonthlyCompleted) {
            String label = StatusRepository.monthlyLabel;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagMonthly");
                throw null;
            }
            if (Intrinsics.areEqual(label, "end")) {
                if (StatusRepository.globalMonthlyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalMonthlyList");
                    throw null;
                }
                if (StatusRepository.xMonthlyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("xMonthlyList");
                    throw null;
                }
                Collection globalCollection = StatusRepository.globalMonthlyList;
                if (globalCollection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalMonthlyList");
                    throw null;
                }
                if (!globalCollection.isEmpty()) {
                    Collection xCollection = StatusRepository.xMonthlyList;
                    if (xCollection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("xMonthlyList");
                        throw null;
                    }
                    if (!xCollection.isEmpty()) {
                        // A null monthlyUnit keeps the current interval rather than resetting it to
                        // MINUTES.
                        String storedInterval = StatusRepository.monthlyUnit;
                        if (storedInterval != null) {
                            Intrinsics.checkNotNull(storedInterval);
                            interval = storedInterval;
                        }
                        Log.d("__appusevent", "setup");
                        ArrayList<BarChatModel> globalMonthly = StatusRepository.globalMonthlyList;
                        if (globalMonthly == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("globalMonthlyList");
                            throw null;
                        }
                        ArrayList<String> xLabels = StatusRepository.xMonthlyList;
                        if (xLabels == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("xMonthlyList");
                            throw null;
                        }
                        // Chart setup and the summary texts sit in separate try blocks, so an
                        // exception while configuring the axes or launching the load still lets
                        // the figures below be written.
                        try {
                            Log.d("__usage", "true");
                            // Bar i is plotted at x = i by MonthlyChartDataLoader, so its label is the
                            // i-th entry of xLabels.
                            ChartLabelFormatter labelFormatter = new ChartLabelFormatter(xLabels);
                            Chart chartRef = chart;
                            XAxis xAxis;
                            if (chartRef != null) {
                                xAxis = chartRef.getXAxis();
                            } else {
                                xAxis = null;
                            }
                            if (xAxis != null) {
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            }
                            if (xAxis != null) {
                                xAxis.setDrawGridLines(false);
                            }
                            if (xAxis != null) {
                                // Granularity 1 keeps x labels on whole indices, so each bar gets
                                // one label from the formatter rather than labels between bars.
                                xAxis.setGranularity(1.0F);
                            }
                            if (xAxis != null) {
                                Integer labelCount = xLabels.size();
                                Intrinsics.checkNotNull(labelCount);
                                xAxis.setLabelCount(labelCount);
                            }
                            if (xAxis != null) {
                                xAxis.setValueFormatter(labelFormatter);
                            }
                            new DecimalFormat("###,##0");
                            String intervalName = interval;
                            int hashCode = intervalName.hashCode();
                            DurationValueFormatter formatter;
                            // Same unit choice as MonthlyChartDataLoader, so axis labels match bar
                            // heights. The default is MINUTES, matching the loader's fallback.
                            unitBlock: {
                                // The interval's hash is compared first and equals then confirms
                                // the name. A hash match with a different string falls through to
                                // MINUTES.
                                if (hashCode != 2091095) {
                                    if (hashCode == 68931311 && intervalName.equals("HOURS")) {
                                        formatter = new DurationValueFormatter("HOURS");
                                        break unitBlock;
                                    }
                                } else if (intervalName.equals("DAYS")) {
                                    formatter = new DurationValueFormatter("DAYS");
                                    break unitBlock;
                                }
                                formatter = new DurationValueFormatter("MINUTES");
                            }
                            BarLineChartBase axisChart = chart;
                            YAxis axisLeft;
                            if (axisChart != null) {
                                axisLeft = axisChart.getAxisLeft();
                            } else {
                                axisLeft = null;
                            }
                            if (axisLeft != null) {
                                Intrinsics.checkNotNull(xLabels);
                                // The left axis asks for as many value labels as there are x
                                // labels; for example, 30 day labels request 30 value labels. The
                                // second call re-applies that count without forcing exact spacing.
                                axisLeft.setLabelCount(xLabels.size());
                                axisLeft.setLabelCount(axisLeft.getLabelCount(), false);
                            }
                            if (axisLeft != null) {
                                axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                            }
                            if (axisLeft != null) {
                                axisLeft.setGranularity(1.0F);
                            }
                            if (axisLeft != null) {
                                axisLeft.setSpaceTop(10.0F);
                            }
                            if (axisLeft != null) {
                                // A zero floor makes every bar rise from the baseline. spaceTop
                                // leaves headroom above the tallest bar so its top is not clipped.
                                axisLeft.setAxisMinimum(0.0F);
                            }
                            if (axisLeft != null) {
                                axisLeft.setValueFormatter(formatter);
                            }
                            BarLineChartBase axisChartRight = chart;
                            ComponentBase axisRight;
                            if (axisChartRight != null) {
                                axisRight = axisChartRight.getAxisRight();
                            } else {
                                axisRight = null;
                            }
                            if (axisRight != null) {
                                // Hiding the right axis leaves the left one as the only value
                                // scale.
                                axisRight.setEnabled(false);
                            }
                            Chart chartForAnim = chart;
                            if (chartForAnim != null) {
                                chartForAnim.animateY(500);
                            }
                            Integer listSize = globalMonthly.size();
                            Intrinsics.checkNotNull(listSize);
                            int entryCount = listSize;
                            // The task keeps a weak reference to this fragment, so onPostExecute
                            // skips plotting if the fragment is no longer reachable.
                            ChartLoadTask task = new ChartLoadTask(this, entryCount, globalMonthly);
                            loadTask = task;
                            // The task is its own scope, so the loader runs on the main dispatcher
                            // under the task's job. The completion handler runs however the
                            // coroutine ends, cancellation from onDestroy included, and then plots
                            // dataPoints through onPostExecute.
                            BuildersKt.launch(task, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MonthlyChartDataLoader(task, null)).invokeOnCompletion(cause -> { task.onPostExecute(); return kotlin.Unit.INSTANCE; });
                        } catch (Exception ignored) {}
                        try {
                            String intervalName = interval;
                            int hashCode = intervalName.hashCode();
                            StatusSaver.Helpers helpers;
                            // maxMonthly is read as minutes, and the cast to long drops the
                            // fraction. For example, 90.7 becomes 90 minutes, which is 5,400,000
                            // ms, before formatting. MINUTES and any unknown unit use the
                            // minutes-seconds format, while HOURS and DAYS both use the hours
                            // format.
                            maxBlock: {
                                if (hashCode != 2091095) {
                                    if (hashCode != 68931311) {
                                        if (hashCode == 1782884543 && intervalName.equals("MINUTES")) {
                                            TextView view = (TextView) findCachedView(R.id.max);
                                            Intrinsics.checkNotNullExpressionValue(view, "max");
                                            helpers = StatusSaver.helpers;
                                            TimeUnit unit = TimeUnit.MINUTES;
                                            Float maxValue = StatusRepository.maxMonthly;
                                            // A null maxMonthly throws here. The catch then also
                                            // skips the average, total and install texts that
                                            // follow.
                                            Intrinsics.checkNotNull(maxValue);
                                            view.setText(helpers.formatMinutesSeconds(unit.toMillis((long) maxValue.floatValue())));
                                            break maxBlock;
                                        }
                                    } else if (intervalName.equals("HOURS")) {
                                        TextView view = (TextView) findCachedView(R.id.max);
                                        Intrinsics.checkNotNullExpressionValue(view, "max");
                                        helpers = StatusSaver.helpers;
                                        TimeUnit unit = TimeUnit.MINUTES;
                                        Float maxValue = StatusRepository.maxMonthly;
                                        Intrinsics.checkNotNull(maxValue);
                                        view.setText(helpers.formatHours(unit.toMillis((long) maxValue.floatValue())));
                                        break maxBlock;
                                    }
                                } else if (intervalName.equals("DAYS")) {
                                    TextView view = (TextView) findCachedView(R.id.max);
                                    Intrinsics.checkNotNullExpressionValue(view, "max");
                                    helpers = StatusSaver.helpers;
                                    TimeUnit unit = TimeUnit.MINUTES;
                                    Float maxValue = StatusRepository.maxMonthly;
                                    Intrinsics.checkNotNull(maxValue);
                                    view.setText(helpers.formatHours(unit.toMillis((long) maxValue.floatValue())));
                                    break maxBlock;
                                }
                                TextView view = (TextView) findCachedView(R.id.max);
                                Intrinsics.checkNotNullExpressionValue(view, "max");
                                helpers = StatusSaver.helpers;
                                TimeUnit unit = TimeUnit.MINUTES;
                                Float maxValue = StatusRepository.maxMonthly;
                                Intrinsics.checkNotNull(maxValue);
                                view.setText(helpers.formatMinutesSeconds(unit.toMillis((long) maxValue.floatValue())));
                            }
                            // These texts are written only after the max text succeeded. Every
                            // branch above assigns StatusSaver.helpers to helpers, so the average
                            // is formatted by the same helper object.
                            TextView avgView = (TextView) findCachedView(R.id.avg);
                            Intrinsics.checkNotNullExpressionValue(avgView, "avg");
                            avgView.setText(helpers.formatMinutesBoxed(StatusRepository.monthlyAverage));
                            TextView totalView = (TextView) findCachedView(R.id.total);
                            Intrinsics.checkNotNullExpressionValue(totalView, "total");
                            // The total is formatted straight from the float, so its fraction is
                            // kept, unlike the max.
                            totalView.setText(StatusSaver.helpers.formatMinutesFloat(StatusRepository.monthlyTotal));
                            TextView installView = (TextView) findCachedView(R.id.install);
                            Intrinsics.checkNotNullExpressionValue(installView, "install");
                            // The install date is shown as stored, with no formatting.
                            installView.setText(StatusRepository.installDate);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
            ChartLoadTask task = loadTask;
            if (task != null && task != null) {
                // Cancelling stops MonthlyChartDataLoader, but the completion handler still calls
                // onPostExecute. Its weak reference then decides whether anything is plotted.
                task.job.cancel(null);
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again with the next view
        EventBus.getDefault().unregister(this);
        HashMap cache = this.viewCache;
        if (cache != null) {
            // Clearing drops views of the destroyed hierarchy, so findCachedView refills the cache
            // from the next view instead of returning detached ones.
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Kept for the ad loader below, which needs a context at build time.
        this.context = context;
        // The chart is looked up directly rather than through the cache.
        chart = (BarChart) view.findViewById(R.id.chart1);
        TextView headingView = (TextView) findCachedView(R.id.heading);
        Intrinsics.checkNotNullExpressionValue(headingView, "heading");
        headingView.setText("WhatsApp Monthly Chart");
        TextView adPlaceView = (TextView) view.findViewById(R.id.adPlaceText);
        adBlock: {
            try {
                // The ad is requested only while attached to an activity and with a context. The
                // result arrives later in AdLoadedListener, which swaps the placeholder for the
                // template.
                if (getActivity() != null && isAdded()) {
                    Context adContext = this.context;
                    if (adContext != null) {
                        String adUnitId = getResources().getString(R.string.admob_nativeadvance_id);
                        AdLoader adLoader = new AdLoader.Builder(adContext, adUnitId).forNativeAd(new AdLoadedListener(this)).build();
                        Intrinsics.checkNotNullExpressionValue(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                        adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                    }
                }
            } catch (Exception adError) {
                // A failure to build or request the ad is only printed.
                adError.printStackTrace();
            }
        }
        // Runs after the ad block however it ends.
        RelativeLayout layout = (RelativeLayout) findCachedView(R.id.totalLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "totalLayout");
        // The totals section is shown and the interval heading hidden, since this screen always
        // uses the monthly view.
        layout.setVisibility(View.VISIBLE);
        TextView intervalHeading = (TextView) findCachedView(R.id.heading_interval);
        Intrinsics.checkNotNullExpressionValue(intervalHeading, "heading_interval");
        intervalHeading.setVisibility(View.GONE);
        Chart chartForDesc = chart;
        if (chartForDesc != null) {
            ComponentBase description = chartForDesc.getDescription();
            if (description != null) {
                description.setEnabled(false);
            }
        }
        Chart chartForListener = chart;
        if (chartForListener != null) {
            chartForListener.setOnChartValueSelectedListener(this);
        }
        BarChart barChart = chart;
        if (barChart != null) {
            // Values are drawn inside the bars rather than above them.
            barChart.setDrawValueAboveBar(false);
        }
        // Registering last means the sticky event, delivered during registration, finds the chart,
        // its listener and the context already set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Replays the rise animation each time the page becomes visible. Before onViewCreated the
        // chart is null and nothing happens.
        if (isVisibleToUser) {
            Chart chartRef = chart;
            if (chartRef != null && chartRef != null) {
                chartRef.animateY(500);
            }
        }
    }

    /**
     * Selection is wired in onViewCreated, but selecting a bar has no effect.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Returns the view with this id in the current hierarchy, searching once and then serving it
     * from viewCache. Without a view it returns null and caches nothing. An id that is not found
     * caches null, which counts as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View currentView = getView();
            if (currentView == null) {
                return null;
            }
            view = currentView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This blank View is the fallback returned when the activity is finishing.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing;
        if (activity != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        // checkNotNull throws when there is no activity, so this method needs the fragment to be
        // attached.
        Intrinsics.checkNotNull(finishing);
        if (!finishing && getActivity() != null) {
            // The root is attached to the container by the fragment manager, not by the inflater.
            View view = inflater.inflate(R.layout.fragment_daily_usage, container, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = view;
        }
        View currentRoot = this.rootView;
        if (currentRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return currentRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
