/*
 * Koin factory that builds a DaoHolder from the StudentDao and DisplayPictureDao found in the
 * calling scope. DatabaseModule registers its INSTANCE as the singleton definition for DaoHolder,
 * so invoke runs on the first lookup.
 */
package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPictureDao;
import app.chat.store.StudentDao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChatDaoProvider extends Lambda<DaoHolder> implements Function2<Scope, ParametersHolder, DaoHolder> {
    public static final ChatDaoProvider INSTANCE = new ChatDaoProvider();


    public ChatDaoProvider() {
        super(2);
    }

    @Override
    public DaoHolder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Each scope.get resolves by exact class with no qualifier or parameters, so both DAOs,
        // and the StudentDatabase behind them, are created here if nothing has requested them yet.
        return new DaoHolder((StudentDao) scope.get(Reflection.getOrCreateKotlinClass(StudentDao.class), null, null),
                (DisplayPictureDao) scope.get(Reflection.getOrCreateKotlinClass(DisplayPictureDao.class), null, null));

    }
}
