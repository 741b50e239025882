/*
 * Koin factory that supplies a DisplayPictureDao by asking the scope for the StudentDatabase
 * singleton and calling its displayPictureDao accessor.
 */
package app.di.module;

import app.chat.store.DisplayPictureDao;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChatUserDaoProvider extends Lambda<DisplayPictureDao> implements Function2<Scope, ParametersHolder, DisplayPictureDao> {
    public static final ChatUserDaoProvider INSTANCE = new ChatUserDaoProvider();


    public ChatUserDaoProvider() {
        super(2);
    }

    @Override
    public DisplayPictureDao invoke(Scope scope, ParametersHolder parameters) {
        // Resolving StudentDatabase runs DatabaseProvider, and so the Room build and migrations,
        // if no earlier lookup has created the database.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // DatabaseModule binds DisplayPictureDao to this provider.
        return ((StudentDatabase) scope.get(Reflection.getOrCreateKotlinClass(StudentDatabase.class), null, null)).displayPictureDao();

    }
}
