/*
 * Handles the two buttons of MediaFilesActivity's permission dialog, fetching the dialog through
 * its getter, and mode selects the action. Mode 0 dismisses the dialog and finishes the activity.
 * Mode 1 starts IntroScreen with a true boolean extra under StatusSaver.permissionKey, finishes
 * the activity, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.IntroScreen;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaFilesActivity;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFilesClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Always cast to MediaFilesActivity, so it must be one.
     */
    public final Object host;

    public MediaFilesClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatDialog dialog = ((MediaFilesActivity)this.host).getAlertPermissionDialog();
                // Kotlin lateinit guard: if the getter returns null, an exception naming
                // alertPermissionDialog is thrown rather than a failure inside dismiss().
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                }

                dialog.dismiss();
                ((MediaFilesActivity)this.host).finish();
                break;
            case 1:
                // Send the user back to the intro screen to grant the permission.
                Intent intent = new Intent((MediaFilesActivity)this.host, IntroScreen.class);
                // The extra is stored under the key held in StatusSaver, with the value true.
                intent.putExtra(StatusSaver.permissionKey, true);
                ((MediaFilesActivity)this.host).startActivity(intent);
                ((MediaFilesActivity)this.host).finish();
                // finish() above only schedules the teardown, so the dialog is fetched again here
                // and dismissed.
                AppCompatDialog permissionDialog = ((MediaFilesActivity)this.host).getAlertPermissionDialog();
                if (permissionDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                }

                permissionDialog.dismiss();
                break;
            default:
                throw null;
        }
    }
}
