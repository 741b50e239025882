package app.background;

import android.app.ProgressDialog;

import app.chat.hidden.StatusDownloadFragment;

import g.a.a0;
import g.a.b1;

import java.lang.ref.WeakReference;

public final class StatusTaskHolder {

    // Pending bulk action on the downloaded list: 4 selects all, 5 clears the selection, 6 deletes the selection.
    public static int downloadState = -1;

    public static int previousState = -1;

    public static a0 scope;


    public static b1 job;

    public static ProgressDialog progressDialog;

    /**
     * Weak, so this static field does not keep the fragment alive. StatusRefreshCoroutine throws
     * if it is still null when it runs.
     */
    public static WeakReference<StatusDownloadFragment> activityReference;

    public static final StatusTaskCompanion companion = new StatusTaskCompanion(null);

    public static final class StatusTaskCompanion {
        public StatusTaskCompanion(l.q.c.e marker) {
        }
    }
}
