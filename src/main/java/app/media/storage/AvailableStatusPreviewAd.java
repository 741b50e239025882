/*
 * Ad callback that runs when the shared interstitial closes after a status is tapped. It queues
 * the next ad and opens MediaPreviewActivity for the tapped item. It empties InterstitialAdHolder,
 * and InterstitialLoadCallback fills that slot again once the new load finishes.
 */
package app.media.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;
import app.media.model.FileModel;

/**
 * Opens the status preview when onAdDismissedFullScreenContent() fires. onAdFailedToShowFullScreenContent() only empties the holder and opens nothing.
 */
public final class AvailableStatusPreviewAd extends com.google.android.gms.ads.FullScreenContentCallback {
    /**
     * Serves both as the Context for the ad load and as the activity that starts the preview, so
     * it must still be alive when the ad is dismissed.
     */
    public final Activity activity;
    /**
     * Only its absolutePath is read, and only at dismissal, so it must be non-null by then.
     */
    public final FileModel statusItem;
    public final int position;

    public AvailableStatusPreviewAd(Activity activity, FileModel fileModel, int position) {
        this.activity = activity;
        this.statusItem = fileModel;
        this.position = position;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        InterstitialAdHolder.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before reloading so the ad just shown is not offered again while the next one
        // loads.
        InterstitialAdHolder.interstitialAd = null;
        Activity activity = this.activity;
        try {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = builder.build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback());
        } catch (Resources.NotFoundException e) {
            // A missing ad-unit string only skips the reload, and the preview below still opens.
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, MediaPreviewActivity.class);
        // The origin tag is the one difference from DownloadedStatusPreviewAd, which sends
        // FROM_DOWNLOADED_STATUS instead.
        intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");
        intent.putExtra("KEY_FILE_PATH", this.statusItem.absolutePath);
        intent.putExtra("KEY_FILE_POSITION", this.position);
        this.activity.startActivity(intent);
    }
}
