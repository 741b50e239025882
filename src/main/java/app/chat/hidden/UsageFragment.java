/*
 * Shows app usage in three tabs (Daily, Weekly, Monthly) backed by a pager, and keeps them behind
 * the usage-access permission. onCreateView inflates the layout, and onViewCreated wires tabs and
 * pager together. If permission is already granted, onViewCreated also swaps the permission panel
 * for the tabs and starts UsageFetcher. When the page becomes visible without permission,
 * setUserVisibleHint shows the panel and a dialog whose button opens system settings with
 * requestCode; onActivityResult then checks again. View lookups go through findCachedView, whose
 * cache onDestroyView clears, and appContext, set in onViewCreated, is needed by the dialog and
 * fetcher paths.
 */
package app.chat.hidden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.background.UsageFetcher;
import app.media.storage.StatusSaver;
import app.pager.TextStylePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class UsageFragment extends Fragment {
    public static final int defaultIndex = 0;
    /**
     * Sent with the settings intent by UsageDialogClickListener and compared in onActivityResult,
     * so only the return from that screen is handled.
     */
    public final int requestCode = 89;
    /**
     * Maps boxed Integer view ids to views for findCachedView; created lazily and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Set from the root view in onViewCreated; showPermissionDialog and onActivityResult throw
     * UninitializedPropertyAccessException if it is still null when they run.
     */
    public Context appContext;
    /**
     * Replaced on each showPermissionDialog call; UsageDialogClickListener dismisses whichever
     * dialog is stored here at click time.
     */
    public AlertDialog permissionDialog;

    /**
     * Inflates the permission layout, builds a non-cancelable AlertDialog around it, stores it in
     * permissionDialog, then wires the close icon to listener index 0 and the turn-on button to
     * index 1. It needs appContext, so it can only succeed after onViewCreated has run.
     */
    public final void showPermissionDialog() {
        Context context = this.appContext;
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "this.layoutInflater");
            // Inflated with no parent, so the dialog set up below becomes the view's only
            // container.
            View view = layoutInflater.inflate(R.layout.dialog_app_usage_permission, (ViewGroup) null);
            View closeFound = view.findViewById(R.id.iv_close);
            Intrinsics.checkNotNullExpressionValue(closeFound, "dialogView.findViewById(R.id.iv_close)");
            ImageView closeIcon = (ImageView) closeFound;
            View turnOnFound = view.findViewById(R.id.btn_turn_on);
            Intrinsics.checkNotNullExpressionValue(turnOnFound, "dialogView.findViewById(R.id.btn_turn_on)");
            Button turnOnButton = (Button) turnOnFound;
            builder.setView(view);
            AlertDialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            this.permissionDialog = dialog;
            // With cancel turned off, back presses and outside taps do nothing, leaving the close
            // icon and the turn-on button as the only ways to close it.
            dialog.setCancelable(false);
            AlertDialog alertDialog = this.permissionDialog;
            if (alertDialog != null) {
                // The dialog is shown only when it has a window; without one, the listeners below
                // are still attached but nothing appears on screen.
                if (alertDialog.getWindow() != null) {
                    AlertDialog alertDialog2 = this.permissionDialog;
                    if (alertDialog2 != null) {
                        Window window = alertDialog2.getWindow();
                        Intrinsics.checkNotNull(window);
                        // A transparent window background means only the inflated layout itself is
                        // drawn, without the dialog's default background behind it.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        AlertDialog alertDialog3 = this.permissionDialog;
                        if (alertDialog3 != null) {
                            alertDialog3.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                        throw null;
                    }
                }
                // Both listeners receive this fragment and dismiss through permissionDialog, which
                // was assigned above, so their null checks pass for this dialog.
                closeIcon.setOnClickListener(new UsageDialogClickListener(0, this));
                turnOnButton.setOnClickListener(new UsageDialogClickListener(1, this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("finalContext");
        throw null;
    }

    @Override
    public void onDestroyView() {
        Log.i("ad_Check", "on destroy view");
        super.onDestroyView();
        // Emptied because a fragment that comes back from the back stack gets a newly inflated
        // view, and cached entries would still point into the old hierarchy.
        HashMap findViewCache = this.viewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        // Stored before the tab setup because the dialog and fetcher paths read it and throw when
        // it is missing.
        this.appContext = context;
        // A failed tab setup still falls through to the permission check below
        setup:
        {
            try {
                // Only the first lookup of an id calls findViewById; the repeated lookups below
                // are served from viewCache.
                TabLayout tabLayout = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout);
                TabLayout tabLayout2 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout2);
                // Tabs are added in the order Daily, Weekly, Monthly, giving positions 0, 1 and 2;
                // TabChangeListener passes these positions straight to the pager.
                TabLayout.Tab dailyTab = tabLayout2.newTab();
                dailyTab.setText("Daily");
                tabLayout.addTab(dailyTab);
                TabLayout tabLayout3 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout3);
                TabLayout tabLayout4 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout4);
                TabLayout.Tab weeklyTab = tabLayout4.newTab();
                weeklyTab.setText("Weekly");
                tabLayout3.addTab(weeklyTab);
                TabLayout tabLayout5 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout5);
                TabLayout tabLayout6 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                Intrinsics.checkNotNull(tabLayout6);
                TabLayout.Tab monthlyTab = tabLayout6.newTab();
                monthlyTab.setText("Monthly");
                tabLayout5.addTab(monthlyTab);
                Context context2 = this.appContext;
                if (context2 != null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The adapter is given a count of 3, one page per tab, and uses the child
                    // fragment manager so its pages are nested inside this fragment.
                    TextStylePagerAdapter appTabs = new TextStylePagerAdapter(context2, childFragmentManager, 3);

                    ViewPager viewPager = (ViewPager) findCachedView(R.id.app_usage_pager);
                    Intrinsics.checkNotNullExpressionValue(viewPager, "app_usage_pager");
                    viewPager.setAdapter(appTabs);
                    ViewPager viewPager2 = (ViewPager) findCachedView(R.id.app_usage_pager);
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "app_usage_pager");
                    // A limit of 3 on each side with only three pages keeps every created page in
                    // memory, so switching tabs does not rebuild any of them.
                    viewPager2.setOffscreenPageLimit(3);
                    ViewPager viewPager3 = (ViewPager) findCachedView(R.id.app_usage_pager);
                    Intrinsics.checkNotNull(viewPager3);
                    TabLayout tabLayout7 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                    // A swipe in the pager updates the selected tab and its indicator.
                    viewPager3.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout7));
                    TabLayout tabLayout8 = (TabLayout) findCachedView(R.id.app_usage_tablayout);
                    Intrinsics.checkNotNull(tabLayout8);
                    TabChangeListener tabChangeListener = new TabChangeListener(this);
                    tabLayout8.addOnTabSelectedListener(tabChangeListener);
                    ((TextView) findCachedView(R.id.btn_setting)).setOnClickListener(new SettingsClickListener(this));
                    // Normal exit, which skips the throw at the end of the block.
                    break setup;
                }
                Intrinsics.throwUninitializedPropertyAccessException("finalContext");
            } catch (Exception ignored) {
                // Any exception here, including the NullPointerException from a missing view,
                // leaves the tabs and pager only partly wired and is not logged.
                break setup;
            }
            throw null;
        }
        // This runs even if the tab setup threw. It only hides the panel (and starts the fetch)
        // when permission is granted; showing it is left to setUserVisibleHint. Below API 21 the
        // layout stays as inflated.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (StatusSaver.Helpers.hasUsageStatsPermission(getActivity())) {
                    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.permission);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "permission");
                    linearLayout.setVisibility(View.GONE);
                    RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.tabs);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "tabs");
                    relativeLayout.setVisibility(View.VISIBLE);
                    UsageFetcher.Companion.startFetcher(this.appContext);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent intent) {
        super.onActivityResult(request, result, intent);
        Log.d("__test", "on acrtivity result");
        if (request == requestCode) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                if (!StatusSaver.Helpers.hasUsageStatsPermission(getActivity())) {
                    Activity activity = getActivity();
                    // getActivity() is null once the fragment is detached; the conditional avoids
                    // dereferencing it in that case.
                    Toast.makeText(activity != null ? activity.getApplicationContext() : null, "Access Denied", Toast.LENGTH_SHORT).show();
                    return;
                }
                UsageFetcher.Companion companion = UsageFetcher.Companion;
                Context context = this.appContext;
                if (context != null) {
                    // The fetcher starts before the views are touched, so it still runs if the
                    // panel lookups below fail and the catch swallows the error.
                    companion.startFetcher(context);
                    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.permission);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "permission");
                    linearLayout.setVisibility(View.GONE);
                    RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.tabs);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "tabs");
                    relativeLayout.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("finalContext");
            } catch (Exception ignored) {
                return;
            }
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("activityFrag", "onResume: frag onResume Usage ");
        // A pager that resumes only its current page never calls setUserVisibleHint: the current
        // page (menu visible) runs the same gate here.
        if (isMenuVisible()) setUserVisibleHint(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view2 = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing = null;
        if (activity != null) {
            finishing = activity.isFinishing();
        }

        // With no activity, finishing stays null and this throws NullPointerException, so the
        // getActivity() null branch below only matters if the activity is lost between the two
        // calls.
        Intrinsics.checkNotNull(finishing);
        if (finishing) {
            return view2;
        }
        if (getActivity() == null) {
            view = view2;
        } else {
            view = inflater.inflate(R.layout.fragment_app_usage, container, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_usage, container, false)");
        }
        return view;
    }

    // Looks up a view of this fragment by id and caches the result
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            // An id missing from the layout stores null, which the next call treats as a miss and
            // looks up again.
            cachedView = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view there is nothing to show yet; onResume runs the gate once it exists
        if (getView() == null) return;
        if (isVisibleToUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!StatusSaver.Helpers.hasUsageStatsPermission(getActivity())) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.permission);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "permission");
                linearLayout.setVisibility(View.VISIBLE);
                RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.tabs);
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "tabs");
                relativeLayout.setVisibility(View.GONE);
                showPermissionDialog();
            }
        }
    }
}
