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
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.media.model.BarChatModel;
import app.media.model.MonthlyAppUsage;
import app.media.storage.ChartLabelFormatter;
import app.media.storage.DurationValueFormatter;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

/**
 * Monthly usage bar chart with max, average, total and install figures, plus a native ad. Data
 * arrives through the sticky event handled in event().
 */
public final class MonthlyUsageFragment extends Fragment implements c.e.a.a.i.d {
    public BarChart chart;
    public HashMap viewCache;
    public ChartLoadTask loadTask;
    /**
     * Only MINUTES, HOURS and DAYS are matched. Any other value is drawn and formatted as minutes.
     */
    public String interval = "MINUTES";
    /**
     * Filled by ChartDataLoader2 and cleared before each fill.
     */
    public final ArrayList<c.e.a.a.e.c_2> dataPoints = new ArrayList<>();
    public View rootView;
    public Context context;
    public TemplateView adTemplate;

    /**
     * Sticky, so an event posted before this fragment subscribed still reaches it. Delivery is on
     * the main thread, so views can be updated here.
     */
    @o.b.a.l_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(MonthlyAppUsage model) {
        l.q.c.g_2.e(model, "model");
        Log.d("__appusevent", "enter");
        // Drawn only for a completed month whose label is "end" and whose two lists are both
        // non-empty; any other event leaves the chart as it is. A null label or list throws
        // instead of being skipped.
        if (model.isMonthlyCompleted) {
            String s1 = StatusRepository.monthlyLabel;
            if (s1 == null) {
                l.q.c.g_2.m("flagMonthly");
                throw null;
            }
            if (l.q.c.g_2.a(s1, "end")) {
                if (StatusRepository.globalMonthlyList == null) {
                    l.q.c.g_2.m("globalMonthlyList");
                    throw null;
                }
                if (StatusRepository.xMonthlyList == null) {
                    l.q.c.g_2.m("xMonthlyList");
                    throw null;
                }
                Collection globalCollection = StatusRepository.globalMonthlyList;
                if (globalCollection == null) {
                    l.q.c.g_2.m("globalMonthlyList");
                    throw null;
                }
                if (!globalCollection.isEmpty()) {
                    Collection xCollection = StatusRepository.xMonthlyList;
                    if (xCollection == null) {
                        l.q.c.g_2.m("xMonthlyList");
                        throw null;
                    }
                    if (!xCollection.isEmpty()) {
                        // A null statusDate keeps the current interval rather than resetting it to
                        // MINUTES.
                        String y = StatusRepository.statusDate;
                        if (y != null) {
                            l.q.c.g_2.c(y);
                            interval = y;
                        }
                        Log.d("__appusevent", "setup");
                        ArrayList<BarChatModel> globalMonthly = StatusRepository.globalMonthlyList;
                        if (globalMonthly == null) {
                            l.q.c.g_2.m("globalMonthlyList");
                            throw null;
                        }
                        ArrayList<String> xLabels = StatusRepository.xMonthlyList;
                        if (xLabels == null) {
                            l.q.c.g_2.m("xMonthlyList");
                            throw null;
                        }
                        // A failure here skips the rest of the chart setup, including starting the
                        // fill. The figures below still get set in their own block.
                        try {
                            Log.d("__usage", "true");
                            // Bar i is plotted at x = i by ChartDataLoader2, so its label is the
                            // i-th entry of xLabels.
                            ChartLabelFormatter labelFormatter = new ChartLabelFormatter(xLabels);
                            c.e.a.a.c.b chartRef = chart;
                            c.e.a.a.d.h_2 xAxis;
                            if (chartRef != null) {
                                xAxis = chartRef.getXAxis();
                            } else {
                                xAxis = null;
                            }
                            if (xAxis != null) {
                                xAxis.F = c.e.a.a.d.h_2.a.BOTTOM;
                            }
                            if (xAxis != null) {
                                xAxis.s = false;
                            }
                            if (xAxis != null) {
                                xAxis.f(1.0F);
                            }
                            if (xAxis != null) {
                                Integer integer = xLabels.size();
                                l.q.c.g_2.c(integer);
                                xAxis.g(integer);
                            }
                            if (xAxis != null) {
                                xAxis.f_2 = labelFormatter;
                            }
                            new DecimalFormat("###,##0");
                            String h1 = interval;
                            int hashCode = h1.hashCode();
                            DurationValueFormatter formatter;
                            // Same unit choice as ChartDataLoader2, so axis labels match bar
                            // heights. The default is MINUTES, matching the loader's fallback.
                            unitBlock: {
                                if (hashCode != 2091095) {
                                    if (hashCode == 68931311 && h1.equals("HOURS")) {
                                        formatter = new DurationValueFormatter("HOURS");
                                        break unitBlock;
                                    }
                                } else if (h1.equals("DAYS")) {
                                    formatter = new DurationValueFormatter("DAYS");
                                    break unitBlock;
                                }
                                formatter = new DurationValueFormatter("MINUTES");
                            }
                            c.e.a.a.c.a axisChart = chart;
                            c.e.a.a.d.i_2 axisLeft;
                            if (axisChart != null) {
                                axisLeft = axisChart.getAxisLeft();
                            } else {
                                axisLeft = null;
                            }
                            if (axisLeft != null) {
                                l.q.c.g_2.c(xLabels);
                                axisLeft.g(xLabels.size());
                                axisLeft.r = false;
                            }
                            if (axisLeft != null) {
                                axisLeft.J = c.e.a.a.d.i_2.b.OUTSIDE_CHART;
                            }
                            if (axisLeft != null) {
                                axisLeft.f(1.0F);
                            }
                            if (axisLeft != null) {
                                axisLeft.H = 10.0F;
                            }
                            if (axisLeft != null) {
                                axisLeft.e(0.0F);
                            }
                            if (axisLeft != null) {
                                axisLeft.f_2 = formatter;
                            }
                            c.e.a.a.c.a axisChartRight = chart;
                            c.e.a.a.d.b axisRight;
                            if (axisChartRight != null) {
                                axisRight = axisChartRight.getAxisRight();
                            } else {
                                axisRight = null;
                            }
                            if (axisRight != null) {
                                axisRight.a_4 = false;
                            }
                            c.e.a.a.c.b chartForAnim = chart;
                            if (chartForAnim != null) {
                                chartForAnim.A.animateY(500);
                            }
                            // The count is taken now. The fill reads the entries later, from the
                            // same list object.
                            Integer integer = globalMonthly.size();
                            l.q.c.g_2.c(integer);
                            int intValue = integer;
                            // Only the newest task is kept in loadTask, so onDestroy can reach
                            // only that task's job.
                            ChartLoadTask task = new ChartLoadTask(this, intValue, globalMonthly);
                            loadTask = task;
                            c.h.a.a.E(task, null, null, new MonthlyUsageChartLoader(task, null), 3, null);
                        } catch (Exception e1) {}
                        // maxMonthly is in minutes and is cast to long before conversion, so
                        // fractions drop. For example, 90.7 becomes 90, which is 5,400,000 ms.
                        // HOURS and DAYS both use formatHours; MINUTES and any other value use
                        // formatMinutesSeconds.
                        try {
                            String h1 = interval;
                            int hashCode = h1.hashCode();
                            StatusSaver.Helpers helpers;
                            maxBlock: {
                                if (hashCode != 2091095) {
                                    if (hashCode != 68931311) {
                                        if (hashCode == 1782884543 && h1.equals("MINUTES")) {
                                            TextView view = (TextView) findCachedView(R.id.max);
                                            l.q.c.g_2.d(view, "max");
                                            helpers = StatusSaver.helpers;
                                            TimeUnit unit = TimeUnit.MINUTES;
                                            Float maxValue = StatusRepository.maxMonthly;
                                            l.q.c.g_2.c(maxValue);
                                            view.setText(helpers.formatMinutesSeconds(unit.toMillis((long) maxValue.floatValue())));
                                            break maxBlock;
                                        }
                                    } else if (h1.equals("HOURS")) {
                                        TextView view = (TextView) findCachedView(R.id.max);
                                        l.q.c.g_2.d(view, "max");
                                        helpers = StatusSaver.helpers;
                                        TimeUnit unit = TimeUnit.MINUTES;
                                        Float maxValue = StatusRepository.maxMonthly;
                                        l.q.c.g_2.c(maxValue);
                                        view.setText(helpers.formatHours(unit.toMillis((long) maxValue.floatValue())));
                                        break maxBlock;
                                    }
                                } else if (h1.equals("DAYS")) {
                                    TextView view = (TextView) findCachedView(R.id.max);
                                    l.q.c.g_2.d(view, "max");
                                    helpers = StatusSaver.helpers;
                                    TimeUnit unit = TimeUnit.MINUTES;
                                    Float maxValue = StatusRepository.maxMonthly;
                                    l.q.c.g_2.c(maxValue);
                                    view.setText(helpers.formatHours(unit.toMillis((long) maxValue.floatValue())));
                                    break maxBlock;
                                }
                                // Fallback for an unrecognised interval, the same as MINUTES.
                                TextView view = (TextView) findCachedView(R.id.max);
                                l.q.c.g_2.d(view, "max");
                                helpers = StatusSaver.helpers;
                                TimeUnit unit = TimeUnit.MINUTES;
                                Float maxValue = StatusRepository.maxMonthly;
                                l.q.c.g_2.c(maxValue);
                                view.setText(helpers.formatMinutesSeconds(unit.toMillis((long) maxValue.floatValue())));
                            }
                            // A null maxMonthly, or a view missing because the fragment's view is
                            // gone, ends this block. Average, total and install are then not set.
                            TextView avgView = (TextView) findCachedView(R.id.avg);
                            l.q.c.g_2.d(avgView, "avg");
                            avgView.setText(helpers.formatMinutesBoxed(StatusRepository.maxDuration));
                            TextView totalView = (TextView) findCachedView(R.id.total);
                            l.q.c.g_2.d(totalView, "total");
                            totalView.setText(StatusSaver.helpers.formatMinutesFloat(StatusRepository.totalWeekly));
                            TextView installView = (TextView) findCachedView(R.id.install);
                            l.q.c.g_2.d(installView, "install");
                            installView.setText(StatusRepository.statusSource);
                        } catch (Exception e1) {}
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            o.b.a.c_2.b().n(this);
            o.b.a.c_2.b().l();
            ChartLoadTask task = loadTask;
            // Passing on the stored task's job here is meant to stop a pending fill from outliving
            // the fragment.
            if (task != null && task != null) {
                c.h.a.a.g(task.job, null, 1, null);
            }
        } catch (Exception e1) {}
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        // Cached views belong to the view hierarchy being destroyed. Clearing the cache forces
        // fresh lookups against the next view.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        l.q.c.g_2.e(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        l.q.c.g_2.d(context, "view.context");
        this.context = context;
        // Looked up on the passed view, not through the cache. It can be null, which is why every
        // use of chart checks it.
        chart = (BarChart) view.findViewById(R.id.chart1);
        TextView headingView = (TextView) findCachedView(R.id.heading);
        l.q.c.g_2.d(headingView, "heading");
        headingView.setText("WhatsApp Monthly Chart");
        TextView adPlaceView = (TextView) view.findViewById(R.id.adPlaceText);
        adBlock: {
            try {
                // The ad is requested only while attached to an activity. The whole block is
                // best-effort: a failure is printed and the rest of setup still runs.
                if (getActivity() != null && isAdded()) {
                    Context adContext = this.context;
                    if (adContext != null) {
                        String string = getResources().getString(R.string.admob_nativeadvance_id);
                        c.f.b.b.e.n.m_2.g(adContext, "context cannot be null");
                        q adClient = s.f.b;
                        p40 nativeOptions = new p40();
                        Objects.requireNonNull(adClient);
                        j0 adLoaderBuilder = (j0) new c.f.b.b.a.y.a.l_2(adClient, adContext, string, nativeOptions).d(adContext, false);
                        AdLoadedListener listener = new AdLoadedListener(this);
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // If attaching the listener fails, loading still goes ahead, but a
                            // loaded ad will not reach the template.
                            adLoaderBuilder.m2(new q70(listener));
                        } catch (RemoteException e1) {
                            le0.h("Failed to add google native ad listener", e1);
                        }
                        c.f.b.b.a.e adLoader;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // Even when building fails, an AdLoader is still created, so the
                            // request below always has a loader.
                            adLoader = new c.f.b.b.a.e(adContext, adLoaderBuilder.a(), y3.a);
                        } catch (RemoteException e2) {
                            le0.e("Failed to build AdLoader.", e2);
                            b3 b4 = new b3();
                            adLoader = new c.f.b.b.a.e(adContext, new a3(b4), y3.a);
                        }
                        l.q.c.g_2.d(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                        g2 requestBuilder = new g2();
                        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                        h2 adRequest = new h2(requestBuilder);
                        wt.c(adLoader.b);
                        // Loads the ad on a background executor when that flag is enabled, otherwise directly
                        if ((Boolean) hv.c_4.e()) {
                            ot ot1 = wt.G7;
                            if ((Boolean) t.d.c.a(ot1)) {
                                zd0.b.execute(new g0(adLoader, adRequest));
                                // Leaving the block here skips the direct load below, so the ad is
                                // requested only once.
                                break adBlock;
                            }
                        }
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            adLoader.c_4.i3(adLoader.a.a(adLoader.b, adRequest));
                        } catch (RemoteException e2) {
                            le0.e("Failed to load ad.", e2);
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Runs after the ad block however it ends, because break adBlock leaves only that block.
        RelativeLayout layout = (RelativeLayout) findCachedView(R.id.totalLayout);
        l.q.c.g_2.d(layout, "totalLayout");
        layout.setVisibility(0);
        TextView intervalHeading = (TextView) findCachedView(R.id.heading_interval);
        l.q.c.g_2.d(intervalHeading, "heading_interval");
        intervalHeading.setVisibility(8);
        c.e.a.a.c.b chartForDesc = chart;
        if (chartForDesc != null) {
            c.e.a.a.d.b description = chartForDesc.getDescription();
            if (description != null) {
                description.a_4 = false;
            }
        }
        c.e.a.a.c.b chartForListener = chart;
        if (chartForListener != null) {
            chartForListener.setOnChartValueSelectedListener(this);
        }
        BarChart barChart = chart;
        if (barChart != null) {
            barChart.setDrawValueAboveBar(false);
        }
        // Kept after the chart setup above, because event() configures the chart it finds and a
        // sticky event can arrive right away.
        o.b.a.c_2.b().k(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Replays the bar animation each time the page becomes visible.
        if (isVisibleToUser) {
            c.e.a.a.c.b chartRef = chart;
            if (chartRef != null && chartRef != null) {
                chartRef.A.animateY(500);
            }
        }
    }

    /**
     * Selecting a bar has no effect.
     */
    @Override
    public void d(c.e.a.a.e.i_2 entry, c.e.a.a.g.c_2 highlight) {
    }

    @Override
    public void f() {
    }

    /**
     * Per-id view cache over getView(). It returns null when there is no view. A miss is stored as
     * null and looked up again on the next call. The cache is cleared in onDestroyView.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(id);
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
        l.q.c.g_2.e(inflater, "inflater");
        // When the activity is finishing, this bare View is returned instead of the layout. It
        // holds none of the layout's ids, so later lookups find nothing.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing;
        if (activity != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        l.q.c.g_2.c(finishing);
        if (!finishing && getActivity() != null) {
            View view = inflater.inflate(R.layout.fragment_daily_usage, container, false);
            l.q.c.g_2.d(view, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = view;
        }
        View currentRoot = this.rootView;
        if (currentRoot == null) {
            l.q.c.g_2.m("rootView");
            throw null;
        }
        return currentRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
