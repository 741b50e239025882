package app.media.gallery;

import g.a.a0;
import g.a.b1;
import g.a.k0;
import g.a.y;

import java.lang.ref.WeakReference;

import l.q.c.g_2;

/**
 * Scope for one page load of the gallery; holds the fragment both directly and through a
 * WeakReference, plus a job created in the constructor.
 */
public final class ImageLoadScope implements a0 {

    public b1 job;
    public final WeakReference<MediaGalleryFragment> fragmentRef;
    public int lastIndex;
    public int requestId;
    public MediaGalleryFragment fragment;

    @Override
    public l.n.f b() {
        y dispatcher = k0.a;
        return g.a.a.m_2.b.plus(this.job);
    }

    public ImageLoadScope(MediaGalleryFragment fragment, int requestId) {
        g_2.e(fragment, "context");
        this.fragment = fragment;
        this.requestId = requestId;
        // lastIndex starts at -1, below any valid list position.
        this.lastIndex = -1;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = c.h.a.a.b(null, 1, null);
    }
}
