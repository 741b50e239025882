package app.media.gallery;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;
import l.q.c.g_2;

import java.lang.ref.WeakReference;

/**
 * Per-load scope with its own job. The fragment is held strongly in fragment as well as through
 * fragmentRef, so fragmentRef stays set while this scope is reachable.
 */
public final class ImagesLoadScope implements a0 {
    public ImagesFragment fragment;
    public int pageIndex;
    public int lastRequested;
    public final WeakReference<ImagesFragment> fragmentRef;
    public b1 job;

    public ImagesLoadScope(ImagesFragment fragment, int pageIndex, int lastRequested) {
        g_2.e(fragment, "context");
        this.fragment = fragment;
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
