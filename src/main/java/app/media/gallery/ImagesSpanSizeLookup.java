/*
 * Gives each grid position its width in the three-column grid. An item takes the whole row of 3
 * when its adapter view type is nonzero and equals the adapter's mediaViewType; every other item
 * takes one column.
 */
package app.media.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Objects;

public final class ImagesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ImagesFragment fragment;

    public ImagesSpanSizeLookup(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.fragment.getImagesAdapter().getItemViewType(position);
        Objects.requireNonNull(this.fragment.getImagesAdapter());
        return (viewType != 0 && viewType == this.fragment.getImagesAdapter().mediaViewType) ? 3 : 1;
    }
}
