/*
 * Span lookup for the OthersFragment grid that returns one column for every position. It still
 * reads the adapter's view type through getAdapter for each position.
 */
package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Objects;

public final class OthersSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final OthersFragment fragment;

    public OthersSpanSizeLookup(OthersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.fragment.getAdapter().getItemViewType(position);
        Objects.requireNonNull(this.fragment.getAdapter());
        if (viewType != 0) {
            int mediaTypeDoc = this.fragment.getAdapter().mediaViewType;
        }
        return 1;
    }
}
