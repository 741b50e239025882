package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import l.q.c.g_2;

/**
 * Receives a loaded native ad and shows it in the fragment's template view in place of the
 * placeholder text.
 */
public final class NativeAdListener implements c.f.b.b.a.b0.b.c_2 {
    public final WeeklyUsageFragment fragment;

    public NativeAdListener(WeeklyUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(c.f.b.b.a.b0.b nativeAd) {
        g_2.e(nativeAd, "nativeAd");
        // A detached fragment drops the ad without touching any view.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            WeeklyUsageFragment owner = this.fragment;
            View view = owner.rootView;
            // rootView is read twice. A null at this first read returns silently; a null at the
            // second read ends in throw null, a NullPointerException.
            if (view != null) {
                View findViewById = view.findViewById(R.id.my_template);
                g_2.d(findViewById, "rootView.findViewById(R.id.my_template)");
                owner.template = (TemplateView) findViewById;
                View view2 = this.fragment.rootView;
                if (view2 != null) {
                    TextView appCompatTextView = (TextView) view2.findViewById(R.id.adPlaceText);
                    g_2.d(appCompatTextView, "adPlaceText");
                    // 8 is View.GONE and 0 below is View.VISIBLE, so the placeholder is hidden
                    // before the template is shown.
                    appCompatTextView.setVisibility(8);
                    FrameLayout frameLayout = this.fragment.template;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(0);
                        TemplateView templateView = this.fragment.template;
                        if (templateView != null) {
                            templateView.setNativeAd(nativeAd);
                            return;
                        }
                        g_2.m("template");
                        throw null;
                    }
                    g_2.m("template");
                    throw null;
                }
                g_2.m("rootView");
                throw null;
            }
        }
    }
}
