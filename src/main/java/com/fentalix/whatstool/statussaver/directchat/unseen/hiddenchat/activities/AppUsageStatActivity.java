/*
 * Shows this app's daily use as a bar chart. onCreate prepares the chart and passes the activity
 * to UsageStatsWorker through startUsageDisplay. The worker fills entries and labels, and
 * populateChart then turns them into one bar data set with day labels on the x-axis.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.dialogs.UsageDisplayCoroutineKt;
import app.chat.dialogs.UsageStatsWorker;
import app.media.storage.ChartLabelFormatter;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/** This app's own use: one bar per day of the last days, loaded by UsageStatsWorker. */
public final class AppUsageStatActivity extends AppCompatActivity {
    // Minutes per day, filled by UsageStatsWorker.loadUsageStats
    public ArrayList<BarEntry> entries = new ArrayList<>();
    // The day of each entry, same order
    public ArrayList<String> labels = new ArrayList<>();
    public BarChart chart;

    // Puts the loaded entries on the chart, labelled by day
    public static void populateChart(AppUsageStatActivity activity) {
        // Returns with nothing drawn while onCreate has not yet found the chart.
        if (activity.chart == null) {
            return;
        }
        activity.chart.getXAxis().setValueFormatter(new ChartLabelFormatter(activity.labels));
        // The entries are copied into a new list, so the data set does not change when entries is
        // refilled; a refill shows only after another populateChart.
        activity.chart.setData(new BarData(new BarDataSet(new ArrayList<>(activity.entries), "Minutes")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage_stat);
        chart = findViewById(R.id.chart1);
        // Set up as the usage pages set theirs: one label a day, no description text
        chart.getXAxis().setGranularity(1.0f);
        chart.getDescription().setEnabled(false);
        // Started only after chart is assigned, since populateChart does nothing while it is null.
        UsageDisplayCoroutineKt.startUsageDisplay(new UsageStatsWorker(this, 345));
    }
}
