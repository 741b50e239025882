package app.media.gallery;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;

import java.lang.ref.WeakReference;

import l.q.c.g_2;

/**
 * State for one paging load: the start value read as page, and a new job for each instance.
 */
public final class VideoLoadScope implements a0 {
    public b1 job;
    public final WeakReference<VideoFragment> fragmentRef;
    public VideoFragment fragment;
    public int page;
    public int lastIndex;

    @Override
    public l.n.f b() {
        y dispatcher = k0.a;
        return g.a.a.m_2.b.plus(job);
    }

    public VideoLoadScope(VideoFragment context, int page) {
        g_2.e(context, "context");
        this.fragment = context;
        this.page = page;
        this.lastIndex = -1;
        // fragment also holds the same object strongly.
        this.fragmentRef = new WeakReference(this.fragment);
        this.job = c.h.a.a.b((b1)null, 1, null);
    }
}
