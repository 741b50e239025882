package app.di.module;

import app.chat.viewmodel.PauseViewModel;

import l.q.b.p;
import l.q.c.g_2;
import l.q.c.h_2;

/**
 * Uses neither scope nor parameters beyond the checks. Each call returns a new PauseViewModel with
 * no dependencies.
 */
public final class ChatStateProvider extends h_2 implements p<o.c.b.o.a, o.c.b.l.a, PauseViewModel> {
    public static final ChatStateProvider INSTANCE = new ChatStateProvider();


    public ChatStateProvider() {
        super(2);
    }

    @Override
    public Object c(Object first, Object second) {
        o.c.b.o.a scope = (o.c.b.o.a) first;
        o.c.b.l.a parameters = (o.c.b.l.a) second;
        g_2.e(scope, "$receiver");
        g_2.e(parameters, "it");
        return new PauseViewModel();

    }
}
