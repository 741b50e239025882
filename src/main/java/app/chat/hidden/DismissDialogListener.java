/*
 * Click handler that dismisses the AlertDialog given at construction, whatever view was clicked;
 * the view argument is not used.
 */
package app.chat.hidden;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
