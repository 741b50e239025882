package app.usage.chart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives a loaded native ad and shows it in the fragment's template view in place of the
 * placeholder text.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final WeeklyUsageFragment fragment;

    public NativeAdListener(WeeklyUsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // A detached fragment drops the ad without touching any view.
        if (this.fragment.getActivity() != null && this.fragment.isAdded()) {
            WeeklyUsageFragment owner = this.fragment;
            View view = owner.rootView;
            // rootView is read twice. A null at this first read returns silently; a null at the
            // second read ends in throw null, a NullPointerException.
            if (view != null) {
                View findViewById = view.findViewById(R.id.my_template);
                Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.my_template)");
                owner.template = (TemplateView) findViewById;
                View view2 = this.fragment.rootView;
                if (view2 != null) {
                    TextView appCompatTextView = (TextView) view2.findViewById(R.id.adPlaceText);
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView, "adPlaceText");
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
                        Intrinsics.throwUninitializedPropertyAccessException("template");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("template");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
        }
    }
}
