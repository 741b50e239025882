/*
 * Shows daily usage as a bar chart, with text for the maximum, the average and the install date,
 * plus a native ad slot. Data arrives as a sticky DailyAppUsage event from EventBus: event()
 * checks the StatusRepository lists, configures both axes, sets the summary text and launches a
 * ChartDataLoader in a new ChartDataScope, whose completion puts the filled entries on the chart.
 * The entries list and the interval are shared state that the loader reads and writes.
 * Registration happens at the end of onViewCreated and is undone in onDestroyView and onDestroy;
 * onDestroy also cancels the latest load's job.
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
import app.media.model.DailyAppUsage;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DailyUsageFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Maps a view id to its last lookup; it is cleared with the view, so ids never resolve to
     * views of a destroyed layout.
     */
    public HashMap viewCache;
    /**
     * Taken from the view in onViewCreated and used as the ad loader's context.
     */
    public Context appContext;
    public BarChart chart;
    /**
     * Scope of the latest load; each accepted event replaces it, and onDestroy cancels only this
     * one's job.
     */
    public ChartDataScope chartScope;
    /**
     * Final, so the loader and the post step always see the same list object; only its contents
     * are rebuilt on each load.
     */
    public final ArrayList<BarEntry> entries = new ArrayList<>();
    /**
     * "MINUTES", "HOURS" or "DAYS". Any other value is treated as minutes by both the loader and
     * the axis formatter. StatusRepository.dailyUnit replaces it whenever that unit is set.
     */
    public String interval = "MINUTES";
    /**
     * Either the inflated layout or, while the activity is finishing, a blank View; the ad
     * listener searches it by id.
     */
    public View rootView;
    /**
     * Set by the ad listener when an ad arrives and unset until then.
     */
    public TemplateView template;

    // Looks up views of the fragment's layout, caching them by id
    public View findCachedView(int id) {
        // Created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        //noinspection ConstantConditions
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null lookup is stored but reads back as null, so a missing id is searched again on the
        // next call.
        if (view == null) {
            View fragmentView = getView();
            // Before a view exists, or after it is gone, null is returned and nothing is cached.
            if (fragmentView == null) {
                return null;
            }
            View foundView = fragmentView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    // Sets up the chart once the daily usage lists have finished loading
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(DailyAppUsage model) {
        // A null model throws before any logging or setup.
        Intrinsics.checkNotNullParameter(model, "model");
        Log.d("__appusevent", "enter");
        // Because the subscription is sticky, the last posted event reaches this method each time
        // the fragment registers, so every new view rebuilds the chart; incomplete events change
        // nothing.
        if (model.isDailyCompleted) {
            String flag = StatusRepository.dailyLabel;
            // An unset dailyLabel, globalDailyList or xDailyList ends in an exception rather than a
            // quiet return. Only empty lists are skipped silently.
            if (flag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flagDaily");
                throw null;
            } else if (Intrinsics.areEqual(flag, "end")) {
                ArrayList<BarChatModel> dailyList = StatusRepository.globalDailyList;
                if (dailyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalDailyList");
                    throw null;
                } else if (StatusRepository.xDailyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("xDailyList");
                    throw null;
                } else if (!dailyList.isEmpty()) {
                    ArrayList<String> labels = StatusRepository.xDailyList;
                    if (labels == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("xDailyList");
                        throw null;
                    } else if (!labels.isEmpty()) {
                        Log.d("__appusevent", "setup");
                        // Without a unit, the previous interval stays in force.
                        if (StatusRepository.dailyUnit != null) {
                            String unit = StatusRepository.dailyUnit;
                            //noinspection ConstantConditions
                            this.interval = unit;
                        }
                        //noinspection ConstantConditions
                        ArrayList<BarChatModel> usageList = StatusRepository.globalDailyList;
                        if (usageList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("globalDailyList");
                            throw null;
                        } else if (StatusRepository.xDailyList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("xDailyList");
                            throw null;
                        } else {
                            try {
                                Log.d("__usage", "true");
                                //noinspection ConstantConditions
                                ArrayList<String> xLabels = StatusRepository.xDailyList;
                                // The formatter receives the day labels, while the x values it
                                // formats are the bar indexes the loader assigns.
                                ChartLabelFormatter chartLabelFormatter = new ChartLabelFormatter(xLabels);
                                //noinspection ConstantConditions
                                Chart barChart = this.chart;
                                // The chart can be null when the layout has no chart1, so each
                                // axis call below is guarded separately.
                                XAxis xAxis = barChart != null ? barChart.getXAxis() : null;
                                if (xAxis != null) {
                                    XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTTOM;
                                    xAxis.setPosition(position);
                                }
                                if (xAxis != null) {
                                    xAxis.setDrawGridLines(false);
                                }
                                if (xAxis != null) {
                                    // A granularity of 1 keeps x labels on whole numbers, one for
                                    // each bar index.
                                    xAxis.setGranularity(1.0f);
                                }
                                // Requests one tick per day label, so a list of 7 labels asks for
                                // 7 ticks.
                                if (xAxis != null) {
                                    //noinspection ConstantConditions
                                    xAxis.setLabelCount(xLabels.size());
                                }
                                if (xAxis != null) {
                                    xAxis.setValueFormatter(chartLabelFormatter);
                                }
                                new DecimalFormat("###,##0");
                                String intervalName = this.interval;
                                //noinspection ConstantConditions
                                int hashCode = intervalName.hashCode();
                                // Only DAYS and HOURS get their own formatter; any other interval
                                // string labels the y axis in minutes, which matches the loader's
                                // fallback.
                                DurationValueFormatter durationValueFormatter = (hashCode == 2091095 && intervalName.equals("DAYS")) ? new DurationValueFormatter("DAYS") : (hashCode == 68931311 && intervalName.equals("HOURS")) ? new DurationValueFormatter("HOURS") : new DurationValueFormatter("MINUTES");
                                //noinspection ConstantConditions
                                BarLineChartBase axisChart = this.chart;
                                YAxis axisLeft = axisChart != null ? axisChart.getAxisLeft() : null;
                                // The y axis asks for as many labels as there are x labels.
                                if (axisLeft != null) {
                                    //noinspection ConstantConditions
                                    axisLeft.setLabelCount(xLabels.size());
                                }
                                if (axisLeft != null) {
                                    // Re-applies that count with force off, so the chart may round
                                    // it to even steps instead of keeping it exact.
                                    axisLeft.setLabelCount(axisLeft.getLabelCount(), false);
                                }
                                if (axisLeft != null) {
                                    axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                }
                                if (axisLeft != null) {
                                    axisLeft.setGranularity(1.0f);
                                }
                                if (axisLeft != null) {
                                    // Leaves 10 percent of headroom above the tallest bar.
                                    axisLeft.setSpaceTop(10.0f);
                                }
                                if (axisLeft != null) {
                                    // Bars start from zero rather than from the smallest value.
                                    axisLeft.setAxisMinimum(0.0f);
                                }
                                if (axisLeft != null) {
                                    axisLeft.setValueFormatter(durationValueFormatter);
                                }
                                //noinspection ConstantConditions
                                BarLineChartBase rightAxisChart = this.chart;
                                ComponentBase axisRight = rightAxisChart != null ? rightAxisChart.getAxisRight() : null;
                                if (axisRight != null) {
                                    // Only the left axis shows values.
                                    axisRight.setEnabled(false);
                                }
                                //noinspection ConstantConditions
                                Chart animatedChart = this.chart;
                                if (animatedChart != null) {
                                    // The bars rise over 500 ms.
                                    animatedChart.animateY(500);
                                }
                                int size = usageList.size();
                                // The scope records the list size now and the loader iterates that
                                // many models, so a list that later shrinks stops the loader early
                                // through its exception handler.
                                this.chartScope = new ChartDataScope(this, size, usageList);
                                // The scope's context is the main dispatcher plus its own job, so
                                // the loader is queued on the main thread and cancelling that job
                                // stops a load that has not yet run; the completion handler calls
                                // onPostExecute whether the load finished or was cancelled.
                                ChartDataScope chartDataScope = this.chartScope;
                                //noinspection ConstantConditions
                                BuildersKt.launch(chartDataScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ChartDataLoader(this.chartScope, null)).invokeOnCompletion(cause -> { chartDataScope.onPostExecute(); return kotlin.Unit.INSTANCE; });
                            } catch (Exception ignored) {
                            }
                            // This second try block is separate from the first, so a chart setup
                            // failure still lets the summary text be set; a failure here, such as
                            // a null maxDaily, also skips the average and install date.
                            try {
                                String currentInterval = this.interval;
                                //noinspection ConstantConditions
                                int intervalHash = currentInterval.hashCode();
                                // Each branch inside this labelled block sets the max text and
                                // breaks out; the code after the branches is the fallback for
                                // unmatched intervals.
                                setMax:
                                {
                                    if (intervalHash != 2091095) {
                                        if (intervalHash != 68931311) {
                                            if (intervalHash == 1782884543 && currentInterval.equals("MINUTES")) {
                                                TextView maxView = (TextView) findCachedView(R.id.max);
                                                Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                                StatusSaver.Helpers helpers = StatusSaver.helpers;
                                                // maxDaily is in minutes and is cast to a whole
                                                // number before conversion, so 90.7 becomes 90
                                                // minutes, or 5,400,000 ms.
                                                TimeUnit timeUnit = TimeUnit.MINUTES;
                                                //noinspection ConstantConditions
                                                maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                                break setMax;
                                            }
                                        } else if (currentInterval.equals("HOURS")) {
                                            TextView maxView = (TextView) findCachedView(R.id.max);
                                            Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                                            TimeUnit timeUnit = TimeUnit.MINUTES;
                                            //noinspection ConstantConditions
                                            maxView.setText(helpers.formatHours(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                            break setMax;
                                        }
                                    } else if (currentInterval.equals("DAYS")) {
                                        TextView maxView = (TextView) findCachedView(R.id.max);
                                        Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                                        TimeUnit timeUnit = TimeUnit.MINUTES;
                                        //noinspection ConstantConditions
                                        maxView.setText(helpers.formatHours(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                        break setMax;
                                    }
                                    // Unrecognised intervals show the maximum in the minutes
                                    // format, the same as the MINUTES branch.
                                    TextView maxView = (TextView) findCachedView(R.id.max);
                                    Intrinsics.checkNotNullExpressionValue(maxView, "max");
                                    StatusSaver.Helpers helpers = StatusSaver.helpers;
                                    TimeUnit timeUnit = TimeUnit.MINUTES;
                                    //noinspection ConstantConditions
                                    maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                }
                                // The average and install date are set the same way whatever the
                                // interval.
                                TextView avgView = (TextView) findCachedView(R.id.avg);
                                Intrinsics.checkNotNullExpressionValue(avgView, "avg");
                                StatusSaver.Helpers helpers = StatusSaver.helpers;
                                // dailyAverage is passed to the helper as stored, without a
                                // TimeUnit conversion.
                                avgView.setText(helpers.formatMinutesBoxed(StatusRepository.dailyAverage));
                                TextView installView = (TextView) findCachedView(R.id.install);
                                Intrinsics.checkNotNullExpressionValue(installView, "install");
                                installView.setText(StatusRepository.installDate);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }


    @Override public void onDestroy() {
        // Stops further usage events before the running load is cancelled.
        EventBus.getDefault().unregister(this);
        if (this.chartScope != null && this.chartScope != null) {
            // Cancelling the job stops a load that is still queued; the completion handler still
            // runs, but it reaches the fragment only through the weak reference.
            ChartDataScope chartDataScope = this.chartScope;
            //noinspection ConstantConditions
            chartDataScope.job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again with the next view
        EventBus.getDefault().unregister(this);
        // Otherwise views cached from the old layout would be returned for the new one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Sets up the ad request and the chart, then registers for the usage event.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        appContext = context;
        // The chart is found directly on the passed view; the other lookups go through the cache,
        // which reads getView().
        chart = (BarChart) view.findViewById(R.id.chart1);
        //noinspection ConstantConditions
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.totalLayout);
        BarChart barChart = null;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "totalLayout");
        // The total layout and the interval heading start hidden.
        relativeLayout.setVisibility(View.GONE);
        //noinspection ConstantConditions
        TextView textView = (TextView) findCachedView(R.id.heading_interval);
        Intrinsics.checkNotNullExpressionValue(textView, "heading_interval");
        textView.setVisibility(View.GONE);
        TextView adPlaceText = (TextView) view.findViewById(R.id.adPlaceText);
        try {
            // Ads load only while the fragment is attached and has a context; any failure while
            // building or loading is printed and the rest of the setup continues.
            if (getActivity() != null && isAdded() && appContext != null) {
                Context adContext = appContext;
                //noinspection ConstantConditions
                String adUnitId = getResources().getString(R.string.admob_nativeadvance_id);
                // The listener keeps this fragment and fills its template when an ad arrives.
                AdLoader adLoader = new AdLoader.Builder(adContext, adUnitId).forNativeAd(new NativeAdLoadedListener(this)).build();
                Intrinsics.checkNotNullExpressionValue(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        TextView headingView = (TextView) findCachedView(R.id.heading);
        Intrinsics.checkNotNullExpressionValue(headingView, "heading");
        // The heading text is fixed and does not depend on the interval.
        headingView.setText("WhatsApp Daily Chart");
        Chart descriptionChart = this.chart;
        if (descriptionChart != null) {
            ComponentBase description = descriptionChart.getDescription();
            if (description != null) {
                description.setEnabled(false);
            }
        }
        Chart listenerChart = this.chart;
        if (listenerChart != null) {
            // The selection callbacks below are empty, so selecting a bar triggers nothing in this
            // fragment.
            listenerChart.setOnChartValueSelectedListener(this);
        }
        barChart = this.chart;
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);
        }
        // Registered last because a sticky event can be delivered during register on the main
        // thread, and event() needs the chart already found and configured.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Replays the rise each time the page becomes visible; before onViewCreated the chart is
        // null and nothing happens.
        if (isVisibleToUser && this.chart != null) {
            //noinspection ConstantConditions
            Chart animatedChart = this.chart;
            if (animatedChart != null) {
                animatedChart.animateY(500);
            }
        }
    }

    @Override public void onValueSelected(Entry entry, Highlight highlight) {
    }

    @Override public void onNothingSelected() {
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
        // A blank View is the fallback while the activity is finishing, so later lookups by id on
        // it find nothing.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing;
        if (activity != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        //noinspection ConstantConditions
        if (!finishing && getActivity() != null) {
            // Inflated without attaching; the fragment manager adds it to the container.
            View inflate = layoutInflater.inflate(R.layout.fragment_daily_usage, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = inflate;
        }
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; the chart is rebuilt by events, not on resume.
        Log.d("__appusevent", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
