/*
 * Coroutine scope tied to a MediaGalleryFragment. Coroutines launched in it run on the main
 * dispatcher under the one Job made in the constructor, so cancelling that job cancels them all.
 */
package app.media.gallery;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;

public final class ImageLoadScope implements CoroutineScope {

    public Job job;
    public final WeakReference<MediaGalleryFragment> fragmentRef;
    /**
     * Starts at -1, before any index is recorded. pageIndex comes from the caller.
     */
    public int lastIndex;
    public int pageIndex;
    public MediaGalleryFragment fragment;

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }

    public ImageLoadScope(MediaGalleryFragment fragment, int pageIndex) {
        Intrinsics.checkNotNullParameter(fragment, "context");
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.lastIndex = -1;
        this.fragmentRef = new WeakReference<>(this.fragment);
        // A root Job with no parent, so no outer job cancels this scope's work.
        this.job = JobKt.Job(null);
    }
}
