package app.media.gallery;

import android.util.Log;

import g.a.a0;
import l.q.c.g_2;

/**
 * Coroutine body that appends the next page of the static allImages list to the fragment's
 * displayedImages.
 */
@l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.media_files_fragment.ImagesFragment$Companion$LoadNextImages$doInBackground$2", f = "ImagesFragment.kt", l = {}, m = "invokeSuspend")
public final class ImagesLoadTask extends l.n.j.a.h_2 implements l.q.b.p<a0, l.n.d<? super String>, Object> {
    public final ImagesLoadScope loadScope;

    @Override
    public final Object c(Object value, Object continuation) {
        l.n.d completion = (l.n.d) continuation;
        g_2.e(completion, "completion");
        ImagesLoadScope imagesLoadScope = this.loadScope;
        completion.getContext();
        c.h.a.a.Z(l.l_2.a);
        ImagesFragment fragment = imagesLoadScope.fragmentRef.get();
        int currentSize = imagesLoadScope.pageIndex - 1;
        Log.i("loading_images", "current size___" + currentSize);
        g_2.c(fragment);
        int pageSize = fragment.pageSize;
        // Visits indices pageIndex-1 through pageIndex-1+pageSize inclusive, so pageSize+1 slots.
        // For example, pageIndex 51 with pageSize 50 visits 50..100. Indices at or past
        // allImages.size() are skipped, so the last page can add fewer.
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            Log.i("loading_images", "while current size___" + index);
            ImagesFragment companion = ImagesFragment.Companion;
            if (index < ImagesFragment.allImages.size()) {
                fragment.displayedImages.add(ImagesFragment.allImages.get(index));
            }
        }
        return "SomeResult";
    }

    public ImagesLoadTask(ImagesLoadScope imagesLoadScope, l.n.d completion) {
        super(2, completion);
        this.loadScope = imagesLoadScope;
    }

    // Builds a fresh task on the same loadScope with the given completion, so every copy pages the
    // same fragment.
    @Override
    public final l.n.d<l.l_2> d(Object value, l.n.d<?> completion) {
        g_2.e(completion, "completion");
        return (l.n.d<l.l_2>) (l.n.d) new ImagesLoadTask(this.loadScope, completion);
    }

    @Override
    public final Object g(Object $result) {
        c.h.a.a.Z($result);
        ImagesFragment fragment = (ImagesFragment) this.loadScope.fragmentRef.get();
        ImagesLoadScope imagesLoadScope = this.loadScope;
        int currentSize = imagesLoadScope.pageIndex - 1;
        Log.i("loading_images", "current size___" + currentSize);
        g_2.c(fragment);
        int pageSize = fragment.pageSize;
        // Same paging pass as in c, appending only indices below allImages.size().
        for (int index = currentSize; index - 1 < currentSize + pageSize; index++) {
            Log.i("loading_images", "while current size___" + index);
            ImagesFragment companion = ImagesFragment.Companion;
            if (index < ImagesFragment.allImages.size()) {
                fragment.displayedImages.add(ImagesFragment.allImages.get(index));
            }
        }
        return "SomeResult";
    }
}
