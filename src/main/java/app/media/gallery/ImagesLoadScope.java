/*
 * Coroutine scope for one page load of ImagesFragment. Coroutines launched in it run on the main
 * dispatcher under the scope's own Job, so cancelling that job stops them. It carries the page
 * start in pageIndex and keeps the fragment both directly and through fragmentRef, which is the
 * reference ImagesLoadTask reads.
 */
package app.media.gallery;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;

import java.lang.ref.WeakReference;

public final class ImagesLoadScope implements CoroutineScope {
    public ImagesFragment fragment;
    public int pageIndex;
    public int lastRequested;
    public final WeakReference<ImagesFragment> fragmentRef;
    public Job job;

    public ImagesLoadScope(ImagesFragment fragment, int pageIndex, int lastRequested) {
        Intrinsics.checkNotNullParameter(fragment, "context");
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.lastRequested = -1;
        this.fragmentRef = new WeakReference<>(this.fragment);
        this.job = JobKt.Job(null);
    }

    /**
     * The context is Dispatchers.Main plus this scope's own job.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}
