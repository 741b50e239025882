package app.media.gallery;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;
import l.q.c.g_2;

import java.lang.ref.WeakReference;

/**
 * Per-load scope with its own job. The fragment is held strongly in fragment as well as through
 * fragmentRef, so the reference stays set while this scope lives.
 */
public final class OthersLoadScope implements a0 {
    public OthersFragment fragment;
    public int pageIndex;
    public int lastRequested;
    public final WeakReference<OthersFragment> fragmentRef;
    public b1 job;

    public OthersLoadScope(OthersFragment fragment2, int pageIndex) {
        g_2.e(fragment2, "context");
        this.fragment = fragment2;
        this.pageIndex = pageIndex;
        this.lastRequested = -1;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = c.h.a.a.b(null, 1, null);
    }

    /**
     * The context is g.a.a.m_2.b plus this scope's own job.
     */
    @Override
    public l.n.f b() {
        y yVar = k0.a;
        return g.a.a.m_2.b.plus(this.job);
    }
}
