package app.media.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaSaver2 {

    /**
     * Resolved once when the class loads, from the external storage root at that moment.
     */
    public static final File statusFolder30;

    public static File getStatusFolder() {
        return statusFolder;
    }

    static {
        // Legacy status folder; the resulting File is not kept
        new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
        statusFolder30 = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    }

    // The status folder under the name its callers use
    public static final File statusFolder = statusFolder30;

    /**
     * Returns "<external storage>/DCIM/<folder>/" with a trailing slash. The folder comes from the
     * "folderName" preference and defaults to "HiddenChatStatuses", so a stored "Saved" gives
     * ".../DCIM/Saved/".
     */
    public static String getSavePath(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("prefStatusSettings", context.MODE_PRIVATE);
        String folderName = preferences.getString("folderName", "HiddenChatStatuses");
        Log.d("fileTesting", "request folder : " + folderName);
        return Environment.getExternalStorageDirectory() + "/DCIM/" + folderName + "/";
    }

    /**
     * Copies sFile into the save folder and returns true only when no IOException was thrown. An
     * empty name is replaced by a time-based one.
     */
    public static boolean saveFile(Context context, File sFile, String name, boolean isVideo) {
        boolean save = false;

        try {

            File dirVar = new File(getSavePath(context));
            if (!dirVar.exists()) {
                if (!dirVar.mkdirs()) {
                    dirVar.mkdir();
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // name must not be null: only IOException is caught, so a NullPointerException here
            // reaches the caller.
            if (name.equals("")) {
                // The name is accurate to the second, so two saves within the same second get the
                // same file name.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                if (isVideo)
                    name = "VID_" + timeStamp + ".mp4";
                else
                    name = "IMG_" + timeStamp + ".jpg";
            }

            File dFile = new File(dirVar + File.separator + name);

            Log.d("fileTesting", "check 1");

            org.apache.commons.io.FileUtils.copyFile(sFile, dFile);

            Log.d("fileTesting", "check 2");

            // Stamps the copy with the save time instead of keeping the source file's time.
            dFile.setLastModified(System.currentTimeMillis());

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
     * Reads the display name from the first row and passes the URI to MediaSaver, by media type.
     * Returns true only when nothing threw. The cursor is closed on every path.
     */
    public static boolean copyFromUri(Context context, Uri inputUri, String name, boolean isNotTray, boolean isVideo) {
        Cursor cursor = null;
        boolean save = false;

        try {
            cursor = context.getContentResolver().query(inputUri, null, null, null, null);
            cursor.moveToFirst();

            // Throws if the column is absent; that lands in the catch and the method returns
            // false.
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
            if (cursor != null) {
                cursor.close();
            }
        }

        return save;
    }
}
