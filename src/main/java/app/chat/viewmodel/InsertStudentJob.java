package app.chat.viewmodel;

import android.util.Log;

import app.chat.store.DaoHolder;
import app.chat.store.Student;
import app.media.storage.StatusSaver;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$insertStudent$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertStudentJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    public final ChatViewModel viewModel;
    public final Student student;

    public InsertStudentJob(ChatViewModel viewModel, Student student, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.student = student;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new InsertStudentJob(this.viewModel, this.student, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        InsertStudentJob jobInsert = new InsertStudentJob(this.viewModel, this.student, completion);
        Unit result = Unit.INSTANCE;
        jobInsert.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DaoHolder repository = this.viewModel.repository;
        final Student student = this.student;
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(student, "student");
        // Both values are read before the insert, so count reflects the stored state before this
        // message.
        String lastMessage = repository.studentDao.getLastMessage(student.name);
        String countString = repository.studentDao.getLastCount(student.name);
        // A missing counter counts as 0. A stored non-numeric string makes parseInt throw, and
        // nothing here catches it.
        int count = countString != null ? Integer.parseInt(countString) : 0;
        // The write and the counter bump both depend on comparing the stored last message with the
        // incoming one. The counter is never touched outside this branch.
        if (!Intrinsics.areEqual(lastMessage, student.message)) {
            repository.studentDao.insert(student);
            Log.d("___pause", "is rep read" + StatusSaver.pendingFlag);
            // While pendingFlag is set, the message is stored but the counter stays. A stored "3"
            // becomes "4" only when the flag is clear.
            if (!StatusSaver.pendingFlag) {
                Log.d("___pause", "is rep read" + StatusSaver.pendingFlag);
                repository.studentDao.updateCount(student.name, String.valueOf(count + 1));
            }
        }
        return Unit.INSTANCE;
    }
}
