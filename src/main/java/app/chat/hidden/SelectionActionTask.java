/*
 * Carries out one chat-list action on a fragment as a Kotlin coroutine body, chosen by the integer
 * code held in the given ChatListLoader. The loader supplies the fragment reference, the code, the
 * loaded chats and the selected list. The body reads and changes the fragment's userChats, items
 * and selectedItems lists directly. Code 69 rebuilds the visible rows from the loaded chats and
 * StatusRepository.profilePicList, 44 and 53 change the selection, and 62 launches one background
 * delete per selected name. Every path that returns gives the constant string "SomeResult", so the
 * value says nothing about success.
 */
package app.chat.hidden;

import android.graphics.Bitmap;
import android.util.Log;

import app.chat.store.Student;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.DeleteRowJob;
import app.media.model.ChatAllUserModel;
import app.media.model.ChatDpModel;
import app.media.storage.StatusRepository;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument suspend lambda over a CoroutineScope whose result type is String; the body never
 * suspends, so it finishes within a single call to invokeSuspend.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.fragments.ChatAllUsers$Companion$DoInBackground$doInBackground$2", f = "ChatAllUsers.kt", l = {}, m = "invokeSuspend")
public final class SelectionActionTask extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> {

    // Single source of input: fragmentRef, action, items and selectedList are read from it, and it
    // is handed back to clearSelection.
    public final ChatListLoader loader;

    // The 2 passed to SuspendLambda is the lambda's arity, matching the scope and continuation
    // parameters of Function2.
    public SelectionActionTask(ChatListLoader loader, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SelectionActionTask(this.loader, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, kotlin.coroutines.Continuation<? super String> continuation) {
        kotlin.coroutines.Continuation completion = continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        new SelectionActionTask(this.loader, completion).invokeSuspend(Unit.INSTANCE);
        return "SomeResult";
    }

    // Runs the action code of the loader: select all, unselect all, delete or load.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the value passed in carries a failed Result; invoke passes Unit, which
        // lets the body continue.
        ResultKt.throwOnFailure(result);

        // Read once here for the select, unselect and delete-cleanup steps; the load and delete
        // paths fetch the reference again into their own locals.
        ChatListFragmentnew fragment = this.loader.fragmentRef.get();
        int action = this.loader.action;
        // Dispatch on the action code: 44 selects all, 53 unselects all, 62 deletes and 69 loads;
        // any other code skips every branch and goes straight to the final return.
        if (action != 44) {
            if (action != 53) {
                if (action != 62) {
                    if (action == 69) {
                        Log.i("selected_items", "CODE_LOAD");
                        ChatListLoader chatListLoader = this.loader;
                        ChatListFragmentnew targetFragment = chatListLoader.fragmentRef.get();
                        try {
                            // A missing fragment throws NullPointerException here, and the catch
                            // below logs it, so the load ends before any list is touched.
                            Intrinsics.checkNotNull(targetFragment);
                            // All three lists are emptied before the copy, so the previous
                            // selection is dropped; if a later step throws, they stay empty or
                            // partly filled.
                            targetFragment.userChats.clear();
                            targetFragment.items.clear();
                            targetFragment.selectedItems.clear();
                            ArrayList<Student> chats = targetFragment.userChats;
                            List<Student> loadedChats = chatListLoader.items;
                            // loader.items must be non-null; a null list throws here and ends in
                            // the catch with userChats left empty.
                            Intrinsics.checkNotNull(loadedChats);
                            chats.addAll(loadedChats);
                            // Collects at most one ChatAllUserModel per distinct chat name, in the
                            // order names are first seen in userChats.
                            ArrayList rows = new ArrayList();
                            rows.clear();
                            int size = targetFragment.userChats.size();
                            // A chat gets a row only if no earlier row has the same name. Its
                            // picture is the dpPicture of the first profilePicList entry with an
                            // equal name, used only when that bitmap is non-null with width and
                            // height above zero, otherwise null. For example, chats A, B, A, where
                            // B's bitmap is 0x0, give row A (picture if valid) and row B (null),
                            // and the second A is skipped.
                            for (int i = 0; i < size; i++) {
                                // Calling length() on a null name throws, and the catch then stops
                                // the rest of the load.
                                Log.i("NamesShow", targetFragment.userChats.get(i).name + "   =   " + targetFragment.userChats.get(i).name.length());
                                Collection allPics = StatusRepository.profilePicList;
                                if (allPics == null) {
                                    // throwUninitializedPropertyAccessException always throws, and
                                    // the throw null only lets Java treat the branch as ended; an
                                    // uninitialized profilePicList therefore stops the load
                                    // through the catch.
                                    Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                    throw null;
                                }
                                // An empty picture list skips the search and falls to the last
                                // else branch, which adds the row with a null picture.
                                if ((!allPics.isEmpty())) {
                                    List searchedPics = StatusRepository.profilePicList;
                                    if (searchedPics == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                        throw null;
                                    }
                                    Iterator picIterator = searchedPics.iterator();
                                    int picIndex = 0;
                                    // Linear search for the index of the first picture whose name
                                    // equals the chat name, using null-tolerant equality; the
                                    // index ends at -1 when nothing matches.
                                    while (true) {
                                        if (!picIterator.hasNext()) {
                                            picIndex = -1;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(((ChatDpModel) picIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                            break;
                                        }
                                        picIndex++;
                                    }
                                    // With no matching name, control goes to the else branch
                                    // further down, which adds the row without a picture.
                                    if (picIndex != -1) {
                                        List<ChatDpModel> matchedPics = StatusRepository.profilePicList;
                                        if (matchedPics == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                            throw null;
                                        }
                                        if (matchedPics.get(picIndex).dpPicture != null) {
                                            List<ChatDpModel> widthPics = StatusRepository.profilePicList;
                                            if (widthPics == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                                throw null;
                                            }
                                            Bitmap bitmap = widthPics.get(picIndex).dpPicture;
                                            Intrinsics.checkNotNull(bitmap);
                                            // Width and height are checked separately; a bitmap
                                            // that fails either check, such as 100x0, takes the
                                            // branch that stores a null picture.
                                            if (bitmap.getWidth() > 0) {
                                                List<ChatDpModel> heightPics = StatusRepository.profilePicList;
                                                if (heightPics == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                                    throw null;
                                                }
                                                Bitmap heightBitmap = heightPics.get(picIndex).dpPicture;
                                                Intrinsics.checkNotNull(heightBitmap);
                                                if (heightBitmap.getHeight() > 0) {
                                                    // Duplicate check that scans the rows built so far
                                                    // for the same name. Each of the five branches
                                                    // repeats this scan, so a name appears only once
                                                    // whatever state its picture is in.
                                                    Iterator rowIterator = rows.iterator();
                                                    int rowIndex = 0;
                                                    while (true) {
                                                        if (!rowIterator.hasNext()) {
                                                            rowIndex = -1;
                                                            break;
                                                        }
                                                        if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                                            break;
                                                        }
                                                        rowIndex++;
                                                    }
                                                    if (rowIndex == -1) {
                                                        String name = targetFragment.userChats.get(i).name;
                                                        String message = targetFragment.userChats.get(i).message;
                                                        String countMsg = targetFragment.userChats.get(i).countMsg;
                                                        String time = targetFragment.userChats.get(i).time;
                                                        List<ChatDpModel> sourcePics = StatusRepository.profilePicList;
                                                        if (sourcePics != null) {
                                                            // The picIndex found by the search above selects the
                                                            // bitmap stored in the row; every row built in this
                                                            // loop receives false as its leading argument.
                                                            rows.add(new ChatAllUserModel(false, name, message, countMsg, time, sourcePics.get(picIndex).dpPicture));
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("profilePicList");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    // Zero height: same duplicate scan, and the row is
                                                    // stored with a null picture.
                                                    Iterator rowIterator = rows.iterator();
                                                    int rowIndex = 0;
                                                    while (true) {
                                                        if (!rowIterator.hasNext()) {
                                                            rowIndex = -1;
                                                            break;
                                                        }
                                                        if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                                            break;
                                                        }
                                                        rowIndex++;
                                                    }
                                                    if (rowIndex == -1) {
                                                        String name = targetFragment.userChats.get(i).name;
                                                        String message = targetFragment.userChats.get(i).message;
                                                        String countMsg = targetFragment.userChats.get(i).countMsg;
                                                        String time = targetFragment.userChats.get(i).time;
                                                        rows.add(new ChatAllUserModel(false, name, message, countMsg, time, null));
                                                    }
                                                }

                                            } else {
                                                // Zero width: same duplicate scan, and the row is
                                                // stored with a null picture.
                                                Iterator rowIterator = rows.iterator();
                                                int rowIndex = 0;
                                                while (true) {
                                                    if (!rowIterator.hasNext()) {
                                                        rowIndex = -1;
                                                        break;
                                                    }
                                                    if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                                        break;
                                                    }
                                                    rowIndex++;
                                                }
                                                if (rowIndex == -1) {
                                                    String name = targetFragment.userChats.get(i).name;
                                                    String message = targetFragment.userChats.get(i).message;
                                                    String countMsg = targetFragment.userChats.get(i).countMsg;
                                                    String time = targetFragment.userChats.get(i).time;
                                                    rows.add(new ChatAllUserModel(false, name, message, countMsg, time, null));
                                                }
                                            }

                                        } else {
                                            // The matched entry has no bitmap, so the row is
                                            // stored with a null picture.
                                            Iterator rowIterator = rows.iterator();
                                            int rowIndex = 0;
                                            while (true) {
                                                if (!rowIterator.hasNext()) {
                                                    rowIndex = -1;
                                                    break;
                                                }
                                                if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                                    break;
                                                }
                                                rowIndex++;
                                            }
                                            if (rowIndex == -1) {
                                                String name = targetFragment.userChats.get(i).name;
                                                String message = targetFragment.userChats.get(i).message;
                                                String countMsg = targetFragment.userChats.get(i).countMsg;
                                                String time = targetFragment.userChats.get(i).time;
                                                rows.add(new ChatAllUserModel(false, name, message, countMsg, time, null));
                                            }
                                        }

                                    } else {
                                        // No entry with this name in the picture list, so the row
                                        // is stored with a null picture.
                                        Iterator rowIterator = rows.iterator();
                                        int rowIndex = 0;
                                        while (true) {
                                            if (!rowIterator.hasNext()) {
                                                rowIndex = -1;
                                                break;
                                            }
                                            if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                                break;
                                            }
                                            rowIndex++;
                                        }
                                        if (rowIndex == -1) {
                                            String name = targetFragment.userChats.get(i).name;
                                            String message = targetFragment.userChats.get(i).message;
                                            String countMsg = targetFragment.userChats.get(i).countMsg;
                                            String time = targetFragment.userChats.get(i).time;
                                            rows.add(new ChatAllUserModel(false, name, message, countMsg, time, null));
                                        }
                                    }

                                } else {
                                    // Picture list empty: the duplicate scan still runs, so
                                    // repeated names stay collapsed into one row.
                                    Iterator rowIterator = rows.iterator();
                                    int rowIndex = 0;
                                    while (true) {
                                        if (!rowIterator.hasNext()) {
                                            rowIndex = -1;
                                            break;
                                        }
                                        if (Intrinsics.areEqual(((ChatAllUserModel) rowIterator.next()).name, targetFragment.userChats.get(i).name)) {
                                            break;
                                        }
                                        rowIndex++;
                                    }
                                    if (rowIndex == -1) {
                                        String name = targetFragment.userChats.get(i).name;
                                        String message = targetFragment.userChats.get(i).message;
                                        String countMsg = targetFragment.userChats.get(i).countMsg;
                                        String time = targetFragment.userChats.get(i).time;
                                        rows.add(new ChatAllUserModel(false, name, message, countMsg, time, null));
                                    }
                                }
                            }
                            // When rows is empty nothing is added, and items stays empty after the
                            // earlier clear.
                            if (!rows.isEmpty()) {
                                // The placeholder appears only with six or more rows. With 7 rows,
                                // items ends with rows 0 to 4 at positions 0 to 4, the placeholder
                                // at 5 and rows 5 and 6 at positions 6 and 7, eight entries in
                                // all; with exactly 5 rows none is inserted.
                                if (rows.size() > 5) {
                                    // The placeholder takes its time from the first chat, which
                                    // exists because a non-empty rows list needs at least one
                                    // chat.
                                    targetFragment.items.addAll(CollectionsKt.toList(rows));
                                    // Longer lists get a placeholder row at position 5.
                                    targetFragment.items.add(5, new ChatAllUserModel(false, "Hello World", "Dummy Message", "0", targetFragment.userChats.get(0).time, null));

                                } else {
                                    targetFragment.items.addAll(CollectionsKt.toList(rows));
                                }
                            }
                            return "SomeResult";
                        } catch (Exception e) {
                            // Any failure in the load is logged and not rethrown; callers still
                            // get "SomeResult", and the lists keep whatever state they had
                            // reached.
                            Log.d("__exception", "Exception_" + e);
                            return "SomeResult";
                        }
                    }
                } else {
                    Log.i("selected_items", "CODE_DELETE");
                    ChatListLoader chatListLoader = this.loader;
                    ChatListFragmentnew deleteFragment = chatListLoader.fragmentRef.get();
                    // Unlike the load path, a missing fragment here throws out of invokeSuspend,
                    // because this branch has no catch.
                    Intrinsics.checkNotNull(deleteFragment);
                    int size = deleteFragment.selectedItems.size();
                    // The loop count comes from the fragment's selectedItems, but each name is
                    // read from loader.selectedList at the same index, so that list needs at least
                    // as many entries.
                    for (int i = 0; i < size; i++) {
                        // The view model is fetched again on every pass, and requireNonNull turns
                        // a null view model into a NullPointerException.
                        ChatViewModel chatViewModel = (ChatViewModel) deleteFragment.chatViewModel.getValue();
                        String userName = chatListLoader.selectedList.get(i).name;
                        Objects.requireNonNull(chatViewModel);
                        Intrinsics.checkNotNullParameter(userName, "oneUserName");
                        // Each delete is launched on GlobalScope with the IO dispatcher and is not
                        // awaited. clearSelection below can therefore run while the deletes are
                        // still in progress, and their failures do not reach this method.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteRowJob(chatViewModel, userName, null));
                    }
                    Intrinsics.checkNotNull(fragment);
                    // Uses the fragment read at the top, not deleteFragment, to supply the items
                    // list for clearSelection.
                    ChatListLoader.clearSelection(chatListLoader, fragment.items);
                }

            } else {
                Log.i("selected_items", "CODE_UN_SELECT_ALL");
                Intrinsics.checkNotNull(fragment);
                // Hands the loader and the fragment's items to the same helper the delete path
                // ends with; a null fragment throws at the check just before.
                ChatListLoader.clearSelection(this.loader, fragment.items);
            }
        } else {
            Log.i("selected_items", "CODE_SELECT_ALL");
            // items comes from the fragment read at the top, and selectionFragment from a second
            // read of the same reference.
            ChatListLoader chatListLoader = this.loader;
            Intrinsics.checkNotNull(fragment);
            ArrayList<ChatAllUserModel> items = fragment.items;
            ChatListFragmentnew selectionFragment = chatListLoader.fragmentRef.get();
            // The over-five test matches the load path, which leaves a placeholder at position 5
            // only in lists of more than five rows. For example, with 8 unchecked items all 8
            // become checked, but only 7 are added to selectedItems.
            if (items.size() > 5) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    // Items that are already checked are left alone and not added again, so
                    // repeated select-all calls do not duplicate entries while selectedItems
                    // already holds every checked item.
                    if (!items.get(i).isChecked) {
                        items.get(i).isChecked = true;
                        // Position 5 holds the placeholder row and is not added to the selection.
                        if (i != 5) {
                            Intrinsics.checkNotNull(selectionFragment);
                            selectionFragment.selectedItems.add(items.get(i));
                        }
                    }
                }
            } else {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    // With five or fewer items there is no placeholder, so every newly checked
                    // item joins selectedItems.
                    if (!items.get(i).isChecked) {
                        items.get(i).isChecked = true;
                        Intrinsics.checkNotNull(selectionFragment);
                        selectionFragment.selectedItems.add(items.get(i));
                    }
                }
            }
        }
        // Reached after select all, unselect all, delete, and any unrecognised action code.
        return "SomeResult";
    }
}
