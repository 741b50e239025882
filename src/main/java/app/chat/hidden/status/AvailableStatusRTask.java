package app.chat.hidden.status;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.statusPager.AvailableStatusR" +
        "$Companion$BackgroundThreadStatus$doInBackground$2", f = "AvailableStatusR.kt", l = {}, m = "invokeSuspend")
public final class AvailableStatusRTask extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Supplies the weak fragment reference and the taskType read below.
    public final StatusStarter state;

    public AvailableStatusRTask(StatusStarter state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> completion) {
        // Builds a fresh task bound to the given completion and runs its body once with Unit.
        return ((AvailableStatusRTask) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AvailableStatusRTask(state, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Loads the status files in the background using StatusScanTask.
        kotlin.ResultKt.throwOnFailure(result);
        // The fragment must still be reachable and attached, because requireActivity throws once
        // it is detached.
        // A fragment already gone throws inside the try below, and nothing is loaded.
        AvailableStatusFragment2 fragment = state.activityReference.get();

        // Only taskType 7 starts the loader. Any other value returns immediately.
        if (state.getStatus() == 7) {
            try {
                FragmentActivity fileContext = fragment.requireActivity();
                // Runs StatusScanTask on this IO thread, so the returned string means loading has
                // finished.
                new StatusScanTask(state, fileContext).run();
            } catch (Exception e) {
            }
        }
        return "SomeResult";
    }
}
