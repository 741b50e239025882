package app.media.gallery;

import g.a.a0;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.b.p;
import l.q.c.g_2;

@e(
        c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.VoiceFragment$Companion$LoadNextItems$doInBackground$2",
        f = "VoiceFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadNextVoiceTask extends h_2 implements p<a0, d<? super String>, Object> {
    public final ImageLoadScope scope;

    public LoadNextVoiceTask(ImageLoadScope scope, d completion) {
        super(2, completion);
        this.scope = scope;
    }

    @Override
    public final Object g(Object result) {
        c.h.a.a.Z(result);
        VoiceFragment fragment = this.scope.fragmentRef.get();
        int i = this.scope.requestId - 1;
        g_2.c(fragment);
        // Example: requestId 101 with pageSize 50 copies indexes 100 through 150, which is 51
        // items. Indexes at or past allImages.size() are skipped.
        int end = fragment.pageSize + i;
        // Copies the next page from the full list, bounds included.
        for (; i - 1 < end; ++i) {
            if (i < fragment.allImages.size()) {
                fragment.visibleImages.add(fragment.allImages.get(i));
            }
        }

        return "SomeResult";
    }

    @Override
    public final d<l_2> d(Object value, d<?> completion) {
        g_2.e(completion, "completion");
        return (d)(new LoadNextVoiceTask(this.scope, completion));
    }

    // Does the same copy as g directly, without creating a new task. The completion's context is
    // read and not used.
    @Override
    public final Object c(Object value, Object continuation) {
        d completion = (d) continuation;
        g_2.e(completion, "completion");
        ImageLoadScope scope = this.scope;
        completion.getContext();
        c.h.a.a.Z(l_2.a);
        VoiceFragment fragment = scope.fragmentRef.get();
        int i = scope.requestId - 1;
        g_2.c(fragment);
        int end = fragment.pageSize + i;
        for (; i - 1 < end; ++i) {
            if (i < fragment.allImages.size()) {
                fragment.visibleImages.add(fragment.allImages.get(i));
            }
        }

        return "SomeResult";
    }
}
