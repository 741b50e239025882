package app.background;

import android.graphics.Bitmap;
import android.util.Log;

import app.chat.store.DisplayPicture;
import app.chat.viewmodel.ChatViewModel;
import app.media.model.ChatDpModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePicLoader {

    public static CoroutineScope scope;

    public static ChatViewModel cache;

    public static Job job;

    public static final ProfilePicCompanion companion = new ProfilePicCompanion(null);

    public static final class ProfilePicCompanion {
        public ProfilePicCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Appends a ChatDpModel for each picture whose bytes decode to a bitmap with positive
         * width and height. It returns the shared StatusRepository.profilePicList itself. The list
         * is never cleared here, so repeated calls add duplicates.
         */
        public final ArrayList<ChatDpModel> loadProfilePics(ArrayList<DisplayPicture> dps) {
            // A null dps throws here. An empty one returns the shared list unchanged.
            Boolean valueOf = Boolean.valueOf(!dps.isEmpty());
            Intrinsics.checkNotNull(valueOf);
            if (valueOf.booleanValue()) {
                try {
                    int size = dps.size();
                    for (int i = 0; i < size; i++) {
                        // A failure on one entry is logged and the loop continues with the next.
                        try {
                            byte[] bArr = dps.get(i).dpImage;
                            Bitmap decodeBitmap = StatusSaver.helpers.bytesToThumbnail(bArr);
                            if (decodeBitmap != null) {
                                // Null or zero-sized bitmaps are skipped quietly, and the log line
                                // below still runs for them.
                                if (!(decodeBitmap.getWidth() <= 0 || decodeBitmap.getHeight() <= 0)) {
                                    ArrayList<ChatDpModel> arrayList = StatusRepository.profilePicList;
                                    if (arrayList != null) {
                                        arrayList.add(new ChatDpModel(dps.get(i).name, decodeBitmap));
                                        Log.i("checkDpText", "setting list pics = " + dps.get(i).name + "  =  " + decodeBitmap);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                        throw null;
                                    }
                                }
                            }
                            Log.i("bitmapSizeDone", "inserted = image = inserteddddd 555 ");
                        } catch (Exception e) {
                            Log.i("bitmapSizeDone", "inserted = image = inserteddddd 123 " + e);
                        }
                    }
                } catch (Exception inserted) {
                    Log.i("bitmapSizeDone", Intrinsics.stringPlus("inserted = image = inserteddddd 321 ", inserted));
                }
            }
            ArrayList<ChatDpModel> arrayList2 = StatusRepository.profilePicList;
            if (arrayList2 != null) {
                return arrayList2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
            throw null;
        }
    }
}
