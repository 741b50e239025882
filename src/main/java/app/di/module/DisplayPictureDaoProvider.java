package app.di.module;

import app.chat.store.StudentDao;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DisplayPictureDaoProvider extends Lambda<StudentDao> implements Function2<Scope, ParametersHolder, StudentDao> {
    public static final DisplayPictureDaoProvider INSTANCE = new DisplayPictureDaoProvider();


    public DisplayPictureDaoProvider() {
        super(2);
    }

    @Override
    public StudentDao invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // DatabaseModule binds StudentDao to this provider.
        return ((StudentDatabase) scope.get(Reflection.getOrCreateKotlinClass(StudentDatabase.class), null, null)).studentDao();

    }
}
