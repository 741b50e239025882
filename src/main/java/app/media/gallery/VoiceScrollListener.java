/*
 * Drives paging of voice notes in MediaGalleryFragment from scroll events. On each onScrolled it
 * reads the fragment's loading flag, visibleVoices and allVoices. When a page is due, it stores a
 * new ImageLoadScope on the fragment and launches VoiceNextLoader in it, which later resets
 * loading. The fragment's loading flag is the only guard against overlapping loads.
 */
package app.media.gallery;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VoiceScrollListener extends RecyclerView.OnScrollListener {
    public final MediaGalleryFragment fragment;

    // Starts loading the next page once the last visible item is reached.
    @Override
    public void onScrolled(
        RecyclerView recyclerView,  int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The cast throws ClassCastException for any other layout manager, while a null manager
        // only makes the check below skip.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        StringBuilder sb = new StringBuilder("on scroll___");
        Log.i("loading_images", sb.append(fragment.visibleVoices.size()).toString());
        // With nothing shown and nothing visible, both sides equal -1 (RecyclerView.NO_POSITION).
        // So an empty grid still loads a page when allVoices is not empty.
        boolean skip = fragment.loading || layoutManager == null;
        // All three must hold: no load running, the last completely visible position is the last shown index, and not every
        // file is shown yet. With 50 of 120 shown, only index 49 triggers.
        if (!(skip || layoutManager.findLastCompletelyVisibleItemPosition() != fragment.visibleVoices.size() - 1 || fragment.visibleVoices.size() == fragment.allVoices.size())) {
            MediaGalleryFragment mediaGalleryFragment = fragment;
            Objects.requireNonNull(mediaGalleryFragment);
            ImageLoadScope imageLoadScope = new ImageLoadScope(mediaGalleryFragment, -1);
            // Replaces any earlier loadScope; it starts at pageIndex -1 and VoiceNextLoader sets it.
            mediaGalleryFragment.loadScope = imageLoadScope;
            // EmptyCoroutineContext adds nothing, so the loader runs in whatever context
            // ImageLoadScope supplies.
            BuildersKt.launch(imageLoadScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceNextLoader(imageLoadScope, null));
            // Set right after starting, so later scroll callbacks skip while it stays true.
            fragment.loading = true;
        }
    }

    public VoiceScrollListener(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll state changes start nothing; only onScrolled triggers loading.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
