/*
 * Runs one chat-screen action off the main thread, chosen by the first Integer passed to execute.
 * Code 34 rebuilds the row list from stored messages, 2 selects all rows, 3 clears the selection,
 * 1 deletes the selected messages and clears the selection, 423 looks up a cached profile bitmap,
 * and 443 reloads stored display pictures to find the current user's image bytes. onPreExecute
 * builds a progress dialog and shows it for large lists. doInBackground writes its results into
 * fields and into the activity's lists, and onPostExecute reads those fields on the main thread to
 * close the dialog and update views.
 */
package app.chat.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;

import app.chat.ChatAdapter;
import app.chat.store.DisplayPicture;
import app.chat.store.Student;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.DeleteMessageJob;
import app.media.model.ChatDpModel;
import app.media.model.ChatOneUserModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSelectionTask extends AsyncTask {
    /**
     * Held weakly so the task does not keep a closed ChatOneUser alive; each callback re-reads it
     * and skips its work when it has cleared.
     */
    public final WeakReference<ChatOneUser> contextRef;

    /**
     * Created in onPreExecute only for a live, non-finishing screen; onPostExecute throws if it is
     * still null while the screen is live.
     */
    public ProgressDialog progressDialog;

    /**
     * Set by mode 423 when a cached picture is named StatusSaver.userName; if it stays null,
     * onPostExecute returns without changing the image.
     */
    public Bitmap profileBitmap;

    /**
     * Mode 443's raw image from the display-picture table, decoded to a thumbnail on the main
     * thread and skipped when null or empty.
     */
    public byte[] imageBytes;

    /**
     * The mode doInBackground actually ran, which onPostExecute uses to pick its UI branch; it
     * stays null for unrecognised codes, and those then only close the dialog.
     */
    public Integer actionCode;

    /**
     * Returned from doInBackground and handed to onPostExecute; it is set only by modes 34, 2, 3
     * and 1 and stays null otherwise.
     */
    public String resultMessage;

    /**
     * Read only by onPreExecute: when it is 34, a stored list of more than 100 items shows the
     * dialog.
     */
    public int loadMode;

    /**
     * Messages that mode 1 deletes; when null, no delete jobs start but the selection is still
     * cleared.
     */
    public final ArrayList<ChatOneUserModel> selectedMessages;

    /**
     * Above 100, onPreExecute shows the progress dialog whatever the mode.
     */
    public final int totalCount;

    /**
     * Source rows for the mode-34 rebuild; null leaves the rebuilt list empty.
     */
    public List<Student> storedMessages;

    /**
     * Leaves selection mode by clearing the static ChatAdapter flag and the activity's
     * selectedItems, then unchecks each row of list in place. Any exception is swallowed; a
     * cleared activity reference stops the method after the flag is reset but before any row is
     * unchecked.
     */
    public final void unselectAll(List<ChatOneUserModel> list) {
        try {
            ChatOneUser activity = contextRef.get();
            ChatAdapter.selectionMode = false;
            Intrinsics.checkNotNull(activity);
            activity.selectedItems.clear();
            int size = list.size();
            int index = 0;
            while (index < size) {
                if (list.get(index).isChecked) {
                    list.get(index).isChecked = false;
                }
                index++;
            }
            Log.i("selected_message", "---");
        } catch (Exception ignored) {
        }
    }

    @Override
    public Object doInBackground(Object[] os) {
        // Copying into Integer[] requires every argument to be an Integer; params[0] selects the
        // mode and later values are ignored, and a call with no arguments throws at params[0].
        Integer[] params = Arrays.copyOf(os, os.length, Integer[].class);
        Intrinsics.checkNotNullParameter(params, "params");
        ChatOneUser activity = contextRef.get();
        // The screen may be gone before this step runs: nothing is left to act on
        if (activity == null) return resultMessage;
        // Mode 34: rebuild activity.userList from storedMessages. An exception after the clears
        // below is swallowed, leaving resultMessage unset and the lists possibly half filled.
        if (params[0] != null && params[0] == 34) {
            try {
                actionCode = 34;
                Intrinsics.checkNotNull(activity);
                // Both lists are emptied before storedMessages are copied in, so a reload replaces the
                // entries rather than appending to them.
                activity.entries.clear();
                activity.selectedItems.clear();
                List<ChatOneUserModel> userList = activity.userList;
                // The returned size is discarded, so this call does not change either list.
                CollectionsKt.collectionSizeOrDefault(userList, userList.size());
                List<Student> items = this.storedMessages;
                // With storedMessages null, entries stays empty and userList becomes empty, which
                // makes onPostExecute show the empty view.
                if (items != null) {
                    activity.entries.addAll(items);
                }
                // With 4 entries the new list holds 5 rows, for indices 0, 1, 1, 2, 3: the first
                // copy at position 1 sits under ChatAdapter's ad row. With 1 entry it holds 2 rows.
                final ArrayList<ChatOneUserModel> list = new ArrayList();
                int entryIndex = 0;
                int size = activity.entries.size();
                while (entryIndex < size) {
                    // the only entry, or the one at index 1, is added twice
                    if (activity.entries.size() == 1) {
                        if (entryIndex == 0) {
                            try {
                                list.add(new ChatOneUserModel(false, activity.entries.get(entryIndex).message, activity.entries.get(entryIndex).time, activity.entries.get(entryIndex).id));
                                list.add(new ChatOneUserModel(false, activity.entries.get(entryIndex).message, activity.entries.get(entryIndex).time, activity.entries.get(entryIndex).id));
                            } catch (Exception ignored) {
                            }
                        }
                    } else if (entryIndex == 1) {
                        try {
                            list.add(new ChatOneUserModel(false, activity.entries.get(entryIndex).message, activity.entries.get(entryIndex).time, activity.entries.get(entryIndex).id));
                            list.add(new ChatOneUserModel(false, activity.entries.get(entryIndex).message, activity.entries.get(entryIndex).time, activity.entries.get(entryIndex).id));
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Every other index is copied once, with isChecked false.
                        list.add(new ChatOneUserModel(false, activity.entries.get(entryIndex).message, activity.entries.get(entryIndex).time, activity.entries.get(entryIndex).id));
                    }
                    entryIndex += 1;
                }
                // userList is replaced by a new list rather than edited in place, so the adapter
                // that onPostExecute builds wraps the rebuilt rows.
                activity.userList = CollectionsKt.toMutableList(list);
                resultMessage = "Messages loaded";
            } catch (Exception ignored) {
            }
        } else {
            // Mode 2 checks every unchecked row and adds it to selectedItems unless the adapter
            // reports view type 1 for it. Rows that were already checked are skipped entirely, so
            // they are not added a second time.
            if (params[0] != null && params[0] == 2) {
                actionCode = 2;
                Intrinsics.checkNotNull(activity);
                final List<ChatOneUserModel> userList = activity.userList;
                try {
                    // contextRef is read again here; if it has cleared, rows are still checked but
                    // none join the selection.
                    final ChatOneUser currentActivity = contextRef.get();
                    ChatAdapter.selectionMode = true;
                    final int count = userList.size();
                    int k = 0;
                    while (k < count) {
                        // A failure on one row is swallowed and the loop moves on to the next row.
                        try {
                            if (!userList.get(k).isChecked) {
                                userList.get(k).isChecked = true;
                                if (currentActivity != null) {
                                    final ChatAdapter adapter = currentActivity.getAdapter();
                                    if (adapter != null && adapter.getItemViewType(k) == 1) {
                                        // rows of view type 1 are not added to the selection
                                    } else {
                                        Intrinsics.checkNotNull(currentActivity);
                                        currentActivity.selectedItems.add(userList.get(k));
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        k += 1;
                    }
                } catch (Exception ignored) {
                }
                resultMessage = "Select All";
            } else {
                // Mode 3 only resets the selection through unselectAll and reports it.
                if (params[0] != null && params[0] == 3) {
                    actionCode = 3;
                    Intrinsics.checkNotNull(activity);
                    unselectAll(activity.userList);
                    Log.i("message_selection", "CODE_UN_SELECT_ALL");
                    resultMessage = "UnSelect All";
                } else {
                    // Mode 1 launches one IO coroutine per selected message on GlobalScope and
                    // does not wait for any of them. The selection is cleared and "Messages
                    // deleted" returned while the deletes may still be running.
                    if (params[0] != null && params[0] == 1) {
                        actionCode = 1;
                        if (selectedMessages != null) {
                            for (final ChatOneUserModel selectedMessage : selectedMessages) {
                                Intrinsics.checkNotNull(activity);
                                ChatViewModel viewModel = activity.getViewModel();
                                // deletes the message in the background
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteMessageJob(viewModel, StatusSaver.userName, selectedMessage.id, null));
                            }
                        }
                        Intrinsics.checkNotNull(activity);
                        unselectAll(activity.userList);
                        Log.i("message_selection", "CODE_DELETE");
                        resultMessage = "Messages deleted";
                    } else if (params[0] != null && params[0] == 423) {
                        // Mode 423 searches the shared StatusRepository.profilePicList for the
                        // first entry named StatusSaver.userName; an uninitialised list throws
                        // instead of returning.
                        actionCode = 423;
                        final ArrayList<ChatDpModel> pictures = StatusRepository.profilePicList;
                        if (pictures == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                            throw null;
                        }
                        boolean hasPictures = false;
                        // Both tests check the same thing, that the list has at least one picture.
                        if (pictures.size() > 0 && !pictures.isEmpty()) {
                            hasPictures = true;
                        }
                        // -1 marks "no match"; with no match, profileBitmap stays null and
                        // onPostExecute leaves the image alone.
                        int index = -1;
                        if (hasPictures) {
                            try {
                                int k = 0;
                                Iterator<ChatDpModel> it = pictures.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (Intrinsics.areEqual(it.next().name, StatusSaver.userName)) {
                                            index = k;
                                            break;
                                        }
                                        k += 1;
                                    } else {
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    profileBitmap = pictures.get(index).dpPicture;
                                    return resultMessage;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        if (params[0] != null && params[0] == 443) {
                            // Mode 443 reloads activity.attachments from the display-picture DAO
                            // and keeps the image bytes of the first entry named
                            // StatusSaver.userName.
                            actionCode = 443;
                            Intrinsics.checkNotNull(activity);
                            ArrayList<DisplayPicture> dps = activity.attachments;
                            // A null attachments list skips the reload entirely, leaving
                            // imageBytes null.
                            if (dps != null) {
                                try {
                                    // The list is cleared before addAll so repeated runs replace
                                    // the entries rather than accumulate them.
                                    dps.clear();
                                    ArrayList<DisplayPicture> arrayList = activity.attachments;
                                    if (arrayList != null) {
                                        arrayList.addAll(activity.getViewModel().repository.displayPictureDao.getAll());
                                    }
                                    Intrinsics.checkNotNull(activity.attachments);
                                    if (!activity.attachments.isEmpty()) {
                                        int k = 0;
                                        int index = -1;
                                        Iterator<DisplayPicture> it = activity.attachments.iterator();
                                        while (true) {
                                            if (it.hasNext()) {
                                                if (Intrinsics.areEqual(it.next().name, StatusSaver.userName)) {
                                                    index = k;
                                                    break;
                                                }
                                                k += 1;
                                            } else {
                                                break;
                                            }
                                        }
                                        if (index != -1) {
                                            imageBytes = activity.attachments.get(index).dpImage;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every mode ends here or returns the same field early; for 423 and 443 that value is
        // still null.
        return resultMessage;
    }

    @Override
    public void onPostExecute(Object result) {
        // The text is cast but not used; the UI work below is chosen by actionCode.
        String s = (String) result;
        Log.i("checkNo", "onPostExecute: Inside onPostExecute");
        ChatOneUser activity = contextRef.get();
        // A screen already finishing still has its dialog closed
        if (activity != null && activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // UI updates run only on a live screen. progressDialog must exist at this point, since
        // onPreExecute created it under the same condition.
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Modes other than 34 update only the profile image, and only for 423 and 443; modes
            // 1, 2, 3 and unrecognised codes end here once the dialog is closed.
            if (actionCode == null || actionCode != 34) {
                if (actionCode != null && (actionCode == 423)) {
                    if (profileBitmap == null) {
                        return;
                    } else {
                        try {
                            ChatOneUser.setProfileImage(activity, profileBitmap);
                            Log.i("__loaded", "loaded static");
                        } catch (Exception ignored) {
                        }
                    }
                } else if (actionCode != null && (actionCode == 443)) {
                    if (imageBytes == null) {
                        return;
                    }
                    // An empty array is skipped before decoding is attempted.
                    if ((Objects.requireNonNull(imageBytes)).length == 0) {
                        return;
                    }
                    try {
                        // The decoded thumbnail must be non-null with positive width and height
                        // before it replaces the image; otherwise the current image stays.
                        Bitmap bitmap = StatusSaver.helpers.bytesToThumbnail(imageBytes);
                        if (bitmap != null) {
                            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                ChatOneUser.setProfileImage(activity, bitmap);
                                Log.i("__loaded", "loaded init");
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    return;
                }
            } else {
                // Mode 34 refreshes the list view: the empty view and the two select-all bars
                // depend on whether the rebuilt userList has rows, and the delete icon is hidden
                // either way.
                Log.i("checkNo", "onPostExecute: Inside Code Load Init");
                List<ChatOneUserModel> userList = activity.userList;
                boolean isEmpty = false;
                // An empty list shows the empty view and hides both select-all bars, so there is
                // nothing left to select.
                if (userList.isEmpty()) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    LinearLayout empty = (LinearLayout) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.empty);
                    Intrinsics.checkNotNullExpressionValue(empty, "activity.empty");
                    empty.setVisibility(View.VISIBLE);
                    RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.layout_select_all);
                    Intrinsics.checkNotNullExpressionValue(layout, "activity.layout_select_all");
                    layout.setVisibility(View.GONE);
                    RelativeLayout layout2 = (RelativeLayout) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.layout_select_all_only);
                    Intrinsics.checkNotNullExpressionValue(layout2, "activity.layout_select_all_only");
                    layout2.setVisibility(View.GONE);
                } else {
                    LinearLayout empty = (LinearLayout) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.empty);
                    Intrinsics.checkNotNullExpressionValue(empty, "activity.empty");
                    empty.setVisibility(View.GONE);
                }

                ImageView delete = (ImageView) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.delete);
                Intrinsics.checkNotNullExpressionValue(delete, "activity.delete");
                // The delete icon is hidden only if it is currently visible, so a reload always
                // leaves it hidden.
                if (delete.getVisibility() == View.VISIBLE) {
                    delete = (ImageView) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.delete);
                    Intrinsics.checkNotNullExpressionValue(delete, "activity.delete");
                    delete.setVisibility(View.GONE);
                }

                // A new adapter is built on each load over the same userList object that
                // doInBackground assigned, then set on the RecyclerView.
                ChatAdapter adapter = (new ChatAdapter(activity.userList, activity, activity));
                Intrinsics.checkNotNullParameter(adapter, "<set-?>");
                activity.adapter = adapter;

                RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R.id.chat_one_recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "activity.chat_one_recyclerView");
                recyclerView.setAdapter(activity.getAdapter());
            }
        }
    }

    @Override
    public void onPreExecute() {
        ChatOneUser activity = contextRef.get();
        if (activity != null && !activity.isFinishing()) {
            // The dialog is created on every live start but shown only for more than 100 rows, or,
            // in mode 34, more than 100 stored messages; e.g. totalCount 50 with 150 stored
            // messages still shows it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            if (totalCount > 100) {
                progressDialog.show();
            }
            if (loadMode == 34) {
                List<Student> dps = storedMessages;
                if (dps != null) {
                    try {
                        Intrinsics.checkNotNull(dps);
                        if (dps.size() > 100) {
                            Log.i("chat_check", "pree_" + dps.size() + "____" +
                                    activity.entries.size());
                            progressDialog.show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(Object[] os) {
        // Only the first text is shown, as a short toast; an empty array produces a toast with
        // null text.
        String[] text = (String[]) os;
        Intrinsics.checkNotNullParameter(text, "text");
        ChatOneUser activity = contextRef.get();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text.length == 0 ? null : text[0], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * list is the selection that delete uses, and messages feeds the mode-34 rebuild and may be null.
     * totalCount and loadMode only decide whether the progress dialog shows.
     */
    public ChatSelectionTask(ChatOneUser context, int totalCount, ArrayList<ChatOneUserModel> list, List<Student> messages, int loadMode) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.storedMessages = messages;
        this.loadMode = loadMode;
        this.selectedMessages = list;
        this.totalCount = totalCount;
        this.contextRef = new WeakReference<ChatOneUser>(context);
    }
}
