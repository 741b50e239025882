package app.chat.viewmodel;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$_deleteRow$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteRowJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;
    public final String userName;

    public DeleteRowJob(ChatViewModel viewModel, String userName, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userName = userName;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new DeleteRowJob(this.viewModel, this.userName, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
        // Builds a fresh job, runs its body at once with the unit value and returns that value.
        DeleteRowJob deleteRowJob = new DeleteRowJob(this.viewModel, this.userName, completion);
        Unit result = Unit.INSTANCE;
        deleteRowJob.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Reads repository through the view model when the body runs, not when the job is built.
        this.viewModel.repository.studentDao.deleteByName(this.userName);
        return Unit.INSTANCE;
    }
}
