package app.chat.hidden.status;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.media.storage.MediaSaver;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import java.io.File;

/**
 * Rebuilds the shared status list from storage and sets running so the update task will show the
 * result.
 */
public final class StatusScanTask implements Runnable {
    public final Context context;
    public final StatusStarter loader;

    public StatusScanTask(StatusStarter loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void run() {
        // A new list, so a rescan does not append duplicates and the grid's adapter keeps the old
        // list until the update task hands it the new one.
        StatusRepository.globalStatusList = new java.util.ArrayList<>();
        try {
            // On API 30 and later the folder loader is used without checking the folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StatusSaver.helpers.loadAllStatusFolders(context);
                loader.running = true;
            } else if (MediaSaver.statusFolder.exists()) {
                StatusSaver.helpers.loadAllStatusFolders(context);
                loader.running = true;
            } else {
                StatusSaver.helpers.loadStatuses(new File(Environment.getExternalStorageDirectory() + StatusSaver.statusesPath));
                loader.running = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
