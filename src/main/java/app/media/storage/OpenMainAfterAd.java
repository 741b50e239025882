package app.media.storage;

import android.app.Activity;
import android.content.Intent;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;

/**
 * a() opens MainActivity and finishes this activity, so Back does not return here. b() only clears
 * the slot.
 */
public final class OpenMainAfterAd extends c.f.b.b.a.l_2 {
    public final Activity activity;

    public OpenMainAfterAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void b(c.f.b.b.a.a adError) {
        MainInterstitialHolder.interstitialAd = null;
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        MainInterstitialHolder.interstitialAd = null;
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
