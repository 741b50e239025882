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

/**
 * Runs the pending bulk action chosen by StatusTaskHolder.downloadState against the
 * downloaded-status lists, and always yields "SomeResult".
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.coroutine.BackgroundThreadStatus$Companion$doInBackground$2", f = "BackgroundThreadStatus.kt", l = {}, m = "invokeSuspend")
public final class StatusRefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public StatusRefreshCoroutine(Continuation dVar) {
        super(2, dVar);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        // Each completion gets a fresh instance, so no state carries over.
        return (Continuation) new StatusRefreshCoroutine(dVar);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super String> obj2) {
        Continuation dVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        // Runs the body at once on a new instance and ignores its return value.
        new StatusRefreshCoroutine(dVar).invokeSuspend(Unit.INSTANCE);
        return "SomeResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList<FileModel> arrayList;
        ArrayList<FileModel> arrayList2;
        ArrayList<FileModel> arrayList3;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any state other than 4, 5 or 6 leaves both lists untouched.
        int state = StatusTaskHolder.downloadState;
        if (state != 4) {
            if (state != 5) {
                if (state == 6) {
                    // A null activityReference or globalStatusDownList ends the call with the
                    // NullPointerException from throw null. A collected fragment only skips the
                    // selection steps.
                    WeakReference<StatusDownloadFragment> weakReference = StatusTaskHolder.activityReference;
                    if (weakReference != null) {
                        StatusDownloadFragment statusDownloadFragment5 = weakReference.get();
                        if (!(statusDownloadFragment5 == null || (arrayList3 = statusDownloadFragment5.getSelectedStatusDownList()) == null)) {
                            for (FileModel fileModel : arrayList3) {
                                File file = new File(fileModel.absolutePath);
                                // Only files that exist and are removed from disk leave the global
                                // list. The others stay there, yet the selection is still cleared
                                // below.
                                if (file.exists() && file.delete()) {
                                    ArrayList<FileModel> arrayList4 = StatusRepository.globalStatusDownList;
                                    if (arrayList4 != null) {
                                        // ArrayList.remove(Object) drops the first element equal
                                        // to fileModel.
                                        arrayList4.remove(fileModel);
                                        // A failed scan broadcast, for example when the fragment
                                        // has no context, is printed, and the loop moves on to the
                                        // next file.
                                        try {
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(Uri.fromFile(file));
                                            Context context = statusDownloadFragment5.getContext();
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
                        // The fragment is read again, so it may have been collected since the
                        // deletion loop.
                        WeakReference<StatusDownloadFragment> weakReference2 = StatusTaskHolder.activityReference;
                        if (weakReference2 != null) {
                            StatusDownloadFragment statusDownloadFragment6 = weakReference2.get();
                            if (!(statusDownloadFragment6 == null || (arrayList2 = statusDownloadFragment6.getSelectedStatusDownList()) == null)) {
                                arrayList2.clear();
                            }
                            ArrayList<FileModel> arrayList5 = StatusRepository.globalStatusDownList;
                            if (arrayList5 != null) {
                                for (FileModel fileModel2 : arrayList5) {
                                    fileModel2.isChecked = false;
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
                // Clear: empties the selection and unchecks every global entry. No files are
                // touched.
                WeakReference<StatusDownloadFragment> weakReference3 = StatusTaskHolder.activityReference;
                if (weakReference3 != null) {
                    StatusDownloadFragment statusDownloadFragment7 = weakReference3.get();
                    if (!(statusDownloadFragment7 == null || (arrayList = statusDownloadFragment7.getSelectedStatusDownList()) == null)) {
                        arrayList.clear();
                    }
                    ArrayList<FileModel> arrayList6 = StatusRepository.globalStatusDownList;
                    if (arrayList6 != null) {
                        for (FileModel fileModel3 : arrayList6) {
                            fileModel3.isChecked = false;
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
            WeakReference<StatusDownloadFragment> weakReference4 = StatusTaskHolder.activityReference;
            if (weakReference4 != null) {
                StatusDownloadFragment statusDownloadFragment8 = weakReference4.get();
                // Select all: the selection is emptied, then filled with the same FileModel
                // objects as the global list, so both lists share entries and their isChecked
                // flags.
                if (!(statusDownloadFragment8 == null || (arrayList = statusDownloadFragment8.getSelectedStatusDownList()) == null)) {
                    arrayList.clear();
                }
                if (!(statusDownloadFragment8 == null || (arrayList2 = statusDownloadFragment8.getSelectedStatusDownList()) == null)) {
                    ArrayList<FileModel> arrayList8 = StatusRepository.globalStatusDownList;
                    if (arrayList8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStatusDownList");
                        throw null;
                    }
                    arrayList2.addAll(arrayList8);
                }
                ArrayList<FileModel> arrayList7 = StatusRepository.globalStatusDownList;
                if (arrayList7 != null) {
                    for (FileModel fileModel4 : arrayList7) {
                        fileModel4.isChecked = true;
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
        return "SomeResult";
    }
}
