/*
 * Hosts the status screen, a tab strip over a pager of status pages. On API 30 and up, a
 * storage-permission prompt covers it until folder access is held. onViewCreated chooses prompt or
 * tabs, attaches StatusPagerAdapter and makes the prompt open the permission dialog.
 * setUserVisibleHint, also triggered from onResume, repeats the check and shows the dialog, whose
 * buttons use PermissionClickListener to close it or launch the folder picker via
 * storageAccessLauncher. The launcher callback persists the granted Uri, shows the tabs and starts
 * the first page's scan; views come through findCachedView.
 */
package app.chat.hidden.status;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import com.google.android.material.tabs.TabLayout;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StatusMainFragment extends Fragment {

    /**
     * Context of the created view, set in onViewCreated. showPermissionDialog throws an
     * uninitialized-property error if it runs before that.
     */
    public Context finalContext;
    public ViewPager statusViewPager;
    public TabLayout statusTabLayout;
    public View rootView;
    /**
     * Maps view ids to found views and is emptied in onDestroyView. A stored null counts as a
     * miss, so that id is looked up again on the next call.
     */
    public HashMap findViewCache;
    /**
     * Replaced by every showPermissionDialog call. PermissionClickListener reads it at click time,
     * so it always dismisses the most recently built dialog.
     */
    public AlertDialog permissionDialog;
    /**
     * Registered in the constructor because the Activity Result API needs registration before the
     * fragment is created. Being final, it exists for every later click.
     */
    public final ActivityResultLauncher<Intent> storageAccessLauncher;

    /**
     * Looks up a view of the fragment's layout by id and caches it.
     */
    public View findCachedView(int id) {
        // Created lazily on the first lookup.
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            // Before the view is created or after it is destroyed, getView() is null, so the
            // lookup returns null and nothing is cached.
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.findViewCache;
        if (cache != null) {
            // Drops views of the destroyed layout, so a recreated view is searched afresh instead
            // of returning views from the old one.
            cache.clear();
        }
    }

    public StatusMainFragment() {
        final ActivityResultContracts.StartActivityForResult storageContract = new ActivityResultContracts.StartActivityForResult();
        final ActivityResultCallback<ActivityResult> storeStatusCallback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult it) {
                Object obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A cancelled picker, or a result with no data or no
                // folder Uri, leaves the prompt as it is.
                if (it.getResultCode() == Activity.RESULT_OK && (obj = it.getData()) != null) {
                    final Intent intent = (Intent) obj;
                    // The folder picker returns the chosen tree Uri as the data of the result
                    // Intent; a missing Uri ends the callback with no change.
                    Uri directoryUri = intent.getData();
                    if (directoryUri != null) {
                        Intrinsics.checkNotNullExpressionValue(directoryUri, "it.data?.data ?: return@registerForActivityResult");
                        final Activity requireActivity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");

                        // Keep read and write access to the chosen folder
                        requireActivity.getContentResolver().takePersistableUriPermission(directoryUri, 3);
                        // Checked after the permission is persisted, so it sees the folder just
                        // granted. If it still fails, a short "Permission Denied" toast is shown
                        // and the prompt stays.
                        if (StatusSaver.helpers.hasFolderPermission(getActivity())) {
                            Log.d("myTest", "uri:" + "onGotAccess");
                            LinearLayout permission = (LinearLayout) findCachedView(R.id.permission);
                            Intrinsics.checkNotNullExpressionValue(permission, "permission");
                            permission.setVisibility(View.GONE);
                            RelativeLayout tabs = (RelativeLayout) findCachedView(R.id.tabs);
                            Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                            tabs.setVisibility(View.VISIBLE);
                            // The available page (made now, as the hidden pager has not made it)
                            // scans the granted folder, as its own pull to refresh does.
                            PagerAdapter pages = statusViewPager.getAdapter();
                            Object page = pages.instantiateItem(statusViewPager, 0);
                            // The PagerAdapter contract requires finishUpdate after
                            // instantiateItem, to complete the update that instantiateItem
                            // started.
                            pages.finishUpdate(statusViewPager);
                            // A scan starts only if position 0 yields an AvailableStatusFragment2;
                            // any other page type leaves the pages untouched.
                            if (page instanceof AvailableStatusFragment2) {
                                new StatusStarter().start((AvailableStatusFragment2) page, 7, StatusRepository.globalStatusDownList.size());
                            }
                        } else {
                            Context activity = getActivity();
                            // With no activity attached, the toast gets a null context.
                            Toast.makeText(activity != null ? activity.getApplicationContext() : null, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        // Registering in the constructor means the launcher is ready before any dialog button can
        // be clicked.
        final ActivityResultLauncher<Intent> storageResultLauncher = registerForActivityResult(storageContract, storeStatusCallback);
        Intrinsics.checkNotNullExpressionValue(storageResultLauncher, "registerForActivityResul\u2026)\n            }\n        }");
        this.storageAccessLauncher = storageResultLauncher;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A bare placeholder view is returned when the activity is finishing, so no layout is
        // inflated in that case.
        this.rootView = new View(getContext());
        Activity activity = getActivity();
        Boolean finishing = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
        // With no activity, finishing is null and this throws, so the later getActivity() test
        // only runs when an activity exists.
        Intrinsics.checkNotNull(finishing);
        if (!finishing && getActivity() != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View layout = layoutInflater.inflate(R.layout.status_main_frag, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(layout, "inflater.inflate(R.layou\u2026n_frag, container, false)");
            this.rootView = layout;
        }

        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("actFragStatus", "onResume: frag onResume StatusMainFrag ");
        // A pager that resumes only its current page never calls setUserVisibleHint: the current
        // page (menu visible) runs the same check here.
        if (isMenuVisible()) setUserVisibleHint(true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        // Kept for showPermissionDialog, which also runs later from the prompt's click handler.
        this.finalContext = context;

        // Any exception while choosing prompt or tabs is swallowed, and the pager and tab setup
        // below still runs.
        try {
            // On API 30+ the permission prompt replaces the tabs until access is granted
            if (Build.VERSION.SDK_INT >= 30) {
                if (!StatusSaver.helpers.hasFolderPermission(getActivity())) {
                    LinearLayout permission = (LinearLayout) findCachedView(R.id.permission);
                    Intrinsics.checkNotNullExpressionValue(permission, "permission");
                    permission.setVisibility(View.VISIBLE);
                    RelativeLayout tabs = (RelativeLayout) findCachedView(R.id.tabs);
                    Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                    tabs.setVisibility(View.GONE);

                } else {
                    LinearLayout permission = (LinearLayout) findCachedView(R.id.permission);
                    Intrinsics.checkNotNullExpressionValue(permission, "permission");
                    permission.setVisibility(View.GONE);
                    RelativeLayout tabs = (RelativeLayout) findCachedView(R.id.tabs);
                    Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                    tabs.setVisibility(View.VISIBLE);
                }
            } else {
                // Below API 30 no prompt is used, so the tabs always show.
                LinearLayout permission = (LinearLayout) findCachedView(R.id.permission);
                Intrinsics.checkNotNullExpressionValue(permission, "permission");
                permission.setVisibility(View.GONE);
                RelativeLayout tabs = (RelativeLayout) findCachedView(R.id.tabs);
                Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                tabs.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
        View tabLayoutView = view.findViewById(R.id.statusTabLayout);
        Intrinsics.checkNotNullExpressionValue(tabLayoutView, "rootView.findViewById(R.id.statusTabLayout)");
        this.statusTabLayout = (TabLayout) tabLayoutView;
        View viewPagerView = view.findViewById(R.id.statusViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPagerView, "rootView.findViewById(R.id.statusViewPager)");
        this.statusViewPager = (ViewPager) viewPagerView;

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Pages are child fragments, so they use the child fragment manager and follow this
        // fragment's lifecycle.
        final StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(childFragmentManager);
        ViewPager statusViewPager;
        if ((statusViewPager = this.statusViewPager) != null) {
            statusViewPager.setAdapter(statusPagerAdapter);
            statusViewPager = this.statusViewPager;
            if (statusViewPager != null) {
                // Keeps up to two pages on each side of the current one alive, so they are not
                // destroyed and rebuilt while swiping.
                statusViewPager.setOffscreenPageLimit(2);
                TabLayout tabLayout = this.statusTabLayout;
                if (tabLayout != null) {
                    statusViewPager = this.statusViewPager;
                    if (statusViewPager != null) {
                        // Builds the tabs from the adapter's page titles and keeps tab and page
                        // selection in step. The prompt's listener set next opens a new dialog on
                        // every tap.
                        tabLayout.setupWithViewPager(statusViewPager);
                        ((LinearLayout) this.findCachedView(R.id.permission)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                showPermissionDialog();
                            }
                        });
                        // The normal path ends here. Each throw below is reached only when a pager
                        // or tab field read back is null.
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("statusViewPager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("statusTabLayout");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("statusViewPager");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("statusViewPager");
        throw null;
    }

    /**
     * The pager, or onResume, calls this when the page becomes visible. On API 30 and up without access, every
     * such call swaps in the prompt and builds and shows a new dialog, which replaces
     * permissionDialog.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view there is nothing to show yet; onResume runs the gate once it exists
        if (getView() == null) return;
        if (isVisibleToUser) {
            if (Build.VERSION.SDK_INT >= 30) {
                // With access held, or below API 30, a visible page does nothing more here.
                if (!StatusSaver.helpers.hasFolderPermission(getActivity())) {
                    LinearLayout permission = (LinearLayout) findCachedView(R.id.permission);
                    Intrinsics.checkNotNullExpressionValue(permission, "permission");
                    permission.setVisibility(View.VISIBLE);
                    RelativeLayout tabs = (RelativeLayout) findCachedView(R.id.tabs);
                    Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                    tabs.setVisibility(View.GONE);
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * Builds a fresh dialog from dialog_status_permission and stores it in permissionDialog. It is
     * shown only when it has a window. The two button listeners are attached last, whether or not
     * it was shown.
     */
    public final void showPermissionDialog() {
        Context context = this.finalContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finalContext");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "this.layoutInflater");
        // Inflated with a null parent because the AlertDialog hosts the view through setView.
        final View dialogView = layoutInflater.inflate(R.layout.dialog_status_permission, (ViewGroup) null);
        View findViewById = dialogView.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.iv_close)");
        final ImageView imageClose = (ImageView) findViewById;
        View findViewById2 = dialogView.findViewById(R.id.btn_turn_on);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.btn_turn_on)");
        Button btnOk = (Button) findViewById2;
        builder.setView(dialogView);
        AlertDialog alert = builder.create();
        Intrinsics.checkNotNullExpressionValue(alert, "builder.create()");
        this.permissionDialog = alert;
        // Back presses and outside touches do not close it; the listeners attached at the end
        // dismiss it.
        alert.setCancelable(false);
        Dialog currentDialog = this.permissionDialog;
        if (currentDialog != null) {
            if (currentDialog.getWindow() != null) {
                AlertDialog dialog = this.permissionDialog;

                if (dialog != null) {
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // Fully transparent, so only the inflated layout's own background
                    // is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog = this.permissionDialog;

                    if (dialog != null) {
                        dialog.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                        throw null;
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                    throw null;
                }

            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
            throw null;
        }

        // Setting the listeners after show is fine, because clicks are handled on the main thread
        // only after this method returns.
        imageClose.setOnClickListener(new PermissionClickListener(0, this));
        btnOk.setOnClickListener(new PermissionClickListener(1, this));
    }

}
