/*
 * Koin factory that returns a new PauseViewModel with no dependencies; as a singleton definition
 * in DatabaseModule it is called on the first lookup only, and the scope and parameters are used
 * for nothing beyond their null checks.
 */
package app.di.module;

import app.chat.viewmodel.PauseViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChatStateProvider extends Lambda<PauseViewModel> implements Function2<Scope, ParametersHolder, PauseViewModel> {
    public static final ChatStateProvider INSTANCE = new ChatStateProvider();


    public ChatStateProvider() {
        super(2);
    }

    @Override
    public PauseViewModel invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new PauseViewModel();

    }
}
