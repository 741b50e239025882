/*
 * Gives VideoFragment's three-column grid each item's width. An item whose view type equals the
 * adapter's nonzero mediaViewType takes all 3 spans, and every other item takes 1.
 */
package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Objects;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VideoFragment videoFragment;

    @Override
    public int getSpanSize(int position) {
        int itemType = this.videoFragment.getAdapter().getItemViewType(position);
        Objects.requireNonNull(this.videoFragment.getAdapter());
        // Example: if mediaViewType is 1, a type-1 item gets 3 and a type-0 item gets 1; if
        // mediaViewType is 0, every item gets 1.
        return itemType != 0 && itemType == this.videoFragment.getAdapter().mediaViewType ? 3 : 1;
    }

    public VideoSpanSizeLookup(VideoFragment fragment) {
        super();
        this.videoFragment = fragment;
    }
}
