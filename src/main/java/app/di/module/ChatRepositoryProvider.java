/*
 * Koin factory called with a scope and parameters. DatabaseModule registers its INSTANCE as the
 * Singleton definition for ChatViewModel, so invoke runs on the first lookup and that result is
 * kept for later ones.
 */
package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.viewmodel.ChatViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ChatViewModel from the DaoHolder that scope.get returns for DaoHolder.class. The whole DAO
 * and database chain is therefore needed first.
 */
public final class ChatRepositoryProvider extends Lambda<ChatViewModel> implements Function2<Scope, ParametersHolder, ChatViewModel> {
    /**
     * One shared object serves every resolution, since the class has no instance state.
     */
    public static final ChatRepositoryProvider INSTANCE = new ChatRepositoryProvider();

    public ChatRepositoryProvider() {
        // Arity 2 matches the two arguments of invoke.
        super(2);
    }

    @Override
    public ChatViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The parameters argument is only null-checked and then ignored; scope is the sole input
        // used.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ChatViewModel((DaoHolder) scope.get(Reflection.getOrCreateKotlinClass(DaoHolder.class), null, null));
    }
}
