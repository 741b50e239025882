/*
 * A coroutine body that copies one slice of a MediaGalleryFragment's allVoices list into its
 * visibleVoices list. The fragment comes from the ImageLoadScope's weak reference and the first
 * index comes from its pageIndex. invokeSuspend and invoke run the same bounded copy and return a
 * fixed string. create wraps the same scope in a new task, so each task made for a new completion
 * reads the same pageIndex.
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

@DebugMetadata(
        c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.VoiceFragment$Companion$LoadNextItems$doInBackground$2",
        f = "VoiceFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadNextVoiceTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // This scope supplies both the weak fragment reference and the start index, pageIndex.
    public final ImageLoadScope scope;

    public LoadNextVoiceTask(ImageLoadScope scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in by the coroutine machinery, so a failed resume never copies
        // items.
        ResultKt.throwOnFailure(result);
        MediaGalleryFragment fragment = this.scope.fragmentRef.get();
        int i = this.scope.pageIndex - 1;
        // After the fragment is collected, the reference yields null and this throws before any
        // item is added.
        Intrinsics.checkNotNull(fragment);
        // Example: pageIndex 101 with pageSize 50 copies indexes 100 through 150, which is 51
        // items. Indexes at or past allVoices.size() are skipped.
        int end = fragment.pageSize + i;
        // Copies the next page from the full list, bounds included.
        for (; i - 1 < end; ++i) {
            // Unlike the video task, the source list here is the fragment's own allVoices field,
            // not a static one.
            if (i < fragment.allVoices.size()) {
                fragment.visibleVoices.add(fragment.allVoices.get(i));
            }
        }

        return "SomeResult";
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The new task shares this.scope, so a page index changed on the scope is seen by every
        // task built from it.
        return (Continuation)(new LoadNextVoiceTask(this.scope, completion));
    }

    // Does the same copy as invokeSuspend directly, without creating a new task. The completion's context is
    // read and not used.
    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ImageLoadScope scope = this.scope;
        completion.getContext();
        // Unit.INSTANCE is never a failure result, so this call never throws.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        MediaGalleryFragment fragment = scope.fragmentRef.get();
        int i = scope.pageIndex - 1;
        Intrinsics.checkNotNull(fragment);
        int end = fragment.pageSize + i;
        for (; i - 1 < end; ++i) {
            if (i < fragment.allVoices.size()) {
                fragment.visibleVoices.add(fragment.allVoices.get(i));
            }
        }

        return "SomeResult";
    }
}
