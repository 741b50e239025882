/*
 * Click handler that leaves selection mode on the shared fragment state. It then stores a new
 * ChatListLoader built from the fragment's item count and selected items, starts it with loadChats
 * and closes the dialog.
 */
package app.chat.hidden;

import android.app.AlertDialog;
import android.view.View;

public final class ResetSelectionClickListener implements View.OnClickListener {
    public final ChatListFragmentnew state;
    public final AlertDialog dialog;

    public ResetSelectionClickListener(ChatListFragmentnew state, AlertDialog dialog) {
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChatListFragmentnew toolChatListFragment = state;
        toolChatListFragment.selectionMode = Boolean.FALSE;
        // Action code 62 deletes the selected chats.
        toolChatListFragment.setBackgroundTask(new ChatListLoader(toolChatListFragment, toolChatListFragment.items.size(), state.selectedItems, null, 62));
        // The task is read back through getBackgroundTask, so loadChats runs on the loader stored
        // on the line above.
        state.getBackgroundTask().loadChats();
        dialog.dismiss();
    }
}
