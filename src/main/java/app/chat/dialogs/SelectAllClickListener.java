/*
 * Handles a click that deletes the messages in selectedList. It resets the delete icon and both
 * select-all labels to their unselected state, starts a ChatSelectionTask in mode 1, may hide the
 * select-all layout, and closes the dialog.
 */
package app.chat.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllClickListener implements View.OnClickListener {

    public final ChatOneUser chatActivity;

    public final ArrayList selectedList;

    public final AlertDialog dialog;

    public SelectAllClickListener(ChatOneUser chatOneUser, ArrayList arrayList, AlertDialog alertDialog) {
        this.chatActivity = chatOneUser;
        this.selectedList = arrayList;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ImageView delete = chatActivity.findViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.delete);
        Intrinsics.checkNotNullExpressionValue(delete, "delete");
        delete.setVisibility(View.GONE);
        TextView selectAll = chatActivity.findViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.select_all);
        Intrinsics.checkNotNullExpressionValue(selectAll, "select_all");
        selectAll.setText(chatActivity.getString(R.string.select_all));

        TextView selectAllOnly = chatActivity.findViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.select_all_only);
        Intrinsics.checkNotNullExpressionValue(selectAllOnly, "select_all_only");
        selectAllOnly.setText(chatActivity.getString(R.string.select_all));
        // totalCount is the current row count, so the progress dialog shows only above 100 rows;
        // messages is null and loadMode is -1 because mode 1 uses neither.
        chatActivity.setMyTask(new ChatSelectionTask(chatActivity, chatActivity.userList.size(), selectedList, null, -1));
        // execute returns at once, so the dialog below closes while the deletion is still running.
        chatActivity.getMyTask().execute(new Integer[] { Integer.valueOf(1) });
        // The layout is hidden only when the preference under selectionKey is stored as false; a
        // missing key defaults to true and keeps the layout shown.
        if (!chatActivity.getSelectionPrefs().getBoolean(chatActivity.selectionKey, true)) {
            chatActivity.toggleSelectAllLayout(false);
        }
        dialog.dismiss();
    }
}
