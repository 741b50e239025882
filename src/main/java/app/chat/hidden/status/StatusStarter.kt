/*
 * Starts one available-status scan for AvailableStatusFragment2. start stores the fragment weakly,
 * records the stage and builds a fresh Job-backed scope on Main. It then launches a coroutine that
 * creates a dialog and runs AvailableStatusRTask on IO. When the stage is 7, it stops the
 * swipe-refresh spinner and posts AvailableStatusUpdateTask to the main looper.
 */
package app.chat.hidden.status

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class StatusStarter {

    lateinit var activityReference: WeakReference<AvailableStatusFragment2>

    private lateinit var progressDialog: ProgressDialog
    private var scope: CoroutineScope? = null
    /**
     * Holds the stage from the latest start, or -1 before any start. Only start can change it.
     */
    var status = -1
        private set
    private var job: Job? = null
    @JvmField var running = false

    /**
     * Each call replaces activityReference, job and scope with new ones.
     */
    fun start(page: AvailableStatusFragment2, stage: Int, downloadedCount: Int) {
        activityReference = WeakReference(page)
        status = stage
        val newJob = Job()
        job = newJob
        val newScope = CoroutineScope(newJob + Dispatchers.Main)
        scope = newScope
        // job now points to the launched child rather than the parent Job stored above.
        job = newScope.launch {
            // Throws if the fragment is already gone when the coroutine begins.
            val fragment = activityReference.get()!!
            progressDialog = ProgressDialog(fragment.context)
            progressDialog.setMessage("Please wait")
            progressDialog.setCancelable(false)
            val result = withContext(Dispatchers.IO, AvailableStatusRTask(this@StatusStarter, null) as suspend CoroutineScope.() -> String)
            val activity = activityReference.get()
            // The scan has finished on IO by now, so the update task is posted at once on the
            // main looper, even when activity is null.
            if (status == 7) {
                activity?.swipeRefreshLayout?.isRefreshing = false
                Handler(Looper.getMainLooper()).post(
                    AvailableStatusUpdateTask(
                        this@StatusStarter, activity
                    )
                )
            }
        }
    }
}
