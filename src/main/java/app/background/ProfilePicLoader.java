/*
 * Turns a list of DisplayPicture records into thumbnails and appends them to the shared
 * StatusRepository.profilePicList, then returns that list. Each entry pairs the thumbnail with the
 * record's name. StatusSaver.helpers.bytesToThumbnail decodes each image. A null result is
 * skipped, and so is a bitmap with a zero or negative width or height. Failures are caught per
 * item, so one unreadable image does not stop the rest. The list is appended to and never cleared
 * here, so loading the same records twice adds their entries twice.
 */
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
         * An empty input skips decoding and returns the shared list as it stands. Example: three
         * records whose second image decodes to null add two entries, in input order.
         */
        public final ArrayList<ChatDpModel> loadProfilePics(ArrayList<DisplayPicture> dps) {
            Boolean hasPictures = Boolean.valueOf(!dps.isEmpty());
            Intrinsics.checkNotNull(hasPictures);
            if (hasPictures.booleanValue()) {
                try {
                    int size = dps.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            byte[] imageBytes = dps.get(i).dpImage;
                            Bitmap bitmap = StatusSaver.helpers.bytesToThumbnail(imageBytes);
                            if (bitmap != null) {
                                if (!(bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)) {
                                    ArrayList<ChatDpModel> profilePics = StatusRepository.profilePicList;
                                    if (profilePics != null) {
                                        profilePics.add(new ChatDpModel(dps.get(i).name, bitmap));
                                        Log.i("checkDpText", "setting list pics = " + dps.get(i).name + "  =  " + bitmap);
                                    } else {
                                        // Inside the loop this exception is caught by the per-item
                                        // handler and only logged, so the loop goes on. The check
                                        // after the loop throws it to the caller.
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
                } catch (Exception e) {
                    Log.i("bitmapSizeDone", Intrinsics.stringPlus("inserted = image = inserteddddd 321 ", e));
                }
            }
            ArrayList<ChatDpModel> profilePics = StatusRepository.profilePicList;
            if (profilePics != null) {
                return profilePics;
            }
            Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
            throw null;
        }
    }
}
