/*
 * A coroutine scope that runs on the main dispatcher under its own Job. It holds a VideoFragment
 * both strongly and through a weak reference. ScrollLoadListener builds one per page request and
 * stores it on the fragment, and LoadNextVideosTask reads pageIndex and the weak reference from
 * it.
 */
package app.media.gallery;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;

/**
 * State for one paging load: the start value read as pageIndex, and a new job for each instance.
 */
public final class VideoLoadScope implements CoroutineScope {
    public Job job;
    public final WeakReference<VideoFragment> fragmentRef;
    /**
     * This strong reference keeps the fragment reachable as long as this scope is, so fragmentRef
     * cannot clear before then.
     */
    public VideoFragment fragment;
    public int pageIndex;
    public int lastIndex;

    @Override
    public CoroutineContext getCoroutineContext() {
        // Cancelling job cancels every coroutine launched in this scope.
        return Dispatchers.getMain().plus(job);
    }

    public VideoLoadScope(VideoFragment fragment, int pageIndex) {
        Intrinsics.checkNotNullParameter(fragment, "context");
        this.fragment = fragment;
        this.pageIndex = pageIndex;
        this.lastIndex = -1;
        this.fragmentRef = new WeakReference(this.fragment);
        // Passing null gives a job with no parent, so this job is not cancelled with any outer
        // job.
        this.job = JobKt.Job(null);
    }
}
