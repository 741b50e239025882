/*
 * Handles the two buttons of MainActivity's permission dialog, and mode selects the action. Mode 0
 * dismisses the dialog and finishes the activity. Mode 1 starts IntroScreen with a true boolean
 * extra under StatusSaver.permissionKey, finishes MainActivity, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.IntroScreen;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Always cast to MainActivity, so it must be one.
     */
    public final Object host;

    public MainClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatDialog dialog = ((MainActivity)this.host).alertPermissionDialog;
                // Kotlin lateinit guard: a null dialog throws an exception naming
                // alertPermissionDialog rather than failing at dismiss().
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alertPermissionDialog");
                }

                dialog.dismiss();
                ((MainActivity)this.host).finish();
                break;
            case 1:
                // Send the user back to the intro screen to grant the permission.
                Intent intent = new Intent((MainActivity)this.host, IntroScreen.class);
                // The extra is stored under the key held in StatusSaver, with the value true.
                intent.putExtra(StatusSaver.permissionKey, true);
                ((MainActivity)this.host).startActivity(intent);
                ((MainActivity)this.host).finish();
                // finish() only schedules the activity's teardown, so the dialog is still
                // reachable and is dismissed here.
                AppCompatDialog permissionDialog = ((MainActivity)this.host).alertPermissionDialog;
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
