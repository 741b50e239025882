/*
 * Starts loading the next page of ImagesFragment once the user reaches the end of what is shown.
 * On each scroll it checks three things: that no load is running, that the last completely visible
 * grid position is the last displayed item, and that displayedImages is still shorter than
 * allImages. When all hold, it creates an ImagesLoadScope, stores it on the fragment, launches
 * ImagesNextLoader in it and sets isLoading.
 */
package app.media.gallery;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class ImagesScrollListener extends RecyclerView.OnScrollListener {
    public final ImagesFragment fragment;

    public ImagesScrollListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        StringBuilder sb = new StringBuilder("on scroll___");
        Log.i("loading_images", sb.append(this.fragment.displayedImages.size()).toString());
        // Example: with 50 of 120 images shown, a load starts when position 49 becomes fully
        // visible; once all 120 are shown, the size check below stops it.
        if (!this.fragment.isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == this.fragment.displayedImages.size() - 1) {
            if (this.fragment.displayedImages.size() != ImagesFragment.allImages.size()) {
                ImagesFragment pagedFragment = this.fragment;
                Objects.requireNonNull(pagedFragment);
                ImagesLoadScope loadScope = new ImagesLoadScope(pagedFragment, -1, -1);
                pagedFragment.loadScope = loadScope;
                BuildersKt.launch(loadScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImagesNextLoader(loadScope, null));
                this.fragment.isLoading = true;
            }
        }
    }
}
