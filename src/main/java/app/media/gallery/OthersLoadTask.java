package app.media.gallery;

import g.a.a0;
import l.q.c.g_2;

/**
 * Coroutine body that appends the next page of the fragment's loadedItems to its visibleItems.
 */
@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.OthersFragment$Companion$LoadNextItems$doInBackground$2", f = "OthersFragment.kt", l = {}, m = "invokeSuspend")
public final class OthersLoadTask extends l.n.j.a.h_2 implements l.q.b.p<a0, l.n.d<? super String>, Object> {
    public final OthersLoadScope loadScope;

    @Override
    public final Object c(Object value, Object continuation) {
        l.n.d completion = (l.n.d) continuation;
        g_2.e(completion, "completion");
        OthersLoadScope othersLoadScope = this.loadScope;
        completion.getContext();
        c.h.a.a.Z(l.l_2.a);
        OthersFragment fragment = othersLoadScope.fragmentRef.get();
        int currentSize = othersLoadScope.pageIndex - 1;
        g_2.c(fragment);
        int pageSize = fragment.pageSize;
        // Visits indices pageIndex-1 through pageIndex-1+pageSize inclusive, skipping any at or
        // past loadedItems.size(). For example, pageIndex 11 with pageSize 20 visits 10..30.
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            if (index < fragment.loadedItems.size()) {
                fragment.visibleItems.add(fragment.loadedItems.get(index));
            }
        }
        return "SomeResult";
    }

    public OthersLoadTask(OthersLoadScope othersLoadScope, l.n.d completion) {
        super(2, completion);
        this.loadScope = othersLoadScope;
    }

    // Copies the task onto the same loadScope with the given completion.
    @Override
    public final l.n.d<l.l_2> d(Object value, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        return (l.n.d<l.l_2>) (l.n.d) new OthersLoadTask(this.loadScope, completion);
    }

    // Same paging pass as in c, appending only indices below loadedItems.size().
    @Override
    public final Object g(Object $result) {
        c.h.a.a.Z($result);
        OthersFragment fragment = (OthersFragment) this.loadScope.fragmentRef.get();
        OthersLoadScope othersLoadScope = this.loadScope;
        int currentSize = othersLoadScope.pageIndex - 1;
        g_2.c(fragment);
        int pageSize = fragment.pageSize;
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            if (index < fragment.loadedItems.size()) {
                fragment.visibleItems.add(fragment.loadedItems.get(index));
            }
        }
        return "SomeResult";
    }
}
