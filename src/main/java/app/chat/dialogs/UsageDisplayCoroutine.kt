/*
 * Loads app usage data on the IO dispatcher and then fills the usage label and chart on the main
 * thread. The worker carries the weak activity reference, the period that picks the branch, and
 * the dialog, which is created here and dismissed at the end. Period 345 shows a blocking dialog
 * and also redraws the chart. Period 55 shows no dialog.
 */
package app.chat.dialogs

import android.app.ProgressDialog
import android.app.usage.UsageStatsManager
import android.widget.TextView
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.AppUsageStatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun usageDisplayCoroutine(worker: UsageStatsWorker) {
    val activityRef = worker.activityRef
    worker.progressDialog = ProgressDialog(activityRef.get()!!)
    worker.progressDialog.setMessage("Please wait")
    worker.progressDialog.setCancelable(false)
    when (worker.period) {
        345 -> {
            worker.progressDialog.show()
        }
        55 -> {
        }
    }
    // Waits for UsageStatSuspendLambda on IO, so the entries are filled before the label counts
    // them.
    withContext(Dispatchers.IO, UsageStatSuspendLambda(worker, null) as suspend CoroutineScope.() -> String)
    val activity = activityRef.get()
    when (worker.period) {
        345 -> {
            if (activity != null) activity.findViewById<TextView>(R.id.txt_usage)?.let {
                // The label is the prefix plus the entry count, so 12 entries gives "daily12".
                it.text = "daily" + activity.entries!!.size
            }
            if (activity!=null) {
                AppUsageStatActivity.populateChart(activity)
            }
            // Only this branch explicitly redraws the chart after populateChart.
            activity?.chart?.notifyDataSetChanged()
            activity?.chart?.invalidate()

        }
        55 -> {
            if (activity != null) activity.findViewById<TextView>(R.id.txt_usage)?.let {
                it.text = "weekly" + activity.entries!!.size
            }
            if (activity!=null) {
                AppUsageStatActivity.populateChart(activity)
            }
        }
    }
    // For period 55 the dialog was never shown, so this check skips dismissal there.
    if (worker.progressDialog.isShowing) worker.progressDialog.dismiss()
}

// Starts the load in the worker's scope: the dialog, the load on IO, then the chart
fun startUsageDisplay(worker: UsageStatsWorker) = worker.launch { usageDisplayCoroutine(worker) }
