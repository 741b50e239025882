package app.usage.chart;

import app.media.model.BarChatModel;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import l.q.c.g_2;

/**
 * Carries the fragment, the value count and the list for one chart load, plus its own job.
 */
public final class ChartLoadTask2 implements a0 {
    public final WeakReference<WeeklyUsageFragment> fragmentRef;
    public b1 job;
    public WeeklyUsageFragment fragment;
    public int count;
    public ArrayList<BarChatModel> usageList;

    public ChartLoadTask2(WeeklyUsageFragment context, int count, ArrayList<BarChatModel> list) {
        g_2.e(context, "context");
        g_2.e(list, "list");
        this.fragment = context;
        this.count = count;
        this.usageList = list;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = c.h.a.a.b(null, 1, null);
    }

    /**
     * The returned context includes this task's job, the same object WeeklyUsageFragment.onDestroy
     * passes to c.h.a.a.g.
     */
    @Override
    public l.n.f b() {
        y dispatcher = k0.a;
        return g.a.a.m_2.b.plus(this.job);
    }
}
