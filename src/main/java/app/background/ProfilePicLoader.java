package app.background;

import android.graphics.Bitmap;
import android.util.Log;

import app.chat.store.DisplayPicture;
import app.chat.viewmodel.ChatViewModel;
import app.media.model.ChatDpModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import g.a.a0;
import g.a.b1;

import java.util.ArrayList;

import l.q.c.g_2;

public final class ProfilePicLoader {

    public static a0 scope;

    public static ChatViewModel cache;

    public static b1 job;

    public static final ProfilePicCompanion companion = new ProfilePicCompanion(null);

    public static final class ProfilePicCompanion {
        public ProfilePicCompanion(l.q.c.e marker) {
        }

        /**
         * Appends a ChatDpModel for each picture whose bytes decode to a bitmap with positive
         * width and height. It returns the shared StatusRepository.profilePicList itself. The list
         * is never cleared here, so repeated calls add duplicates.
         */
        public final ArrayList<ChatDpModel> loadProfilePics(ArrayList<DisplayPicture> dps) {
            // A null dps throws here. An empty one returns the shared list unchanged.
            Boolean valueOf = Boolean.valueOf(!dps.isEmpty());
            g_2.c(valueOf);
            if (valueOf.booleanValue()) {
                try {
                    int size = dps.size();
                    for (int i = 0; i < size; i++) {
                        // A failure on one entry is logged and the loop continues with the next.
                        try {
                            byte[] bArr = dps.get(i).dpImage;
                            Bitmap decodeBitmap = StatusSaver.helpers.decodeBitmap(bArr);
                            if (decodeBitmap != null) {
                                // Null or zero-sized bitmaps are skipped quietly, and the log line
                                // below still runs for them.
                                if (!(decodeBitmap.getWidth() <= 0 || decodeBitmap.getHeight() <= 0)) {
                                    ArrayList<ChatDpModel> arrayList = StatusRepository.profilePicList;
                                    if (arrayList != null) {
                                        arrayList.add(new ChatDpModel(dps.get(i).name, decodeBitmap));
                                        Log.i("checkDpText", "setting list pics = " + dps.get(i).name + "  =  " + decodeBitmap);
                                    } else {
                                        g_2.m("profilePicList");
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
                    Log.i("bitmapSizeDone", g_2.j("inserted = image = inserteddddd 321 ", inserted));
                }
            }
            ArrayList<ChatDpModel> arrayList2 = StatusRepository.profilePicList;
            if (arrayList2 != null) {
                return arrayList2;
            }
            g_2.m("profilePicList");
            throw null;
        }
    }
}
