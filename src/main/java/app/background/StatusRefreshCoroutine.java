/*
 * Carries out the bulk action named by StatusTaskHolder.downloadState on two shared lists. One is
 * the download list in StatusRepository.globalStatusDownList. The other is the selection list of
 * the StatusDownloadFragment held weakly in StatusTaskHolder.activityReference.
 * StatusTaskHolder.doInBackground calls invokeSuspend directly, so the work runs on the caller's
 * thread with no suspension. State 4 copies every download into the selection and checks it. State
 * 5 empties the selection and unchecks all. State 6 deletes each selected file from disk, then
 * does the same reset as state 5. Any other state leaves both lists unchanged.
 */
package app.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.chat.hidden.StatusDownloadFragment;
import app.media.model.FileModel;
import app.media.storage.StatusRepository;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.coroutine.BackgroundThreadStatus$Companion$doInBackground$2", f = "BackgroundThreadStatus.kt", l = {}, m = "invokeSuspend")
public final class StatusRefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    // Arity 2 matches Function2: the lambda takes a scope and a continuation.
    public StatusRefreshCoroutine(Continuation completion) {
        super(2, completion);
    }

    // Builds a fresh instance each time the coroutine starts; the passed value is not used.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation) new StatusRefreshCoroutine(completion);
    }

    // Runs a new instance's body at once and returns the fixed text, whatever that body produced.
    // An exception from the body propagates to the caller.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        new StatusRefreshCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        return "SomeResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayList<FileModel> selected;
        ArrayList<FileModel> selectedAgain;
        ArrayList<FileModel> selectedToDelete;
        // Rethrows if result holds a failure; the Unit.INSTANCE passed by doInBackground and
        // invoke goes through.
        kotlin.ResultKt.throwOnFailure(result);
        // The state is read once, so a change made while the action runs does not switch branches
        // midway.
        int state = StatusTaskHolder.downloadState;
        if (state != 4) {
            if (state != 5) {
                if (state == 6) {
                    WeakReference<StatusDownloadFragment> weakReference = StatusTaskHolder.activityReference;
                    if (weakReference != null) {
                        StatusDownloadFragment fragment = weakReference.get();
                        // A cleared weak reference or a null selection skips deletion, but the
                        // reset below still runs. Only an unset activityReference throws.
                        if (!(fragment == null || (selectedToDelete = fragment.getSelectedStatusDownList()) == null)) {
                            for (FileModel fileModel : selectedToDelete) {
                                File file = new File(fileModel.absolutePath);
                                // A file that is missing, or whose delete returns false, keeps its
                                // entry in the download list.
                                if (file.exists() && file.delete()) {
                                    ArrayList<FileModel> downloaded = StatusRepository.globalStatusDownList;
                                    if (downloaded != null) {
                                        // ArrayList.remove(Object) drops the first entry equal to
                                        // fileModel under FileModel's equals. The selection being
                                        // iterated is a separate list and is cleared only after
                                        // the loop.
                                        downloaded.remove(fileModel);
                                        try {
                                            // The scan broadcast lets the device media index drop
                                            // the deleted file. A null context makes checkNotNull
                                            // throw inside the try, so the error is printed and
                                            // the loop moves to the next file.
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(Uri.fromFile(file));
                                            Context context = fragment.getContext();
                                            Intrinsics.checkNotNull(context);
                                            context.sendBroadcast(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                                        throw null;
                                    }
                                }
                            }
                        }
                        // After deletion the selection is emptied and every download unchecked,
                        // the same reset as state 5.
                        WeakReference<StatusDownloadFragment> weakReference2 = StatusTaskHolder.activityReference;
                        if (weakReference2 != null) {
                            StatusDownloadFragment fragmentAgain = weakReference2.get();
                            if (!(fragmentAgain == null || (selectedAgain = fragmentAgain.getSelectedStatusDownList()) == null)) {
                                selectedAgain.clear();
                            }
                            ArrayList<FileModel> downloaded = StatusRepository.globalStatusDownList;
                            if (downloaded != null) {
                                for (FileModel fileModel : downloaded) {
                                    fileModel.isChecked = false;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activityReference");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityReference");
                        throw null;
                    }
                }
            } else {
                // State 5: the selection is emptied first, then isChecked is cleared on every
                // download. If the fragment is gone, only the flags change.
                WeakReference<StatusDownloadFragment> weakReference3 = StatusTaskHolder.activityReference;
                if (weakReference3 != null) {
                    StatusDownloadFragment fragment = weakReference3.get();
                    if (!(fragment == null || (selected = fragment.getSelectedStatusDownList()) == null)) {
                        selected.clear();
                    }
                    ArrayList<FileModel> downloaded = StatusRepository.globalStatusDownList;
                    if (downloaded != null) {
                        for (FileModel fileModel : downloaded) {
                            fileModel.isChecked = false;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityReference");
                    throw null;
                }
            }
        } else {
            // State 4: clearing before addAll keeps earlier picks from appearing twice. Example:
            // with two of five downloads selected, the selection ends with five entries, each with
            // isChecked true.
            WeakReference<StatusDownloadFragment> weakReference4 = StatusTaskHolder.activityReference;
            if (weakReference4 != null) {
                StatusDownloadFragment fragment = weakReference4.get();
                if (!(fragment == null || (selected = fragment.getSelectedStatusDownList()) == null)) {
                    selected.clear();
                }
                // Both selection calls use the same fragment read. A null fragment leaves the
                // selection alone but still sets the flags below.
                if (!(fragment == null || (selectedAgain = fragment.getSelectedStatusDownList()) == null)) {
                    ArrayList<FileModel> downloaded = StatusRepository.globalStatusDownList;
                    if (downloaded == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                    selectedAgain.addAll(downloaded);
                }
                ArrayList<FileModel> downloaded = StatusRepository.globalStatusDownList;
                if (downloaded != null) {
                    for (FileModel fileModel : downloaded) {
                        fileModel.isChecked = true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityReference");
                throw null;
            }
        }
        // Every branch, including unknown states, returns the same fixed text.
        return "SomeResult";
    }
}
