/*
 * Runs as a coroutine body that never suspends. invokeSuspend calls ImagesLoadTask's invokeSuspend
 * directly, so the page load and every adapter notification finish in one pass on the thread the
 * coroutine runs on. ImagesLoadScope is the shared state: it holds the fragment reference and the
 * pageIndex written here before the task runs. create and invoke each build a fresh loader over
 * the same scope.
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
public final class ImagesNextLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ImagesLoadScope scope;

    public ImagesNextLoader(ImagesLoadScope scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ImagesNextLoader(this.scope, completion);
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        return (((ImagesNextLoader) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ImagesFragment fragment = this.scope.fragmentRef.get();
        // If the fragment can no longer be reached, this throws before the list or the adapter is
        // touched.
        Intrinsics.checkNotNull(fragment);
        fragment.displayedImages.add(new MediaFilesModel("", new File(""), 0L, "", true));
        fragment.getImagesAdapter().notifyItemInserted(fragment.displayedImages.size() - 1);
        this.scope.pageIndex = fragment.displayedImages.size();
        // With the placeholder counted, size minus one is its index, which is also the number of
        // real rows.
        int start = fragment.displayedImages.size() - 1;
        fragment.displayedImages.remove(start);
        fragment.getImagesAdapter().notifyItemRemoved(start);
        new ImagesLoadTask(this.scope, null).invokeSuspend(Unit.INSTANCE);
        // With 50 rows before and 70 after the task, this reports 20 rows inserted at index 50. If
        // the task adds nothing, it reports 0.
        fragment.getImagesAdapter().notifyItemRangeInserted(start, fragment.displayedImages.size() - start);
        fragment.isLoading = false;
        return Unit.INSTANCE;
    }
}
