/*
 * Loads stored display pictures in the background and publishes the converted list to
 * StatusRepository.profilePicList. startFetcher makes sure ProfilePicLoader.cache holds the
 * ChatViewModel from Koin, then launches an IO coroutine that runs fetchUsers inside its own
 * coroutineScope. fetchUsers starts loadProfilePics with async and waits for it. The shared status
 * field is set to "processing" when loading starts and to "end" once the wait is over, even if the
 * await threw.
 */
package app.background

import android.content.Context
import android.util.Log
import app.chat.store.DisplayPicture
import app.chat.viewmodel.ChatViewModel
import app.media.model.ChatDpModel
import app.media.storage.StatusRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class GlobalProfilePicFetcher {

    companion object {

        // "processing" while the pictures load, "end" once the fetch is over
        lateinit var status: String

        fun startFetcher(context: Context) {
            // The ChatViewModel is fetched only when cache is null, so later calls reuse the same
            // one.
            if (ProfilePicLoader.cache == null) ProfilePicLoader.cache = KoinJavaComponent.get(ChatViewModel::class.java)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // coroutineScope waits for the async child; any failure that escapes
                    // fetchUsers is logged here rather than ending the IO coroutine with an error.
                    coroutineScope {
                        fetchUsers(this)
                    }
                } catch (e: Exception) {
                    Log.i("__profile_", "getUsers: super exception$e ")
                }
            }
        }


        private suspend fun fetchUsers(scope: CoroutineScope) {
            val pic = scope.async {
                loadProfilePics()
            }
            try {
                pic.await()
            } catch (e: Exception) {
                Log.i("__profile_", "getUsers: super empty data ")
            }
            status = "end"
        }


        private fun loadProfilePics(): ArrayList<ChatDpModel> {
            status = "processing"
            try {
                StatusRepository.profilePicList.clear()
                val profilePics = ArrayList<DisplayPicture>()
                // Rows from the DAO are copied into a fresh list, and
                // ProfilePicLoader.companion.loadProfilePics turns it into the list that replaces
                // the repository's list.
                profilePics.addAll(
                    ProfilePicLoader.cache.repository.displayPictureDao.getAll()
                )
                StatusRepository.profilePicList =
                    ProfilePicLoader.companion.loadProfilePics(
                        profilePics
                    )
            } catch (e: Exception) {
                // On failure the previous list is returned
            }

            return StatusRepository.profilePicList
        }
    }
}
