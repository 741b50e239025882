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

import c.f.b.b.a.e;
import c.f.b.b.a.g0;
import c.f.b.b.a.y.a.a3;
import c.f.b.b.a.y.a.b3;
import c.f.b.b.a.y.a.g2;
import c.f.b.b.a.y.a.h2;
import c.f.b.b.a.y.a.j0;
import c.f.b.b.a.y.a.q;
import c.f.b.b.a.y.a.s;
import c.f.b.b.a.y.a.t;
import c.f.b.b.a.y.a.y3;
import c.f.b.b.h.a.hv;
import c.f.b.b.h.a.le0;
import c.f.b.b.h.a.ot;
import c.f.b.b.h.a.p40;
import c.f.b.b.h.a.q70;
import c.f.b.b.h.a.wt;
import c.f.b.b.h.a.zd0;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.q.c.g_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Bar chart of daily usage plus a native ad slot. The chart is filled only when a completed
 * DailyAppUsage event arrives, not when the view is created.
 */
public final class DailyUsageFragment extends Fragment implements c.e.a.a.i.d {
    public HashMap _$_findViewCache;
    public Context appContext;
    public BarChart chart;
    public ChartDataScope chartScope;
    /**
     * Filled by ChartDataLoader, which clears it before each run.
     */
    public final ArrayList<c.e.a.a.e.c_2> entries = new ArrayList<>();
    /**
     * "MINUTES", "HOURS" or "DAYS". Any other value is treated as minutes by both the loader and
     * the axis formatter. StatusRepository.statusTitle replaces it whenever that title is set.
     */
    public String interval = "MINUTES";
    public View rootView;
    public TemplateView template;

    // Looks up views of the fragment's layout, caching them by id
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        //noinspection ConstantConditions
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored but not trusted, so the next call searches the view again.
        if (view == null) {
            View fragmentView = getView();
            // Before the view exists or after it is destroyed, null is returned and nothing is
            // cached.
            if (fragmentView == null) {
                return null;
            }
            View foundView = fragmentView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    // Sets up the chart once the daily usage lists have finished loading
    @o.b.a.l_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(DailyAppUsage model) {
        // Sticky delivery means an event posted before this fragment subscribed still reaches it.
        // It runs on the main thread, so views can be changed directly.
        g_2.e(model, "model");
        Log.d("__appusevent", "enter");
        if (model.isDailyCompleted) {
            String flag = StatusRepository.flagDaily;
            // An unset flagDaily, globalDailyList or xDailyList ends in an exception rather than a
            // quiet return. Only empty lists are skipped silently.
            if (flag == null) {
                g_2.m("flagDaily");
                throw null;
            } else if (g_2.a(flag, "end")) {
                ArrayList<BarChatModel> dailyList = StatusRepository.globalDailyList;
                if (dailyList == null) {
                    g_2.m("globalDailyList");
                    throw null;
                } else if (StatusRepository.xDailyList == null) {
                    g_2.m("xDailyList");
                    throw null;
                } else if (!dailyList.isEmpty()) {
                    ArrayList<String> labels = StatusRepository.xDailyList;
                    if (labels == null) {
                        g_2.m("xDailyList");
                        throw null;
                    } else if (!labels.isEmpty()) {
                        Log.d("__appusevent", "setup");
                        // Without a title, the previous interval stays in force.
                        if (StatusRepository.statusTitle != null) {
                            String title = StatusRepository.statusTitle;
                            //noinspection ConstantConditions
                            this.interval = title;
                        }
                        //noinspection ConstantConditions
                        ArrayList<BarChatModel> usageList = StatusRepository.globalDailyList;
                        if (usageList == null) {
                            g_2.m("globalDailyList");
                            throw null;
                        } else if (StatusRepository.xDailyList == null) {
                            g_2.m("xDailyList");
                            throw null;
                        } else {
                            // A failure anywhere here silently abandons the rest of the chart
                            // setup. The summary labels below are still set.
                            try {
                                Log.d("__usage", "true");
                                //noinspection ConstantConditions
                                ArrayList<String> xLabels = StatusRepository.xDailyList;
                                ChartLabelFormatter chartLabelFormatter = new ChartLabelFormatter(xLabels);
                                //noinspection ConstantConditions
                                c.e.a.a.c.b barChart = this.chart;
                                c.e.a.a.d.h_2 xAxis = barChart != null ? barChart.getXAxis() : null;
                                if (xAxis != null) {
                                    c.e.a.a.d.h_2.a position = c.e.a.a.d.h_2.a.BOTTOM;
                                    xAxis.F = position;
                                }
                                if (xAxis != null) {
                                    xAxis.s = false;
                                }
                                if (xAxis != null) {
                                    xAxis.f(1.0f);
                                }
                                if (xAxis != null) {
                                    //noinspection ConstantConditions
                                    xAxis.g(xLabels.size());
                                }
                                if (xAxis != null) {
                                    xAxis.f_2 = chartLabelFormatter;
                                }
                                new DecimalFormat("###,##0");
                                String intervalName = this.interval;
                                //noinspection ConstantConditions
                                int hashCode = intervalName.hashCode();
                                // Same fallback as the loader: an unknown interval formats values
                                // as minutes.
                                DurationValueFormatter durationValueFormatter = (hashCode == 2091095 && intervalName.equals("DAYS")) ? new DurationValueFormatter("DAYS") : (hashCode == 68931311 && intervalName.equals("HOURS")) ? new DurationValueFormatter("HOURS") : new DurationValueFormatter("MINUTES");
                                //noinspection ConstantConditions
                                c.e.a.a.c.a axisChart = this.chart;
                                c.e.a.a.d.i_2 axisLeft = axisChart != null ? axisChart.getAxisLeft() : null;
                                if (axisLeft != null) {
                                    //noinspection ConstantConditions
                                    axisLeft.g(xLabels.size());
                                }
                                if (axisLeft != null) {
                                    axisLeft.r = false;
                                }
                                if (axisLeft != null) {
                                    axisLeft.J = c.e.a.a.d.i_2.b.OUTSIDE_CHART;
                                }
                                if (axisLeft != null) {
                                    axisLeft.f(1.0f);
                                }
                                if (axisLeft != null) {
                                    axisLeft.H = 10.0f;
                                }
                                if (axisLeft != null) {
                                    axisLeft.e(0.0f);
                                }
                                if (axisLeft != null) {
                                    axisLeft.f_2 = durationValueFormatter;
                                }
                                //noinspection ConstantConditions
                                c.e.a.a.c.a rightAxisChart = this.chart;
                                c.e.a.a.d.b axisRight = rightAxisChart != null ? rightAxisChart.getAxisRight() : null;
                                if (axisRight != null) {
                                    axisRight.a_4 = false;
                                }
                                //noinspection ConstantConditions
                                c.e.a.a.c.b animatedChart = this.chart;
                                if (animatedChart != null) {
                                    // The bars animate upward over 500 ms each time the event is
                                    // handled.
                                    animatedChart.A.animateY(500);
                                }
                                // The loader uses this count, taken now, not the list's size when
                                // it runs.
                                int size = usageList.size();
                                // A new scope is made on every event, and only this latest one is
                                // kept for onDestroy.
                                this.chartScope = new ChartDataScope(this, size, usageList);
                                ChartDataScope chartDataScope = this.chartScope;
                                //noinspection ConstantConditions
                                c.h.a.a.E(chartDataScope, null, null, new DailyUsageChartLoader(this.chartScope, null), 3, null);
                            } catch (Exception ignored) {
                            }
                            // Kept in its own try so that chart errors and label errors don't
                            // block each other.
                            try {
                                // maxDaily is in minutes and is cut to a whole number before
                                // conversion to milliseconds. For example, 90.7 becomes 90
                                // minutes, which is 5,400,000 ms. HOURS and DAYS both use
                                // formatHours; any other interval falls back to the
                                // minutes-and-seconds form.
                                String currentInterval = this.interval;
                                //noinspection ConstantConditions
                                int intervalHash = currentInterval.hashCode();
                                setMax:
                                {
                                    if (intervalHash != 2091095) {
                                        if (intervalHash != 68931311) {
                                            if (intervalHash == 1782884543 && currentInterval.equals("MINUTES")) {
                                                TextView maxView = (TextView) _$_findCachedViewById(R.id.max);
                                                g_2.d(maxView, "max");
                                                StatusSaver.Helpers helpers = StatusSaver.helpers;
                                                TimeUnit timeUnit = TimeUnit.MINUTES;
                                                //noinspection ConstantConditions
                                                maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                                break setMax;
                                            }
                                        } else if (currentInterval.equals("HOURS")) {
                                            TextView maxView = (TextView) _$_findCachedViewById(R.id.max);
                                            g_2.d(maxView, "max");
                                            StatusSaver.Helpers helpers = StatusSaver.helpers;
                                            TimeUnit timeUnit = TimeUnit.MINUTES;
                                            //noinspection ConstantConditions
                                            maxView.setText(helpers.formatHours(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                            break setMax;
                                        }
                                    } else if (currentInterval.equals("DAYS")) {
                                        TextView maxView = (TextView) _$_findCachedViewById(R.id.max);
                                        g_2.d(maxView, "max");
                                        StatusSaver.Helpers helpers = StatusSaver.helpers;
                                        TimeUnit timeUnit = TimeUnit.MINUTES;
                                        //noinspection ConstantConditions
                                        maxView.setText(helpers.formatHours(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                        break setMax;
                                    }
                                    TextView maxView = (TextView) _$_findCachedViewById(R.id.max);
                                    g_2.d(maxView, "max");
                                    StatusSaver.Helpers helpers = StatusSaver.helpers;
                                    TimeUnit timeUnit = TimeUnit.MINUTES;
                                    //noinspection ConstantConditions
                                    maxView.setText(helpers.formatMinutesSeconds(timeUnit.toMillis((long) StatusRepository.maxDaily.floatValue())));
                                }
                                TextView avgView = (TextView) _$_findCachedViewById(R.id.avg);
                                g_2.d(avgView, "avg");
                                StatusSaver.Helpers helpers = StatusSaver.helpers;
                                avgView.setText(helpers.formatMinutesBoxed(StatusRepository.totalDuration));
                                TextView installView = (TextView) _$_findCachedViewById(R.id.install);
                                g_2.d(installView, "install");
                                installView.setText(StatusRepository.statusSource);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }


    @Override public void onDestroy() {
        o.b.a.c_2.b().n(this);
        o.b.a.c_2.b().l();
        // chartScope is null if no completed event ever arrived. Only the most recent scope's job
        // is passed on here.
        if (this.chartScope != null && this.chartScope != null) {
            ChartDataScope chartDataScope = this.chartScope;
            //noinspection ConstantConditions
            c.h.a.a.g(chartDataScope.job, null, 1, null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, and keeping them would hand stale views to
        // the next layout.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }


    /**
     * Sets up the ad request and the chart. Both exits end with the same heading, chart listener
     * and registration steps, so a change to one copy must also be made in the other.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        g_2.e(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        g_2.d(context, "view.context");
        appContext = context;
        chart = (BarChart) view.findViewById(R.id.chart1);
        //noinspection ConstantConditions
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.totalLayout);
        BarChart barChart = null;
        g_2.d(relativeLayout, "totalLayout");
        // 8 is View.GONE, so the total layout and the interval heading start hidden.
        relativeLayout.setVisibility(8);
        //noinspection ConstantConditions
        TextView textView = (TextView) _$_findCachedViewById(R.id.heading_interval);
        g_2.d(textView, "heading_interval");
        textView.setVisibility(8);
        TextView adPlaceText = (TextView) view.findViewById(R.id.adPlaceText);
        try {
            // The ad is requested only while the fragment is attached and has a context. Chart
            // setup below runs either way.
            if (getActivity() != null && isAdded() && appContext != null) {
                Context adContext = appContext;
                //noinspection ConstantConditions
                String string = getResources().getString(R.string.admob_nativeadvance_id);
                c.f.b.b.e.n.m_2.g(adContext, "context cannot be null");
                q clientFactory = s.f.b;
                p40 adapterCreator = new p40();
                Objects.requireNonNull(clientFactory);
                j0 builder = (j0) new c.f.b.b.a.y.a.l_2(clientFactory, adContext, string, adapterCreator).d(adContext, false);
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
                try {
                    // A listener that fails to attach is logged, and the loader is still built.
                    builder.m2(new q70(nativeAdLoadedListener));
                } catch (RemoteException remoteException) {
                    le0.h("Failed to add google native ad listener", remoteException);
                }
                e adLoader = null;
                try {
                    adLoader = new e(adContext, builder.a(), y3.a);
                } catch (RemoteException e2) {
                    le0.e("Failed to build AdLoader.", e2);
                    // The fallback keeps adLoader non-null, so the request below is still made.
                    adLoader = new e(adContext, new a3(new b3()), y3.a);
                }
                g_2.d(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                g2 requestBuilder = new g2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                h2 adRequest = new h2(requestBuilder);
                wt.c(adLoader.b);
                // When both checks pass, the load is handed to an executor and the method finishes
                // early. Otherwise the ad loads directly below.
                if ((Boolean) hv.c_4.e()) {
                    ot flag = wt.G7;
                    if (((Boolean) t.d.c.a(flag)).booleanValue()) {
                        zd0.b.execute(new g0(adLoader, adRequest));
                        TextView headingView = (TextView) _$_findCachedViewById(R.id.heading);
                        g_2.d(headingView, "heading");
                        headingView.setText("WhatsApp Daily Chart");
                        c.e.a.a.c.b descriptionChart = this.chart;
                        if (descriptionChart != null) {
                            c.e.a.a.d.b description = descriptionChart.getDescription();
                            if (description != null) {
                                description.a_4 = false;
                            }
                        }
                        c.e.a.a.c.b listenerChart = this.chart;
                        if (listenerChart != null) {
                            listenerChart.setOnChartValueSelectedListener(this);
                        }
                        barChart = this.chart;
                        if (barChart != null) {
                            barChart.setDrawValueAboveBar(true);
                        }
                        o.b.a.c_2.b().k(this);
                        return;
                    }
                }
                try {
                    // A failed load is logged, and chart setup continues.
                    adLoader.c_4.i3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException loadException) {
                    le0.e("Failed to load ad.", loadException);
                }
            }
        } catch (Exception exception) {
            // Any other ad failure is printed, and chart setup still runs.
            exception.printStackTrace();
        }
        TextView headingView = (TextView) _$_findCachedViewById(R.id.heading);
        g_2.d(headingView, "heading");
        headingView.setText("WhatsApp Daily Chart");
        c.e.a.a.c.b descriptionChart = this.chart;
        if (descriptionChart != null) {
            c.e.a.a.d.b description = descriptionChart.getDescription();
            if (description != null) {
                description.a_4 = false;
            }
        }
        c.e.a.a.c.b listenerChart = this.chart;
        if (listenerChart != null) {
            listenerChart.setOnChartValueSelectedListener(this);
        }
        barChart = this.chart;
        if (barChart != null) {
            barChart.setDrawValueAboveBar(true);
        }
        o.b.a.c_2.b().k(this);
    }


    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Replays the bar animation each time the page becomes visible. Before the view exists the
        // chart is null, and nothing happens.
        if (z && this.chart != null) {
            //noinspection ConstantConditions
            c.e.a.a.c.b animatedChart = this.chart;
            if (animatedChart != null) {
                animatedChart.A.animateY(500);
            }
        }
    }

    /**
     * Required by the chart's value-selection listener; selecting a bar does nothing.
     */
    @Override public void d(c.e.a.a.e.i_2 entry, c.e.a.a.g.c_2 highlight) {
    }

    @Override public void f() {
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
        g_2.e(layoutInflater, "inflater");
        // rootView starts as an empty placeholder view. The inflated layout replaces it only while
        // the activity is present and not finishing.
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
            // attachToRoot is false because the framework adds the fragment's view to the
            // container.
            View inflate = layoutInflater.inflate(R.layout.fragment_daily_usage, viewGroup, false);
            g_2.d(inflate, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = inflate;
        }
        View view = this.rootView;
        if (view == null) {
            g_2.m("rootView");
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
        Log.d("__appusevent", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
