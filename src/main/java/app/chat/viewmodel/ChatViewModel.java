package app.chat.viewmodel;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPicture;
import app.chat.store.Student;
import app.media.model.ChatDpModel;
import app.media.storage.StatusRepository;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model over the chat store. chats is fetched once in the constructor, so observers see the
 * same LiveData for the model's whole lifetime.
 */
public class ChatViewModel extends ViewModel {
    public DaoHolder repository;
    public final LiveData<List<Student>> chats;

    public ChatViewModel(DaoHolder daoHolder) {
        super();
        Intrinsics.checkNotNullParameter(daoHolder, "dataRepo");
        this.repository = daoHolder;
        // Live data holders that are created but never kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        this.chats = this.repository.studentDao.getAllStudents();
    }

    public final void insertDisplayPicture(DisplayPicture displayPicture, Bitmap bitmapDp) {
        Intrinsics.checkNotNullParameter(displayPicture, "displayPicture");
        Intrinsics.checkNotNullParameter(bitmapDp, "bitmapDp");
        // The picture and bitmap are captured in the job. All store and cache work happens in its
        // invokeSuspend method.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ChatViewModel.InsertPictureJob(displayPicture, bitmapDp, null));
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$insertDisplayPicture$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
    final class InsertPictureJob extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
        final Bitmap bitmapDp;
        final DisplayPicture displayPicture;

        InsertPictureJob(DisplayPicture displayPicture, Bitmap bitmapDp, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.displayPicture = displayPicture;
            this.bitmapDp = bitmapDp;
        }

        @Override
        public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ChatViewModel.InsertPictureJob(displayPicture, bitmapDp, completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super Unit> completion) {
            return ((ChatViewModel.InsertPictureJob) (kotlin.coroutines.Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            DaoHolder repository = ChatViewModel.this.repository;
            final DisplayPicture picture = displayPicture;
            final Bitmap currentBitmap = bitmapDp;
            Objects.requireNonNull(repository);
            Intrinsics.checkNotNullParameter(picture, "displayPicture");
            Intrinsics.checkNotNullParameter(currentBitmap, "bitmapDp");
            try {
                // The lookup decides the branch: null means no stored row yet and leads to an
                // insert. A stored array leads to the update path.
                byte[] imageByteArray = repository.displayPictureDao.getImage(picture.name);
                ArrayList<ChatDpModel> profilePicList;
                if (imageByteArray != null) {
                    // A stored picture is only replaced when it is non-empty and differs
                    if (imageByteArray.length != 0 && !Arrays.equals(imageByteArray, picture.dpImage)) {
                        Log.i("checkDpText", "insertProfilePicture updateDisplayPicture");
                        repository.displayPictureDao.updateImage(picture.name, picture.dpImage);
                        // Keeps the shared profilePicList in step with the store. An existing
                        // entry gets the new bitmap. A missing entry is added only when the list
                        // is empty.
                        profilePicList = StatusRepository.profilePicList;
                        if (profilePicList.isEmpty()) {
                            profilePicList.add(new ChatDpModel(picture.name, currentBitmap));
                        } else {
                            // Linear search for the first entry with the same name, ending at -1
                            // when none matches. For names [a, b], looking up b gives index 1.
                            int index = 0;
                            Iterator<ChatDpModel> iterator = profilePicList.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                if (Intrinsics.areEqual(iterator.next().name, picture.name)) {
                                    break;
                                }
                                index++;
                            }
                            if (index != -1) {
                                profilePicList.get(index).dpPicture = currentBitmap;
                            }
                        }
                    }
                } else {
                    Log.i("checkDpText", "insertProfilePicture insert");
                    repository.displayPictureDao.insert(picture);
                    // On insert, an entry is added only when no entry with that name exists. A
                    // list whose names are unique stays that way.
                    profilePicList = StatusRepository.profilePicList;
                    if (profilePicList.isEmpty()) {
                        profilePicList.add(new ChatDpModel(picture.name, currentBitmap));
                    } else {
                        int index = 0;
                        Iterator<ChatDpModel> iterator = profilePicList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(iterator.next().name, picture.name)) {
                                break;
                            }
                            index++;
                        }
                        if (index == -1) {
                            profilePicList.add(new ChatDpModel(picture.name, currentBitmap));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from the store, is logged and swallowed, so the job
                // still completes normally.
                Log.i("checkDpText", "inserted = image = content Exception = " + e);
            }
            return Unit.INSTANCE;
        }
    }
}
