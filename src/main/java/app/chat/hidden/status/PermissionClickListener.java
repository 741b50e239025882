/*
 * Handles clicks on the two buttons of the storage permission dialog that StatusMainFragment
 * builds, and picks the action from the type number it was constructed with. Both actions first
 * dismiss the fragment's current permissionDialog. If that field is null, they throw an
 * uninitialized-property error. On API 30 and up, the access action does one of two things. If
 * folder access is already held, it swaps the prompt for the tabs. Otherwise it launches the
 * system folder picker through the fragment's storageAccessLauncher, whose callback completes the
 * grant.
 */
package app.chat.hidden.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.documentfile.provider.DocumentFile;

import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Buttons of the permission dialog: type 0 closes it, type 1 requests access to the status folder.
 */
public final class PermissionClickListener implements View.OnClickListener {
    /**
     * Picks the action on each click. Only 0 and 1 are handled; any other value makes onClick
     * throw a NullPointerException from its default branch.
     */
    public final int type;
    /**
     * Kept as Object and cast to StatusMainFragment on every click. A listener built with any
     * other object fails with ClassCastException when clicked.
     */
    public final Object fragment;

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                AppCompatDialog dialog = ((StatusMainFragment) this.fragment).permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                    throw null;
                }
            }
            case 1: {
                AppCompatDialog dialog = ((StatusMainFragment) this.fragment).permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // Below API 30 the access button only dismisses the dialog and returns; no
                    // picker is launched and the layout is left unchanged.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 30) {
                        StatusMainFragment statusFragment = (StatusMainFragment) this.fragment;
                        // If access is already held, the picker is skipped and the page is
                        // switched from the prompt to the tabs directly, the same swap the
                        // launcher callback does after a grant.
                        if (StatusSaver.helpers.hasFolderPermission(statusFragment.getActivity())) {
                            Log.d("myTest", "uri:" + "we have stunning permission");
                            LinearLayout permission = (LinearLayout) statusFragment.findCachedView(R.id.permission);
                            Intrinsics.checkNotNullExpressionValue(permission, "permission");
                            permission.setVisibility(View.GONE);
                            RelativeLayout tabs = (RelativeLayout) statusFragment.findCachedView(R.id.tabs);
                            Intrinsics.checkNotNullExpressionValue(tabs, "tabs");
                            tabs.setVisibility(View.VISIBLE);
                            Log.d("myTest", "Got Access");

                        } else {
                            Uri defaultPath = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp");
                            // The picker's result arrives in the callback registered in the
                            // StatusMainFragment constructor, which persists the chosen folder and
                            // reveals the tabs.
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                            if (sdkInt >= 26) {
                                // Let the folder picker start in the status folder
                                DocumentFile initialFolder = DocumentFile.fromTreeUri(((StatusMainFragment) this.fragment).requireActivity(), defaultPath);
                                if (initialFolder != null) {
                                    intent.putExtra("android.provider.extra.INITIAL_URI", initialFolder.getUri());
                                }
                            }

                            ((StatusMainFragment) this.fragment).storageAccessLauncher.launch(intent, null);
                        }

                        // Reached on API 30 and up in both branches, whether access was already
                        // held or the picker was just launched, so it runs before any picker
                        // result arrives.
                        StatusSaver.enabled = false;
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                    throw null;
                }
            }
            default:
                throw null;
        }
    }

    /**
     * showPermissionDialog builds one with type 0 for the close icon and one with type 1 for the
     * turn-on button, each holding the fragment itself.
     */
    public PermissionClickListener(int type, Object object) {
        this.type = type;
        this.fragment = object;
    }
}
