package app.chat.viewmodel;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$_deleteMessage$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteMessageJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;
    public final String userName;
    public final long timestamp;

    public DeleteMessageJob(ChatViewModel viewModel, String userName, long timestamp, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userName = userName;
        this.timestamp = timestamp;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call builds a fresh job with the same user name and timestamp, so no state is
        // shared between runs.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeleteMessageJob(this.viewModel, this.userName, this.timestamp, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
        DeleteMessageJob jobDelete = new DeleteMessageJob(this.viewModel, this.userName, this.timestamp, completion);
        Unit result = Unit.INSTANCE;
        jobDelete.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is passed to throwOnFailure before the delete runs.
        ResultKt.throwOnFailure(result);
        this.viewModel.repository.studentDao.deleteByNameAndId(this.userName, this.timestamp);
        return Unit.INSTANCE;
    }
}
