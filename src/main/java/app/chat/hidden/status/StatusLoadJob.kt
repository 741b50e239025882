package app.chat.hidden.status

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs AvailableStatusTask on IO; only stage 7 stops the refresh indicator.
 */
private suspend fun FetchState.StatusLoadJob() {
    val fragment = activityReference.get()!!
    progressDialog = ProgressDialog(fragment.context)
    progressDialog.setMessage("Please wait")
    progressDialog.setCancelable(false)

    val result = withContext(Dispatchers.IO, AvailableStatusTask(this, null))

    val activity = activityReference.get()
    if (stage == 7) {
        activity?.swipeRefreshLayout?.isRefreshing = false
        // The update runs one second later on the main looper, and activity may be null here.
        Handler(Looper.getMainLooper()).postDelayed(AvailableStatusUpdater(this, activity), 1000L)
    }
}
