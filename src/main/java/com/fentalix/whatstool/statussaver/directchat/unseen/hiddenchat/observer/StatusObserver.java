/*
 * Builds a tree of FileObservers, because one FileObserver sees only its own folder. There is the
 * root observer, plus one anonymous observer for each subfolder found at start or created or moved
 * in later. All of them pass events to onFolderEvent with their own folder, and stopWatching stops
 * the whole tree.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.storage.StatusSaver;

/**
 * Watches a folder under external storage and every folder below it. Each new file there, once
 * written and closed or moved in whole, is handed to StatusSaver's helpers, which find it in the
 * messenger's granted tree and copy it into the "Whats Pre Deleted" folders.
 */
public class StatusObserver extends FileObserver {
    // The tree that hasFolderPermission checks and the helpers search
    public static final Uri treeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp");

    public final Context context;
    public final File root;
    public final int mask;
    public final List<FileObserver> folderObservers = new ArrayList<>();

    /**
     * relativePath is resolved against the primary external storage directory.
     */
    public StatusObserver(Context context, String relativePath, int mask) {
        this(context, new File(Environment.getExternalStorageDirectory(), relativePath), mask);
    }

    private StatusObserver(Context context, File root, int mask) {
        super(root.getPath(), mask);
        this.context = context;
        this.root = root;
        // Kept so that every subfolder observer is created with the same event mask.
        this.mask = mask;
    }

    @Override
    public void startWatching() {
        super.startWatching();
        // Subfolders are listed and watched only after the root observer is running.
        watchFoldersIn(root);
    }

    @Override
    public void stopWatching() {
        super.stopWatching();
        for (FileObserver folderObserver : folderObservers) {
            folderObserver.stopWatching();
        }
        // Cleared so a later startWatching builds the subfolder observers afresh instead of adding
        // a second set.
        folderObservers.clear();
    }

    @Override
    public void onEvent(int event, String path) {
        onFolderEvent(root, event, path);
    }

    private void watchFoldersIn(File folder) {
        File[] folders = folder.listFiles(File::isDirectory);
        // listFiles gives null when the folder cannot be read or is not a directory; that folder
        // is then skipped.
        if (folders == null) {
            return;
        }
        for (File child : folders) {
            watchFolder(child);
        }
    }

    private void watchFolder(final File folder) {
        FileObserver folderObserver = new FileObserver(folder.getPath(), mask) {
            @Override
            public void onEvent(int event, String path) {
                onFolderEvent(folder, event, path);
            }
        };
        folderObservers.add(folderObserver);
        folderObserver.startWatching();
        watchFoldersIn(folder);
    }

    private void onFolderEvent(File folder, int event, String path) {
        // Only creations, moves in and finished writes matter; every other event, and any event
        // with no name, is dropped.
        if (path == null || (event & (FileObserver.CREATE | FileObserver.MOVED_TO | FileObserver.CLOSE_WRITE)) == 0) {
            return;
        }
        File file = new File(folder, path);
        if (file.isDirectory()) {
            // A new folder is watched at once along with the folders already inside it, since a
            // folder moved in may bring a whole tree.
            watchFolder(file);
            return;
        }
        // A file just created may still be being written: it is handed on once closed, or when moved in whole
        if ((event & FileObserver.CREATE) != 0 || folder.equals(root)) {
            return;
        }
        // The folder right below the watched one, such as "WhatsApp Documents"
        File mediaFolder = folder;
        // Walks up until the parent is root. For a file in root/A/Sent the folder is root/A/Sent;
        // its parent root/A is not root, so mediaFolder becomes root/A, whose parent is root, and
        // the helpers get "A".
        while (!root.equals(mediaFolder.getParentFile())) {
            mediaFolder = mediaFolder.getParentFile();
        }
        if (mediaFolder.getName().equals(StatusSaver.helpers.getVoiceNotesFolderName())) {
            // path is only the file name, without its folders.
            StatusSaver.helpers.findVoiceFile(0, context, treeUri, path);
        } else {
            StatusSaver.helpers.findFileInFolder(context, treeUri, path, mediaFolder.getName());
        }
    }
}
