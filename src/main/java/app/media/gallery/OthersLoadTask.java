/*
 * Coroutine body that appends the next page of the fragment's loadedItems to its visibleItems.
 * invoke runs the loop directly, invokeSuspend runs the same loop when the coroutine resumes, and
 * create builds a new instance on the same OthersLoadScope. There are no suspension points, so a
 * run finishes in one step and returns a constant string.
 */
package app.media.gallery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.OthersFragment$Companion$LoadNextItems$doInBackground$2", f = "OthersFragment.kt", l = {}, m = "invokeSuspend")
public final class OthersLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final OthersLoadScope loadScope;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        OthersLoadScope othersLoadScope = this.loadScope;
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // The fragment comes from the weak reference; checkNotNull below throws
        // NullPointerException if it has been collected.
        OthersFragment fragment = othersLoadScope.fragmentRef.get();
        int currentSize = othersLoadScope.pageIndex - 1;
        Intrinsics.checkNotNull(fragment);
        int pageSize = fragment.pageSize;
        // Visits currentSize through currentSize + pageSize inclusive and skips indices past the
        // end of loadedItems. With pageIndex 11, a pageSize of 10 and 15 loaded items, indices 10
        // to 20 are visited and 10 to 14 are appended.
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            if (index < fragment.loadedItems.size()) {
                fragment.visibleItems.add(fragment.loadedItems.get(index));
            }
        }
        return "SomeResult";
    }

    public OthersLoadTask(OthersLoadScope othersLoadScope, Continuation completion) {
        super(2, completion);
        this.loadScope = othersLoadScope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OthersLoadTask(this.loadScope, completion);
    }

    // Same paging pass as in invoke, appending only indices below loadedItems.size().
    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);
        OthersFragment fragment = (OthersFragment) this.loadScope.fragmentRef.get();
        OthersLoadScope othersLoadScope = this.loadScope;
        int currentSize = othersLoadScope.pageIndex - 1;
        Intrinsics.checkNotNull(fragment);
        int pageSize = fragment.pageSize;
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            if (index < fragment.loadedItems.size()) {
                fragment.visibleItems.add(fragment.loadedItems.get(index));
            }
        }
        return "SomeResult";
    }
}
