package app.chat.viewmodel;

import app.coroutine.CoroutineUtils;

import g.a.a0;

import l.l_2;
import l.n.j.a.h_2;
import l.q.b.p;
import l.q.c.g_2;

@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$_deleteMessage$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteMessageJob extends h_2 implements p<a0, l.n.d<? super l_2>, Object> {
    public final ChatViewModel viewModel;
    public final String userName;
    public final long timestamp;

    public DeleteMessageJob(ChatViewModel viewModel, String userName, long timestamp, l.n.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.userName = userName;
        this.timestamp = timestamp;
    }

    @Override
    public final l.n.d<l_2> d(Object value, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        // Each call builds a fresh job with the same user name and timestamp, so no state is
        // shared between runs.
        return (l.n.d<l_2>) (l.n.d) new DeleteMessageJob(this.viewModel, this.userName, this.timestamp, completion);
    }

    @Override
    public final Object c(a0 scope, l.n.d<? super l_2> completion) {
        DeleteMessageJob jobDelete = new DeleteMessageJob(this.viewModel, this.userName, this.timestamp, completion);
        l_2 result = l_2.a;
        jobDelete.g(result);
        return result;
    }

    @Override
    public final Object g(Object result) {
        // The incoming result is passed to throwOnFailure before the delete runs.
        CoroutineUtils.throwOnFailure(result);
        this.viewModel.repository.studentDao.deleteMessage(this.userName, this.timestamp);
        return l_2.a;
    }
}
