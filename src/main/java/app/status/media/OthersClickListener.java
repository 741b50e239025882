/*
 * Click handler for a file row: at tap time it takes the adapter's current listener, fetches the
 * item at the position captured during binding, and passes only that item to the
 * OthersClickCallback.
 */
package app.status.media;

import android.view.View;

import app.media.model.MediaFilesModel;

public final class OthersClickListener implements View.OnClickListener {
    public final OthersAdapter adapter;
    public final int position;

    public OthersClickListener(OthersAdapter othersAdapter, int position) {
        this.adapter = othersAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OthersAdapter.OthersClickCallback othersClickCallback = this.adapter.listener;
        MediaFilesModel item = this.adapter.items.get(this.position);
        othersClickCallback.onItemClick(item);
    }
}
