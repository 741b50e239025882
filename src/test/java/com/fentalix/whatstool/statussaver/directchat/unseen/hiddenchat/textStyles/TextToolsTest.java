/*
 * Drives the text tools from the main screen: styled text, decorations, emoji letters, emoticons
 * and picture texts. Each list screen is opened, its RecyclerView is laid out by hand so rows
 * exist, and a row's send icon is clicked. The test then reads the text that the view intent
 * addressed to the messenger package carries. Some tests do not install the messenger, to check
 * the toast shown instead. The letter grids in LetterPatterns are checked separately, by
 * reflection.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.emoji.letters.LetterPatterns;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.decorActivity.DecorActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emojiActivity.EmojiAct;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emoticonActivity.EmoticonActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.priteFenActivity.PriteFenActivity;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.textStyleActivity.TextStyleActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The text tools, their send intents and toasts. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package under the messenger's name in the shadow package manager, so the send
     * path finds it installed; tests that skip this see the not-installed toast.
     */
    private void installMessenger() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // visible() attaches the window, and idling the looper lets posted work such as the ad
        // load finish before assertions.
        T activity = Robolectric.buildActivity(type).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.textRecycler);
        // A RecyclerView binds no rows until it is measured and laid out. At 480×4000 pixels every
        // position the tests use gets a view holder; without this, row() would find nothing.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    private static View row(RecyclerView recycler, int position) {
        // Works only for positions that the layout above has bound; otherwise the view holder is
        // null.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the row's send icon and returns the text the messenger is handed. */
    private String send(View row) {
        row.findViewById(R.id.textStyleDrop).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The intent must be aimed at the messenger package; the sent text is the "text" query
        // parameter of its data URI, decoded by getQueryParameter.
        assertEquals("com.whatsapp", sent.getPackage());
        return sent.getData().getQueryParameter("text");
    }

    @Test
    public void mainScreenOpensEachTextTool() {
        LinearLayout buttons = open(MainActivity.class).findViewById(R.id.mainButtons);
        // Labels and tool classes are matched by index, so the two arrays must stay in the same
        // order.
        int[] labels = {R.string.texttools_styles, R.string.texttools_decor, R.string.texttools_emoji_letters,
                R.string.texttools_emoticons, R.string.texttools_pictures};
        Class<?>[] tools = {TextStyleActivity.class, DecorActivity.class, EmojiAct.class, EmoticonActivity.class, PriteFenActivity.class};
        for (int t = 0; t < tools.length; t++) {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                // Buttons are found by their visible label, not by position, so reordering the
                // buttons does not break the test.
                if (((TextView) buttons.getChildAt(i)).getText().toString().equals(app.getString(labels[t]))) {
                    buttons.getChildAt(i).performClick();
                }
            }
            // Each click's started intent is consumed here, so the next iteration reads only its
            // own.
            assertEquals(tools[t].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void textStylesShowTypedTextInTwelveStylesAndSendIt() {
        installMessenger();
        TextStyleActivity activity = open(TextStyleActivity.class);
        // With the ad loaded, the placeholder text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adPlaceText).getVisibility());
        ((EditText) activity.findViewById(R.id.textStyleEdit)).setText("Hi 1\ud83d\ude00");
        RecyclerView recycler = list(activity);
        // The input "Hi 1" followed by one emoji is 4 + 2 = 6 chars, because the emoji is a
        // surrogate pair; each of the 12 rows must map char for char.
        assertEquals(12, recycler.getAdapter().getItemCount());
        Set<String> styles = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            String shown = ((TextView) row(recycler, i).findViewById(R.id.styleTextView)).getText().toString();
            // One char for one char: spaces, digits and both halves of the emoji survive every style
            assertEquals(6, shown.length());
            assertTrue(shown, shown.endsWith(" 1\ud83d\ude00"));
            styles.add(shown);
        }
        // All 12 rendered strings must differ; two styles giving the same output would leave fewer
        // than 12 in the set.
        assertEquals(12, styles.size());
        // Rows 0 and 6 send exactly what they display; only the first two letters change, and " 1"
        // and the emoji pass through.
        assertEquals("\u043d\u03b9 1\ud83d\ude00", send(row(recycler, 0)));
        assertEquals("\u0266\u0268 1\ud83d\ude00", send(row(recycler, 6)));
    }

    @Test
    public void decorationsFrameTypedTextAndSendIt() {
        installMessenger();
        DecorActivity activity = open(DecorActivity.class);
        ((EditText) activity.findViewById(R.id.textStyleEdit)).setText("a&b #c");
        RecyclerView recycler = list(activity);
        // 24 decorations. Row 3 puts the same frame on both sides, and the & and # in the input
        // reach the messenger intact through the URI query.
        assertEquals(24, recycler.getAdapter().getItemCount());
        assertEquals("(-_-)a&b #c(-_-)", send(row(recycler, 3)));
    }

    @Test
    public void decorationsShowPlaceholderWhenAdFails() {
        // With the ad failing, the placeholder shows, and the decoration list is still filled with
        // all 24 rows.
        MobileAds.failNextLoad = true;
        DecorActivity activity = open(DecorActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adPlaceText).getVisibility());
        assertEquals(24, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void emojiLettersDrawGridsAndShareThem() {
        installMessenger();
        EmojiAct activity = open(EmojiAct.class);
        ((EditText) activity.findViewById(R.id.emojiLetterEdit)).setText("hI");
        ((EditText) activity.findViewById(R.id.emojiEditText)).setText("#&");
        activity.findViewById(R.id.generateButton).performClick();
        String shown = ((TextView) activity.findViewById(R.id.showLetterText)).getText().toString();
        // The lower-case 'h' uses the H pattern, so letters are matched ignoring case. The output
        // opens with a newline and each letter's grid is followed by one.
        assertEquals("\n" + grid(LetterPatterns.H) + "\n" + grid(LetterPatterns.I) + "\n", shown);
        activity.findViewById(R.id.shareLetters).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        // Sharing hands the messenger exactly the text shown on screen.
        assertEquals(shown, sent.getData().getQueryParameter("text"));
    }

    /**
     * Rebuilds the expected rendering: a "0" cell becomes five spaces and any other cell becomes
     * the emoji text. Each row ends in a newline. The emoji here is hard-coded, so it must match
     * the one the test types.
     */
    private static String grid(String[][] pattern) {
        StringBuilder sb = new StringBuilder();
        for (String[] line : pattern) {
            for (String cell : line) sb.append(cell.equals("0") ? "     " : "#&");
            sb.append("\n");
        }
        return sb.toString();
    }

    @Test
    public void emojiLettersToastOnEmptyInputAndMissingMessenger() {
        EmojiAct activity = open(EmojiAct.class);
        activity.findViewById(R.id.shareLetters).performClick();
        // Sharing before generating gives the first toast; the checks then follow the order in
        // which the screen validates its inputs.
        assertEquals("Generate text first", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.generateButton).performClick();
        assertEquals("Enter text first", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.emojiLetterEdit)).setText("A");
        activity.findViewById(R.id.generateButton).performClick();
        assertEquals("Add emoji first", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.emojiEditText)).setText("*");
        activity.findViewById(R.id.generateButton).performClick();
        activity.findViewById(R.id.shareLetters).performClick();
        // With both inputs set the text is generated, but sharing without the messenger installed
        // shows a toast and starts no activity.
        assertEquals("WhatsApp application is not installed...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everyLetterIsItsOwnSevenBySevenGrid() {
        Set<String> seen = new HashSet<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            try {
                // Reads the public static field named after each letter A to Z. A missing field
                // throws ReflectiveOperationException, which is rethrown as a test failure.
                String[][] pattern = (String[][]) LetterPatterns.class.getField(String.valueOf(c)).get(null);
                assertEquals(7, pattern.length);
                for (String[] line : pattern) assertEquals(7, line.length);
                // add() returns false for a grid already seen, so two letters with the same
                // pattern fail here.
                assertTrue(seen.add(grid(pattern)));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void emoticonsListAndSend() {
        installMessenger();
        RecyclerView recycler = list(open(EmoticonActivity.class));
        // Checks the resource has 22 emoticons; row 2 sends its emoticon unchanged.
        assertEquals(22, app.getResources().getStringArray(R.array.emoticons).length);
        assertEquals("\u00af\\_(\u30c4)_/\u00af", send(row(recycler, 2)));
    }

    @Test
    public void pictureTextsListAndSendMatchingText() {
        installMessenger();
        RecyclerView recycler = list(open(PriteFenActivity.class));
        String[] names = app.getResources().getStringArray(R.array.pritefen_names);
        // Names and pictures must be the same length, 12 each, so that the row at a position pairs
        // a name with its picture.
        assertEquals(12, names.length);
        assertEquals(12, app.getResources().obtainTypedArray(R.array.pritefen_pictures).length());
        // Row 4 sends the name at index 4, the text that belongs to that row's picture.
        assertEquals(names[4], send(row(recycler, 4)));
    }

    @Test
    public void pictureTextsToastWithoutMessenger() {
        RecyclerView recycler = list(open(PriteFenActivity.class));
        // Without the messenger installed, the send icon shows a toast and starts nothing.
        row(recycler, 0).findViewById(R.id.textStyleDrop).performClick();
        assertEquals("WhatsApp application is not installed...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
