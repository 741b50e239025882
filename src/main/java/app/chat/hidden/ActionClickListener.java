/*
 * Turns one of three button codes into an action on the downloaded-status fragment held in target.
 * Code 0 reads the select-all label to choose between selecting and unselecting all, switches the
 * fragment's selection mode and label, fills the shared StatusTaskHolder fields, and launches a
 * BackgroundStatusCoroutine on a new main-thread scope. Code 1 opens a confirmation dialog whose
 * two controls are wired to DeleteDialogClickListener. Code 2 converts the selected files to
 * content URIs and hands them to StatusSaver's share helper. Codes 1 and 2 read the fragment's
 * selection list, so they need onViewCreated to have run, and with nothing selected they only show
 * a toast.
 */
package app.chat.hidden;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.background.BackgroundStatusCoroutine;
import app.background.StatusTaskHolder;
import app.media.model.FileModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DeleteDialogClickListener;

/* Handles the select-all (0), delete (1) and share (2) buttons of the downloaded status screen. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once when the fragment wires its buttons in onViewCreated; onClick branches on it and
     * nothing changes it afterwards.
     */
    public final int action;
    /**
     * The owning StatusDownloadFragment, kept as Object; every branch casts it, so any other type
     * fails with ClassCastException on the first click.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        if (currentAction == 0) {
            // findCachedViewById returns null when the fragment has no view, and the check then
            // turns that into a NullPointerException.
            TextView textView = (TextView) ((StatusDownloadFragment) this.target).findCachedViewById(R.id.selectAll);
            Intrinsics.checkNotNullExpressionValue(textView, "selectAll");
            CoroutineScope scope;
            BackgroundStatusCoroutine task;
            // The label doubles as the mode flag: while it reads the select_all string a click
            // selects all, otherwise it unselects all, and either way the label is switched to the
            // other string at once.
            if (Intrinsics.areEqual(textView.getText(), ((StatusDownloadFragment) this.target).getString(R.string.select_all))) {
                ((StatusDownloadFragment) this.target).setSelectionStart(true);
                TextView unselectView = (TextView) ((StatusDownloadFragment) this.target).findCachedViewById(R.id.selectAll);
                Intrinsics.checkNotNullExpressionValue(unselectView, "selectAll");
                unselectView.setText(((StatusDownloadFragment) this.target).getString(R.string.unselect_all));
                StatusDownloadFragment fragment = (StatusDownloadFragment) this.target;
                ArrayList<FileModel> downList = StatusRepository.globalStatusDownList;
                // globalStatusDownList must be filled before the button is pressed; otherwise an
                // UninitializedPropertyAccessException escapes onClick.
                if (downList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                    throw null;
                }
                int size = downList.size();
                Intrinsics.checkNotNullParameter(fragment, "context");
                // The fragment is held only weakly, so the holder does not keep it alive. downloadState
                // 4 means select all, 5 means unselect all, and itemCount is the list size at the
                // moment of the click.
                StatusTaskHolder.activityReference = new WeakReference<>(fragment);
                StatusTaskHolder.downloadState = 4;
                StatusTaskHolder.itemCount = size;
                // A new parent Job is made on each click and combined with the main dispatcher, so
                // the launched coroutine starts on the UI thread.
                CompletableJob job = (CompletableJob) (StatusTaskHolder.job = JobKt.Job(null));
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                scope = CoroutineScopeKt.CoroutineScope(job.plus(mainDispatcher));
                StatusTaskHolder.scope = scope;
                task = new BackgroundStatusCoroutine(null);
            } else {
                ((StatusDownloadFragment) this.target).setSelectionStart(false);
                TextView selectView = (TextView) ((StatusDownloadFragment) this.target).findCachedViewById(R.id.selectAll);
                Intrinsics.checkNotNullExpressionValue(selectView, "selectAll");
                selectView.setText(((StatusDownloadFragment) this.target).getString(R.string.select_all));
                StatusDownloadFragment fragment = (StatusDownloadFragment) this.target;
                ArrayList<FileModel> downList = StatusRepository.globalStatusDownList;
                if (downList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                    throw null;
                }
                int size = downList.size();
                Intrinsics.checkNotNullParameter(fragment, "context");
                StatusTaskHolder.activityReference = new WeakReference<>(fragment);
                // State 5 with the current list size; the job and scope setup is the same as in
                // the select branch.
                StatusTaskHolder.downloadState = 5;
                StatusTaskHolder.itemCount = size;
                CompletableJob job = (CompletableJob) (StatusTaskHolder.job = JobKt.Job(null));
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                scope = CoroutineScopeKt.CoroutineScope(job.plus(mainDispatcher));
                StatusTaskHolder.scope = scope;
                task = new BackgroundStatusCoroutine(null);
            }
            // StatusTaskHolder.job is overwritten with the launched child job, which is the job
            // the fragment's onDestroy cancels.
            StatusTaskHolder.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        } else if (currentAction == 1) {
            // Delete needs a non-empty selection; the dialog is stored in deleteDialog so the
            // fragment's onDestroy can dismiss it if it is still showing.
            if (!((StatusDownloadFragment) this.target).getSelectedStatusDownList().isEmpty()) {
                StatusDownloadFragment statusDownloadFragment = (StatusDownloadFragment) this.target;
                Context context = statusDownloadFragment.getContext();
                Intrinsics.checkNotNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflater = statusDownloadFragment.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "this.layoutInflater");
                View dialogView = layoutInflater.inflate(R.layout.dialog, null);
                View crossFound = dialogView.findViewById(R.id.iv_cross_icon);
                Intrinsics.checkNotNullExpressionValue(crossFound, "dialogView.findViewById(R.id.iv_cross_icon)");
                ImageView imageView = (ImageView) crossFound;
                View yesFound = dialogView.findViewById(R.id.btn_yes);
                Intrinsics.checkNotNullExpressionValue(yesFound, "dialogView.findViewById(R.id.btn_yes)");
                Button button = (Button) yesFound;
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                statusDownloadFragment.deleteDialog = dialog;
                dialog.show();
                // The listeners are attached after show, with the cross icon as code 0 and the yes
                // button as code 1 of DeleteDialogClickListener, both acting on the same fragment.
                imageView.setOnClickListener(new DeleteDialogClickListener(0, statusDownloadFragment));
                button.setOnClickListener(new DeleteDialogClickListener(1, statusDownloadFragment));
                return;
            }
            Toast.makeText(((StatusDownloadFragment) this.target).getContext(), "Select any item", Toast.LENGTH_SHORT).show();
        } else if (currentAction == 2) {
            if (!((StatusDownloadFragment) this.target).getSelectedStatusDownList().isEmpty()) {
                try {
                    // The URIs are collected first so that one share action carries every selected
                    // file.
                    ArrayList<Uri> uris = new ArrayList<>();
                    Iterator<FileModel> iterator = ((StatusDownloadFragment) this.target).getSelectedStatusDownList().iterator();
                    while (iterator.hasNext()) {
                        FileModel item = iterator.next();
                        // A file that cannot be shared is skipped.
                        try {
                            File file = new File(item.absolutePath);
                            FragmentActivity activity = ((StatusDownloadFragment) this.target).getActivity();
                            Intrinsics.checkNotNull(activity);
                            Activity packageActivity = ((StatusDownloadFragment) this.target).getActivity();
                            // The authority is the package name plus .provider and must match the
                            // FileProvider declared for the app; a file outside that provider's
                            // configured paths makes getUriForFile throw and is dropped by the
                            // catch.
                            uris.add(FileProvider.getUriForFile(activity, Intrinsics.stringPlus(packageActivity != null ? packageActivity.getPackageName() : null, ".provider"), file));
                        } catch (Exception ignored) {
                        }
                    }
                    StatusSaver.Helpers helpers = StatusSaver.helpers;
                    StatusDownloadFragment statusDownloadFragment = (StatusDownloadFragment) this.target;
                    FragmentActivity shareActivity = statusDownloadFragment.getActivity();
                    Intrinsics.checkNotNull(shareActivity);
                    Intrinsics.checkNotNullExpressionValue(shareActivity, "activity!!");
                    // The list can be shorter than the selection, or empty, when files were
                    // skipped; it is passed on as it is.
                    helpers.shareFiles(shareActivity, uris);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            } else {
                Toast.makeText(((StatusDownloadFragment) this.target).getContext(), "Select any item", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            throw null;
        }
    }
}
