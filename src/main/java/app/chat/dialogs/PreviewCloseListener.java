/*
 * Click handler that dismisses the preview activity's dialog without finishing the activity,
 * unlike the delete handlers, which close both.
 */
package app.chat.dialogs;

import android.view.View;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

public final class PreviewCloseListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;

    public PreviewCloseListener(MediaPreviewActivity mediaPreviewActivity) {
        activity = mediaPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getDialog().dismiss();
    }
}
