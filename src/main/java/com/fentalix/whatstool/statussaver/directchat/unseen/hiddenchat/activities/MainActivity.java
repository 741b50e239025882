/*
 * The app's home screen. onCreate fills two parallel lists of page titles and fragment classes and
 * gives them to a tabbed ViewPager, then adds one button per secondary screen. It wires four
 * promoted-app slots filled from one Firestore document and starts the privacy-text loader on its
 * own thread. It also prepares a permission dialog that cannot be cancelled. Each onResume checks
 * read permission and the notification listener again, and shows that dialog when either is
 * missing.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import app.chat.dialogs.FirestoreAdsListener;
import app.chat.hidden.UsageFragment;
import app.chat.hidden.status.StatusMainFragment;
import app.chat.dialogs.PrivacyTextLoader;
import app.media.storage.StatusSaver;
import unnamed.MainClickListener;

/** The main screen that Splash opens. */
public final class MainActivity extends AppCompatActivity {
    // Whether the media scan's lists are ready; the status pages read it, MediaFilesActivity clears it
    public static boolean mediaListsLoaded;
    // The permission dialog that unnamed.MainClickListener drives
    public AppCompatDialog alertPermissionDialog;

    // Where the promoted-app record is fetched from
    public static final String PROMOTED_COLLECTION = "ads";
    /**
     * Together with PROMOTED_COLLECTION this names one document, read once per onCreate with
     * get(); later changes to it are not followed.
     */
    public static final String PROMOTED_DOCUMENT = "main";

    // The four promoted-app slots that FirestoreAdsListener fills: links, names, icons, labels
    public String funFaceAppUrl;
    public String wifiAnalyzerAppUrl;
    public String speedTestAppUrl;
    public String shareAppUrl;
    public TextView firstAdName;
    public TextView secAdName;
    public TextView thirdAdName;
    public TextView forthAdName;
    public ImageView adOneIcon;
    public ImageView adTwoIcon;
    public ImageView adThirdIcon;
    public ImageView adForthIcon;
    public TextView firstAdText;
    public TextView secAdText;
    public TextView thirdAdText;
    public TextView forthAdText;

    // The pager's pages: a title and the fragment class of each, in tab order
    public final List<Integer> pageTitles = new ArrayList<>();
    /**
     * Kept in step with pageTitles by addPage: position n in both lists is the same page, and the
     * adapter takes its count from this list.
     */
    public final List<Class<? extends Fragment>> pageClasses = new ArrayList<>();

    /** The top-level pages, one line each in tab order (chats, statuses, usage). */
    private void addPages() {
        // Tab order is call order: chats at position 0, statuses at 1 and usage at 2.
        addPage(R.string.chat_tab, app.chat.hidden.ChatListFragmentnew.class);
        addPage(R.string.status_page_title, StatusMainFragment.class);
        addPage(R.string.usage_page_title, UsageFragment.class);
    }

    /** The ways into the other screens, one button each. */
    private void addWaysIn() {
        // Buttons go into mainButtons in call order, after any children the layout already puts
        // there.
        addWayIn(R.string.main_settings, SettingActivity.class);
        addWayIn(R.string.usage_app_stats, AppUsageStatActivity.class);
        addWayIn(R.string.texttools_styles, com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.textStyleActivity.TextStyleActivity.class);
        addWayIn(R.string.texttools_decor, com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.decorActivity.DecorActivity.class);
        addWayIn(R.string.texttools_emoji_letters, com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emojiActivity.EmojiAct.class);
        addWayIn(R.string.texttools_emoticons, com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emoticonActivity.EmoticonActivity.class);
        addWayIn(R.string.texttools_pictures, com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.priteFenActivity.PriteFenActivity.class);
    }

    /**
     * Appends to both lists together; adding to only one would let getItem and getPageTitle
     * disagree or index past the end.
     */
    public final void addPage(int titleRes, Class<? extends Fragment> fragmentClass) {
        pageTitles.add(titleRes);
        pageClasses.add(fragmentClass);
    }

    public final void addWayIn(int labelRes, final Class<? extends Activity> activityClass) {
        // Each call makes a new Button and looks up mainButtons again, so this works only after
        // setContentView.
        Button button = new Button(this);
        button.setText(labelRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityClass is captured per call, so each button opens its own screen.
                startActivity(new Intent(MainActivity.this, activityClass));
            }
        });
        ((LinearLayout) findViewById(R.id.mainButtons)).addView(button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Filled before the adapter is set, because the adapter reads both lists for its count,
        // pages and titles.
        addPages();
        ViewPager pager = findViewById(R.id.mainPager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.mainTabs)).setupWithViewPager(pager);
        addWaysIn();

        // The slot views are found before the Firestore request, whose completion listener runs
        // later on the main thread.
        firstAdName = findViewById(R.id.firstAdName);
        secAdName = findViewById(R.id.secAdName);
        thirdAdName = findViewById(R.id.thirdAdName);
        forthAdName = findViewById(R.id.forthAdName);
        adOneIcon = findViewById(R.id.adOneIcon);
        adTwoIcon = findViewById(R.id.adTwoIcon);
        adThirdIcon = findViewById(R.id.adThirdIcon);
        adForthIcon = findViewById(R.id.adForthIcon);
        firstAdText = findViewById(R.id.firstAdText);
        secAdText = findViewById(R.id.secAdText);
        thirdAdText = findViewById(R.id.thirdAdText);
        forthAdText = findViewById(R.id.forthAdText);
        // Each listener reads its url field at click time, so a click before the record arrives
        // passes null.
        findViewById(R.id.adOneSlot).setOnClickListener(v -> openLink(funFaceAppUrl));
        findViewById(R.id.adTwoSlot).setOnClickListener(v -> openLink(wifiAnalyzerAppUrl));
        findViewById(R.id.adThirdSlot).setOnClickListener(v -> openLink(speedTestAppUrl));
        findViewById(R.id.adForthSlot).setOnClickListener(v -> openLink(shareAppUrl));
        FirebaseFirestore.getInstance().collection(PROMOTED_COLLECTION).document(PROMOTED_DOCUMENT).get()
                .addOnCompleteListener(new FirestoreAdsListener(this));

        // PrivacyTextLoader runs on a plain new thread, not the main one, and is given the text
        // view and an empty builder.
        new Thread(new PrivacyTextLoader(this, new StringBuilder(), (TextView) findViewById(R.id.privacyText))).start();

        alertPermissionDialog = new AppCompatDialog(this);
        alertPermissionDialog.setContentView(R.layout.main_permission_dialog);
        // Back presses and outside touches do not close it; only its two buttons, handled by
        // MainClickListener 0 and 1, can act.
        alertPermissionDialog.setCancelable(false);
        alertPermissionDialog.findViewById(R.id.permissionCancel).setOnClickListener(new MainClickListener(0, this));
        alertPermissionDialog.findViewById(R.id.permissionAllow).setOnClickListener(new MainClickListener(1, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on the main screen the app-open ad may show again (screens that leave for other apps clear this)
        StatusSaver.enabled = true;
        // Access can be withdrawn in the system settings while the app is away
        boolean hasAccess = StatusSaver.helpers.hasReadPermission(this)
                && StatusSaver.helpers.isNotificationListenerEnabled(this);
        // isShowing keeps a second resume from stacking the dialog; when access comes back, this
        // code does not dismiss it.
        if (!hasAccess && !alertPermissionDialog.isShowing()) {
            alertPermissionDialog.show();
        }
    }

    /** Opens a promoted app's link; a slot whose record has not arrived has none. */
    public final void openLink(String url) {
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Lists the pages that addPages put in. */
    public final class PagesAdapter extends FragmentPagerAdapter {
        PagesAdapter(FragmentManager fragmentManager) {
            // Only the fragment of the visible page reaches RESUMED; neighbours the pager keeps
            // are held at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return pageClasses.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the page by class name through the manager's FragmentFactory, so the default
            // factory needs a public no-argument constructor in each page class.
            // FragmentPagerAdapter calls this only when the manager has no fragment for that
            // position yet.
            return getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), pageClasses.get(position).getName());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // pageTitles holds string resource ids, which are unboxed here and resolved in the
            // current locale.
            return getString(pageTitles.get(position));
        }
    }
}
