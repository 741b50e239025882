/*
 * Handles clicks on the delete dialog shown by StatusDownloadFragment, and mode picks the action.
 * Mode 0 only dismisses the dialog. Mode 1 first fills the static fields of StatusTaskHolder with
 * a weak reference to the fragment, state code 6 and the number of selected items. It then builds
 * a new job and a scope on the main dispatcher and launches BackgroundStatusCoroutine in that
 * scope before dismissing the dialog. The holder fields are all assigned before the launch call.
 */
package unnamed;

import android.view.View;

import app.background.BackgroundStatusCoroutine;
import app.background.StatusTaskHolder;
import app.chat.hidden.StatusDownloadFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import androidx.appcompat.app.AppCompatDialog;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * Cast to StatusDownloadFragment in both branches, so it must be that fragment.
     */
    public final Object host;

    public DeleteDialogClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatDialog dialog = ((StatusDownloadFragment)this.host).deleteDialog;
                // Kotlin lateinit guard: a null deleteDialog throws
                // UninitializedPropertyAccessException naming the property, instead of failing
                // inside dismiss().
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteDialogue");
                }

                dialog.dismiss();
                break;
            case 1:
                // Start the background task for the selected items on the main dispatcher.
                try {
                    StatusDownloadFragment fragment = (StatusDownloadFragment) this.host;
                    // The size is read at click time, so three selected items store 3 in
                    // itemCount.
                    int count = fragment.getSelectedStatusDownList().size();
                    Intrinsics.checkNotNullParameter(fragment, "context");
                    // The weak reference lets the fragment be collected even while the holder
                    // still refers to it.
                    StatusTaskHolder.activityReference = new WeakReference<>(fragment);
                    StatusTaskHolder.downloadState = 6;
                    StatusTaskHolder.itemCount = count;
                    // A fresh job is created on each click and combined with the main dispatcher
                    // to form the scope context, so cancelling that job cancels coroutines
                    // launched in the scope.
                    StatusTaskHolder.job = JobKt.Job(null);
                    CompletableJob job = (CompletableJob) StatusTaskHolder.job;
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    StatusTaskHolder.scope = CoroutineScopeKt.CoroutineScope(job.plus(mainDispatcher));
                    // The launched coroutine's job replaces StatusTaskHolder.job, and the parent
                    // job stays reachable only through the scope; DEFAULT start schedules it at
                    // once on the main thread.
                    StatusTaskHolder.job = BuildersKt.launch(StatusTaskHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundStatusCoroutine(null));
                } catch (Exception ignored) {
                    // A failure to start the task is ignored; the dialog is closed either way.
                }

                // Runs after the try block, so the dialog closes even when starting the task
                // threw.
                dialog = ((StatusDownloadFragment)this.host).deleteDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteDialogue");
                }

                dialog.dismiss();
                break;
            default:
                throw null;
        }
    }
}
