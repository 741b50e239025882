/*
 * Koin factory that builds the Room StudentDatabase. It resolves the Application from the scope,
 * creates a builder for the database file named user-db-new, and adds both schema migrations from
 * DatabaseModule so Room can step an older file from version 1 through 2 to 3 when opening it.
 */
package app.di.module;

import android.app.Application;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseProvider extends Lambda<StudentDatabase> implements Function2<Scope, ParametersHolder, StudentDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(2);
    }

    @Override
    public StudentDatabase invoke(Scope scope, ParametersHolder parameters) {
        try {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            Intrinsics.checkNotNullParameter(parameters, "it");
            Intrinsics.checkNotNullParameter(scope, "$this$androidApplication");
            Application application;
            try {
                // Any exception from this lookup becomes MissingAndroidContextException, which
                // then passes through the outer catch unchanged.
                application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
            } catch (Exception e) {
                throw new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            RoomDatabase.Builder<StudentDatabase> builder = Room.databaseBuilder(application, StudentDatabase.class, "user-db-new");
            // Room chains migrations by their start and end versions, so with both added a version
            // 1 file is moved through 2 to 3 in a single open.
            builder.addMigrations(DatabaseModule.migration1To2);
            builder.addMigrations(DatabaseModule.migration2To3);
            return builder.build();
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves invoke unchanged, though it declares no throws
            // clause.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as is; T is inferred
        // as RuntimeException at the call site, so the compiler asks for no throws clause.
        throw (T) thrown;
    }
}
