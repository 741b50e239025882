/*
 * Robolectric tests of the chats page on the main screen. The page shows one row per sender, opens
 * and deletes conversations, handles selection around its ad placeholder, reloads senders'
 * pictures, and survives losing its view mid-load. Tests store rows through ChatRows, then call
 * open, which waits until both the fragment's items and the shared adapter hold the expected
 * count. The static picture list in StatusRepository is shared across tests, so tearDown clears
 * it.
 */
package app.chat.hidden;

import static app.chat.ChatRows.idleUntil;
import static app.chat.ChatRows.insert;
import static app.chat.ChatRows.query;
import static app.chat.ChatRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationService;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.services.NotificationServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.background.ProfilePicLoader;
import app.chat.ChatRows;
import app.chat.UserChatViewHolder;
import app.media.model.ChatAllUserModel;
import app.media.storage.StatusRepository;
import app.media.storage.StatusSaver;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    MainActivity main;
    ChatListFragmentnew chats;
    RecyclerView list;

    @After
    public void tearDown() {
        // profilePicList is static and outlives each test's screens.
        StatusRepository.profilePicList.clear();
    }

    /** One row per sender with its last message, time and unread badge; a tap opens that conversation, which clears the badge. */
    @Test
    public void chatListShowsSendersAndOpensTheConversation() throws Exception {
        insert("Ann", "hi", "1");
        insert("Ann", "how are you", "2");
        insert("Bob", "yo", "1");
        // Ann's two messages collapse into one row, so two rows in all.
        open(2);
        // private chats: not shown over the lock screen
        assertFalse(shadowOf(main).getShowWhenLocked());

        UserChatViewHolder ann = (UserChatViewHolder) row(list, 0);
        assertEquals("Ann", ann.getUsernameText().getText().toString());
        // The row shows the sender's latest message.
        assertEquals("how are you", ann.getAddressText().getText().toString());
        // Only the date part of the stored time string is shown.
        assertEquals("01/02/2024", ann.getTimeText().getText().toString());
        // The badge shows the count stored on Ann's newest row, "2".
        assertEquals("2", ann.getUnreadCountText().getText().toString());
        assertEquals("Bob", ((UserChatViewHolder) row(list, 1)).getUsernameText().getText().toString());

        ann.getImageCard().performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatOneUser.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ann", opened.getStringExtra("name"));

        // Opening the conversation resets the unread count. The list here only refreshes later, so
        // the test waits for the badge to hide.
        Robolectric.buildActivity(ChatOneUser.class, opened).setup();
        idleUntil(() -> ((UserChatViewHolder) row(list, 0)).getUnreadCountText().getVisibility() == View.INVISIBLE);
    }

    /** Selecting a chat and confirming the delete removes its rows from the database. */
    @Test
    public void selectedChatIsDeleted() throws Exception {
        insert("Ann", "hi", "1");
        insert("Ann", "again", "2");
        insert("Bob", "yo", "1");
        open(2);

        ((UserChatViewHolder) row(list, 0)).getImageCard().performLongClick();
        confirmDelete();

        // Every row of the sender goes, both of Ann's, while Bob's single row stays.
        idleUntil(() -> "0".equals(query("SELECT COUNT(*) FROM students WHERE name = 'Ann'")));
        assertEquals("1", query("SELECT COUNT(*) FROM students WHERE name = 'Bob'"));
        idleUntil(() -> chats.items.size() == 1);
    }

    /** More than five chats: the ad placeholder at index 5 is not a chat, so long-pressing every chat shows the tick. */
    @Test
    public void longPressingEveryChatOfALongListShowsTheTick() throws Exception {
        // Seven senders and the placeholder make eight rows, with the placeholder at index 5.
        for (int i = 0; i < 7; i++) {
            insert("Sender" + i, "hi", "1");
        }
        open(8);

        for (int i = 0; i < 8; i++) {
            // Index 5 is skipped because the placeholder is not a chat.
            if (i != 5) {
                ((UserChatViewHolder) row(list, i)).getImageCard().performLongClick();
            }
        }
        assertEquals("7 item selected", chats.txtSelected.getText().toString());
        // The tag holds the drawable shown, so the tick means every chat is selected.
        assertEquals(R.drawable.tick, chats.selectAll.getTag());
    }

    /** Select all over a long list leaves the placeholder out, and the delete removes every chat. */
    @Test
    public void selectAllThenDeleteRemovesEveryChat() throws Exception {
        for (int i = 0; i < 7; i++) {
            insert("Sender" + i, "hi", "1");
        }
        open(8);

        ((UserChatViewHolder) row(list, 0)).getImageCard().performLongClick();
        // The first long press turns selection on; select all then adds the rest, seven and not
        // eight.
        chats.selectAll.performClick();
        idleUntil(() -> chats.selectedItems.size() == 7);
        confirmDelete();

        idleUntil(() -> "0".equals(query("SELECT COUNT(*) FROM students")));
    }

    /** After a restart (the in-memory pictures gone) each sender's row shows the picture captured with its messages. */
    @Test
    public void sendersPicturesComeBackAfterARestart() throws Exception {
        // A real service instance, created through its onCreate, so posts go through the full
        // capture path.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        NotificationServiceTest.post(service, "Ann", "hi", picture(Color.RED));
        NotificationServiceTest.post(service, "Bob", "yo", picture(Color.BLUE));
        // Both pictures are captured when both senders appear in the in-memory list.
        idleUntil(() -> StatusRepository.profilePicList.size() == 2);
        // a new process: no pictures in memory, no view model held by the picture loader
        StatusRepository.profilePicList.clear();
        ProfilePicLoader.cache = null;

        open(2);
        idleUntil(() -> StatusRepository.profilePicList.size() == 2);
        // A post with no picture, so Ann's row can only keep red from the stored picture.
        NotificationServiceTest.post(service, "Ann", "back again", null);
        idleUntil(() -> chats.items.size() == 2 && chats.items.stream().anyMatch(row -> row.message.equals("back again")));
        for (ChatAllUserModel row : chats.items) {
            // The row's name is the assertion message, so a failure names the sender whose picture
            // is wrong.
            assertEquals(row.name, row.name.equals("Ann") ? Color.RED : Color.BLUE, row.dpPic.getPixel(0, 0));
        }
    }

    /** The chats page scrolled out of the pager while its list loads: the load ends without its view. */
    @Test
    public void loadEndsQuietlyWhenThePageLostItsView() throws Exception {
        insert("Ann", "hi", "1");
        open(1);
        // every IO thread held, so the load waits at its background step
        CountDownLatch io = ChatRows.holdIo();
        Job load;
        try {
            // The loader is built here and started directly, giving the Job to wait on; its
            // background step is stuck behind the held IO threads.
            load = new ChatListLoader(chats, 1, chats.selectedItems, new ArrayList<>(chats.userChats), 69).loadChats();
            shadowOf(Looper.getMainLooper()).idle();
            ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(chats.getView());
        } finally {
            // Released in finally, so a failed assertion still frees the IO threads for later
            // tests.
            io.countDown();
        }
        idleUntil(load::isCompleted);
        // The load completes on its own instead of being cancelled, even though its view is gone.
        assertFalse(load.isCancelled());
    }

    static Bitmap picture(int color) {
        // A 4 by 4 bitmap of one color, so pixel (0, 0) identifies it.
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return picture;
    }

    /** Opens the main screen and waits for the chats page to list the given number of rows. */
    void open(int rows) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is searched again on each pass because the pager adds it asynchronously.
        // The static chatUserAdapter must also exist and agree on the count.
        idleUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ChatListFragmentnew) {
                    chats = (ChatListFragmentnew) fragment;
                }
            }
            return chats != null && chats.items.size() == rows && StatusSaver.chatUserAdapter != null
                    && StatusSaver.chatUserAdapter.getItemCount() == rows;
        });
        list = chats.requireView().findViewById(R.id.chat_recyclerView);
    }

    void confirmDelete() {
        // Opens the delete confirm, then confirms it with yes.
        chats.requireView().findViewById(R.id.delete_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_yes).performClick();
    }
}
