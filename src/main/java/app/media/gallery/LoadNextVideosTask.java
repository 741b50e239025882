/*
 * A coroutine body that copies one slice of the static VideoFragment.allVideos list into a
 * fragment's visibleVideos list. The fragment comes from the scope's weak reference, and the first
 * index comes from scope.pageIndex. invokeSuspend and invoke run the same copy and both return a
 * fixed string. create binds a new task to the same scope for another completion, so every copy of
 * the task reads the same scope state.
 */
package app.media.gallery;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Appends one page of VideoFragment.allVideos to visibleVideos, starting at index pageIndex - 1.
 */
@DebugMetadata(
        c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.VideoFragment$Companion$LoadNextItems$doInBackground$2",
        f = "VideoFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadNextVideosTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // The launcher shares this scope with the task. Its pageIndex sets the first copied index, and
    // its weak reference is the only path to the fragment.
    public final VideoLoadScope scope;

    public LoadNextVideosTask(VideoLoadScope scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure that the coroutine machinery passes in, before anything is copied.
        ResultKt.throwOnFailure(result);
        VideoFragment videoFragment = this.scope.fragmentRef.get();
        int i = this.scope.pageIndex - 1;
        // Once the fragment has been collected, the weak reference yields null and this check
        // throws, so no items are added.
        Intrinsics.checkNotNull(videoFragment);
        // Example: pageIndex 51 with pageSize 50 copies indexes 50 through 100, which is 51 items.
        // Indexes at or past allVideos.size() are skipped.
        int end = videoFragment.pageSize + i;
        // Copies the next page from the full list, bounds included.
        for (; i - 1 < end; ++i) {
            // allVideos is static, so this bound is the size of the list that every VideoFragment
            // shares, not only this fragment's.
            if (i < VideoFragment.allVideos.size()) {
                videoFragment.visibleVideos.add(VideoFragment.allVideos.get(i));
            }
        }

        return "SomeResult";
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create requires a non-null completion; the argument named value is ignored.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation)(new LoadNextVideosTask(this.scope, completion));
    }

    // Does the same copy as invokeSuspend directly, without creating a new task.
    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        VideoLoadScope scope = this.scope;
        // The context is read and the result is not used.
        completion.getContext();
        // Unit.INSTANCE is never a failure result, so this check cannot throw here.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        VideoFragment videoFragment = scope.fragmentRef.get();
        int i = scope.pageIndex - 1;
        Intrinsics.checkNotNull(videoFragment);
        int end = videoFragment.pageSize + i;
        for (; i - 1 < end; ++i) {
            if (i < VideoFragment.allVideos.size()) {
                videoFragment.visibleVideos.add(VideoFragment.allVideos.get(i));
            }
        }

        return "SomeResult";
    }
}
