package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import l.q.c.g_2;

public final class ScrollLoadListener extends RecyclerView.q {
    public final MediaGalleryFragment fragment;

    // Starts loading the next page once the last visible item is reached.
    @Override
    public void b(
        RecyclerView recyclerView,  int i, int i2) {
        g_2.e(recyclerView, "recyclerView");
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        StringBuilder sb = c.b.a.a.a.o("on scroll___");
        c.b.a.a.a.B(fragment.visibleImages, sb, "loading_images");
        boolean skip = fragment.loading || layoutManager == null;
        // All three must hold: no load running, l1() equals the last shown index, and not every
        // file is shown yet. With 50 of 120 shown, only index 49 triggers.
        if (!(skip || layoutManager.l1() != fragment.visibleImages.size() - 1 || fragment.visibleImages.size() == fragment.allImages.size())) {
            MediaGalleryFragment mediaGalleryFragment = fragment;
            Objects.requireNonNull(mediaGalleryFragment);
            ImageLoadScope imageLoadScope = new ImageLoadScope(mediaGalleryFragment, -1);
            // Replaces any earlier loadScope; scroll-started loads always use requestId -1.
            mediaGalleryFragment.loadScope = imageLoadScope;
            c.h.a.a.E(imageLoadScope, null, null, new VoiceNextLoader(imageLoadScope, null), 3, null);
            // Set right after starting, so later scroll callbacks skip while it stays true.
            fragment.loading = true;
        }
    }

    public ScrollLoadListener(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int i) {
        g_2.e(recyclerView, "recyclerView");
    }
}
