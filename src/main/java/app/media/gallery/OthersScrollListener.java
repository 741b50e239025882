/*
 * Starts loading the next page of OthersFragment when the user scrolls to the last shown item.
 * Each scroll callback checks four things: isLoading is false, the layout manager exists, the last
 * completely visible position is the last visible item, and visibleItems is still shorter than
 * loadedItems. When all hold, it stores a new OthersLoadScope in pagingHelper, launches
 * OthersNextLoader in it and sets isLoading.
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

public final class OthersScrollListener extends RecyclerView.OnScrollListener {
    public final OthersFragment fragment;

    public OthersScrollListener(OthersFragment fragment) {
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
        Log.i("loading_images", sb.append(this.fragment.visibleItems.size()).toString());
        // Example: with 50 of 70 items visible, a load starts once position 49 is fully on screen;
        // with all 70 visible, no load starts.
        if (!this.fragment.isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == this.fragment.visibleItems.size() - 1 && this.fragment.visibleItems.size() != this.fragment.loadedItems.size()) {
            OthersFragment pagedFragment = this.fragment;
            Objects.requireNonNull(pagedFragment);
            OthersLoadScope loadScope = new OthersLoadScope(pagedFragment, -1);
            pagedFragment.pagingHelper = loadScope;
            BuildersKt.launch(loadScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OthersNextLoader(loadScope, null));
            this.fragment.isLoading = true;
        }
    }
}
