package app.media.gallery;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;

/**
 * State for one paging load: the start value read as page, and a new job for each instance.
 */
public final class VideoLoadScope implements CoroutineScope {
    public Job job;
    public final WeakReference<VideoFragment> fragmentRef;
    public VideoFragment fragment;
    public int page;
    public int lastIndex;

    @Override
    public CoroutineContext getCoroutineContext() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return Dispatchers.getMain().plus(job);
    }

    public VideoLoadScope(VideoFragment context, int page) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.fragment = context;
        this.page = page;
        this.lastIndex = -1;
        // fragment also holds the same object strongly.
        this.fragmentRef = new WeakReference(this.fragment);
        this.job = JobKt.Job(null);
    }
}
