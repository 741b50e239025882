package app.chat.viewmodel;

import android.util.Log;

import app.chat.store.DaoHolder;
import app.chat.store.Student;
import app.coroutine.CoroutineUtils;
import app.media.storage.StatusSaver;

import g.a.a0;

import java.util.Objects;

import l.l_2;
import l.n.j.a.h_2;
import l.q.b.p;
import l.q.c.g_2;

@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$insertStudent$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertStudentJob extends h_2 implements p<a0, l.n.d<? super l_2>, Object> {
    public final ChatViewModel viewModel;
    public final Student student;

    public InsertStudentJob(ChatViewModel viewModel, Student student, l.n.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.student = student;
    }

    @Override
    public final l.n.d<l_2> d(Object value, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        return (l.n.d<l_2>) (l.n.d) new InsertStudentJob(this.viewModel, this.student, completion);
    }

    @Override
    public final Object c(a0 scope, l.n.d<? super l_2> completion) {
        g_2.e(completion, "completion");
        InsertStudentJob jobInsert = new InsertStudentJob(this.viewModel, this.student, completion);
        l_2 result = l_2.a;
        jobInsert.g(result);
        return result;
    }

    @Override
    public final Object g(Object result) {
        CoroutineUtils.throwOnFailure(result);
        DaoHolder repository = this.viewModel.repository;
        final Student student = this.student;
        Objects.requireNonNull(repository);
        g_2.e(student, "student");
        // Both values are read before the insert, so count reflects the stored state before this
        // message.
        String lastMessage = repository.studentDao.getMessage(student.name);
        String countString = repository.studentDao.getCounter(student.name);
        // A missing counter counts as 0. A stored non-numeric string makes parseInt throw, and
        // nothing here catches it.
        int count = countString != null ? Integer.parseInt(countString) : 0;
        // The write and the counter bump both depend on comparing the stored last message with the
        // incoming one. The counter is never touched outside this branch.
        if (!g_2.a(lastMessage, student.message)) {
            repository.studentDao.insertStudent(student);
            Log.d("___pause", "is rep read" + StatusSaver.pendingFlag);
            // While pendingFlag is set, the message is stored but the counter stays. A stored "3"
            // becomes "4" only when the flag is clear.
            if (!StatusSaver.pendingFlag) {
                Log.d("___pause", "is rep read" + StatusSaver.pendingFlag);
                repository.studentDao.updateCounter(student.name, String.valueOf(count + 1));
            }
        }
        return l_2.a;
    }
}
