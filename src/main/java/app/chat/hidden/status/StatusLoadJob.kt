package app.chat.hidden.status

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs AvailableStatusTask on IO; only stage 7 stops the refresh indicator.
 */
class StatusLoadJob(val state: FetchState, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(state) {
        val fragment = activityReference.get()!!
        dialog = ProgressDialog(fragment.context)
        dialog.setMessage("Please wait")
        dialog.setCancelable(false)

        val result = withContext(Dispatchers.IO, AvailableStatusTask(this, null) as suspend CoroutineScope.() -> String)

        val activity = activityReference.get()
        if (taskType == 7) {
            activity?.swipeRefreshLayout?.isRefreshing = false
            // The load has finished on IO, so the update is posted at once on the main looper, and
            // activity may be null here.
            Handler(Looper.getMainLooper()).post(AvailableStatusUpdater(this, activity))
        }
    }
}
