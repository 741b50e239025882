/*
 * Dismisses the media preview dialog on click and leaves MediaPreviewActivity running, behaving
 * the same as PreviewCloseListener.
 */
package app.chat.dialogs;

import android.view.View;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaPreviewActivity;

public final class PreviewDismissListener implements View.OnClickListener {
    public final MediaPreviewActivity activity;

    public PreviewDismissListener(MediaPreviewActivity mediaPreviewActivity) {
        activity = mediaPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getDialog().dismiss();
    }
}
