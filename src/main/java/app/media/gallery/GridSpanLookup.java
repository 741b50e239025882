package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaGalleryFragment fragment;

    // Every item takes a single span.
    @Override
    public int getSpanSize(int i) {
        int viewType = fragment.getFragmentAdapter().getItemViewType(i);
        fragment.getFragmentAdapter();
        int i2 = 1;
        // Nonzero view types read mediaViewType, but the result stays 1 either way, matching the
        // one-column grid.
        boolean isVideo = viewType != 0;
        if (isVideo) {
            int i3 = fragment.getFragmentAdapter().mediaViewType;
        }
        return i2;
    }

    public GridSpanLookup(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }
}
