/*
 * Robolectric tests of the single-conversation screen, driven through the stored message rows.
 * Each test stores rows with ChatRows.insert, then opens the screen with open. open waits until
 * the adapter holds one row more than the messages, since the list carries one non-message row.
 * Rows are then reached by adapter position through ChatRows.row. tearDown destroys whatever
 * controller the test left behind, so every test must set controller.
 */
package app.chat;

import static app.chat.ChatRows.idleUntil;
import static app.chat.ChatRows.insert;
import static app.chat.ChatRows.query;
import static app.chat.ChatRows.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MediaFilesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.model.ChatOneUserModel;

@RunWith(RobolectricTestRunner.class)
public class ChatOneUserTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<ChatOneUser> controller;
    ChatOneUser chat;
    RecyclerView list;

    @After
    public void tearDown() {
        // Runs after every test; each test assigns controller through open or by building the
        // activity itself.
        controller.pause().stop().destroy();
    }

    /** The sender's messages each once and in order, unread reset; a tap copies a text, offers a link, opens the media browser. */
    @Test
    public void conversationShowsMessagesAndActsOnTaps() throws Exception {
        insert("Ann", "hello", "1");
        // Another sender's row, which must not appear in Ann's conversation.
        insert("Bob", "not Ann's", "1");
        insert("Ann", "https://example.com/a", "2");
        insert("Ann", "\uD83D\uDCF7 Photo", "3");
        insert("Ann", "bye", "4");
        // Four of Ann's messages, so open waits for five adapter rows.
        open("Ann", 4);

        // Bob's message is left out, and Ann's come back in insertion order, each exactly once.
        assertEquals(Arrays.asList("hello", "https://example.com/a", "\uD83D\uDCF7 Photo", "bye"), shown());
        // ORDER BY id DESC reads the count of Ann's newest row, which opening the conversation
        // brings to "0".
        idleUntil(() -> "0".equals(query("SELECT count FROM students WHERE name = 'Ann' ORDER BY id DESC")));

        // Position 0 is "hello"; tapping a plain text copies it to the clipboard.
        row(list, 0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Position 2 is the link because position 1 is the non-message row. The link is offered in
        // a chooser whose wrapped intent carries the URL as its data.
        row(list, 2).itemView.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.com/a", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // A message starting with the camera emoji opens the media browser with CATEGORY 0. The -1
        // default would show if the extra were missing.
        row(list, 3).itemView.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaFilesActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(0, browser.getIntExtra("CATEGORY", -1));
    }

    /** A link after plain words, with no ':' before it, opens from its scheme. */
    @Test
    public void linkAfterWordsOpensFromItsScheme() throws Exception {
        insert("Ann", "look at this https://example.com/b", "1");
        open("Ann", 1);

        // The whole message is not a URL, yet the chooser still gets just the link, from its
        // scheme onward.
        row(list, 0).itemView.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.com/b", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** A long-pressed message is deleted after the confirm; the others stay. */
    @Test
    public void selectedMessageIsDeleted() throws Exception {
        insert("Ann", "keep", "1");
        insert("Ann", "drop", "1");
        open("Ann", 2);

        // With messages "keep" and "drop", position 1 is the non-message row, so "drop" is at
        // position 2.
        row(list, 2).itemView.performLongClick();
        chat.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_yes).performClick();

        // The delete finishes off the main thread. The test waits for the row to leave the
        // database, then checks that "keep" is still there and that the list catches up.
        idleUntil(() -> "0".equals(query("SELECT COUNT(*) FROM students WHERE msg = 'drop'")));
        assertEquals("1", query("SELECT COUNT(*) FROM students WHERE msg = 'keep'"));
        idleUntil(() -> shown().equals(Arrays.asList("keep")));
    }

    /** Select all selects every message once, not the row under the ad. */
    @Test
    public void selectAllSelectsEveryMessage() throws Exception {
        insert("Ann", "one", "1");
        insert("Ann", "two", "1");
        insert("Ann", "three", "1");
        open("Ann", 3);

        chat.findViewById(R.id.select_all).performClick();
        // Three, not four: select all skips the non-message row.
        idleUntil(() -> chat.selectedItems.size() == 3);
        List<String> selected = new ArrayList<>();
        for (ChatOneUserModel message : chat.selectedItems) {
            selected.add(message.message);
        }
        assertEquals(Arrays.asList("one", "two", "three"), selected);
    }

    /** Back from a conversation opened by the app's notification starts the main screen as a new task. */
    @Test
    public void backFromNotificationOpensMainInANewTask() throws Exception {
        insert("Ann", "hi", "1");
        // Built directly instead of through open, because this intent also carries
        // FROM_NOTIFICATION.
        controller = Robolectric.buildActivity(ChatOneUser.class, new Intent(app, ChatOneUser.class)
                .putExtra("name", "Ann").putExtra("FROM_NOTIFICATION", true)).setup();
        chat = controller.get();
        chat.onBackPressed();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flags are checked; any other flags on the intent are ignored.
        assertEquals(flags, main.getFlags() & flags);
    }

    /** Back shows the loaded interstitial first; the screen closes when the ad is dismissed. */
    @Test
    public void backShowsTheInterstitialThenCloses() throws Exception {
        insert("Ann", "hi", "1");
        open("Ann", 1);
        // The interstitial loads asynchronously, so back is pressed only once one is held.
        idleUntil(() -> chat.interstitialAd != null);

        chat.onBackPressed();
        idleUntil(() -> chat.isFinishing());
        // The screen drops its reference to the ad once it has been shown and dismissed.
        assertEquals(null, chat.interstitialAd);
    }

    void open(String name, int messages) throws Exception {
        controller = Robolectric.buildActivity(ChatOneUser.class, new Intent(app, ChatOneUser.class).putExtra("name", name)).setup();
        chat = controller.get();
        // messages + 1 counts the one non-message row. The wait also covers the background load
        // that fills the list.
        idleUntil(() -> chat.getAdapter().getItemCount() == messages + 1);
        list = chat.findViewById(R.id.chat_one_recyclerView);
    }

    /** The messages of the rows the adapter shows as messages, in position order. */
    List<String> shown() {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            // View type 0 marks message rows. userList is indexed by adapter position, so it holds
            // the non-message entry as well.
            if (chat.getAdapter().getItemViewType(i) == 0) {
                messages.add(chat.userList.get(i).message);
            }
        }
        return messages;
    }
}
