package app.media.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

/**
 * Same flow as AvailableStatusPreviewAd but without a FileModel, so the preview gets an empty path
 * and must rely on position alone.
 */
public final class AvailableStatusPreviewAdNoPath extends c.f.b.b.a.l_2 {
    public final Activity activity;
    public final int position;

    public AvailableStatusPreviewAdNoPath(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Clears the used ad, starts loading the next one, then opens the preview. A
     * Resources.NotFoundException is logged and never blocks navigation.
     */
    @Override
    public void a() {
        InterstitialAdHolder.interstitialAd = null;
        Activity activity = this.activity;
        try {
            c.f.b.b.a.f.a builder = new c.f.b.b.a.f.a();
            c.f.b.b.a.f adRequest = new c.f.b.b.a.f(builder);
            c.f.b.b.a.z.a.a(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new InterstitialLoadCallback());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, MediaPreviewActivity.class);
        intent.putExtra("KEY_COME_FROM", "FROM_AVAILABLE_STATUS");
        intent.putExtra("KEY_FILE_PATH", "");
        intent.putExtra("KEY_FILE_POSITION", this.position);
        this.activity.startActivity(intent);
    }

    @Override
    public void b(c.f.b.b.a.a adError) {
        InterstitialAdHolder.interstitialAd = null;
    }

    @Override
    public void c() {
    }
}
