package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPictureDao;
import app.chat.store.StudentDao;

import l.q.b.p;
import l.q.c.g_2;
import l.q.c.h_2;
import l.q.c.n_2;

public final class ChatDaoProvider extends h_2 implements p<o.c.b.o.a, o.c.b.l.a, DaoHolder> {
    public static final ChatDaoProvider INSTANCE = new ChatDaoProvider();


    public ChatDaoProvider() {
        super(2);
    }

    @Override
    public Object c(Object first, Object second) {
        o.c.b.o.a scope = (o.c.b.o.a) first;
        o.c.b.l.a parameters = (o.c.b.l.a) second;
        g_2.e(scope, "$receiver");
        g_2.e(parameters, "it");
        // Takes StudentDao and then DisplayPictureDao from scope, in that order, and wraps both in
        // one DaoHolder. Both DAOs come from StudentDatabase through the crossed providers.
        return new DaoHolder((StudentDao) scope.b(n_2.a(StudentDao.class), null, null),
                (DisplayPictureDao) scope.b(n_2.a(DisplayPictureDao.class), null, null));

    }
}
