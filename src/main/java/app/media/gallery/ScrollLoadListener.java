/*
 * A scroll listener that requests VideoFragment's next page. On each scroll it compares the last
 * fully visible position with the last index of visibleVideos. When they match, no load is running
 * and fewer videos are shown than allVideos holds, it creates a VideoLoadScope, stores it on the
 * fragment, launches VideoNextLoader in that scope and sets isLoading so further scrolls do not
 * launch again.
 */
package app.media.gallery;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    /**
     * This is the fragment whose lists, flag and loadScope are read and written here.
     */
    public final VideoFragment videoFragment;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The cast assumes a GridLayoutManager, which VideoFragment installs; any other manager
        // type would throw ClassCastException.
        LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        StringBuilder builder = new StringBuilder("on scroll___");
        Log.i("loading_images", builder.append(this.videoFragment.visibleVideos.size()).toString());
        // Loads the next page once the last shown item is reached.
        if (!this.videoFragment.isLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == this.videoFragment.visibleVideos.size() - 1) {
            int size = this.videoFragment.visibleVideos.size();
            // Example: 50 shown of 120 triggers a load, but 120 of 120 stops here.
            if (size != VideoFragment.allVideos.size()) {
                VideoFragment fragment = this.videoFragment;
                Objects.requireNonNull(fragment);
                VideoLoadScope scope = new VideoLoadScope(fragment, -1);
                fragment.loadScope = scope;
                // EmptyCoroutineContext adds nothing, so the loader runs on the scope's main
                // dispatcher under its own Job.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoNextLoader(scope, null));
                // Dispatchers.Main queues the launched coroutine instead of running it inline, so
                // this flag is set before the loader starts.
                this.videoFragment.isLoading = true;
            }
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public ScrollLoadListener(VideoFragment fragment) {
        super();
        this.videoFragment = fragment;
    }
}
