package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.viewmodel.ChatViewModel;

import l.q.b.p;
import l.q.c.g_2;
import l.q.c.h_2;
import l.q.c.n_2;

/**
 * Builds ChatViewModel from the DaoHolder that scope.b returns for DaoHolder.class. The whole DAO
 * and database chain is therefore needed first.
 */
public final class ChatRepositoryProvider extends h_2 implements p<o.c.b.o.a, o.c.b.l.a, ChatViewModel> {
    public static final ChatRepositoryProvider INSTANCE = new ChatRepositoryProvider();

    public ChatRepositoryProvider() {
        super(2);
    }

    @Override
    public Object c(Object first, Object second) {
        o.c.b.o.a scope = (o.c.b.o.a) first;
        o.c.b.l.a parameters = (o.c.b.l.a) second;
        g_2.e(scope, "$receiver");
        g_2.e(parameters, "it");
        return new ChatViewModel((DaoHolder) scope.b(n_2.a(DaoHolder.class), null, null));
    }
}
