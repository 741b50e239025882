/*
 * Click handler for a voice-note row: when tapped it reads the adapter's current listener and
 * items, fetches the entry at the position captured when binding, and passes only that item to the
 * VoiceClickCallback.
 */
package app.status.media;

import android.view.View;

import app.media.model.MediaFilesModel;

public final class VoiceClickListener implements View.OnClickListener {
    public final VoiceAdapter adapter;
    public final int position;

    public VoiceClickListener(VoiceAdapter voiceAdapter, int position) {
        this.adapter = voiceAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VoiceAdapter.VoiceClickCallback voiceClickCallback = this.adapter.listener;
        MediaFilesModel item = this.adapter.items.get(this.position);
        voiceClickCallback.onItemClick(item);
    }
}
