/*
 * Executes as a non-suspending coroutine body. OthersLoadTask.invokeSuspend is called in place, so
 * loading the page and notifying the adapter all complete in a single pass on the coroutine's
 * thread. OthersLoadScope carries the fragment reference and the pageIndex set here just before
 * the task runs. Both create and invoke make a new loader that shares that scope.
 */
package app.media.gallery;

import java.io.File;

import app.media.model.MediaFilesModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launch block of one paging load: shows the loading row, points the task at the end of the shown
 * list, runs it and refreshes the adapter.
 */
public final class OthersNextLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OthersLoadScope scope;

    public OthersNextLoader(OthersLoadScope scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OthersNextLoader(this.scope, completion);
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        return (((OthersNextLoader) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        OthersFragment fragment = this.scope.fragmentRef.get();
        // Throws if the fragment reference yields null, before visibleItems changes.
        Intrinsics.checkNotNull(fragment);
        fragment.visibleItems.add(new MediaFilesModel("", new File(""), 0L, "", true));
        fragment.getAdapter().notifyItemInserted(fragment.visibleItems.size() - 1);
        this.scope.pageIndex = fragment.visibleItems.size();
        // start is where the placeholder sat, which equals the count of real items.
        int start = fragment.visibleItems.size() - 1;
        fragment.visibleItems.remove(start);
        fragment.getAdapter().notifyItemRemoved(start);
        new OthersLoadTask(this.scope, null).invokeSuspend(Unit.INSTANCE);
        // For example, 30 items before and 45 after the task give notifyItemRangeInserted(30, 15).
        fragment.getAdapter().notifyItemRangeInserted(start, fragment.visibleItems.size() - start);
        // Reset only after the adapter has been told about the new items.
        fragment.isLoading = false;
        return Unit.INSTANCE;
    }
}
