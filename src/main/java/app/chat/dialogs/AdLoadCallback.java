package app.chat.dialogs;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.SettingActivity;

import l.q.c.g_2;

public final class AdLoadCallback extends c.f.b.b.a.c_2 {
    public final SettingActivity activity;

    public AdLoadCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void c(c.f.b.b.a.m_2 loadAdError) {
        g_2.e(loadAdError, "loadAdError");
        Log.i("adTest", "failed : " + loadAdError.b);
        FrameLayout frameLayout = this.activity.nativeAdView;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        TextView textView = this.activity.adPlaceText;
        g_2.c(textView);
        textView.setVisibility(0);
    }

    @Override
    public void e() {
        Log.i("adTest", "loaded");
        FrameLayout frameLayout = this.activity.nativeAdView;
        if (frameLayout != null) {
            frameLayout.setVisibility(0);
        }
        TextView textView = this.activity.adPlaceText;
        g_2.c(textView);
        textView.setVisibility(8);
    }
}
