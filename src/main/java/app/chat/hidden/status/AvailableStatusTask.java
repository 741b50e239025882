package app.chat.hidden.status;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine task to load status files in the background
@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.AvailableStatus" +
        "$Companion$BackgroundThreadStatus$doInBackground$2", f = "AvailableStatus.kt", l = {}, m = "invokeSuspend")
public final class AvailableStatusTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Shared with the loader thread and the updater. Its taskType decides whether this task does
    // any work.
    public final FetchState state;

    public AvailableStatusTask(FetchState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> completion) {
        // Builds a fresh task bound to the given completion, then runs its body once with Unit as
        // the resumed value.
        return ((AvailableStatusTask) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AvailableStatusTask(state, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Loads the status files in the background using StatusFilesLoader.
        kotlin.ResultKt.throwOnFailure(result);
        // The fragment must still be reachable and attached here, because requireActivity throws
        // once it is detached.
        // A fragment already gone throws inside the try below, and nothing is loaded.
        AvailableStatusFragment fragment = state.activityReference.get();

        // Only taskType 7 starts loading. Any other value returns the string without doing any
        // work.
        if (state.taskType == 7) {
            try {
                FragmentActivity fileContext = fragment.requireActivity();
                // Loading runs on this IO thread, so the returned string means the files are
                // loaded; isLoaded on the state says whether the load succeeded.
                new StatusFilesLoader(state, fileContext).run();
            } catch (Exception e) {
            }
        }
        return "SomeResult";
    }
}
