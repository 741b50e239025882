/*
 * Follows the same dismissal flow as AvailableStatusPreviewAd, but for callers that hold no
 * FileModel. When the interstitial closes it empties InterstitialAdHolder, starts loading the next
 * ad through InterstitialLoadCallback and opens MediaPreviewActivity with only a position. A
 * failed show clears the slot and opens nothing, so the user stays on the current screen.
 */
package app.media.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

public final class AvailableStatusPreviewAdNoPath extends com.google.android.gms.ads.FullScreenContentCallback {
    public final Activity activity;
    /**
     * Sent as KEY_FILE_POSITION, and nothing here checks it against any list.
     */
    public final int position;

    public AvailableStatusPreviewAdNoPath(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdHolder.interstitialAd = null;
        Activity activity = this.activity;
        try {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            com.google.android.gms.ads.AdRequest adRequest = builder.build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback());
        } catch (Resources.NotFoundException e) {
            // If the ad-unit string is missing, no new ad is requested and the holder stays null
            // until some other load succeeds.
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, MediaPreviewActivity.class);
        intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");
        // No file is held, so the path extra is an empty string and the position is the only
        // item-specific value sent.
        intent.putExtra("KEY_FILE_PATH", "");
        intent.putExtra("KEY_FILE_POSITION", this.position);
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        InterstitialAdHolder.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
