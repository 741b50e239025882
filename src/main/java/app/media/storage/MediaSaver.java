/*
 * Copies status media into a DCIM subfolder named by the "folderName" preference (default
 * "HiddenChatStatuses") and gets the copy indexed by the media store. saveImage and saveVideo
 * stream a content Uri into a newly inserted MediaStore row. copyFromUri looks up the Uri's
 * display name and hands off to one of those two. saveFile instead copies a File straight into the
 * getSavePath folder with commons-io and then starts MediaScanClient scans.
 */
package app.media.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MediaSaver {
    /**
     * Returns normally even when I/O fails, since an IOException is only logged here. Passing
     * silent as true suppresses the success toast.
     */
    public static final void saveImage(Uri uri, String fileName, Context context, boolean silent) {
        ParcelFileDescriptor pfd;
        Uri outputUri;
        try {
            Log.i("coping", "coming");
            // Opened read-only; it and the input stream built on it are closed at the end of the
            // success path.
            pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            ParcelFileDescriptor parcelFileDescriptor = pfd;
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            InputStream fileInputStream = new FileInputStream(fileDescriptor);
            // Uses the same preference file and key as getSavePath, so every save route writes
            // into the same folder name.
            String folderName = context.getSharedPreferences("prefStatusSettings", Context.MODE_PRIVATE).getString("folderName", "HiddenChatStatuses");
            // From API 29 the location is given as a DCIM-relative path. Older versions need an
            // absolute _data path from MediaSaver.getSavePath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + '/' + folderName + '/');
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                // date_added is stored in seconds, hence the division: 12,345 ms becomes 12.
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                outputUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                File file = new File(MediaSaver.getSavePath(context), fileName);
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
            // Opens the new row in write mode; the bytes copied below become the saved image.
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(outputUri, "w");
            OutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            // Copies in 1,024-byte chunks: a 2,500-byte source is read as 1024, 1024 and 452
            // bytes, after which read returns -1 and the loop ends.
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
                // Shown once every byte has been written, but before the output is flushed and
                // closed.
                Toast.makeText(context, "Status Saved Successfully :)", Toast.LENGTH_LONG).show();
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
     * Follows the same flow as saveImage, but inserts into the video collection, and any
     * IOException is likewise only logged.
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
            String folderName = context.getSharedPreferences("prefStatusSettings", Context.MODE_PRIVATE).getString("folderName", "HiddenChatStatuses");
            Log.d("saveTest", "folderName : " + folderName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + '/' + folderName + '/');
                contentValues.put("title", fileName);
                contentValues.put("_display_name", fileName);
                // Set on both branches, so each saved video is typed mp4 whatever the source file
                // is.
                contentValues.put("mime_type", "video/mp4");
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                outputUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                File file = new File(MediaSaver.getSavePath(context), fileName);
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
                Toast.makeText(context, "Status Saved Successfully :)", Toast.LENGTH_LONG).show();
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
     * A fixed .Statuses directory under the external storage root's Android/media tree, computed
     * once when the class loads.
     */
    public static final File statusFolder;

    static {
        // Legacy status folder; the resulting File is not kept
        new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
        statusFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }

    /**
     * Reads the preference on every call, so a renamed folder applies to the next save. With the
     * default name the result ends in "/DCIM/HiddenChatStatuses/".
     */
    public static String getSavePath(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("prefStatusSettings", context.MODE_PRIVATE);
        String folderName = preferences.getString("folderName", "HiddenChatStatuses");
        Log.d("fileTesting", "request folder : " + folderName);
        return Environment.getExternalStorageDirectory() + "/DCIM/" + folderName + "/";
    }

    /**
     * Returns true only when the copy finishes without an IOException. The failed-mkdirs toast
     * does not stop the attempt, and the copy still runs.
     */
    public static boolean saveFile(Context context, File sFile, String name, boolean isVideo) {
        boolean save = false;

        try {

            // new File drops the trailing separator that getSavePath returns, so the later join
            // adds exactly one separator before the name.
            File dirVar = new File(getSavePath(context));
            if (!dirVar.exists()) {
                if (!dirVar.mkdirs()) {
                    dirVar.mkdir();
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // Only an empty name is replaced. The generated name is IMG_ or VID_ plus the
            // yyyyMMdd_HHmmss time of the call, ending in .jpg or .mp4.
            if (name.equals("")) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                if (isVideo)
                    name = "VID_" + timeStamp + ".mp4";
                else
                    name = "IMG_" + timeStamp + ".jpg";
            }

            File dFile = new File(dirVar + File.separator + name);

            Log.d("fileTesting", "check 1");

            // Overwrites any existing file of the same name in the target folder.
            org.apache.commons.io.FileUtils.copyFile(sFile, dFile);

            Log.d("fileTesting", "check 2");

            // FileUtils.copyFile keeps the source's modification time, so this line stamps the
            // copy with the save time instead.
            dFile.setLastModified(System.currentTimeMillis());

            // Scans the folder path as well as the file scanned below.
            new MediaScanClient(context, dirVar);
            // The copy itself, so the gallery indexes it
            new MediaScanClient(context, dFile);
            save = true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("fileTesting", "Error Saving : " + e.getMessage());
        }
        return save;
    }

    /**
     * isNotTray is passed on as silent, so true hides the success toast. Returns false if the
     * query, the name lookup or the hand-off throws; an IOException inside saveImage or saveVideo
     * is logged there, and this method still returns true.
     */
    public static boolean copyFromUri(Context context, Uri inputUri, String name, boolean isNotTray, boolean isVideo) {
        Cursor cursor = null;
        boolean save = false;

        try {
            // A null projection fetches every column, though only DISPLAY_NAME is read. A null
            // cursor throws on moveToFirst and a missing column throws on lookup; both are caught
            // and give false.
            cursor = context.getContentResolver().query(inputUri, null, null, null, null);
            cursor.moveToFirst();

            // The saved copy takes the source's display name.
            String filename = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));

            Log.i("coping", "copyFileAndGetPath");

            if (isVideo)
                MediaSaver.saveVideo(inputUri, filename, context, isNotTray);
            else
                MediaSaver.saveImage(inputUri, filename, context, isNotTray);

            save = true;
        } catch (Exception e) {
            Log.i("coping", "copyFileAndGetPath " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a failed lookup.
            if (cursor != null) {
                cursor.close();
            }
        }

        return save;
    }
}
