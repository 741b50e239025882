/*
 * Click handler that deletes the previewed file. Only on success does it remove the file from the
 * activity's media list, post a StatusDeleted event with its position, and close the dialog and
 * activity. A failed delete shows a toast and keeps both open.
 */
package app.chat.dialogs;

import android.view.View;
import android.widget.Toast;

import app.media.model.FileModel;
import app.media.model.StatusDeleted;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public final class DeleteMediaClickListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;
    public final File file;
    public final int position;

    public DeleteMediaClickListener(MediaPreviewActivity mediaPreviewActivity, File file, int position) {
        this.activity = mediaPreviewActivity;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Captured before the delete, since lastModified returns 0 for a file that no longer
        // exists.
        FileModel fileModel = new FileModel(this.file.getName(), this.file.getAbsolutePath(), null, this.file.lastModified(), false);
        if (this.file.delete()) {
            // remove(int) drops by index, so position must be the file's index in getMediaList().
            this.activity.getMediaList().remove(this.position);
            Toast.makeText(this.activity, "File Deleted", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new StatusDeleted(false, true, this.position, fileModel));
            this.activity.getDialog().dismiss();
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, "Unable to Delete File", Toast.LENGTH_SHORT).show();
    }
}
