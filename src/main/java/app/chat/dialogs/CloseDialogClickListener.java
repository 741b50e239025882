/*
 * Click handler that dismisses the AppCompat AlertDialog given at construction, whichever view was
 * clicked.
 */
package app.chat.dialogs;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
