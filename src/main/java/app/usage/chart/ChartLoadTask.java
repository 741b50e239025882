package app.usage.chart;

import app.media.model.BarChatModel;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Scope for one chart fill. It holds the entries, the count to plot and the job that ends the
 * fill.
 */
public final class ChartLoadTask implements a0 {
    public MonthlyUsageFragment fragment;
    public int entryCount;
    public ArrayList<BarChatModel> entries;
    /**
     * Held weakly so a running fill does not keep a destroyed fragment alive. Readers must expect
     * null.
     */
    public final WeakReference<MonthlyUsageFragment> fragmentRef;
    public b1 job;

    // Coroutine context of this scope: the dispatcher combined with the cancellable job
    @Override
    public l.n.f b() {
        y dispatcher = k0.a;
        return g.a.a.m_2.b.plus(job);
    }

    public ChartLoadTask(MonthlyUsageFragment fragment, int count, ArrayList<BarChatModel> list) {
        l.q.c.g_2.e(fragment, "context");
        l.q.c.g_2.e(list, "list");
        this.fragment = fragment;
        entryCount = count;
        entries = list;
        fragmentRef = new WeakReference<>(this.fragment);
        job = c.h.a.a.b(null, 1, null);
    }
}
