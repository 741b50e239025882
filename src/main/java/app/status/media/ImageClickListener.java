/*
 * Click handler for one thumbnail row: on tap it reads the adapter's current listener and items,
 * fetches the entry at the position captured when binding, and passes both the item and that
 * position to the ImageClickCallback.
 */
package app.status.media;

import android.view.View;

import app.media.model.MediaFilesModel;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageAdapter.ImageClickCallback imageClickCallback = this.adapter.listener;
        MediaFilesModel item = this.adapter.items.get(this.position);
        imageClickCallback.onItemClick(item, this.position);
    }
}
