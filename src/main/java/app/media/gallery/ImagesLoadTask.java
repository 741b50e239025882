/*
 * Coroutine body that appends the next page of ImagesFragment.allImages to the fragment's
 * displayedImages. invoke and invokeSuspend run the same loop. invoke runs it directly; create
 * makes a fresh copy bound to the same ImagesLoadScope, which the coroutine machinery resumes
 * through invokeSuspend. The body has no suspension points, so each run finishes in one step and
 * returns a constant string.
 */
package app.media.gallery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.ImagesFragment$Companion$LoadNextImages$doInBackground$2", f = "ImagesFragment.kt", l = {}, m = "invokeSuspend")
public final class ImagesLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Supplies pageIndex and the weak fragment reference for every run.
    public final ImagesLoadScope loadScope;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ImagesLoadScope imagesLoadScope = this.loadScope;
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        ImagesFragment fragment = imagesLoadScope.fragmentRef.get();
        int currentSize = imagesLoadScope.pageIndex - 1;
        Log.i("loading_images", "current size___" + currentSize);
        // Throws NullPointerException if the fragment has already been garbage-collected.
        Intrinsics.checkNotNull(fragment);
        int pageSize = fragment.pageSize;
        // The upper bound is inclusive: index - 1 < currentSize + pageSize means index <=
        // currentSize + pageSize, so pageSize + 1 indices are visited. With pageIndex 51, pageSize
        // 50 and 80 images, indices 50 to 100 are visited and 50 to 79 are appended.
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            Log.i("loading_images", "while current size___" + index);
            if (index < ImagesFragment.allImages.size()) {
                fragment.displayedImages.add(ImagesFragment.allImages.get(index));
            }
        }
        return "SomeResult";
    }

    public ImagesLoadTask(ImagesLoadScope imagesLoadScope, Continuation completion) {
        super(2, completion);
        this.loadScope = imagesLoadScope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ImagesLoadTask(this.loadScope, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure($result);
        ImagesFragment fragment = (ImagesFragment) this.loadScope.fragmentRef.get();
        ImagesLoadScope imagesLoadScope = this.loadScope;
        int currentSize = imagesLoadScope.pageIndex - 1;
        Log.i("loading_images", "current size___" + currentSize);
        Intrinsics.checkNotNull(fragment);
        int pageSize = fragment.pageSize;
        // Same paging pass as in invoke, appending only indices below allImages.size().
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            Log.i("loading_images", "while current size___" + index);
            if (index < ImagesFragment.allImages.size()) {
                fragment.displayedImages.add(ImagesFragment.allImages.get(index));
            }
        }
        return "SomeResult";
    }
}
