/*
 * Provides a coroutine scope on the main dispatcher that carries the usage screen's state, and
 * builds that screen's bar-chart data. The worker holds a weak reference to the activity plus a
 * direct activity field, the period, and the progress dialog that the display coroutine creates.
 * loadUsageStats takes a worker and asks UsageStatsManager for buckets from daysBack days ago
 * until now. It then clears the activity's entries and labels and appends one bar and one date
 * label for each matching bucket. Bars are indexed by position, so each bar's x value matches the
 * index of its label.
 */
package app.chat.dialogs

import android.app.ProgressDialog
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.AppUsageStatActivity
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * period is read by the display coroutine to pick its branch (345 or 55).
 */
class UsageStatsWorker(context: AppUsageStatActivity, @JvmField var period: Int) : CoroutineScope {

    @JvmField
    val activityRef: WeakReference<AppUsageStatActivity> = WeakReference(context)
    lateinit var progressDialog: ProgressDialog
    var activity: AppUsageStatActivity? = null
    private var job = Job() // the parent job of all coroutines started in this scope

    /**
     * Coroutines launched here start on the main thread and are all children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    init {
        this.activity = context
    }

    companion object {
        @JvmStatic fun loadUsageStats(
            worker: UsageStatsWorker,
            daysBack: Int,
            interval: Int
        ) {
            // If the activity has been collected, nothing is queried and entries and labels stay
            // as they were.
            val activity = worker.activityRef.get() ?: return
            var usageStatsEntries: List<UsageStats>? = null
            var usageStatsManager: UsageStatsManager? = null
            // The manager is fetched only on API 22 and later; below that no query runs and no
            // bars are added, though the lists are still cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                usageStatsManager =
                    activity.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            }
            val calendar = Calendar.getInstance()
            val dateInstance = Calendar.getInstance()
            // The window starts daysBack days before now. For example, 55 gives a start 55
            // days back and an end at the current time.
            dateInstance.add(Calendar.DAY_OF_YEAR, -daysBack)
            calendar.time = dateInstance.time
            val startTime = calendar.timeInMillis
            // queryUsageStats takes this value as its interval type, which sets how long each
            // returned bucket spans.
            val intervalType = interval
            val endCalendar = Calendar.getInstance()
            val endTime = endCalendar.timeInMillis
            if (usageStatsManager != null)
                usageStatsEntries = usageStatsManager.queryUsageStats(
                    intervalType,
                    startTime,
                    endTime
                )
            var completeDateFormatter: DateFormat
            // Labels are the day then the abbreviated month plus a trailing space, such as "05Mar
            // ", with English month names whatever the device locale.
            completeDateFormatter = SimpleDateFormat("ddMMM ", Locale.ENGLISH)

            Log.d("__usage", " processignresults for ${calendar.time}" + " - " + endCalendar.time)

            // The install time is only logged and does not affect the chart data.
            val firstInstalledTime =
                activity.packageManager.getPackageInfo("com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat", 0).firstInstallTime
            var installTime = Calendar.getInstance()
            installTime.timeInMillis = firstInstalledTime
            Log.d("__usage", " time${installTime.time}")
            // Entries and labels are cleared only when both are non-null, then refilled below.
            if (activity.entries != null && activity.labels != null) {
                activity.entries!!.clear()
                activity.labels!!.clear()
            }

            usageStatsEntries?.forEach {
                // Only buckets for this app's own package add a bar (its minutes) and a label, one
                // per bucket, built from the bucket's first timestamp.
                if (it.packageName == "com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat") {

                    var startTime = Calendar.getInstance()
                    startTime.timeInMillis = it.firstTimeStamp
                    if (activity.entries != null) {
                        val instance = worker.activityRef.get()
                        instance?.labels?.add(completeDateFormatter.format(startTime.time))
                        // The x value is the list size before adding, so bars get 0, 1, 2 in label
                        // order; y is whole foreground minutes, so 150000 ms gives 2.
                        activity.entries!!.add(BarEntry(activity.entries!!.size.toFloat(), TimeUnit.MILLISECONDS.toMinutes(it.totalTimeInForeground).toFloat()))
                        Log.d("__usage", " " +TimeUnit.MILLISECONDS.toMinutes(it.totalTimeInForeground) +" + "+ startTime.time)

                    }
                }
            }
        }
    }
}
