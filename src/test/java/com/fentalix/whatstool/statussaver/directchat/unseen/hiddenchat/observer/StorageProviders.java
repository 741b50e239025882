package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.observer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Stands in for the device's storage providers over the emulated external storage: the documents
 * provider behind the granted folder tree ("primary:<path>" ids) and MediaStore's file inserts.
 */
public class StorageProviders extends ContentProvider {
    static final String DOCUMENTS = "com.android.externalstorage.documents";

    static void install(Context context) {
        Robolectric.setupContentProvider(StorageProviders.class, DOCUMENTS);
        Robolectric.setupContentProvider(StorageProviders.class, MediaStore.AUTHORITY);
        ProviderInfo info = new ProviderInfo();
        info.authority = DOCUMENTS;
        info.packageName = context.getPackageName();
        info.name = StorageProviders.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    static File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> segments = uri.getPathSegments();
        String id = segments.get(3);
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] children = file(id.substring(id.indexOf(':') + 1)).listFiles();
        if (segments.size() == 4) {
            addRow(cursor, id, file(id.substring(id.indexOf(':') + 1)));
        } else if (children != null) {
            for (File child : children) {
                addRow(cursor, id + "/" + child.getName(), child);
            }
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String id, File file) {
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, id);
        row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
        row.add(DocumentsContract.Document.COLUMN_MIME_TYPE,
                file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream");
        row.add(DocumentsContract.Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = file(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return uri.buildUpon().appendPath(file.getPath()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String id = uri.getLastPathSegment();
        File file = DOCUMENTS.equals(uri.getAuthority()) ? file(id.substring(id.indexOf(':') + 1)) : new File(id);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
