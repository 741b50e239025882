/*
 * Coroutine body launched by VoiceScrollListener. It does not suspend: it calls
 * LoadNextVoiceTask.invokeSuspend inline, so loading and adapter updates finish in one pass. The
 * ImageLoadScope it receives starts at pageIndex -1, and this body sets it to the list size before
 * the task runs. Clearing the fragment's loading flag at the end is what lets the scroll listener
 * start the next page.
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
public final class VoiceNextLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ImageLoadScope scope;

    public VoiceNextLoader(ImageLoadScope scope, Continuation completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new VoiceNextLoader(this.scope, completion);
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        return (((VoiceNextLoader) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MediaGalleryFragment fragment = this.scope.fragmentRef.get();
        // Throws when the fragment reference yields null, before any list change.
        Intrinsics.checkNotNull(fragment);
        fragment.visibleVoices.add(new MediaFilesModel("", new File(""), 0L, "", true));
        fragment.getFragmentAdapter().notifyItemInserted(fragment.visibleVoices.size() - 1);
        this.scope.pageIndex = fragment.visibleVoices.size();
        // Index of the placeholder, equal to the number of real voice rows.
        int start = fragment.visibleVoices.size() - 1;
        fragment.visibleVoices.remove(start);
        fragment.getFragmentAdapter().notifyItemRemoved(start);
        new LoadNextVoiceTask(this.scope, null).invokeSuspend(Unit.INSTANCE);
        // With 50 rows shown before and 100 after the task, rows 50 to 99 are reported as
        // inserted.
        fragment.getFragmentAdapter().notifyItemRangeInserted(start, fragment.visibleVoices.size() - start);
        fragment.loading = false;
        return Unit.INSTANCE;
    }
}
