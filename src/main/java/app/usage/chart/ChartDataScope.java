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
 * Scope for one chart load. The context from b() includes this scope's job, so work launched here
 * follows that job.
 */
public final class ChartDataScope implements a0 {
    public b1 job;
    public final WeakReference<DailyUsageFragment> fragmentRef;

    @Override
    public l.n.f b() {
        y mainDispatcher = k0.a;
        return g.a.a.m_2.b.plus(job);
    }

    public DailyUsageFragment fragment;
    public ArrayList<BarChatModel> entries;
    public int entryCount;

    public ChartDataScope(DailyUsageFragment fragment, int entryCount, ArrayList<BarChatModel> list) {
        g_2.e(fragment, "context");
        g_2.e(list, "list");
        this.fragment = fragment;
        this.entryCount = entryCount;
        this.entries = list;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = c.h.a.a.b(null, 1, null);
    }

}
