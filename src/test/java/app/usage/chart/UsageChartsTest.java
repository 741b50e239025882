/*
 * Robolectric tests for the usage page. They seed the shadow UsageStatsManager with records for
 * the messenger's package through use(), set usage access through setAccess(), and show a
 * UsageFragment on MainActivity. They then wait for the background fetch and read the bar values
 * and labels of its Daily, Weekly and Monthly child pages. The results pass through static fields
 * of StatusRepository and through the default EventBus, which reset() clears before each test.
 * awaitFetch() takes monthlyLabel becoming "end" as the sign that the fetch has finished.
 */
package app.usage.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.background.UsageFetcher;
import app.chat.ChatRows;
import app.chat.hidden.UsageFragment;
import app.media.model.DailyAppUsage;
import app.media.model.MonthlyAppUsage;
import app.media.storage.StatusRepository;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The usage page's gate, the fetch and the Daily / Weekly / Monthly charts. */
@RunWith(RobolectricTestRunner.class)
public class UsageChartsTest {
    /**
     * Milliseconds in a day and in a minute.
     */
    static final long DAY = 24L * 60 * 60 * 1000, MIN = 60_000L;
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Taken once per test, so that the seeded records and the expected heading dates share one
     * reference time.
     */
    final long now = System.currentTimeMillis();

    @Before
    public void reset() {
        // A fresh default bus: an earlier test's main-thread delivery, dropped with its looper, would hold this one up
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A leftover "end" in monthlyLabel would make awaitFetch return at once, so the labels are
        // cleared here together with the week range.
        StatusRepository.dailyLabel = StatusRepository.weeklyLabel = StatusRepository.monthlyLabel = null;
        StatusRepository.weekRangeStart = StatusRepository.weekRangeEnd = null;
    }

    /**
     * Adds one record that ends daysAgo days before now, starts an hour earlier and has the given
     * foreground minutes. For example, use(DAILY, 1, 30) ends at now minus 86,400,000 ms and
     * starts 3,600,000 ms before that, with 1,800,000 ms of foreground time.
     */
    void use(int interval, long daysAgo, long minutes) {
        UsageStatsManager manager = app.getSystemService(UsageStatsManager.class);
        shadowOf(manager).addUsageStats(interval, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.whatsapp").setFirstTimeStamp(now - daysAgo * DAY - 60 * MIN)
                .setLastTimeStamp(now - daysAgo * DAY).setTotalTimeInForeground(minutes * MIN).build());
    }

    /**
     * Sets the usage-stats app-op for this uid and package; MODE_ALLOWED opens the page's gate in
     * these tests, and MODE_DEFAULT keeps it closed.
     */
    void setAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), mode);
    }

    UsageFragment showUsagePage() {
        return showUsagePage(new UsageFragment());
    }

    /**
     * Builds a fresh MainActivity and adds the page with commitNow, so its view exists as soon as
     * this returns.
     */
    UsageFragment showUsagePage(UsageFragment page) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    void awaitFetch() throws InterruptedException {
        // Waits up to 200 times 25 ms, about five seconds. The main looper is then drained three
        // times, so that work posted while draining also runs before the charts are read.
        for (int i = 0; i < 200 && !"end".equals(StatusRepository.monthlyLabel); i++) Thread.sleep(25);
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only in the page's child fragment manager, where the pager keeps the three tab
     * fragments.
     */
    static <T extends Fragment> T tab(UsageFragment page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not paged");
    }

    /**
     * Reads the y values of the first data set and sorts them ascending, so the assertions do not
     * depend on bar order.
     */
    static List<Float> bars(BarChart chart) {
        List<Float> ys = new ArrayList<>();
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
        Collections.sort(ys);
        return ys;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Daily records of 30, 45 and 90 minutes become hours because the longest is over 60, giving
     * 0.5, 0.75 and 1.5; the maximum is 90 minutes and the average is 165 divided by 3, which is
     * 55 minutes. The weekly records of 100 and 200 minutes total 300, which is 5 hours, with an
     * average of 150. The monthly records of 1500 and 3000 minutes are drawn in days (divided by
     * 1440); their total of 4500 minutes is 3 days and 180 minutes.
     */
    @Test
    public void withAccessTheThreeTabsChartTheMessengersTime() throws Exception {
        setAccess(AppOpsManager.MODE_ALLOWED);
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        Calendar installed = Calendar.getInstance();
        installed.set(2020, Calendar.MARCH, 5);
        // The install labels on the daily and monthly tabs are formatted from this first-install
        // time.
        messenger.firstInstallTime = installed.getTimeInMillis();
        shadowOf(app.getPackageManager()).installPackage(messenger);
        use(UsageStatsManager.INTERVAL_DAILY, 1, 30);
        use(UsageStatsManager.INTERVAL_DAILY, 2, 45);
        use(UsageStatsManager.INTERVAL_DAILY, 3, 90);
        use(UsageStatsManager.INTERVAL_WEEKLY, 1, 100);
        use(UsageStatsManager.INTERVAL_WEEKLY, 9, 200);
        use(UsageStatsManager.INTERVAL_MONTHLY, 5, 1500);
        use(UsageStatsManager.INTERVAL_MONTHLY, 45, 3000);

        UsageFragment page = showUsagePage();
        awaitFetch();

        assertEquals(View.GONE, page.getView().findViewById(R.id.permission).getVisibility());
        DailyUsageFragment daily = tab(page, DailyUsageFragment.class);
        assertEquals(List.of(0.5f, 0.75f, 1.5f), bars(daily.chart));
        assertEquals("01 Hour 30 Min", text(daily, R.id.max));
        assertEquals("55 Minutes 0 Sec", text(daily, R.id.avg));
        assertEquals("05-Mar-2020", text(daily, R.id.install));

        WeeklyUsageFragment weekly = tab(page, WeeklyUsageFragment.class);
        assertEquals(List.of(100 / 60f, 200 / 60f), bars(weekly.chart));
        assertEquals("05 Hour 00 Min", text(weekly, R.id.total));
        assertEquals("02 Hour 30 Min", text(weekly, R.id.avg));

        MonthlyUsageFragment monthly = tab(page, MonthlyUsageFragment.class);
        assertEquals(List.of(1500 / 1440f, 3000 / 1440f), bars(monthly.chart));
        assertEquals("50 Hour 00 Min", text(monthly, R.id.max));
        assertEquals("3 Day 3 Hours 0 Min ", text(monthly, R.id.total));
        assertEquals("05-Mar-2020", text(monthly, R.id.install));
    }

    @Test
    public void withoutAccessTheGateShowsAndNothingIsFetched() {
        // Without access, the gate is visible, the tabs are hidden and dailyLabel stays null,
        // which shows that no fetch ran. The dialog's button opens the system usage-access
        // settings.
        setAccess(AppOpsManager.MODE_DEFAULT);
        UsageFragment page = showUsagePage();

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.permission).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tabs).getVisibility());
        assertNull(StatusRepository.dailyLabel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_turn_on).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS",
                shadowOf(page.getActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void unitFollowsTheLongestBarWithSixtyMinutesStillMinutes() throws Exception {
        setAccess(AppOpsManager.MODE_ALLOWED);
        use(UsageStatsManager.INTERVAL_DAILY, 1, 60);
        use(UsageStatsManager.INTERVAL_WEEKLY, 1, 1440);
        use(UsageStatsManager.INTERVAL_MONTHLY, 1, 61);

        UsageFragment page = showUsagePage();
        awaitFetch();

        assertEquals("MINUTES", StatusRepository.dailyUnit);
        assertEquals("DAYS", StatusRepository.weeklyUnit);
        assertEquals("HOURS", StatusRepository.monthlyUnit);
        assertEquals(List.of(60f), bars(tab(page, DailyUsageFragment.class).chart));
        assertEquals(List.of(1f), bars(tab(page, WeeklyUsageFragment.class).chart));
    }

    @Test
    public void dailyCoversEightDaysAndTheWeeklyHeadingFourWeeks() throws Exception {
        setAccess(AppOpsManager.MODE_ALLOWED);
        use(UsageStatsManager.INTERVAL_DAILY, 7, 20);
        use(UsageStatsManager.INTERVAL_DAILY, 10, 40);
        use(UsageStatsManager.INTERVAL_WEEKLY, 2, 30);
        use(UsageStatsManager.INTERVAL_WEEKLY, 40, 50);
        use(UsageStatsManager.INTERVAL_MONTHLY, 2, 30);

        UsageFragment page = showUsagePage();
        awaitFetch();

        assertEquals(List.of(20f), bars(tab(page, DailyUsageFragment.class).chart));
        WeeklyUsageFragment weekly = tab(page, WeeklyUsageFragment.class);
        assertEquals(List.of(30f), bars(weekly.chart));
        SimpleDateFormat day = new SimpleDateFormat("ddMMM ", Locale.ENGLISH);
        // The heading runs from 28 days before now to now; the trailing space in the pattern is
        // part of the expected text on both sides of the dash.
        assertEquals("(" + day.format(now - 28 * DAY) + " - " + day.format(now) + ")", text(weekly, R.id.heading_interval));
        assertNotNull(StatusRepository.xMonthlyList);
    }

    /** Marked visible before its view exists, as a pager may do, the page shows the gate once the view is there. */
    @Test
    public void markedVisibleBeforeItsViewTheGateShowsWithTheView() {
        setAccess(AppOpsManager.MODE_DEFAULT);
        UsageFragment page = new UsageFragment();
        // Marks the page visible before it is attached, as a pager can; the gate must still appear
        // once onCreateView has run.
        page.setUserVisibleHint(true);
        showUsagePage(page);

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.permission).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts the events delivered for each result type. Atomic counters are used because EventBus
     * delivers subscribers with the default thread mode on the posting thread, which may be a
     * background thread here.
     */
    public static class Posts {
        final AtomicInteger daily = new AtomicInteger(), monthly = new AtomicInteger();

        @Subscribe
        public void on(DailyAppUsage event) {
            daily.incrementAndGet();
        }

        @Subscribe
        public void on(MonthlyAppUsage event) {
            monthly.incrementAndGet();
        }
    }

    /** A fetch started again while one still loads: only the new run fills the charts and posts. */
    @Test
    public void aFetchStartedAgainPostsOnce() throws Exception {
        setAccess(AppOpsManager.MODE_ALLOWED);
        use(UsageStatsManager.INTERVAL_DAILY, 1, 30);
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        // the first run still waiting for the IO threads when the page starts the fetch again
        CountDownLatch io = ChatRows.holdIo();
        try {
            UsageFetcher.Companion.startFetcher(app);
            UsageFetcher.Companion.startFetcher(app);
        } finally {
            io.countDown();
        }
        awaitFetch();
        // The extra half second gives a stale first run time to post, so that a duplicate would
        // show in the counts.
        Thread.sleep(500);

        assertEquals(1, posts.daily.get());
        assertEquals(1, posts.monthly.get());
        // A single 30-minute value, not two, shows that only one run filled the list.
        assertEquals(List.of(30f), StatusRepository.minDailyList);
    }

    /** The usage page scrolled out of the main screen and back: its charts register again with their new views. */
    @Test
    public void usagePageScrolledAwayAndBackShowsItsCharts() throws Exception {
        setAccess(AppOpsManager.MODE_ALLOWED);
        use(UsageStatsManager.INTERVAL_DAILY, 1, 30);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mainPager);
        int usage = activity.pageClasses.indexOf(UsageFragment.class);
        pager.setCurrentItem(usage, false);
        shadowOf(Looper.getMainLooper()).idle();
        awaitFetch();
        // Moves to the first page and back, then waits for the fetch again, so the charts are
        // checked on the page's newly created views.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(usage, false);
        shadowOf(Looper.getMainLooper()).idle();
        awaitFetch();

        UsageFragment page = null;
        // Takes the last UsageFragment found among the activity's fragments; if none is found,
        // tab() fails on the null page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof UsageFragment) page = (UsageFragment) f;
        assertEquals(List.of(30f), bars(tab(page, DailyUsageFragment.class).chart));
    }
}
