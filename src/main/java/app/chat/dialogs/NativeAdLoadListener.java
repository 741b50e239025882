/*
 * Receives each newly loaded native ad for the settings screen, keeps it as the activity's current
 * ad and shows it in the template view. It also looks up the template and placeholder text by id
 * and stores them on the activity. AdLoadCallback reads them there to switch their visibility.
 */
package app.chat.dialogs;

import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final SettingActivity activity;

    public NativeAdLoadListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Intrinsics.checkNotNullParameter(unifiedNativeAd, "unifiedNativeAd");
        // The earlier ad receives its destroy() call before it is replaced, so only the newest ad is
        // held.
        NativeAd oldAd = this.activity.nativeAd;
        if (oldAd != null) {
            Intrinsics.checkNotNull(oldAd);
            oldAd.destroy();
        }
        SettingActivity settingActivity = this.activity;
        settingActivity.nativeAd = unifiedNativeAd;
        // The lookups repeat on every load. A layout without my_template leaves nativeAdView null,
        // and then the ad is stored but not shown.
        settingActivity.nativeAdView = (TemplateView) settingActivity.findViewById(R.id.my_template);
        SettingActivity settingActivity2 = this.activity;
        settingActivity2.adPlaceText = (TextView) settingActivity2.findViewById(R.id.adPlaceText);
        SettingActivity settingActivity3 = this.activity;
        TemplateView templateView = settingActivity3.nativeAdView;
        if (templateView != null) {
            templateView.setNativeAd(settingActivity3.nativeAd);
        }
    }
}
