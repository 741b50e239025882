package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import l.q.c.g_2;

/**
 * Shows a loaded native ad in the fragment's template view, replacing the placeholder text.
 */
public final class NativeAdLoadedListener implements c.f.b.b.a.b0.b.c_2 {

    @Override
    public final void a(c.f.b.b.a.b0.b nativeAd) {
        g_2.e(nativeAd, "nativeAd");
        // The ad can arrive after the fragment is detached, and then its views are left alone.
        if (fragment.getActivity() == null || !fragment.isAdded()) return;

        DailyUsageFragment dailyUsageFragment = fragment;
        View view = dailyUsageFragment.rootView;
        // With no root view, the ad is dropped without being shown.
        if (view != null) {
            View templateHolder = view.findViewById(R.id.my_template);
            g_2.d(templateHolder, "rootView.findViewById(R.id.my_template)");
            TemplateView templateView = (TemplateView) templateHolder;
            g_2.e(templateView, "<set-?>");
            dailyUsageFragment.template = templateView;
            View root = fragment.rootView;
            if (root == null) {
                g_2.m("rootView");
                throw null;
            }
            TextView textView = (TextView) root.findViewById(R.id.adPlaceText);
            g_2.d(textView, "adPlaceText");
            // 8 is View.GONE and the 0 below is View.VISIBLE, so the text is hidden before the
            // template is shown.
            textView.setVisibility(8);
            FrameLayout frameLayout = fragment.template;
            if (frameLayout == null) {
                g_2.m("template");
                throw null;
            }
            frameLayout.setVisibility(0);

            TemplateView loadedTemplate = fragment.template;
            if (loadedTemplate == null) {
                g_2.m("template");
                throw null;
            }
            loadedTemplate.setNativeAd(nativeAd);
        }
    }

    public final DailyUsageFragment fragment;

    public NativeAdLoadedListener(DailyUsageFragment dailyUsageFragment) {
        this.fragment = dailyUsageFragment;
    }
}
