package app.chat.dialogs;

import android.view.View;

/**
 * Dismisses the given dialog on any click.
 */
public final class CloseDialogClickListener implements View.OnClickListener {

    public final i.b.c.h_2 dialog;

    public CloseDialogClickListener(i.b.c.h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
