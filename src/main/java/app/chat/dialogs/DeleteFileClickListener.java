/*
 * Click handler in the media preview that deletes one file and shows a toast for the outcome. It
 * then tells other screens which item went, through the default EventBus. The event type depends
 * on where the preview was opened from, which the activity's comeFrom field records. Whatever
 * happens, the dialog is dismissed and the activity finished afterwards.
 */
package app.chat.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.model.DeletedMedia;
import app.media.model.FileModel;
import app.media.model.StatusDeleted;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;
    public final File file;
    public final int position;

    public DeleteFileClickListener(MediaPreviewActivity mediaPreviewActivity, File file, int position) {
        this.activity = mediaPreviewActivity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            String name = this.file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            String absolutePath = this.file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            // The model is built before deleting because File.lastModified returns 0 once the file
            // no longer exists.
            FileModel fileModel = new FileModel(name, absolutePath, null, this.file.lastModified(), false);
            if (this.file.exists()) {
                if (this.file.delete()) {
                    Toast.makeText(this.activity, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    Log.d("isDownDel", Intrinsics.stringPlus("comFrom : ", this.activity.comeFrom));
                    postEvent:
                    {
                        String comeFrom = this.activity.comeFrom;
                        if (comeFrom != null) {
                            // Each hash test is backed by equals, so only the exact
                            // FROM_DOWNLOADED_STATUS or FROM_DELETED_MEDIA text picks its own
                            // event. Null or any other value posts the generic StatusDeleted with
                            // position -1.
                            int hashCode = comeFrom.hashCode();
                            if (hashCode != -574347223) {
                                if (hashCode == 562567861 && comeFrom.equals("FROM_DOWNLOADED_STATUS")) {
                                    EventBus.getDefault().post(new StatusDeleted(false, true, this.position, fileModel));
                                    break postEvent;
                                }
                            } else if (comeFrom.equals("FROM_DELETED_MEDIA")) {
                                EventBus.getDefault().post(new DeletedMedia(true, this.position));
                                break postEvent;
                            }
                        }
                        EventBus.getDefault().post(new StatusDeleted(false, false, -1, fileModel));
                    }
                } else {
                    Toast.makeText(this.activity, "Unable to delete this file!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, "File not found!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
        // Reached after the try even when it threw, so the preview closes on success, failure and
        // error alike.
        this.activity.getDialog().dismiss();
        this.activity.finish();
    }
}
