/*
 * Runs the weekly usage screen. It inflates the layout, requests a native ad, sets up a BarChart,
 * and registers with EventBus as the last step of onViewCreated. The sticky event() handler reads
 * the weekly lists, labels, unit and totals from static StatusRepository fields and formats both
 * chart axes. It then starts a WeeklyChartLoadTask coroutine running WeeklyChartDataLoader to fill
 * the bars, and calls the task's onPostExecute when that job completes. It also fills the max,
 * average, install-date and total texts. Views come through findCachedView, whose cache
 * onDestroyView clears, and onDestroy unregisters and cancels the stored job.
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

import app.media.model.BarChatModel;
import app.media.model.WeeklyAppUsage;
import app.media.storage.ChartLabelFormatter;
import app.media.storage.DurationValueFormatter;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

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
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the weekly usage bar chart. Data arrives through event(), and the bars are filled by
 * WeeklyChartDataLoader from the task started there.
 */
public final class WeeklyUsageFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Set by NativeAdListener when an ad arrives, so it stays null until then.
     */
    public TemplateView template;
    public BarChart chart;
    /**
     * Maps view ids to views found under getView(). It is created on the first lookup and emptied
     * in onDestroyView, so views from a destroyed hierarchy are not handed out.
     */
    public HashMap viewCache;
    /**
     * The view's context, saved in onViewCreated so the AdLoader can be built from it.
     */
    public Context context;
    /**
     * Holds the task from the most recent event(), and onDestroy cancels its job.
     */
    public WeeklyChartLoadTask loadTask;
    /**
     * Overwritten by StatusRepository.weeklyUnit when that is non-null. Any value other than
     * "HOURS" or "DAYS" is handled as minutes throughout.
     */
    public String chartMode = "MINUTES";
    /**
     * Shared with WeeklyChartDataLoader, which clears and refills it on each load.
     */
    public final ArrayList<BarEntry> entries = new ArrayList<>();
    /**
     * Starts as a blank View in onCreateView and is replaced by the inflated layout unless the
     * activity is finishing. NativeAdListener searches it for the ad views.
     */
    public View rootView;

    /**
     * Sticky delivery on the main thread means EventBus hands over the last posted WeeklyAppUsage
     * as soon as register() runs in onViewCreated. Data posted before this view existed is still
     * drawn, and each new post draws again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(WeeklyAppUsage weeklyAppUsage) {
        Intrinsics.checkNotNullParameter(weeklyAppUsage, "model");
        Log.d("__appusevent", "enter");
        // Work goes on only when the week is complete, weeklyLabel is "end", and both the value
        // list and the label list are non-empty. Otherwise the event is ignored.
        if (weeklyAppUsage.isWeeklyCompleted) {
            String weeklyFlag = StatusRepository.weeklyLabel;
            if (weeklyFlag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagWeekly");
                throw null;
            }
            if (Intrinsics.areEqual(weeklyFlag, "end")) {
                // A null list throws UninitializedPropertyAccessException here rather than being
                // treated as empty. Every StatusRepository read below is guarded the same way.
                if (StatusRepository.globalWeeklyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalWeeklyList");
                    throw null;
                }
                if (StatusRepository.xWeeklyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("xWeeklyList");
                    throw null;
                }
                ArrayList<BarChatModel> globalList = StatusRepository.globalWeeklyList;
                if (globalList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalWeeklyList");
                    throw null;
                }
                if (!globalList.isEmpty()) {
                    ArrayList<String> labelList = StatusRepository.xWeeklyList;
                    if (labelList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("xWeeklyList");
                        throw null;
                    }
                    if (!labelList.isEmpty()) {
                        // A null unit keeps the current chartMode, which starts as "MINUTES".
                        String mode = StatusRepository.weeklyUnit;
                        if (mode != null) {
                            this.chartMode = mode;
                        }
                        Log.d("__appusevent", "setup");
                        // The fetch has set the window dates by now. The heading is shown only when
                        // both are set: the two in parentheses, joined by " - ".
                        if (!(StatusRepository.weekRangeStart == null || StatusRepository.weekRangeEnd == null)) {
                            TextView intervalText = (TextView) findCachedView(R.id.heading_interval);
                            Intrinsics.checkNotNullExpressionValue(intervalText, "heading_interval");
                            intervalText.setText("(" + StatusRepository.weekRangeStart + " - " + StatusRepository.weekRangeEnd + ")");
                            TextView intervalHeading = (TextView) findCachedView(R.id.heading_interval);
                            Intrinsics.checkNotNullExpressionValue(intervalHeading, "heading_interval");
                            intervalHeading.setVisibility(View.VISIBLE);
                        }
                        ArrayList<BarChatModel> weeklyList = StatusRepository.globalWeeklyList;
                        if (weeklyList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("globalWeeklyList");
                            throw null;
                        }
                        ArrayList<String> xLabels = StatusRepository.xWeeklyList;
                        if (xLabels == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("xWeeklyList");
                            throw null;
                        }
                        // Any exception while setting up the chart or launching the task is
                        // swallowed. The text fields in the second try block are still filled.
                        try {
                            Log.d("__usage", "true");
                            ChartLabelFormatter labelFormatter = new ChartLabelFormatter(xLabels);
                            Chart baseChart = this.chart;
                            // Each axis call is guarded because chart is null when R.id.chart1 is
                            // not found in the view. The load task is launched either way.
                            XAxis xAxis = baseChart != null ? baseChart.getXAxis() : null;
                            if (xAxis != null) {
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            }
                            if (xAxis != null) {
                                xAxis.setDrawGridLines(false);
                            }
                            if (xAxis != null) {
                                xAxis.setGranularity(1.0f);
                            }
                            if (xAxis != null) {
                                // One x label is requested per entry in xLabels, and granularity 1
                                // keeps the axis to whole-number steps between them.
                                xAxis.setLabelCount(xLabels.size());
                            }
                            if (xAxis != null) {
                                xAxis.setValueFormatter(labelFormatter);
                            }
                            new DecimalFormat("###,##0");
                            String chartUnit = this.chartMode;
                            // The hash test only narrows the choice and equals decides. Any string
                            // that fails both checks leaves the labeled block on the MINUTES
                            // formatter.
                            int hashCode = chartUnit.hashCode();
                            DurationValueFormatter valueFormatter;
                            formatter:
                            {
                                // Same unit rule as WeeklyChartDataLoader, so the left-axis labels
                                // match the converted bar values.
                                if (hashCode != 2091095) {
                                    if (hashCode == 68931311 && chartUnit.equals("HOURS")) {
                                        valueFormatter = new DurationValueFormatter("HOURS");
                                        break formatter;
                                    }
                                } else if (chartUnit.equals("DAYS")) {
                                    valueFormatter = new DurationValueFormatter("DAYS");
                                    break formatter;
                                }
                                valueFormatter = new DurationValueFormatter("MINUTES");
                            }
                            BarLineChartBase barLineChart = this.chart;
                            YAxis axisLeft = barLineChart != null ? barLineChart.getAxisLeft() : null;
                            if (axisLeft != null) {
                                // The count is first set from the label count and then set again
                                // with force false. With force false the axis may choose fewer,
                                // rounder steps instead of exactly that many.
                                axisLeft.setLabelCount(xLabels.size());
                                axisLeft.setLabelCount(axisLeft.getLabelCount(), false);
                            }
                            if (axisLeft != null) {
                                axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                            }
                            if (axisLeft != null) {
                                axisLeft.setGranularity(1.0f);
                            }
                            if (axisLeft != null) {
                                axisLeft.setSpaceTop(10.0f);
                            }
                            if (axisLeft != null) {
                                // The value axis always starts at zero, and setSpaceTop above adds
                                // 10 percent of the range as headroom over the tallest bar.
                                axisLeft.setAxisMinimum(0.0f);
                            }
                            if (axisLeft != null) {
                                axisLeft.setValueFormatter(valueFormatter);
                            }
                            BarLineChartBase rightAxisChart = this.chart;
                            ComponentBase axisRight = rightAxisChart != null ? rightAxisChart.getAxisRight() : null;
                            if (axisRight != null) {
                                // Only the left axis shows values.
                                axisRight.setEnabled(false);
                            }
                            Chart animatedChart = this.chart;
                            if (animatedChart != null) {
                                // The rise animation starts before the loader has filled the bars.
                                animatedChart.animateY(500);
                            }
                            // The task's count is the full list size, so WeeklyChartDataLoader reads
                            // every element and never goes past the end.
                            int size = weeklyList.size();
                            WeeklyChartLoadTask task = new WeeklyChartLoadTask(this, size, weeklyList);
                            this.loadTask = task;
                            // The task serves as the CoroutineScope. invokeOnCompletion runs
                            // onPostExecute once the job ends, whether it finished, failed or was
                            // cancelled from onDestroy.
                            BuildersKt.launch(task, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new WeeklyChartDataLoader(task, null)).invokeOnCompletion(cause -> { task.onPostExecute(); return kotlin.Unit.INSTANCE; });
                        } catch (Exception ignored) {
                            //oh well i guess no chart
                        }
                        // Failures here are swallowed, for example a null maxWeekly making
                        // checkNotNull throw. Every text after the failing step is then left as it
                        // was.
                        try {
                            String unitMode = this.chartMode;
                            int hashCode = unitMode.hashCode();
                            StatusSaver.Helpers helpers;
                            maxText:
                            {
                                // HOURS and DAYS both format with formatHours; MINUTES and any
                                // other mode use formatMinutesSeconds.
                                if (hashCode != 2091095) {
                                    if (hashCode != 68931311) {
                                        if (hashCode == 1782884543 && unitMode.equals("MINUTES")) {
                                            TextView maxView = (TextView) findCachedView(R.id.max);
                                            Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                            helpers = StatusSaver.helpers;
                                            TimeUnit timeUnit = TimeUnit.MINUTES;
                                            Float maxWeekly = StatusRepository.maxWeekly;
                                            Intrinsics.checkNotNull(maxWeekly);
                                            // maxWeekly is read as minutes and truncated to a long
                                            // before conversion. For example, 90.7 becomes 90
                                            // minutes, which is 5,400,000 ms, before formatting.
                                            maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                            break maxText;
                                        }
                                    } else if (unitMode.equals("HOURS")) {
                                        TextView maxView = (TextView) findCachedView(R.id.max);
                                        Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                        helpers = StatusSaver.helpers;
                                        TimeUnit timeUnit = TimeUnit.MINUTES;
                                        Float maxWeekly = StatusRepository.maxWeekly;
                                        Intrinsics.checkNotNull(maxWeekly);
                                        maxView.setText(helpers.formatHours(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                        break maxText;
                                    }
                                } else if (unitMode.equals("DAYS")) {
                                    TextView maxView = (TextView) findCachedView(R.id.max);
                                    Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                    helpers = StatusSaver.helpers;
                                    TimeUnit timeUnit = TimeUnit.MINUTES;
                                    Float maxWeekly = StatusRepository.maxWeekly;
                                    Intrinsics.checkNotNull(maxWeekly);
                                    maxView.setText(helpers.formatHours(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                    break maxText;
                                }
                                TextView maxView = (TextView) findCachedView(R.id.max);
                                Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                helpers = StatusSaver.helpers;
                                TimeUnit timeUnit = TimeUnit.MINUTES;
                                Float maxWeekly = StatusRepository.maxWeekly;
                                Intrinsics.checkNotNull(maxWeekly);
                                maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) maxWeekly.floatValue())));
                            }
                            // helpers is assigned on every path through the block above, so it is
                            // set when the average is written.
                            TextView avgView = (TextView) findCachedView(R.id.avg);
                            Intrinsics.checkNotNullExpressionValue(avgView, "avg");
                            avgView.setText(helpers.formatMinutesBoxed(StatusRepository.weeklyAverage));
                            TextView installView = (TextView) findCachedView(R.id.install);
                            Intrinsics.checkNotNullExpressionValue(installView, "install");
                            // installDate is shown as stored, with no formatting.
                            installView.setText(StatusRepository.installDate);
                            TextView totalView = (TextView) findCachedView(R.id.total);
                            Intrinsics.checkNotNullExpressionValue(totalView, "total");
                            // The total and the average use minute formatters whatever chartMode
                            // is, unlike the max text.
                            totalView.setText(StatusSaver.helpers.formatMinutesFloat(StatusRepository.weeklyTotal));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps later or sticky events from reaching a destroyed fragment.
        // Cancelling the job stops the loader coroutine, and that completion also triggers
        // onPostExecute.
        EventBus.getDefault().unregister(this);
        WeeklyChartLoadTask task = this.loadTask;
        if (task != null && task != null) {
            task.job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again with the next view
        EventBus.getDefault().unregister(this);
        // Cached views belong to the old hierarchy, and clearing forces fresh lookups once a new
        // view is created.
        HashMap cachedViews = this.viewCache;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ComponentBase description;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context viewContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
        // Saved before the ad request, because the AdLoader below is built from this context.
        this.context = viewContext;
        this.chart = (BarChart) view.findViewById(R.id.chart1);
        TextView heading = (TextView) findCachedView(R.id.heading);
        Intrinsics.checkNotNullExpressionValue(heading, "heading");
        heading.setText("WhatsApp Weekly Chart");
        TextView adPlaceText = (TextView) view.findViewById(R.id.adPlaceText);
        adLoad:
        {
            try {
                // The ad is requested only while the fragment is attached to an activity. Any
                // exception from building or loading it is printed, and the rest of the setup
                // still runs.
                if (getActivity() != null && isAdded()) {
                    Context adContext = this.context;
                    if (adContext != null) {
                        String adUnitId = getResources().getString(R.string.admob_nativeadvance_id);
                        AdLoader adLoader = new AdLoader.Builder(adContext, adUnitId).forNativeAd(new NativeAdListener(this)).build();
                        Intrinsics.checkNotNullExpressionValue(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                        adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
                    }
                }
            } catch (Exception adError) {
                adError.printStackTrace();
            }
        }
        // totalLayout is made visible right away, before any data arrives.
        RelativeLayout totalLayout = (RelativeLayout) findCachedView(R.id.totalLayout);
        Intrinsics.checkNotNullExpressionValue(totalLayout, "totalLayout");
        totalLayout.setVisibility(View.VISIBLE);
        Chart baseChart = this.chart;
        if (!(baseChart == null || (description = baseChart.getDescription()) == null)) {
            description.setEnabled(false);
        }
        Chart listenerChart = this.chart;
        if (listenerChart != null) {
            // The selection callbacks onValueSelected and onNothingSelected are empty, so selecting a bar has no effect.
            listenerChart.setOnChartValueSelectedListener(this);
        }
        BarChart barChart = this.chart;
        if (barChart != null) {
            // Bar values are drawn inside the bars rather than above them.
            barChart.setDrawValueAboveBar(false);
        }
        // Registration comes last because the sticky event can be delivered during this call. By
        // then chart and its settings are already in place.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Replays the 500 ms rise each time the page becomes visible. Before onViewCreated, chart
        // is null and nothing happens.
        if (isVisibleToUser) {
            Chart visibleChart = this.chart;
            if (visibleChart != null && visibleChart != null) {
                visibleChart.animateY(500);
            }
        }
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Returns the view for viewId under getView() and caches each lookup, or returns null when the
     * fragment has no view. A lookup that findViewById answers with null is stored as null, so it
     * is searched again next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cachedViews = this.viewCache;
        View view = (View) cachedViews.get(viewId);
        if (view == null) {
            View currentView = getView();
            if (currentView == null) {
                return null;
            }
            view = currentView.findViewById(viewId);
            cachedViews.put(viewId, view);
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // This blank View is what gets returned when the activity is finishing, so no layout is
        // inflated for a closing screen.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        // With no activity, isFinishing is null and checkNotNull throws a NullPointerException
        // before anything is inflated.
        Boolean isFinishing = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
        Intrinsics.checkNotNull(isFinishing);
        if (!isFinishing && getActivity() != null) {
            // Inflated without attaching, because the fragment framework adds the returned view to
            // the container itself.
            View inflate = layoutInflater.inflate(R.layout.fragment_daily_usage, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = inflate;
        }
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; the chart is redrawn by events, not on resume.
        Log.d("__appusevent", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
