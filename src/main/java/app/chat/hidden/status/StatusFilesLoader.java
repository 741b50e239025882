package app.chat.hidden.status;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.media.storage.MediaSaver;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import java.io.File;

// Loads status files from the storage in the background
public final class StatusFilesLoader implements Runnable {
    public final FetchState state;
    public final Context context;

    @Override
    public final void run() {
        // A new list, so that a reload does not append to the old entries and the grid's adapter
        // keeps the old list until the updater hands it the new one.
        StatusRepository.globalStatusList = new java.util.ArrayList<>();
        try {
            // From R on, folders always load through the context-based helper. Below R, which path
            // is used depends on whether statusFolder exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StatusSaver.helpers.loadAllStatusFolders(context);
                state.isLoaded = true;

            } else {
                if (MediaSaver.statusFolder.exists()) {
                    StatusSaver.helpers.loadAllStatusFolders(context);
                    state.isLoaded = true;

                } else {
                    // Fallback path: the external storage root joined with statusesPath.
                    StatusSaver.helpers.loadStatuses(
                            new File(
                                    Environment.getExternalStorageDirectory().toString() + StatusSaver.statusesPath
                            )
                    );
                    state.isLoaded = true;

                }
            }

        } catch (Exception e) {
            // isLoaded is only set after a load returns normally, so a failed load never switches
            // the adapter.
            e.printStackTrace();
        }
    }

    public StatusFilesLoader(FetchState state, Context context) {
        this.state = state;
        this.context = context;
    }
}
