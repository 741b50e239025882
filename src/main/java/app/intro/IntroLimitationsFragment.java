/*
 * Supplies the intro page's view and adjusts it after inflation, while onResume writes the shared
 * static StatusSaver.enabled flag that any other reader of StatusSaver sees. The lifecycle order
 * is what lets the parts work together. onCreateView returns the inflated layout, and the
 * framework stores it as getView(). Only after that can onViewCreated reach views through
 * findCachedView. viewCache outlives each view hierarchy but is emptied in onDestroyView, so each
 * new hierarchy is looked up fresh.
 */
package app.intro;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Intro page built from intro_limitations. Every time it resumes it sets StatusSaver.enabled to
 * false, and on API 30 and above it hides the first step.
 */
public final class IntroLimitationsFragment extends Fragment {
    /**
     * Assigned only in onViewCreated, so it is null before the first view is created.
     */
    public Button batteryOptButton;
    /**
     * Keys are view ids boxed as Integer, and values are the views found for them, or null for an
     * id the layout lacks. The map is raw, so readers cast values back to View.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cachedViews = this.viewCache;
        // Cached views belong to the destroyed hierarchy; clearing them stops a recreated view
        // from getting stale entries.
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onResume() {
        Log.i("yahhoo", "resume");
        super.onResume();
        // This runs after super.onResume(), so the flag is cleared again on every return to this
        // page, not only the first.
        StatusSaver.enabled = false;
    }

    // Looks up a view of this fragment by id and caches the result
    public View findCachedView(int id) {
        // The cache is created on first lookup, so onDestroyView may still find it null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Integer.valueOf boxes the id so equal ids hit the same key. A cached view is returned
        // without calling getView(), so once the cache is filled a lookup no longer searches the
        // view tree.
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            View view = getView();
            // Before the view exists or after it is destroyed, this returns null and caches
            // nothing. An id not found in the layout is cached as null and looked up again next
            // time.
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once, naming the parameter, if a null inflater is ever passed.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Log.i("yahhoo", "silence fragment create view");
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching it here as well would give the view a parent twice and fail.
        return inflater.inflate(R.layout.intro_limitations, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d("AppOpenManager", "activity on pause");
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.i("yahhoo", "silence fragment  view created");

        super.onViewCreated(view, savedInstanceState);
        // Any exception here is only logged, and the layout stays as inflated with every step
        // visible.
        try {
            View buttonView = view.findViewById(R.id.btn_battery_opt);
            // A missing btn_battery_opt makes findViewById return null and this check throw. The
            // catch below then ends the method, so the background and the hiding steps are both
            // skipped.
            Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.btn_battery_opt)");
            // The cast throws ClassCastException if the id names a view that is not a Button, and
            // the same catch handles it.
            Button batteryButton = (Button) buttonView;
            this.batteryOptButton = batteryButton;
            if (batteryButton != null) {
                batteryButton.setBackgroundResource(R.drawable.privacy_button);
                // On API 30 and above the first step and its notes are hidden
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // getView() is already set in onViewCreated, so the cached lookups work here.
                    ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.cl_first);
                    // findCachedView gives null for an id missing from the layout, and this check
                    // then throws. Views already set to GONE stay hidden and the rest stay
                    // visible.
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_first");
                    constraintLayout.setVisibility(View.GONE);

                    TextView detailText = (TextView) findCachedView(R.id.tv_detail);
                    Intrinsics.checkNotNullExpressionValue(detailText, "tv_detail");
                    detailText.setVisibility(View.GONE);

                    TextView storageText = (TextView) findCachedView(R.id.storage_);
                    Intrinsics.checkNotNullExpressionValue(storageText, "storage_");
                    storageText.setVisibility(View.GONE);

                    ImageView imageView = (ImageView) findCachedView(R.id.two);
                    Intrinsics.checkNotNullExpressionValue(imageView, "two");
                    imageView.setVisibility(View.GONE);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnBatteryOpt");
        } catch (Exception unused) {
            Log.i("ex", "Exception:ex");
            return;
        }
        throw null;
    }
}
