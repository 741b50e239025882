package app.chat.viewmodel;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$updateCounterToZero$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetCounterJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;
    public final String userName;

    public ResetCounterJob(ChatViewModel viewModel, String userName, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userName = userName;
    }

    public ResetCounterJob(ChatViewModel viewModel, String userName) {
        this(viewModel, userName, null);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ResetCounterJob(this.viewModel, this.userName, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
        ResetCounterJob resetJob = new ResetCounterJob(this.viewModel, this.userName, completion);
        Unit result = Unit.INSTANCE;
        resetJob.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The counter is stored as a string. InsertStudentJob reads it back with Integer.parseInt,
        // so it must stay numeric.
        this.viewModel.repository.studentDao.updateCount(this.userName, "0");
        return Unit.INSTANCE;
    }
}
