/*
 * Coroutine body that has a UsageStatsWorker load usage stats, with arguments 6 and 0, when the
 * worker's period qualifies, and then returns a fixed string. create binds a fresh copy to a new
 * continuation. invoke and invokeSuspend both do the same work directly, without suspending.
 */
package app.chat.dialogs;

import android.os.Build;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.AppUsageStatActivity$Companion$DoInBackground$doInBackground$2", f = "AppUsageStatActivity.kt", l = {}, m = "invokeSuspend")
public final class UsageStatSuspendLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {

    public final UsageStatsWorker source;

    public UsageStatSuspendLambda(UsageStatsWorker usageStatsWorker, Continuation continuation) {
        super(2, continuation);
        source = usageStatsWorker;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new UsageStatSuspendLambda(source, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super String> obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        UsageStatsWorker usageStatsWorker = source;
        continuation.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        int period = usageStatsWorker.period;
        // Period 55 needs only API 21 or later, period 345 also needs API 21 or later, and any
        // other period skips the load; e.g. period 345 on API 19 skips it.
        if (period != 55 ? period == 345 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP : Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsWorker.loadUsageStats(usageStatsWorker, 6, 0);
        }
        return "SomeResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the resumed result is a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        UsageStatsWorker usageStatsWorker = source;
        int period = usageStatsWorker.period;
        if (period != 55 ? period == 345 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP : Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsWorker.loadUsageStats(usageStatsWorker, 6, 0);
        }
        return "SomeResult";
    }
}
