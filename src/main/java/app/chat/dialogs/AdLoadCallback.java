/*
 * Swaps the settings screen between its native ad view and a placeholder text as the ad loads or
 * fails. A failure hides the ad view and shows the text; a successful load does the reverse.
 */
package app.chat.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends AdListener {
    public final SettingActivity activity;

    public AdLoadCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.i("adTest", "failed : " + loadAdError.getMessage());
        // A missing ad view is skipped, but adPlaceText must be set: checkNotNull throws a
        // NullPointerException when it is null. NativeAdLoadListener assigns both fields.
        FrameLayout frameLayout = this.activity.nativeAdView;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        TextView textView = this.activity.adPlaceText;
        Intrinsics.checkNotNull(textView);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        Log.i("adTest", "loaded");
        FrameLayout frameLayout = this.activity.nativeAdView;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = this.activity.adPlaceText;
        Intrinsics.checkNotNull(textView);
        textView.setVisibility(View.GONE);
    }
}
