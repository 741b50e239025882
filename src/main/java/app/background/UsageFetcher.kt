/*
 * Loads app-usage statistics in the background for three spans at once and publishes them through
 * StatusRepository and sticky EventBus events. startFetcher resets the shared repository lists and
 * labels, then launches one coroutine on the IO dispatcher that starts three async blocks, one per
 * span. Each block asks StatusSaver.helpers.queryUsageStats to fill its three lists, then derives
 * a maximum, a unit and an average, plus a total for two of the spans. The launching coroutine
 * awaits the blocks in a fixed order (daily, weekly, monthly) and after each one sets that span's
 * label to "end" and posts its event. The companion's scope and job are shared between calls, so
 * each new call cancels the previous run before resetting state.
 */
package app.background

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.util.Log
import app.media.model.DailyAppUsage
import app.media.model.MonthlyAppUsage
import app.media.model.WeeklyAppUsage
import app.media.storage.StatusRepository
import app.media.storage.StatusSaver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Holds no instance state; everything goes through the companion, so a single fetch run is shared
 * by the whole process.
 */
class UsageFetcher {

    companion object{
        /**
         * Shared across calls: this scope owns the SupervisorJob on the IO dispatcher, and it is
         * what the next call to startFetcher cancels.
         */
        private var scope : CoroutineScope? = null
        /**
         * First holds the SupervisorJob, then is reassigned to the Job of the launched run.
         */
        private var job    : Job? = null

        /**
         * Returns at once, because all loading happens in the launched coroutine. The context is
         * captured for the whole run and used for the usage queries and the package manager
         * lookup.
         */
        fun startFetcher(context: Context)
        {
            // A run still loading is cancelled: it neither fills the lists nor posts for this one
            scope?.cancel()
            // Fresh list objects replace the old references, so a cancelled earlier run that still
            // holds its lists from its own query call cannot write into the lists the new run
            // fills.
            StatusRepository.globalDailyList   = ArrayList()
            StatusRepository.globalWeeklyList  = ArrayList()
            StatusRepository.globalMonthlyList = ArrayList()
            StatusRepository.xDailyList = ArrayList()
            StatusRepository.xWeeklyList        = ArrayList()
            StatusRepository.xMonthlyList      = ArrayList()
            StatusRepository.minDailyList = ArrayList()
            StatusRepository.minWeeklyList        = ArrayList()
            StatusRepository.minMonthlyList      = ArrayList()

            // Each label starts as "Start", becomes "processing" when its block begins and becomes
            // "end" once its await returns in this run.
            StatusRepository.dailyLabel = "Start"
            StatusRepository.weeklyLabel = "Start"
            StatusRepository.monthlyLabel = "Start"

            // As the scope's parent, the SupervisorJob keeps a failed child from cancelling other
            // children launched in the same scope. job is non-null on the next line because it was
            // just assigned.
            job   = SupervisorJob()
            scope = CoroutineScope(job!! + Dispatchers.IO)
            // launch returns the run's own Job, which replaces the SupervisorJob in job.
            // Cancelling scope still reaches this run because it is a child of the supervisor.
            job = scope?.launch {
                // Captures the launched coroutine's scope, so the nested async blocks can check
                // whether this whole run was cancelled, not just their own Deferred.
                val thisRun = this
                try {
                    coroutineScope {
                        // The three async blocks start immediately and run in parallel on IO
                        // threads. Each writes only its own span's lists, statistics and label;
                        // the daily block also writes installDate.
                        val dailyUsage = async {

                            // Marks the span as in progress before the query. The label becomes
                            // "end" only after the matching await further down.
                            StatusRepository.setDailyLabel("processing")

                            // These are the lists passed to queryUsageStats. Their contents are cleared
                            // so a run starts from empty even if the returned triple is not used.
                            StatusRepository.globalDailyList.clear()
                            StatusRepository.xDailyList.clear()
                            StatusRepository.minDailyList.clear()

                            // Below Lollipop, values is null and the lists stay as cleared, so the
                            // empty minute list makes the statistics step below skip.
                            val values = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                StatusSaver.helpers.queryUsageStats(
                                    context,
                                    StatusRepository.globalDailyList,
                                    StatusRepository.xDailyList,
                                    StatusRepository.minDailyList,
                                    8,
                                    0
                                )
                            } else {
                                null
                            }

                            // Checked right after the possibly long query. If startFetcher was
                            // called again meanwhile, this throws CancellationException and the
                            // stale results are never written into the repository.
                            thisRun.ensureActive()
                            // The returned lists replace the repository ones only when the first
                            // two are non-null. Otherwise the lists that were passed in, filled or
                            // not by the call, stay in place.
                            if (values != null) {
                                if (values.first != null && values.second != null) {
                                    StatusRepository.globalDailyList = values.first!!
                                    StatusRepository.xDailyList = values.second!!
                                    StatusRepository.minDailyList = values.third!!
                                }
                            }

                            // With no minute values, maxDaily, dailyUnit, dailyAverage and
                            // installDate keep whatever they held before.
                            if (!StatusRepository.minDailyList.isNullOrEmpty()) {
                                // An exception in the statistics is swallowed here. Fields
                                // assigned before the failure keep their new values.
                                try {
                                    val max = StatusRepository.minDailyList.maxOrNull()
                                    // average() returns the Double mean, so [30, 90] gives 60.0.
                                    // It is only reached with a non-empty list, so the NaN an
                                    // empty list would give cannot occur.
                                    val average = StatusRepository.minDailyList.average()
                                    val sum = StatusRepository.minDailyList.sum()

                                    if (max != null) {
                                        StatusRepository.maxDaily = max
                                        // The thresholds compare the list's minute values. For
                                        // example, 45 gives MINUTES, 90 gives HOURS and 1440 gives
                                        // DAYS. At exactly 60 neither of the first two tests
                                        // passes, so the final else gives MINUTES.
                                        if (max.toDouble() < 60)
                                            StatusRepository.dailyUnit = "MINUTES"
                                        else if (max > 60 && max < 1440)
                                            StatusRepository.dailyUnit = "HOURS"
                                        else if (max >= 1440) {
                                            StatusRepository.dailyUnit = "DAYS"
                                        } else
                                            StatusRepository.dailyUnit = "MINUTES"
                                    }

                                    StatusRepository.dailyAverage = average

                                    // Install date of WhatsApp, only read once usage data exists
                                    try {
                                        val packageName = "com.whatsapp"
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed. That case is logged by
                                        // the catch below, and installDate is left unchanged.
                                        val packageInfo: PackageInfo? = context.packageManager?.getPackageInfo(packageName, 0)
                                        // The null branch covers the safe call on packageManager
                                        // and logs the package as not installed.
                                        if (packageInfo != null) {
                                            val calendar = Calendar.getInstance()
                                            calendar.timeInMillis = packageInfo.firstInstallTime
                                            // firstInstallTime is read in the default time zone
                                            // through Calendar.getInstance. It is formatted as a
                                            // two-digit day, a three-letter month and a four-digit
                                            // year joined by dashes, and the fixed English locale
                                            // keeps month names the same on every device.
                                            val format = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                                            val time = format.format(calendar.time)
                                            StatusRepository.installDate = time
                                            Log.i("installTime", "getDailyUsage: time = $time ")
                                        } else {
                                            Log.i("installTime", "getDailyUsage: time = not installed ")
                                        }
                                    } catch (e: Exception) {
                                        Log.i("installTime", "getDailyUsage: time = $e ")
                                    }
                                } catch (e: Exception) {

                                }
                            }

                            StatusRepository.globalDailyList
                        }

                        // Follows the daily block's steps with its own lists and query arguments,
                        // but has no install-date read and keeps the sum as weeklyTotal.
                        val weeklyUsage = async {

                            StatusRepository.setWeeklyLabel("processing")

                            StatusRepository.globalWeeklyList.clear()
                            StatusRepository.xWeeklyList.clear()
                            StatusRepository.minWeeklyList.clear()

                            val values = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                StatusSaver.helpers.queryUsageStats(
                                    context,
                                    StatusRepository.globalWeeklyList,
                                    StatusRepository.xWeeklyList,
                                    StatusRepository.minWeeklyList,
                                    30,
                                    1
                                )
                            } else {
                                null
                            }

                            // Keeps a superseded run from writing its weekly lists over those of
                            // the newer run.
                            thisRun.ensureActive()
                            if (values != null) {
                                if (values.first != null && values.second != null) {
                                    StatusRepository.globalWeeklyList = values.first!!
                                    StatusRepository.xWeeklyList = values.second!!
                                    StatusRepository.minWeeklyList = values.third!!
                                }
                            }

                            // With an empty minute list, maxWeekly, weeklyUnit, weeklyAverage and
                            // weeklyTotal keep their values from an earlier run.
                            if (!StatusRepository.minWeeklyList.isNullOrEmpty()) {
                                try {
                                    val max = StatusRepository.minWeeklyList.maxOrNull()
                                    val average = StatusRepository.minWeeklyList.average()
                                    val total = StatusRepository.minWeeklyList.sum()

                                    if (max != null) {
                                        StatusRepository.maxWeekly = max
                                        // This uses the same minute thresholds as the daily block,
                                        // but the result goes to weeklyUnit.
                                        if (max.toDouble() < 60)
                                            StatusRepository.weeklyUnit = "MINUTES"
                                        else if (max > 60 && max < 1440)
                                            StatusRepository.weeklyUnit = "HOURS"
                                        else if (max >= 1440) {
                                            StatusRepository.weeklyUnit = "DAYS"
                                        } else
                                            StatusRepository.weeklyUnit = "MINUTES"
                                    }

                                    // Stores the weekly mean. weeklyTotal gets the weekly sum.
                                    StatusRepository.weeklyAverage = average
                                    // For [20, 40, 60], total is 120 and average is 40.0. Both
                                    // come from the same list read above.
                                    StatusRepository.weeklyTotal = total
                                } catch (e: Exception) {

                                }
                            }

                            StatusRepository.globalWeeklyList
                        }

                        // Mirrors the weekly block with its own lists and query arguments, and its
                        // results go to the monthly fields.
                        val monthlyUsage = async {
                            StatusRepository.setMonthlyLabel("processing")

                            StatusRepository.globalMonthlyList.clear()
                            StatusRepository.xMonthlyList.clear()
                            StatusRepository.minMonthlyList.clear()

                            val values = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                StatusSaver.helpers.queryUsageStats(
                                    context,
                                    StatusRepository.globalMonthlyList,
                                    StatusRepository.xMonthlyList,
                                    StatusRepository.minMonthlyList,
                                    90,
                                    2
                                )
                            } else {
                                null
                            }
                            // Comes before any repository write, so a run cancelled during the
                            // query leaves the newer run's monthly lists untouched.
                            thisRun.ensureActive()
                            if (values != null) {
                                if (values.first != null && values.second != null) {
                                    StatusRepository.globalMonthlyList = values.first!!
                                    StatusRepository.xMonthlyList = values.second!!
                                    StatusRepository.minMonthlyList = values.third!!
                                }
                            }

                            // With an empty minute list, maxMonthly, monthlyUnit, monthlyAverage
                            // and monthlyTotal keep their earlier values.
                            if (!StatusRepository.minMonthlyList.isNullOrEmpty()) {
                                try {
                                    val max = StatusRepository.minMonthlyList.maxOrNull()
                                    val average = StatusRepository.minMonthlyList.average()
                                    val total = StatusRepository.minMonthlyList.sum()

                                    if (max != null) {
                                        StatusRepository.maxMonthly = max
                                        // This uses the same thresholds again, with the result
                                        // going to monthlyUnit.
                                        if (max.toDouble() < 60)
                                            StatusRepository.monthlyUnit = "MINUTES"
                                        else if (max > 60 && max < 1440)
                                            StatusRepository.monthlyUnit = "HOURS"
                                        else if (max >= 1440) {
                                            StatusRepository.monthlyUnit = "DAYS"
                                        } else
                                            StatusRepository.monthlyUnit = "MINUTES"
                                    }

                                    // monthlyAverage receives the monthly mean, not the maximum.
                                    // monthlyTotal gets the monthly sum.
                                    StatusRepository.monthlyAverage = average
                                    StatusRepository.monthlyTotal = total
                                } catch (e: Exception) {

                                }
                            }

                            // The deferred result is the current repository list. The awaits below
                            // use it only to wait for completion.
                            StatusRepository.globalMonthlyList
                        }

                        // Awaits go in a fixed order, so the weekly event is never posted before
                        // the daily one, even if the weekly block finishes first. An exception
                        // from await is only logged, and the label and event still follow unless
                        // the run was cancelled.
                        try {
                            dailyUsage.await()
                        } catch (e: Exception) {
                            Log.i("__checkSuperScope", "getUsers: super empty data ")
                        }
                        // Stops here if this run was cancelled, so a superseded run neither marks
                        // the span as ended nor posts an event.
                        thisRun.ensureActive()
                        StatusRepository.dailyLabel = "end"
                        // postSticky keeps the latest DailyAppUsage on the bus, so subscribers
                        // that register later still receive it. Every post in this file passes
                        // true.
                        EventBus.getDefault().postSticky(DailyAppUsage(true))
                        Log.i("__checkSuperScope", "getUsers: super data 111 Image flagDaily ${StatusRepository.globalDailyList.size}")


                        // Waits for the weekly block only after the daily event has been posted.
                        try {
                            weeklyUsage.await()
                        } catch (e: Exception) {
                            Log.i("__checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        thisRun.ensureActive()
                        StatusRepository.weeklyLabel = "end"
                        EventBus.getDefault().postSticky(WeeklyAppUsage(true))
                        Log.i("__checkSuperScope", "getUsers: super data 222 Video flagWeekly ${StatusRepository.globalWeeklyList.size}")

                        // The monthly block, with the longest query arguments, is awaited last.
                        try {
                            monthlyUsage.await()
                        } catch (e: Exception) {
                            Log.i("__checkSuperScope", "getUsers: super empty data 222 ")
                        }
                        thisRun.ensureActive()
                        StatusRepository.monthlyLabel = "end"
                        EventBus.getDefault().postSticky(MonthlyAppUsage(true))
                        Log.i("__checkSuperScope", "getUsers: super data 333 Audio flagMonthly ${StatusRepository.globalMonthlyList.size}")
                    }

                } catch (e: Exception) {
                    // This catch also receives the CancellationException thrown by ensureActive
                    // after a newer call cancels this run, logs it as an error and lets the
                    // coroutine end.
                    Log.e("__checkSuperScope", "getUsers: super exception$e ")
                }
            }
        }
    }

}
