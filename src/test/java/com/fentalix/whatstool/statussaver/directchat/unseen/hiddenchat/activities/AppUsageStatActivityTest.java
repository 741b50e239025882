/*
 * Feeds the shadow UsageStatsManager with daily usage records for the app's own package, then
 * opens AppUsageStatActivity and waits until its figure has text. It then checks the figure, the
 * bar values and what the chart draws. Records older than the window must not show up as bars.
 * Drawing goes through a Canvas that records each drawText string, so labels can be counted.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's own recorded use over the last days, as bars and a figure. */
@RunWith(RobolectricTestRunner.class)
public class AppUsageStatActivityTest {
    /**
     * Milliseconds in a day and in a minute, used to place records relative to now.
     */
    static final long DAY = 24L * 60 * 60 * 1000, MIN = 60_000L;

    @Test
    public void showsTheAppsOwnUseOfTheLastSixDays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Each pair is days ago and foreground minutes: two days ago 20 minutes, four days ago 40,
        // ten days ago 70.
        long[][] days = {{2, 20}, {4, 40}, {10, 70}};
        for (long[] d : days) {
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName())
                            .setFirstTimeStamp(now - d[0] * DAY - 60 * MIN).setLastTimeStamp(now - d[0] * DAY)
                            .setTotalTimeInForeground(d[1] * MIN).build());
        }

        AppUsageStatActivity activity = Robolectric.buildActivity(AppUsageStatActivity.class).setup().get();
        TextView figure = activity.findViewById(R.id.txt_usage);
        // Polls at most 200 times with 25 ms sleeps, about five seconds, because the figure is
        // filled later through the main looper; idling each round delivers posted results.
        for (int i = 0; i < 200 && figure.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals("daily2", figure.getText().toString());
        IBarDataSet bars = activity.chart.getData().getDataSetByIndex(0);
        List<Float> minutes = new ArrayList<>();
        for (int i = 0; i < bars.getEntryCount(); i++) minutes.add(bars.getEntryForIndex(i).getY());
        Collections.sort(minutes);
        // Only the two- and four-day records remain; the ten-day one lies outside the six-day
        // window. Sorting makes the check independent of bar order.
        assertEquals(List.of(20f, 40f), minutes);

        // Drawn: each day's label once, and no description text
        List<String> drawn = new ArrayList<>();
        // This canvas still backs a real bitmap, so the chart draws normally, but text calls are
        // captured and not painted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        activity.chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.chart.layout(0, 0, 480, 400);
        activity.chart.draw(canvas);
        // Each label must appear exactly once; a label drawn twice, or not at all, fails with the
        // label as the message.
        for (String day : activity.labels) assertEquals(day, 1, Collections.frequency(drawn, day));
        // "Description Label" is the chart library's default description text, so its absence
        // shows the description was turned off.
        assertFalse(drawn.contains("Description Label"));
    }
}
