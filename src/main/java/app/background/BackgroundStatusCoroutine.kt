/*
 * Shows a non-cancelable "Please wait" dialog, runs StatusTaskHolder.doInBackground on the IO
 * dispatcher, then updates the downloaded-status screen on the main thread. StatusTaskHolder
 * carries the shared state: the activity weak reference, the dialog, downloadState and itemCount
 * are read both before and after the background step, so they must be set before launch. In state
 * 6, selection mode ends, the delete bar hides, and the header or the empty layout is chosen by
 * whether StatusRepository.globalStatusDownList is empty. In states 4 and 5 only the adapter is
 * refreshed.
 */
package app.background

import android.app.ProgressDialog
import android.view.View
import app.media.storage.StatusRepository
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// What the select-all, unselect-all and delete buttons launch: the body below on the main dispatcher
class BackgroundStatusCoroutine(completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all work is in the private function below.
     */
    override suspend fun invoke(scope: CoroutineScope) = backgroundStatusCoroutine()
}

/**
 * Creates a dialog and touches views, so it must start on the main thread; only the withContext
 * step leaves it.
 */
private suspend fun backgroundStatusCoroutine() {
    // The !! requires the activity to be alive at launch; it is read again after the background
    // step because it may be gone by then.
    val context = StatusTaskHolder.activityReference.get()!!.context
    // The dialog is kept in the holder so the step after the background work dismisses the same
    // instance.
    StatusTaskHolder.progressDialog = ProgressDialog(context)
    StatusTaskHolder.progressDialog.setMessage("Please wait")
    StatusTaskHolder.progressDialog.setCancelable(false)

    when (StatusTaskHolder.downloadState) {
        4, 5 -> {
            // For states 4 and 5 the dialog appears only above 100 items: 150 shows it, 100 does
            // not.
            if (StatusTaskHolder.itemCount > 100) StatusTaskHolder.progressDialog.show()
        }
        6 -> {
            StatusTaskHolder.progressDialog.show()
        }
    }

    // Suspends until doInBackground returns, so the UI steps below see its results.
    withContext(Dispatchers.IO) {
        StatusTaskHolder.doInBackground()
    }

    // If the activity was collected during the wait, every view update below is skipped but the
    // dialog is still dismissed.
    val activityRef = StatusTaskHolder.activityReference.get()
    when (StatusTaskHolder.downloadState) {
        6 -> {

            activityRef?.let {
                activityRef.setSelectionStart(false)
            }
            activityRef?.let {
                activityRef.downloadedStatusAdapter.notifyDataSetChanged()
            }
            activityRef?.let {
                activityRef.deleteLayout?.visibility = View.GONE
            }
            if (StatusRepository.globalStatusDownList.isEmpty()) {
                activityRef?.let {
                    activityRef.selectAllView.text = activityRef.context?.getString(R.string.select_all)
                }
                activityRef?.let {
                    activityRef.downloadedHeader.visibility = View.GONE
                }
                activityRef?.let {
                    activityRef.emptyLayout?.visibility = View.VISIBLE
                }
            } else {
                activityRef?.let {
                    activityRef.downloadedHeader.visibility = View.VISIBLE
                }
                activityRef?.let {
                    activityRef.emptyLayout?.visibility = View.GONE
                }
            }

            if (StatusRepository.globalStatusDownList.size == 0 && StatusRepository.globalStatusList.size == 0) {
                activityRef?.let {
                    activityRef.emptyLayout?.visibility = View.VISIBLE
                }
            }
            if (StatusTaskHolder.progressDialog.isShowing) StatusTaskHolder.progressDialog.dismiss()
        }
        4, 5 -> {

            activityRef?.let {
                activityRef.downloadedStatusAdapter.notifyDataSetChanged()
            }
            // The dialog may never have been shown in these states, so isShowing guards the
            // dismissal.
            if (StatusTaskHolder.progressDialog.isShowing) StatusTaskHolder.progressDialog.dismiss()
        }
    }
}
