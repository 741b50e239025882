package app.chat.dialogs;

import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;

import l.q.c.g_2;

public final class NativeAdLoadListener implements c.f.b.b.a.b0.b.c_2 {
    public final SettingActivity activity;

    public NativeAdLoadListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void a(c.f.b.b.a.b0.b unifiedNativeAd) {
        g_2.e(unifiedNativeAd, "unifiedNativeAd");
        // The earlier ad receives its a() call before it is replaced, so only the newest ad is
        // held.
        c.f.b.b.a.b0.b oldAd = this.activity.nativeAd;
        if (oldAd != null) {
            g_2.c(oldAd);
            oldAd.a();
        }
        SettingActivity settingActivity = this.activity;
        settingActivity.nativeAd = unifiedNativeAd;
        // Views are looked up on each load. Without a my_template view the ad is stored but never
        // shown. adPlaceText is set here for AdLoadCallback.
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
