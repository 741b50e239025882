package app.background;

import android.app.ProgressDialog;

import app.chat.hidden.StatusDownloadFragment;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;

public final class StatusTaskHolder {

    // Pending bulk action on the downloaded list: 4 selects all, 5 clears the selection, 6 deletes the selection.
    public static int downloadState = -1;

    public static int itemCount = -1;

    public static CoroutineScope scope;


    public static Job job;

    public static ProgressDialog progressDialog;

    /**
     * Weak, so this static field does not keep the fragment alive. StatusRefreshCoroutine throws
     * if it is still null when it runs.
     */
    public static WeakReference<StatusDownloadFragment> activityReference;

    public static final StatusTaskCompanion companion = new StatusTaskCompanion(null);

    public static final class StatusTaskCompanion {
        public StatusTaskCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    // The IO step of BackgroundStatusCoroutine: the bulk action that downloadState names
    public static Object doInBackground() {
        return new StatusRefreshCoroutine(null).invokeSuspend(Unit.INSTANCE);
    }
}
