package app.chat.viewmodel;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPicture;
import app.chat.store.Student;
import app.coroutine.CoroutineUtils;
import app.media.model.ChatDpModel;
import app.media.storage.StatusRepository;
import app.outline.OutlineSupport;

import g.a.a0;
import g.a.k0;
import g.a.u0;

import i.q.p;
import i.q.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import l.l_2;
import l.n.j.a.h_2;
import l.q.c.g_2;

/**
 * View model over the chat store. chats is fetched once in the constructor, so observers see the
 * same LiveData for the model's whole lifetime.
 */
public class ChatViewModel extends y {
    public DaoHolder repository;
    public final LiveData<List<Student>> chats;

    public ChatViewModel(DaoHolder daoHolder) {
        super();
        g_2.e(daoHolder, "dataRepo");
        this.repository = daoHolder;
        // Live data holders that are created but never kept
        new p<>();
        new p<>();
        new p<>();
        new p<>();
        new p<>();
        new p<>();
        this.chats = this.repository.studentDao.getAllStudents();
    }

    public final void insertDisplayPicture(DisplayPicture displayPicture, Bitmap bitmapDp) {
        g_2.e(displayPicture, "displayPicture");
        g_2.e(bitmapDp, "bitmapDp");
        // The picture and bitmap are captured in the job. All store and cache work happens in its
        // g method.
        CoroutineUtils.launch(u0.g, k0.b_3, null, new ChatViewModel.InsertPictureJob(displayPicture, bitmapDp, null), 2, null);
    }

    @l.n.j.a.e(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.viewModel.AllViewModel$insertDisplayPicture$1", f = "AllViewModel.kt", l = {}, m = "invokeSuspend")
    final class InsertPictureJob extends h_2 implements l.q.b.p<a0, l.n.d<? super l_2>, Object> {
        final Bitmap bitmapDp;
        final DisplayPicture displayPicture;

        InsertPictureJob(DisplayPicture displayPicture, Bitmap bitmapDp, l.n.d completion) {
            super(2, completion);
            this.displayPicture = displayPicture;
            this.bitmapDp = bitmapDp;
        }

        @Override
        public final l.n.d<l_2> d(Object value, l.n.d<?> completion) {
            g_2.e(completion, "completion");
            return (l.n.d<l_2>) (l.n.d) new ChatViewModel.InsertPictureJob(displayPicture, bitmapDp, completion);
        }

        @Override
        public final Object c(a0 scope, l.n.d<? super l_2> completion) {
            return ((ChatViewModel.InsertPictureJob) d(scope, completion)).g(l_2.a);
        }

        @Override
        public final Object g(Object result) {
            CoroutineUtils.throwOnFailure(result);
            DaoHolder repository = ChatViewModel.this.repository;
            final DisplayPicture picture = displayPicture;
            final Bitmap currentBitmap = bitmapDp;
            Objects.requireNonNull(repository);
            g_2.e(picture, "displayPicture");
            g_2.e(currentBitmap, "bitmapDp");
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
                                if (g_2.a(iterator.next().name, picture.name)) {
                                    break;
                                }
                                index++;
                            }
                            if (index != -1) {
                                profilePicList.get(index).bitmap = currentBitmap;
                            }
                        }
                    }
                } else {
                    Log.i("checkDpText", "insertProfilePicture insert");
                    repository.displayPictureDao.insertDisplayPicture(picture);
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
                            if (g_2.a(iterator.next().name, picture.name)) {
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
                OutlineSupport.logException("inserted = image = content Exception = ", e, "checkDpText");
            }
            return l_2.a;
        }
    }
}
