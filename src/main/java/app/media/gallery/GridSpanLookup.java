/*
 * Gives every position one span, so in the fragment's one-column GridLayoutManager each item fills
 * its own row.
 */
package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaGalleryFragment fragment;

    // Every item takes a single span.
    @Override
    public int getSpanSize(int position) {
        // getFragmentAdapter throws while the fragment has no adapter, so this lookup only works
        // once an adapter exists.
        int viewType = fragment.getFragmentAdapter().getItemViewType(position);
        fragment.getFragmentAdapter();
        int spanSize = 1;
        boolean nonZeroType = viewType != 0;
        if (nonZeroType) {
            int mediaViewType = fragment.getFragmentAdapter().mediaViewType;
        }
        return spanSize;
    }

    public GridSpanLookup(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }
}
