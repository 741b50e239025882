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
import java.util.concurrent.TimeUnit;

import l.q.c.g_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the weekly usage bar chart. Data arrives through event(), and the bars are filled by
 * ChartDataLoader3 from the task started there.
 */
public final class WeeklyUsageFragment extends Fragment implements c.e.a.a.i.d {
    public TemplateView template;
    public BarChart chart;
    public HashMap viewCache;
    public Context context;
    public ChartLoadTask2 loadTask;
    /**
     * Overwritten by StatusRepository.statusSubtitle when that is non-null. Any value other than
     * "HOURS" or "DAYS" is handled as minutes throughout.
     */
    public String chartMode = "MINUTES";
    /**
     * Shared with ChartDataLoader3, which clears and refills it on each load.
     */
    public final ArrayList<c.e.a.a.e.c_2> entries = new ArrayList<>();
    public View rootView;

    /**
     * With sticky = true, an event stored before this fragment registers is still delivered.
     * ThreadMode.MAIN keeps the view updates on the main thread.
     */
    @o.b.a.l_2(sticky = true, threadMode = ThreadMode.MAIN)
    public final void event(WeeklyAppUsage weeklyAppUsage) {
        g_2.e(weeklyAppUsage, "model");
        Log.d("__appusevent", "enter");
        // Work goes on only when the week is complete, flagWeekly is "end", and both the value
        // list and the label list are non-empty. Otherwise the event is ignored.
        if (weeklyAppUsage.isWeeklyCompleted) {
            String weeklyFlag = StatusRepository.flagWeekly;
            // These checks sit outside the try blocks, so a null flag or list ends the handler
            // with throw null, a NullPointerException, before any chart work.
            if (weeklyFlag == null) {
                g_2.m("flagWeekly");
                throw null;
            }
            if (g_2.a(weeklyFlag, "end")) {
                if (StatusRepository.globalWeeklyList == null) {
                    g_2.m("globalWeeklyList");
                    throw null;
                }
                if (StatusRepository.xWeeklyList == null) {
                    g_2.m("xWeeklyList");
                    throw null;
                }
                ArrayList<BarChatModel> globalList = StatusRepository.globalWeeklyList;
                if (globalList == null) {
                    g_2.m("globalWeeklyList");
                    throw null;
                }
                if (!globalList.isEmpty()) {
                    ArrayList<String> labelList = StatusRepository.xWeeklyList;
                    if (labelList == null) {
                        g_2.m("xWeeklyList");
                        throw null;
                    }
                    if (!labelList.isEmpty()) {
                        String mode = StatusRepository.statusSubtitle;
                        if (mode != null) {
                            this.chartMode = mode;
                        }
                        Log.d("__appusevent", "setup");
                        ArrayList<BarChatModel> weeklyList = StatusRepository.globalWeeklyList;
                        if (weeklyList == null) {
                            g_2.m("globalWeeklyList");
                            throw null;
                        }
                        ArrayList<String> xLabels = StatusRepository.xWeeklyList;
                        if (xLabels == null) {
                            g_2.m("xWeeklyList");
                            throw null;
                        }
                        try {
                            Log.d("__usage", "true");
                            ChartLabelFormatter labelFormatter = new ChartLabelFormatter(xLabels);
                            c.e.a.a.c.b baseChart = this.chart;
                            c.e.a.a.d.h_2 xAxis = baseChart != null ? baseChart.getXAxis() : null;
                            if (xAxis != null) {
                                xAxis.F = c.e.a.a.d.h_2.a.BOTTOM;
                            }
                            if (xAxis != null) {
                                xAxis.s = false;
                            }
                            if (xAxis != null) {
                                xAxis.f(1.0f);
                            }
                            if (xAxis != null) {
                                xAxis.g(xLabels.size());
                            }
                            if (xAxis != null) {
                                xAxis.f_2 = labelFormatter;
                            }
                            new DecimalFormat("###,##0");
                            String chartUnit = this.chartMode;
                            int hashCode = chartUnit.hashCode();
                            DurationValueFormatter valueFormatter;
                            formatter:
                            {
                                // Same unit rule as ChartDataLoader3, so the left-axis labels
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
                            c.e.a.a.c.a barLineChart = this.chart;
                            c.e.a.a.d.i_2 axisLeft = barLineChart != null ? barLineChart.getAxisLeft() : null;
                            if (axisLeft != null) {
                                axisLeft.g(xLabels.size());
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
                                axisLeft.f_2 = valueFormatter;
                            }
                            c.e.a.a.c.a rightAxisChart = this.chart;
                            c.e.a.a.d.b axisRight = rightAxisChart != null ? rightAxisChart.getAxisRight() : null;
                            if (axisRight != null) {
                                axisRight.a_4 = false;
                            }
                            c.e.a.a.c.b animatedChart = this.chart;
                            if (animatedChart != null) {
                                // 500 is the animation length in milliseconds.
                                animatedChart.A.animateY(500);
                            }
                            // The task's count is the full list size, so ChartDataLoader3 reads
                            // every element and never goes past the end.
                            int size = weeklyList.size();
                            ChartLoadTask2 task = new ChartLoadTask2(this, size, weeklyList);
                            // Kept so onDestroy can reach this task's job.
                            this.loadTask = task;
                            c.h.a.a.E(task, null, null, new WeeklyUsageChartLoader(task, null), 3, null);
                        } catch (Exception ignored) {
                            //oh well i guess no chart
                        }
                        // Runs even when the chart setup above failed. An exception here leaves
                        // the remaining text views unchanged.
                        try {
                            String unitMode = this.chartMode;
                            int hashCode2 = unitMode.hashCode();
                            StatusSaver.Helpers helpers;
                            maxText:
                            {
                                // HOURS and DAYS both format with formatAsHours; MINUTES and any
                                // other mode use formatAsMinutes.
                                if (hashCode2 != 2091095) {
                                    if (hashCode2 != 68931311) {
                                        if (hashCode2 == 1782884543 && unitMode.equals("MINUTES")) {
                                            TextView maxView = (TextView) findCachedView(R.id.max);
                                            g_2.d(maxView, "max");
                                            helpers = StatusSaver.helpers;
                                            TimeUnit timeUnit = TimeUnit.MINUTES;
                                            Float maxWeekly = StatusRepository.maxWeekly;
                                            g_2.c(maxWeekly);
                                            // maxWeekly is taken as minutes and truncated before
                                            // conversion: 90.7 becomes 90 minutes, which is
                                            // 5,400,000 ms.
                                            maxView.setText(helpers.formatAsMinutes(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                            break maxText;
                                        }
                                    } else if (unitMode.equals("HOURS")) {
                                        TextView maxView = (TextView) findCachedView(R.id.max);
                                        g_2.d(maxView, "max");
                                        helpers = StatusSaver.helpers;
                                        TimeUnit timeUnit = TimeUnit.MINUTES;
                                        Float maxWeekly = StatusRepository.maxWeekly;
                                        g_2.c(maxWeekly);
                                        maxView.setText(helpers.formatAsHours(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                        break maxText;
                                    }
                                } else if (unitMode.equals("DAYS")) {
                                    TextView maxView = (TextView) findCachedView(R.id.max);
                                    g_2.d(maxView, "max");
                                    helpers = StatusSaver.helpers;
                                    TimeUnit timeUnit = TimeUnit.MINUTES;
                                    Float maxWeekly = StatusRepository.maxWeekly;
                                    g_2.c(maxWeekly);
                                    maxView.setText(helpers.formatAsHours(timeUnit.toMillis((long) maxWeekly.floatValue())));
                                    break maxText;
                                }
                                TextView maxView = (TextView) findCachedView(R.id.max);
                                g_2.d(maxView, "max");
                                helpers = StatusSaver.helpers;
                                TimeUnit timeUnit = TimeUnit.MINUTES;
                                Float maxWeekly = StatusRepository.maxWeekly;
                                g_2.c(maxWeekly);
                                maxView.setText(helpers.formatAsMinutes(timeUnit.toMillis((long) maxWeekly.floatValue())));
                            }
                            // helpers is assigned on every branch above, so it is always set here.
                            TextView avgView = (TextView) findCachedView(R.id.avg);
                            g_2.d(avgView, "avg");
                            avgView.setText(helpers.formatAverage(StatusRepository.averageDuration));
                            TextView installView = (TextView) findCachedView(R.id.install);
                            g_2.d(installView, "install");
                            installView.setText(StatusRepository.statusSource);
                            TextView totalView = (TextView) findCachedView(R.id.total);
                            g_2.d(totalView, "total");
                            totalView.setText(StatusSaver.helpers.formatTotal(StatusRepository.totalDaily));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removed from the bus first so no event reaches a fragment that is being destroyed.
        o.b.a.c_2.b().n(this);
        o.b.a.c_2.b().l();
        ChartLoadTask2 task = this.loadTask;
        // loadTask stays null until a completed event has built one, so this check can skip the
        // cancel.
        if (task != null && task != null) {
            c.h.a.a.g(task.job, null, 1, null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped along with the view so findCachedView never returns views from a destroyed
        // layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        c.e.a.a.d.b description;
        g_2.e(view, "view");
        super.onViewCreated(view, bundle);
        Context viewContext = view.getContext();
        g_2.d(viewContext, "view.context");
        // Cached for the ad request below.
        this.context = viewContext;
        this.chart = (BarChart) view.findViewById(R.id.chart1);
        TextView heading = (TextView) findCachedView(R.id.heading);
        g_2.d(heading, "heading");
        heading.setText("WhatsApp Weekly Chart");
        TextView adPlaceText = (TextView) view.findViewById(R.id.adPlaceText);
        adLoad:
        {
            try {
                // Ads load only while the fragment is attached. Any failure is printed, and the
                // rest of the view setup still runs.
                if (getActivity() != null && isAdded()) {
                    Context adContext = this.context;
                    if (adContext != null) {
                        String string = getResources().getString(R.string.admob_nativeadvance_id);
                        c.f.b.b.e.n.m_2.g(adContext, "context cannot be null");
                        q clientFactory = s.f.b;
                        p40 adapterCreator = new p40();
                        j0 builder = (j0) new c.f.b.b.a.y.a.l_2(clientFactory, adContext, string, adapterCreator).d(adContext, false);
                        NativeAdListener adListener = new NativeAdListener(this);
                        try {
                            builder.m2(new q70(adListener));
                        } catch (RemoteException remoteException) {
                            le0.h("Failed to add google native ad listener", remoteException);
                        }
                        c.f.b.b.a.e adLoader;
                        try {
                            // If building the loader throws RemoteException, a loader built on a
                            // new b3 is used instead, so adLoader is always set below.
                            adLoader = new c.f.b.b.a.e(adContext, builder.a(), y3.a);
                        } catch (RemoteException remoteException) {
                            le0.e("Failed to build AdLoader.", remoteException);
                            b3 emptyLoader = new b3();
                            adLoader = new c.f.b.b.a.e(adContext, new a3(emptyLoader), y3.a);
                        }
                        g_2.d(adLoader, "AdLoader.Builder(\n      \u2026                 .build()");
                        g2 requestBuilder = new g2();
                        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        h2 adRequest = new h2(requestBuilder);
                        wt.c(adLoader.b);
                        // Load on a background executor when the flag allows it, otherwise load directly
                        if ((Boolean) hv.c_4.e()) {
                            ot backgroundFlag = wt.G7;
                            if ((Boolean) t.d.c.a(backgroundFlag)) {
                                zd0.b.execute(new g0(adLoader, adRequest));
                                break adLoad;
                            }
                        }
                        try {
                            adLoader.c_4.i3(adLoader.a.a(adLoader.b, adRequest));
                        } catch (RemoteException remoteException) {
                            le0.e("Failed to load ad.", remoteException);
                        }
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        RelativeLayout totalLayout = (RelativeLayout) findCachedView(R.id.totalLayout);
        g_2.d(totalLayout, "totalLayout");
        totalLayout.setVisibility(0);
        // The interval heading is shown only when both folder values are set. It shows the two
        // values in parentheses, joined by " - ".
        if (!(StatusRepository.statusFolder == null || StatusRepository.downloadFolder == null)) {
            TextView textView2 = (TextView) findCachedView(R.id.heading_interval);
            g_2.d(textView2, "heading_interval");
            textView2.setText("(" + StatusRepository.statusFolder + " - " + StatusRepository.downloadFolder + ")");
            TextView textView3 = (TextView) findCachedView(R.id.heading_interval);
            g_2.d(textView3, "heading_interval");
            textView3.setVisibility(0);
        }
        c.e.a.a.c.b baseChart = this.chart;
        if (!(baseChart == null || (description = baseChart.getDescription()) == null)) {
            description.a_4 = false;
        }
        c.e.a.a.c.b listenerChart = this.chart;
        if (listenerChart != null) {
            // The selection callbacks d() and f() are empty, so selecting a bar has no effect.
            listenerChart.setOnChartValueSelectedListener(this);
        }
        BarChart barChart = this.chart;
        if (barChart != null) {
            barChart.setDrawValueAboveBar(false);
        }
        // Kept as the last step: event() needs the chart and views in place, and a stored sticky
        // event can be delivered as soon as this call runs.
        o.b.a.c_2.b().k(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The Y animation replays each time the fragment becomes visible.
        if (isVisibleToUser) {
            c.e.a.a.c.b visibleChart = this.chart;
            if (visibleChart != null && visibleChart != null) {
                visibleChart.A.animateY(500);
            }
        }
    }

    @Override
    public void d(c.e.a.a.e.i_2 entry, c.e.a.a.g.c_2 highlight) {
    }

    @Override
    public void f() {
    }

    /**
     * Lazily maps view ids to views and returns null while no view exists. A null lookup result is
     * stored but searched again next time, since get() cannot tell it apart from a miss.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(viewId);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            hashMap.put(viewId, view);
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
        g_2.e(layoutInflater, "inflater");
        // Placeholder so rootView is never null. It is replaced by the inflated layout only while
        // an activity exists and is not finishing.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        Boolean isFinishing = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
        g_2.c(isFinishing);
        if (!isFinishing && getActivity() != null) {
            View inflate = layoutInflater.inflate(R.layout.fragment_daily_usage, viewGroup, false);
            g_2.d(inflate, "inflater.inflate(R.layou\u2026_usage, container, false)");
            this.rootView = inflate;
        }
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        g_2.m("rootView");
        throw null;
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
