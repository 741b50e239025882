package unnamed;

import android.view.View;

import app.background.BackgroundStatusCoroutine;
import app.background.StatusTaskHolder;
import app.chat.hidden.StatusDownloadFragment;

import g.a.a.m_2;
import g.a.g1;
import g.a.k0;
import g.a.k1;
import g.a.q;
import g.a.y;

import i.b.c.r;

import java.lang.ref.WeakReference;

import l.n.f.a.a_2;
import l.q.c.g_2;

/**
 * Click handler for the delete dialog buttons of a StatusDownloadFragment, which host must be.
 * Mode 0 only closes the dialog.
 */
public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public DeleteDialogClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                r dialog = ((StatusDownloadFragment)this.host).deleteDialog;
                if (dialog == null) {
                    g_2.m("deleteDialogue");
                }

                dialog.dismiss();
                break;
            case 1:
                // Start the background task for the selected items on the main dispatcher.
                try {
                    StatusDownloadFragment context = (StatusDownloadFragment) this.host;
                    // An empty selection still launches the task, with a count of 0.
                    int count = context.getSelectedItems().size();
                    g_2.e(context, "context");
                    // The static holder keeps the fragment only weakly, so it does not keep the
                    // fragment from being collected. All holder fields are set before the
                    // coroutine is launched.
                    StatusTaskHolder.activityRef = new WeakReference<>(context);
                    StatusTaskHolder.downloadState = 6;
                    StatusTaskHolder.previousState = count;
                    StatusTaskHolder.job = c.h.a.a.b(null, 1, null);
                    q job = (q) StatusTaskHolder.job;
                    y dispatcher = k0.a;
                    k1 mainDispatcher = m_2.b;
                    StatusTaskHolder.scope = c.h.a.a.a(a_2.d((g1) job, mainDispatcher));
                    StatusTaskHolder.job = c.h.a.a.E(StatusTaskHolder.scope, null, null, new BackgroundStatusCoroutine(null), 3, null);
                } catch (Exception ignored) {
                    // A failure to start the task is ignored; the dialog is closed either way.
                }

                dialog = ((StatusDownloadFragment)this.host).deleteDialog;
                if (dialog == null) {
                    g_2.m("deleteDialogue");
                }

                dialog.dismiss();
                break;
            default:
                // Any other mode throws NullPointerException.
                throw null;
        }
    }
}
