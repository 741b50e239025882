package app.di.module;

import android.app.Application;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import i.v.j_2;

import l.q.b.p;
import l.q.c.g_2;
import l.q.c.h_2;
import l.q.c.n_2;

public final class DatabaseProvider extends h_2 implements p<o.c.b.o.a, o.c.b.l.a, StudentDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public Object c(Object first, Object second) {
        try {
            o.c.b.o.a scope = (o.c.b.o.a) first;
            o.c.b.l.a parameters = (o.c.b.l.a) second;
            g_2.e(scope, "$receiver");
            g_2.e(parameters, "it");
            g_2.f(scope, "$this$androidApplication");
            Application application;
            try {
                application = (Application) scope.b(n_2.a(Application.class), null, null);
            } catch (Exception e) {
                // Any failure to get the Application becomes this one setup message, and the
                // caught exception is not kept.
                throw new o.c.a.a.a("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            j_2.a builder = i.q.g0.a.g(application, StudentDatabase.class, "user-db-new");
            // Both migrations are needed. A version-1 file needs migration1To2 to create
            // display_picture before migration2To3 can dedupe and index it.
            builder.a(DatabaseModule.migration1To2);
            builder.a(DatabaseModule.migration2To3);
            return (StudentDatabase) builder.b();
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves c unchanged even though c declares no throws
            // clause.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown as it is. The RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
