package app.di.module;

import app.chat.store.StudentDao;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import l.q.b.p;
import l.q.c.g_2;
import l.q.c.h_2;
import l.q.c.n_2;

public final class DisplayPictureDaoProvider extends h_2 implements p<o.c.b.o.a, o.c.b.l.a, StudentDao> {
    public static final DisplayPictureDaoProvider INSTANCE = new DisplayPictureDaoProvider();


    public DisplayPictureDaoProvider() {
        super(2);
    }

    @Override
    public Object c(Object first, Object second) {
        o.c.b.o.a scope = (o.c.b.o.a) first;
        o.c.b.l.a parameters = (o.c.b.l.a) second;
        g_2.e(scope, "$receiver");
        g_2.e(parameters, "it");
        // Returns displayPictureDao() as StudentDao. DatabaseModule binds StudentDao to this
        // provider.
        return ((StudentDatabase) scope.b(n_2.a(StudentDatabase.class), null, null)).displayPictureDao();

    }
}
