package app.media.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a content Uri into shared storage through MediaStore. Only IOException is caught and
 * logged; other exceptions reach the caller.
 */
public final class MediaSaver {
    public static final void saveImage(Uri uri, String fileName, Context context, boolean silent) {
        ParcelFileDescriptor pfd;
        Uri outputUri;
        try {
            Log.i("coping", "coming");
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            ParcelFileDescriptor parcelFileDescriptor = pfd;
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            InputStream fileInputStream = new FileInputStream(fileDescriptor);
            // The target folder comes from settings and defaults to "HiddenChatStatuses".
            String string = context.getSharedPreferences("prefStatusSettings", 0).getString("folderName", "HiddenChatStatuses");
            // From API 29 the location is given as a DCIM-relative path. Older versions need an
            // absolute _data path from MediaSaver2.getSavePath.
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + '/' + string + '/');
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                // date_added is in seconds, so 5,123 ms becomes 5.
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                outputUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                File file = new File(MediaSaver2.getSavePath(context), fileName);
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                contentValues.put("_data", file.getAbsolutePath());
                outputUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            // No row to write into: the source is released and the failure reaches the caller
            if (outputUri == null) {
                parcelFileDescriptor.close();
                throw new IllegalStateException("MediaStore refused " + fileName);
            }
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(outputUri, "w");
            OutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            // Copies in 1024-byte chunks, so a 2,500-byte file takes reads of 1024, 1024 and 452
            // bytes. A read of 0 or -1 ends the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                Log.i("coping", "something good happened there");
            }
            // The toast appears after the copy but before the streams are flushed and closed.
            // silent suppresses it.
            if (!silent) {
                Toast.makeText(context, "Status Saved Successfully :)", 1).show();
            }
            fileOutputStream.flush();
            fileInputStream.close();
            fileOutputStream.close();
            parcelFileDescriptor.close();
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder("saveAnswerFileFromUri: exception : ");
            builder.append(e.getMessage());
            Log.i("coping", builder.toString());
        }
    }

    /**
     * Same as saveImage, but it targets the video collection and always tags the file as
     * video/mp4, whatever the source type.
     */
    public static final void saveVideo(Uri uri, String fileName, Context context, boolean silent) {
        ParcelFileDescriptor pfd;
        Uri outputUri;
        try {
            Log.i("coping", "coming");
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            ParcelFileDescriptor parcelFileDescriptor = pfd;
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            InputStream fileInputStream = new FileInputStream(fileDescriptor);
            String string = context.getSharedPreferences("prefStatusSettings", 0).getString("folderName", "HiddenChatStatuses");
            Log.d("saveTest", "folderName : " + string);
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + '/' + string + '/');
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "video/mp4");
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                outputUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                File file = new File(MediaSaver2.getSavePath(context), fileName);
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "video/mp4");
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                contentValues.put("_data", file.getAbsolutePath());
                outputUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            // No row to write into: the source is released and the failure reaches the caller
            if (outputUri == null) {
                parcelFileDescriptor.close();
                throw new IllegalStateException("MediaStore refused " + fileName);
            }
            // Opened for writing on the row inserted above, which the copy loop then fills.
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(outputUri, "w");
            OutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                Log.i("coping", "something good happened there");
            }
            if (!silent) {
                Toast.makeText(context, "Status Saved Successfully :)", 1).show();
            }
            fileOutputStream.flush();
            fileInputStream.close();
            fileOutputStream.close();
            parcelFileDescriptor.close();
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder("saveAnswerFileFromUri: exception : ");
            builder.append(e.getMessage());
            Log.i("coping", builder.toString());
        }
    }
}
