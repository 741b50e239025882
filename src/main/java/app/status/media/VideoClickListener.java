/*
 * Click handler for one video row: on tap it reads the adapter's current listener and items, takes
 * the entry at the position captured during binding, and passes the item and that position to the
 * VideoClickCallback.
 */
package app.status.media;

import android.view.View;

import app.media.model.MediaFilesModel;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public VideoClickListener(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.VideoClickCallback videoClickCallback = this.adapter.listener;
        MediaFilesModel item = this.adapter.items.get(this.position);
        videoClickCallback.onItemClick(item, this.position);
    }
}
