package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import l.q.c.g_2;

import java.util.Objects;

public final class ImagesScrollListener extends RecyclerView.OnScrollListener {
    public final ImagesFragment fragment;

    public ImagesScrollListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        g_2.e(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        g_2.e(recyclerView, "recyclerView");
        // The cast relies on the fragment setting a GridLayoutManager before it adds this
        // listener.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        StringBuilder sb = c.b.a.a.a.o("on scroll___");
        c.b.a.a.a.B(this.fragment.displayedImages, sb, "loading_images");
        // A load starts only when none is running, the compared position is the last displayed
        // index, and some of allImages is not yet displayed.
        if (!this.fragment.isLoading && layoutManager != null && layoutManager.l1() == this.fragment.displayedImages.size() - 1) {
            ImagesFragment companion = ImagesFragment.Companion;
            if (this.fragment.displayedImages.size() != ImagesFragment.allImages.size()) {
                ImagesFragment fragment2 = this.fragment;
                Objects.requireNonNull(fragment2);
                // Each load gets a new scope that replaces fragment.loadScope. isLoading is set
                // right after the launch, so further scroll events start nothing while it stays
                // true.
                ImagesLoadScope loadScope = new ImagesLoadScope(fragment2, -1, -1);
                fragment2.loadScope = loadScope;
                c.h.a.a.E(loadScope, null, null, new ImagesNextLoader(loadScope, null), 3, null);
                this.fragment.isLoading = true;
            }
        }
    }
}
