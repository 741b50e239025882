package app.chat.viewmodel;

import app.coroutine.CoroutineUtils;

import g.a.a0;

import l.l_2;
import l.n.j.a.h_2;
import l.q.b.p;
import l.q.c.g_2;

@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$updateCounterToZero$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetCounterJob extends h_2 implements p<a0, l.n.d<? super l_2>, Object> {
    public final ChatViewModel viewModel;
    public final String userName;

    public ResetCounterJob(ChatViewModel viewModel, String userName, l.n.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userName = userName;
    }

    @Override
    public final l.n.d<l_2> d(Object value, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        return (l.n.d<l_2>) (l.n.d) new ResetCounterJob(this.viewModel, this.userName, completion);
    }

    @Override
    public final Object c(a0 scope, l.n.d<? super l_2> completion) {
        ResetCounterJob resetJob = new ResetCounterJob(this.viewModel, this.userName, completion);
        l_2 result = l_2.a;
        resetJob.g(result);
        return result;
    }

    @Override
    public final Object g(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The counter is stored as a string. InsertStudentJob reads it back with Integer.parseInt,
        // so it must stay numeric.
        this.viewModel.repository.studentDao.updateCounter(this.userName, "0");
        return l_2.a;
    }
}
