/*
 * Runs one chat-list action as a coroutine on the main thread. It prepares a progress dialog and
 * the recycler, then hands the heavy work to SelectionActionTask on the IO dispatcher. Afterwards
 * it updates the fragment's views in the branch chosen by action. The fragment is held through a
 * WeakReference, so the post-work stage reads it again and stops when its view is gone. The shared
 * adapter lives in StatusSaver.chatUserAdapter, which the 69 branch clears before the work and
 * rebuilds after it.
 */
package app.chat.hidden

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatUserAdapter
import app.chat.store.Student
import app.media.model.ChatAllUserModel
import app.media.storage.StatusSaver
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * count only decides whether the dialog is shown. action picks which branches run before and after
 * the background work.
 */
internal class ChatListLoader(
    private var listFragment: ChatListFragmentnew,
    private var count: Int,
    @JvmField
    var selectedList: ArrayList<ChatAllUserModel>,
    @JvmField var items: List<Student>?,
    @JvmField var action: Int
) : CoroutineScope {
    /**
     * Parent of the coroutine started by loadChats, so cancelling it cancels the whole run.
     */
    @JvmField var job: Job = Job()
    @JvmField val fragmentRef = WeakReference(listFragment)
    private lateinit var progressDialog: ProgressDialog

    /**
     * Combining Main with job makes launch start on the main thread under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The fragment must still be reachable when this starts, or the !! throws.
     */
    fun loadChats() = launch {
        // Prepare the UI on the main thread before the background work starts
        val fragment = fragmentRef.get()!!
        progressDialog = ProgressDialog(fragment.context)
        progressDialog.setMessage("Please wait")
        progressDialog.setCancelable(false)
        fragment.requireView().findViewById<RecyclerView>(R.id.chat_recyclerView).visibility =
            View.VISIBLE
        // The dialog always shows for action 62, and otherwise only when count is above 100. With
        // action 53, a count of 150 shows it and a count of 100 does not.
        if ((action == 62)) {
            progressDialog.show()
        } else {
            if ((count > 100)) {
                progressDialog.show()
            }
        }
        // For 69 the rows are cleared and the adapter notified before loading, so the old list
        // disappears while the IO work runs.
        if ((action == 69)) {
            fragment.items.clear()
            StatusSaver.chatUserAdapter?.notifyDataSetChanged()
        }
        // The coroutine suspends here and resumes on Main once the IO block returns.
        val result = withContext(Dispatchers.IO, SelectionActionTask(this@ChatListLoader, null) as suspend CoroutineScope.() -> String)
        // Back on the main thread; the fragment may be gone by now
        val page = fragmentRef.get()
        // The list's view may be gone by now (left or remade): nothing is left to update
        if (page?.view == null) { progressDialog.dismiss(); return@launch }
        // After the load, the empty view follows userChats, the select-all state resets in
        // selection mode, and a fresh adapter is installed.
        if ((action == 69)) {
            Log.i("chatRecyc", "onPostExecute: list load =   1111 ")
            if (page!!.userChats.isEmpty()) {
                page.requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
            } else {
                page.requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            }
            // Throws if selectionMode is null.
            if (page.selectionMode!!) {
                page.selectAll.setImageResource(R.drawable.img_uncheck_single)
                // The tag is set to the same drawable id as the image.
                page.selectAll.tag = R.drawable.img_uncheck_single
                page.txtSelected.text =
                    (page.selectedItems.size.toString() + " item selected")
            }
            // A new adapter is built over the current items; if the fragment has no context,
            // chatUserAdapter becomes null and the recycler is left without an adapter.
            StatusSaver.chatUserAdapter =
                listFragment.context?.let { ChatUserAdapter(page.items, page, it, page) }
            page.requireView().findViewById<RecyclerView>(R.id.chat_recyclerView).adapter =
                StatusSaver.chatUserAdapter
            StatusSaver.chatUserAdapter?.notifyDataSetChanged()
        }
        if ((action == 62)) {
            // Any exception in this branch is only logged, and the method carries on to the dialog
            // check.
            try {
                Toast.makeText(page!!.context, "Chat Deleted Successfully", Toast.LENGTH_LONG)
                    .show()
                if (page.items.isEmpty()) {
                    page.emptyIcon.visibility = View.VISIBLE
                    Log.i("chatRecyc", "onPostExecute: list")
                } else {
                    page.emptyIcon.visibility = View.GONE
                }
                page.deleteLayout.visibility = View.GONE
                page.selectionLayout!!.visibility = View.GONE
            } catch (e: Exception) {
                Log.i("chatRecyc", "onPostExecute: list 2222 = $e ")
            }
        }
        // For 53 or 44 only the selected-count text and the adapter are refreshed.
        if (((action == 53) || (action == 44))) {
            page!!.txtSelected.text = (page.selectedItems.size.toString() + " item selected")
            StatusSaver.chatUserAdapter?.notifyDataSetChanged()
        }

        // The dialog is dismissed only if it was shown. The log reads "completed" followed by the
        // selected count, e.g. "completed3".
        if (progressDialog.isShowing) {
            val builder = StringBuilder().append("completed")
            builder.append(page!!.selectedItems.size)
            Log.i("selected_items", builder.toString())
            progressDialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun clearSelection(loader: ChatListLoader, list: List<ChatAllUserModel>) {
            // Requires the fragment to still be alive, or the !! throws.
            val fragment = loader.fragmentRef.get()!!

            fragment.selectedItems.clear()
            // Unchecks every checked model and leaves unchecked ones alone. An empty list only
            // clears the fragment's selection.
            var i = 0
            val size = list.size
            while ((i < size)) {
                if (list[i].isChecked) {
                    list[i].isChecked = false
                }
                ++i
            }
        }
    }
}
