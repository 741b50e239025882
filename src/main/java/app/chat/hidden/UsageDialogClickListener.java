/*
 * Handles the two controls of the usage-access dialog built by UsageFragment.showPermissionDialog,
 * with index choosing the action. Both actions first dismiss the dialog stored in the fragment's
 * permissionDialog field, so a click that arrives while that field is null throws
 * UninitializedPropertyAccessException instead of acting.
 */
package app.chat.hidden;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.media.storage.StatusSaver;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class UsageDialogClickListener implements View.OnClickListener {
    /**
     * Typed as Object and cast to UsageFragment on every click, so any other object passed to the
     * constructor fails with ClassCastException at click time, not at construction.
     */
    public final Object fragment;
    public final int index;

    // 0 closes the dialog, 1 closes it and opens the usage access settings
    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                AppCompatDialog dialog = ((UsageFragment) fragment).permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                    throw null;
                }
            case 1:
                AppCompatDialog dialog2 = ((UsageFragment) fragment).permissionDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    // Below API 21 the dialog only closes and no settings screen is opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        // Cleared just before leaving for the system settings screen; what the
                        // flag controls is decided inside StatusSaver.
                        StatusSaver.enabled = false;
                        UsageFragment usageFragment = (UsageFragment) this.fragment;
                        // The result returns through UsageFragment.onActivityResult, which matches
                        // this same requestCode and then checks the permission again.
                        usageFragment.startActivityForResult(intent, usageFragment.requestCode);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                throw null;
            default:
                throw null;
        }
    }

    public UsageDialogClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
